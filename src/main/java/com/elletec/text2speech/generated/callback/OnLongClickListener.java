/*
 * Forwards long clicks to a shared Listener with a fixed sourceId. It returns the listener's
 * boolean, which tells the platform whether the long click was consumed.
 */
package com.elletec.text2speech.generated.callback;

public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View param0) {
        return mListener._internalCallbackOnLongClick(mSourceId , param0);

    }
    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId , android.view.View param0);
    }
}
