/*
 * Builds a simple alert dialog from an inflated message layout, with an optional positive and
 * negative button. The builder owns one view for its whole life: the setters fill in that view,
 * and show wraps it in a new AlertDialog on each call. Setting a button makes it visible. Pressing
 * a button dismisses the current dialog before running that button's listener.
 */
package com.elletec.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elletec.text2speech.R;

public final class MessageBox {
    public static class Builder {
        private Context mContext;
        private View mView;
        private AlertDialog mdlg;

        public Builder(Context ctx) {
            mContext = ctx;
            // The single view is inflated here, so every setter called before show edits the same
            // widgets.
            mView = View.inflate(mContext, R.layout.messagebox, null);
        }

        public Builder setMessage(String msg) {
            TextView lbMessage = mView.findViewById(R.id.lbMessage);
            lbMessage.setText(msg);
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(mContext.getString(resId));
        }

        private Builder setBtn(int btnId, String name, View.OnClickListener clickListener) {
            TextView txt = mView.findViewById(btnId);
            // An empty name keeps whatever label the layout already gives the button.
            if (!name.isEmpty()) {
                txt.setText(name);
            }
            txt.setVisibility(View.VISIBLE);
            txt.setOnClickListener(v -> {
                // The dialog closes before the listener runs, so the listener may open another
                // dialog, even through this builder's show.
                if (mdlg != null) {
                    mdlg.dismiss();
                }

                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            });
            return this;
        }

        public Builder setPositiveButton(String name, View.OnClickListener clickListener) {
            return setBtn(R.id.btnPositive, name, clickListener);
        }

        public Builder setNegativeButton(String name, View.OnClickListener clickListener) {
            return setBtn(R.id.btnNegative, name, clickListener);
        }

        public void show() {
            // The view leaves the previous dialog first: a view can have only one parent.
            if (mView.getParent() != null)
                ((ViewGroup) mView.getParent()).removeView(mView);
            // Keeps the newest dialog, so the buttons dismiss the dialog that is currently shown.
            mdlg = new AlertDialog.Builder(mContext).setView(mView).show();
        }

    }
}
