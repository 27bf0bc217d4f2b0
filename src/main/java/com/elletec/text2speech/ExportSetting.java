/*
 * Holds the user's export choices as observable properties: whether text is exported, whether
 * audio is combined, whether the speaker is included, and the audio and text file extensions.
 * getView inflates the view_export_setting form bound to this object, and its three spinners write
 * the user's picks back through the setters. The caller gets the result through ICallback: ok
 * passes this object to onOk, and cancel calls onCancel. Every setter notifies the binding only
 * when the value actually changes.
 */
package com.elletec.text2speech;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.elletec.text2speech.databinding.ViewExportSettingBinding;

import java.util.Objects;

public class ExportSetting extends BaseObservable {
    /**
     * The constructor takes this callback; ok and cancel call it without a null check.
     */
    public interface ICallback {
        void onOk(ExportSetting es);
        void onCancel();
    }

    private boolean mWithText = false;
    /**
     * Starts true to match the "combine" entry that getView preselects in the audio mode spinner.
     */
    private boolean mCombineAudio = true;
    private boolean mWithSpeaker = false;
    /**
     * Extensions are stored with their leading dot and match position 0 of their spinners, which
     * is where those spinners start.
     */
    private String mAudioType = ".wav";
    private String mTextType = ".txt";
    private final Context mContext;
    private final ICallback mCb;

    public ExportSetting(Context ctx, ICallback cb) {
        mContext = ctx;
        mCb = cb;
    }

    @Bindable
    public boolean isWithText() {
        return mWithText;
    }

    public void setWithText(boolean withText) {
        // Skipping the notification when nothing changes keeps repeated spinner events from
        // rebinding the form.
        if (mWithText != withText) {
            mWithText = withText;
            notifyPropertyChanged(BR.withText);
        }
    }
    @Bindable
    public boolean isCombineAudio() {
        return mCombineAudio;
    }

    public void setCombineAudio(boolean combineAudio) {
       if (mCombineAudio != combineAudio) {
           mCombineAudio = combineAudio;
           notifyPropertyChanged(BR.combineAudio);
       }
    }

    @Bindable
    public boolean isWithSpeaker() {
        return mWithSpeaker;
    }

    public void setWithSpeaker(boolean withSpeaker) {
        if (mWithSpeaker != withSpeaker) {
            mWithSpeaker = withSpeaker;
            notifyPropertyChanged(BR.withSpeaker);
        }
    }

    @Bindable
    public String getAudioType() {
        return mAudioType;
    }
    public void setAudioType(String atype) {
        // Objects.equals accepts null, so setting null when the value is already null does
        // nothing, and no NullPointerException is raised.
        if (!Objects.equals(atype, mAudioType)) {
            mAudioType = atype;
            notifyPropertyChanged(BR.audioType);
        }
    }
    @Bindable
    public String getTextType() {
        return mTextType;
    }
    public void setTextType(String type) {
        if (!Objects.equals(mTextType, type)) {
            mTextType = type;
            notifyPropertyChanged(BR.textType);
        }
    }

    public void cancel(){
        mCb.onCancel();
    }

    public View getView() {
        // Inflated with no parent and not attached, so the caller must place the returned root
        // view; setModel makes the layout read and write this object.
        ViewExportSettingBinding b = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_export_setting, null, false);
        b.setModel(this);

        // The order of these labels is the order the switch below depends on.
        String[] audioTypes = new String[] {"WAV", "MP3", "AAC"};
        final ArrayAdapter<String> a1 = new ArrayAdapter<>(mContext,R.layout.spinner1,audioTypes);
        a1.setDropDownViewResource(R.layout.spinner1_item);
        b.cbAudioFileType.setAdapter(a1);
        b.cbAudioFileType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The default label shares case 0, so an unexpected position falls back to ".wav".
                // Example: position 1 sets ".mp3".
                switch (i) {
                    default:
                    case 0:
                         setAudioType(".wav");
                         break;
                    case 1:
                        setAudioType(".mp3");
                        break;
                    case 2:
                        setAudioType(".aac");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                setAudioType(".wav");
            }
        });

        // Position 0 means separate files and position 1 means combined, in that order.
        String[] audioModes = new String[]{mContext.getString(R.string.export_audio_mode_sep), mContext.getString(R.string.export_audio_mode_combine)};
        final ArrayAdapter<String> a2 = new ArrayAdapter<>(mContext,R.layout.spinner1,audioModes);
        a2.setDropDownViewResource(R.layout.spinner1_item);
        b.cbAudioMode.setAdapter(a2);
        // Preselects "combine" so the spinner agrees with mCombineAudio's default of true.
        b.cbAudioMode.setSelection(1);

        b.cbAudioMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int idx, long l) {
                // Position 0 turns combining off; any other position turns it on.
                setCombineAudio( idx != 0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                setCombineAudio(true);
            }
        });

        // Four labels map in order to ".txt", ".pdf", ".html" and ".docx"; the doc label is stored
        // as ".docx".
        String[] textTypes = new String[]{mContext.getString(R.string.export_txt_files), mContext.getString(R.string.export_pdf_files), mContext.getString(R.string.export_html_files), mContext.getString(R.string.export_doc_files)};
        final ArrayAdapter<String> a3 = new ArrayAdapter<>(mContext,R.layout.spinner1,textTypes);
        a3.setDropDownViewResource(R.layout.spinner1_item);
        b.cbTextType.setAdapter(a3);
        b.cbTextType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // As with the audio spinner, any position outside 0 to 3 falls back to ".txt".
                switch (i) {
                    default:
                    case 0:
                         setTextType(".txt");
                         break;
                    case 1:
                        setTextType(".pdf");
                        break;
                    case 2:
                        setTextType(".html");
                        break;
                    case 3:
                        setTextType(".docx");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                setTextType(".txt");
            }
        });

        return b.getRoot();
    }

    /**
     * The callback receives this object, so it reads the final choices through the getters.
     */
    public void ok() {
        mCb.onOk(this);
    }
}
