package com.zallavan.xerx;

import java.lang.ref.WeakReference;

/**
 * A per-thread value held weakly; once it is gone, initialValue() makes it again.
 */
abstract class WeakReferenceThreadLocal<T> {
    private final ThreadLocal<WeakReference<T>> mThreadLocal = new ThreadLocal<WeakReference<T>>();

    protected abstract T initialValue();

    public void set(T t) {
        // Held weakly, so the value can be collected once nothing else references it.
        mThreadLocal.set(new WeakReference<T>(t));
    }

    public T get() {
        WeakReference<T> reference = mThreadLocal.get();
        T obj = reference == null ? null : reference.get();
        // Covers both the first call on this thread and a value that has been collected.
        if (obj == null) {
            obj = initialValue();
            set(obj);
        }
        return obj;
    }
}
