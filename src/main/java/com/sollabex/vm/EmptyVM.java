/*
 * ViewModel with no state or requests; its constructor only passes the Application to
 * AndroidViewModel.
 */
package com.sollabex.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * 空ViewModel
 */
public class EmptyVM extends AndroidViewModel {
    public EmptyVM(@NonNull Application application) {
        super(application);
    }
}
