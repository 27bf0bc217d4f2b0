/*
 * Adapts the platform checked-change callback to one shared Listener. It tags each event with the
 * sourceId fixed at construction, so a single receiver can tell many bound compound buttons apart.
 */
package com.elletec.text2speech.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton param0, boolean param1) {
        mListener._internalCallbackOnCheckedChanged(mSourceId , param0, param1);

    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton param0, boolean param1);
    }
}
