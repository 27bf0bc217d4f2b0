/*
 * Model for a voice-settings popup that holds a project name, a local voice and a speech rate, all
 * bound into view_voice_setting. selectVoice pushes a VoiceSelector onto the activity's popup
 * stack, and when the selector closes, its callback stores any chosen voice and pops it. ok,
 * cancel and reset each pop the top popup before reporting to ICallback.
 */
package com.elletec.text2speech;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.elletec.core.LocalVoices;
import com.elletec.text2speech.databinding.ViewVoiceSettingBinding;
import com.elletec.util.PopupStackActivity;

import java.util.Objects;

public class VoiceSetting extends BaseObservable {

    public interface ICallback {
        void onOK(String name, LocalVoices.Voice voice, double srate);

        void onCancel();

        void onReset();
    }

    private final PopupStackActivity mCtx;
    private final ICallback mCb;

    /**
     * Null until set. setProjectName compares with Objects.equals, so null values are handled.
     */
    private String mProjectName = null;
    private LocalVoices.Voice mVoice = new LocalVoices.Voice();
    /**
     * 1 is the default rate, and also the value used in place of any rate that is not positive.
     */
    private float mSrate = 1;

    private boolean mResettable = false;

    public VoiceSetting(PopupStackActivity context, ICallback callback) {
        mCtx = context;
        mCb = callback;
    }

    @Bindable
    public String getProjectName() {
        return mProjectName;
    }

    public void setProjectName(String projectName) {
        if (!Objects.equals(projectName, mProjectName)) {
            mProjectName = projectName;
            notifyPropertyChanged(BR.projectName);
        }
    }

    @Bindable
    public LocalVoices.Voice getVoice() {
        return mVoice;
    }

    public void setVoice(LocalVoices.Voice voice) {
        if (mVoice != voice) {
            mVoice = voice;
            notifyPropertyChanged(BR.voice);
        }
    }

    @Bindable
    public float getSrate() {
        return mSrate;
    }

    public void setSrate(float srate) {
        // Example: 0 or -0.5 becomes 1, so the stored rate stays positive.
        if (srate <= 0) {
            srate = 1;
        }
        if (mSrate != srate) {
            mSrate = srate;
            notifyPropertyChanged(BR.srate);
        }
    }

    @Bindable
    public boolean isResettable() {
        return mResettable;
    }

    public void setResettable(boolean resettable) {
        if (mResettable != resettable) {
            mResettable = resettable;
            notifyPropertyChanged(BR.resettable);
        }
    }

    public void selectVoice() {
        // A null voice, meaning the selector closed without a choice, keeps the current voice.
        // Either way the selector's popup is popped.
        VoiceSelector selector = new VoiceSelector(mCtx, voice -> {
            if (voice != null) {
                setVoice(voice);
            }
            mCtx.mPopups.pop();
        });
        // The handler given with the popup stops the selector's downloads, worker thread and
        // playback.
        mCtx.mPopups.push(mCtx.getWindow(), selector.getView(), () -> {
            selector.cancel();
            return true;
        });
    }

    public View getView() {
        // Each call inflates a fresh binding. Every slider change, by the user or by code, goes
        // through setSrate.
        ViewVoiceSettingBinding ui = DataBindingUtil.inflate(LayoutInflater.from(mCtx),
                R.layout.view_voice_setting, null, false);
        ui.setModel(this);
        ui.srate.addOnChangeListener((slider, value, fromUser) -> setSrate(value));
        return ui.getRoot();
    }

    /**
     * Each action pops the top popup before invoking the callback.
     */
    public void cancel() {
        mCtx.mPopups.pop();
        if (mCb != null) {
            mCb.onCancel();
        }
    }

    public void reset() {
        mCtx.mPopups.pop();
        if (mCb != null) {
            mCb.onReset();
        }
    }

    public void ok() {
        mCtx.mPopups.pop();
        if (mCb != null) {
            // The float rate is widened to the double the callback declares.
            mCb.onOK(mProjectName, mVoice, mSrate);
        }
    }
}
