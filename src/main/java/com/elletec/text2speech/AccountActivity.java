/*
 * Runs the account screen: an inner Model bound to the activity_account layout exposes the
 * registration status and record read through Register, and supplies the handlers for the screen's
 * buttons. Most handlers open a browser or another activity through an intent; signout asks for
 * confirmation first, and about shows a popup on the inherited mPopups stack. The model reads the
 * registration once when it is created and again in every onStart, so the screen catches up with
 * changes made in RegisterActivity or elsewhere while it was hidden.
 */
package com.elletec.text2speech;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.elletec.core.Register;
import com.elletec.text2speech.databinding.ActivityAccountBinding;
import com.elletec.ui.MessageBox;
import com.elletec.util.PopupStackActivity;

import java.util.Calendar;

public class AccountActivity extends PopupStackActivity {
    /**
     * An inner (non-static) class, so its handlers can call the enclosing activity's finish,
     * startActivity, getString, getWindow and mPopups directly.
     */
    public class Model extends BaseObservable {
        int mStatus;// check register status
        /**
         * Filled in place by Register.checkRegistered on each reload; getRegister always returns
         * this same instance.
         */
        final Register.RG mRg = new Register.RG();
        public Model() {
            // Runs while the activity's model field is initialised, which is before onCreate and
            // before any binding exists.
            reload();
        }

        public void reload() {
            // Register.checkRegistered fills mRg and returns the status, so one call refreshes
            // both bound properties.
            mStatus = Register.checkRegistered(mRg);
            // Both ids must be notified: getRegister returns the same object each time, so without
            // this notification the binding would not re-read it.
            notifyPropertyChanged(BR.register);
            notifyPropertyChanged(BR.registerStatus);
        }

        @Bindable
        public int getRegisterStatus() {
            return mStatus;
        }

        @Bindable
        public Register.RG getRegister() {
            return mRg;
        }

        public void close() {
            finish();
        }
        public void buynow() {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Register.buyUrl()));
            startActivity(i);
        }

        public void signout() {
            // The No button passes a null listener. Yes clears the stored registration and then
            // reloads, so the screen shows the signed-out state without leaving the activity.
            new MessageBox.Builder(AccountActivity.this)
                    .setMessage(getString(R.string.account_confirm_signout))
                    .setNegativeButton(getString(R.string.btn_No), null)
                    .setPositiveButton(getString(R.string.btn_yes), (view)->{
                        Register.clearRegister();
                        reload();
                    }).show();
        }

        public void renew() {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Register.renewUrl()));
            startActivity(i);
        }

        public void register() {
            // The result is picked up when this activity starts again, through the reload in
            // onStart.
            Intent i = new Intent(AccountActivity.this, RegisterActivity.class);
            startActivity(i);
        }

        public void help() {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.acme.example/guide/text-to-speech-converter-for-android.html"));
            startActivity(i);
        }
        public void about() {
            // Stays empty if the package manager or its package info is unavailable, and the label
            // then ends in a bare "v".
            String verName = "";
            try {
                PackageManager packageManager = getPackageManager();
                if (packageManager != null) {
                    PackageInfo pInfo = packageManager.getPackageInfo(getPackageName(), 0);
                    if (pInfo != null) {
                        verName += pInfo.versionName;
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // Inflated with no parent, because mPopups.push supplies the window it is shown in.
            View root = View.inflate(AccountActivity.this,R.layout.about_view, null);
            ((TextView)root.findViewById(R.id.lbProd)).setText("Acme Text to Speech Converter\nv" + verName);
            ((TextView)root.findViewById(R.id.lbCopyRight)).setText(String.format("Copyright (C) %d Acme", Calendar.getInstance().get(Calendar.YEAR)));
            final TextView homePage = root.findViewById(R.id.btnHomePage);
            homePage.setText("https://www.acme.example");
            // The link target is read back from the label's text when clicked, so the shown text
            // and the opened address cannot differ.
            homePage.setOnClickListener((view)-> {
                String url = homePage.getText().toString();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            });
            // OK removes the popup by popping the stack; the push below is what displays it.
            root.findViewById(R.id.btnOK).setOnClickListener((view)->mPopups.pop());
            mPopups.push(getWindow(), root, null);
        }
        public void facebook() {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.acme.example/follow-us.php?pid=acme_text2speech_android&t=facebook"));
            startActivity(i);
        }
        public void twitter() {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.acme.example/follow-us.php?pid=acme_text2speech_android&t=twitter"));
            startActivity(i);
        }
        public void youtube() {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.acme.example/follow-us.php?pid=acme_text2speech_android&t=youtube"));
            startActivity(i);
        }
    }

    /**
     * Built along with the activity, so its constructor's reload happens before onCreate.
     */
    final private Model model = new Model();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set, so this stays ahead of
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setStatusBarColor(getColor(R.color.gray_bg_color));
        ActivityAccountBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_account);
        // The layout's bindings read status and data from this model and call its handler methods.
        binding.setModel(model);
    }

    @Override
    protected void onStart() {
        // Reloads before super.onStart, so the bindings have fresh values when the screen becomes
        // visible again.
        model.reload();
        super.onStart();
    }
}
