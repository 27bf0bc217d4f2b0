/*
 * Forwards focus gains and losses to a shared Listener. It passes the view, the new focus state
 * and the fixed sourceId, so one receiver can serve many views.
 */
package com.elletec.text2speech.generated.callback;

public final class OnFocusChangeListener implements android.view.View.OnFocusChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnFocusChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onFocusChange(android.view.View param0, boolean param1) {
        mListener._internalCallbackOnFocusChange(mSourceId , param0, param1);

    }
    public interface Listener {
        void _internalCallbackOnFocusChange(int sourceId , android.view.View param0, boolean param1);
    }
}
