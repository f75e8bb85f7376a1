/*
 * Empty class declaring no fields, methods or constructors.
 */
package com.zallavan.xerx;

public class IHotseat {
}
