/*
 * Stores at most one Watcher per EditText, in the view's tag, and forwards each afterTextChanged
 * to the shared IListener together with the Watcher's current tag.
 */
package com.elletec.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * One listener for the text changes of many EditTexts, each reported with the tag it was last set
 * with: a recycled row's EditText keeps one watcher and reports under its new tag only.
 */
public final class TextChangedListener {
    public interface IListener {
        void onTextChanged(EditText v, Object tag, Editable s);
    }

    private final IListener mListener;

    public TextChangedListener(IListener listener) {
        mListener = listener;
    }

    public void setTextChangedListener(EditText v, Object tag) {
        // A view that already carries a Watcher only has its tag replaced, so rebinding a recycled
        // view never adds a second watcher. A tag of any other kind is overwritten by the new
        // Watcher.
        if (v.getTag() instanceof Watcher) {
            ((Watcher) v.getTag()).mTag = tag;
            return;
        }
        Watcher w = new Watcher(v, tag);
        v.setTag(w);
        v.addTextChangedListener(w);
    }

    private class Watcher implements TextWatcher {
        private final EditText mView;
        private Object mTag;

        Watcher(EditText view, Object tag) {
            mView = view;
            mTag = tag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only after-change events are forwarded; s is the whole current text, and mTag is
            // read at event time, so the latest tag is used.
            mListener.onTextChanged(mView, mTag, s);
        }
    }
}
