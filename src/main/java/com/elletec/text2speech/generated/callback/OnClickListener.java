/*
 * Forwards view clicks to a shared Listener with the sourceId fixed at construction, so one
 * receiver can handle clicks from many views and branch on which one fired.
 */
package com.elletec.text2speech.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View param0) {
        mListener._internalCallbackOnClick(mSourceId , param0);

    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View param0);
    }
}
