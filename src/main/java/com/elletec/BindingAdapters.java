/*
 * Data-binding helper whose one static method maps a Boolean onto a View's visibility, hiding with
 * GONE.
 */
package com.elletec;

import android.view.View;

import androidx.databinding.BaseObservable;

public class BindingAdapters extends BaseObservable {
    public BindingAdapters() {
    }

    /**
     * True gives VISIBLE and false gives GONE, which also frees the view's layout space; a null
     * Boolean fails when it is unboxed.
     */
    public static void setVisibility(View view, Boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
