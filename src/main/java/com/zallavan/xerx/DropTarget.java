package com.zallavan.xerx;

/**
 * Implemented by views that take drops; DragObject describes the dragged item.
 */
public interface DropTarget {
    /**
     * Has no members; it only gives the dragged item a type.
     */
    class DragObject {
    }
}
