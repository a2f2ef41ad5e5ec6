/*
 * Wraps each observer in a gate that passes a value only while mPending is set, and passing the
 * value clears it.
 */
package com.sollabex.util;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 只分发一次的 LiveData：每个新值只交给观察者一次，页面重建后不会再收到旧值
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, t -> {
            // compareAndSet lets only the first wrapped observer take the value; with two
            // observers, the second gets nothing.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T t) {
        // Set before dispatch, so the wrapper sees it during this same setValue.
        mPending.set(true);
        super.setValue(t);
    }
}
