/*
 * Shows a registration screen whose data-bound Model holds a user name and key, opens a purchase
 * page in the browser, and submits registration on a background thread. While the request runs, a
 * loading popup sits on the popup stack; on success the activity finishes, and on failure the
 * popup is removed and the returned error text is shown in a message box. Worker results reach the
 * UI thread through a Handler that the Model creates on the thread running onCreate.
 */
package com.elletec.text2speech;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.elletec.core.Register;
import com.elletec.text2speech.databinding.ActivityRegisterBinding;
import com.elletec.ui.MessageBox;
import com.elletec.util.PopupStack;
import com.elletec.util.PopupStackActivity;

import java.util.Objects;

public class RegisterActivity extends PopupStackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this has to stay ahead of
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityRegisterBinding ui = DataBindingUtil.setContentView(this, R.layout.activity_register);
        ui.setModel(new Model());
    }

    public class Model extends BaseObservable {
        private final Handler mUiHandler = new Handler();
        private String user = "";
        private String key = "";

        @Bindable
        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            // Notifies bound views only when the value really changes, so setting the same text
            // again triggers no update.
            if (!Objects.equals(this.user, user)) {
                this.user = user;
                notifyPropertyChanged(BR.user);
            }
        }

        @Bindable
        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            if (!Objects.equals(this.key, key)) {
                this.key = key;
                notifyPropertyChanged(BR.key);
            }
        }

        public void close() {
            RegisterActivity.this.finish();
        }

        public void buynow() {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Register.buyUrl()));
            startActivity(browserIntent);
        }

        public void register() {
            // The loading popup is pushed first so it is the top entry that the failure path pops.
            mPopups.push(getWindow(), R.layout.loading_view, PopupStack.CanNotBack);
            // Registration runs off the UI thread; a null result means success
            new Thread(() -> {
                // Reads the current user and key fields from the worker thread at the moment of
                // the call.
                String err = Register.doRegisterRetErr(true, user, key);
                if (err == null) {
                    mUiHandler.post(this::close);
                } else {
                    mUiHandler.post(() -> {
                        mPopups.pop();
                        new MessageBox.Builder(RegisterActivity.this).setMessage(err).setPositiveButton("", null).show();
                    });
                }
            }).start();
        }

    }

}
