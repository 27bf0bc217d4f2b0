/*
 * A data-binding model for a two-tab voice picker: tab 0 lists the voices installed locally, and
 * tab 1 lists server voices for a chosen language, narrowed by a keyword. Blocking server and file
 * work runs on the private mThread through mTdHandler. Each result is then posted back through
 * mUiHandler before dialogs, adapters or bound fields are updated. Opening tab 1 loads the
 * languages once, and picking a language fills mSrcServerVoices, which searchServerVoices filters
 * into mServerVoices for display. A successful install, or close, hands the result to ICallback
 * after cancel has stopped the canceler, the worker thread and audio playback.
 */
package com.elletec.text2speech;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elletec.core.AudioPlayer;
import com.elletec.core.LocalVoices;
import com.elletec.core.ServerVoices;
import com.elletec.text2speech.databinding.ItemViewLocalVoiceBinding;
import com.elletec.text2speech.databinding.ItemViewServerVoiceBinding;
import com.elletec.text2speech.databinding.ViewVoiceSelectorBinding;
import com.elletec.ui.MessageBox;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class VoiceSelector extends BaseObservable {

    /**
     * Receives the voice chosen when the selector closes, or null when it closes without one, as
     * close() and the language-load error dialog do.
     */
    public interface ICallback {
        void onClose(LocalVoices.Voice voice);
    }

    private final Context mContext;
    private final ICallback mCallback;
    private final ViewVoiceSelectorBinding mUi;

    /**
     * Bound to the looper of the thread that constructs the selector, so worker results come back
     * to that thread.
     */
    private final Handler mUiHandler = new Handler();
    private final HandlerThread mThread = new HandlerThread("VoiceSelector");
    /**
     * Assigned in the constructor only after mThread.start(), because a thread that has not
     * started has no looper yet.
     */
    private final Handler mTdHandler;

    /**
     * Filled once, by the task the constructor posts, and shown by mAdapterLocalVoice.
     */
    private final ArrayList<LocalVoices.Voice> mLocalVoices = new ArrayList<>();

    private int mCurrentTab = 0;
    private boolean mIsLoading = false;
    private boolean mToSelectLang = false;

    /**
     * Fetched once, and loadLangs skips the request while this list is non-empty.
     */
    private final ArrayList<ServerVoices.Lang> mLangs = new ArrayList<>();
    /**
     * Starts as a new, empty Lang, so the first pick in the language list has an object to compare
     * against.
     */
    private ServerVoices.Lang mCurrentLang = new ServerVoices.Lang();

    /**
     * The full voice list for mCurrentLang, which is the source every search filters.
     */
    private final ArrayList<ServerVoices.Voice> mSrcServerVoices = new ArrayList<>();
    /**
     * The list the server adapter shows, kept as a separate clone so that clearing it for a search
     * leaves mSrcServerVoices intact.
     */
    private ArrayList<ServerVoices.Voice> mServerVoices = new ArrayList<>();

    private final AdapterServerVoice mAdapterServerVoice = new AdapterServerVoice();
    private final AdapterLocalVoice mAdapterLocalVoice = new AdapterLocalVoice();

    /**
     * Shared by sample downloads and installs. cancel() triggers it, and installVoice resets it
     * after each install.
     */
    private final ServerVoices.Canceler mServerCanceler = new ServerVoices.Canceler();
    private String mInstallProgress = "";
    /**
     * Uid of the voice being installed, or "" when no install is running.
     */
    private String mInstallingId = "";

    @Bindable
    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * select() fires onTabSelected, which calls back in with the same tab; the equality check ends
     * that loop. Example: setCurrentTab(1) stores 1, and the re-entrant call finds 1 == 1 and
     * returns. requireNonNull throws if the TabLayout has no tab at that index.
     */
    public void setCurrentTab(int tab) {
        if (mCurrentTab != tab) {
            mCurrentTab = tab;
            TabLayout.Tab t = mUi.tabLayout.getTabAt(mCurrentTab);
            Objects.requireNonNull(t).select();
            notifyPropertyChanged(BR.currentTab);
            // This runs each time tab 1 is chosen, but loadLangs fetches only while mLangs is
            // empty.
            if (tab == 1) {
                loadLangs();
            }
        }
    }

    @Bindable
    public boolean getIsLoading() {
        return mIsLoading;
    }

    public void setIsLoading(boolean isLoading) {
        if (mIsLoading != isLoading) {
            mIsLoading = isLoading;
            notifyPropertyChanged(BR.isLoading);
        }
    }

    @Bindable
    public boolean isToSelectLang() {
        return mToSelectLang;
    }

    public void setToSelectLang(boolean toSelLang) {
        if (mToSelectLang != toSelLang) {
            mToSelectLang = toSelLang;
            notifyPropertyChanged(BR.toSelectLang);
        }
    }

    public void toggleToSelectLang() {
        setToSelectLang(!isToSelectLang());
    }

    @Bindable
    public ServerVoices.Lang getCurrentLang() {
        return mCurrentLang;
    }

    public void setCurrentLang(ServerVoices.Lang lang) {
        if (mCurrentLang != lang) {
            mCurrentLang = lang;
            notifyPropertyChanged(BR.currentLang);
        }
    }

    @Bindable
    public String getInstallProgress() {
        return mInstallProgress;
    }

    /**
     * progress must not be null, since equals is called on it.
     */
    public void setInstallProgress(String progress) {
        if (!progress.equals(mInstallProgress)) {
            mInstallProgress = progress;
            notifyPropertyChanged(BR.installProgress);
        }
    }

    @Bindable
    public String getInstallingId() {
        return mInstallingId;
    }

    /**
     * id must not be null, and "" means no install is running.
     */
    public void setInstallingId(String id) {
        if (!id.equals(mInstallingId)) {
            mInstallingId = id;
            notifyPropertyChanged(BR.installingId);
        }
    }

    /**
     * quit() drops the tasks still queued on mThread. A task already running continues, and the
     * canceler lets a download or install it is doing end early.
     */
    public void cancel() {
        mServerCanceler.cancel();
        mThread.quit();
        AudioPlayer.global.stop();
    }

    /**
     * Cancels first, so background work and playback are stopped before the owner gets control
     * through the callback.
     */
    public void close(LocalVoices.Voice voice) {
        cancel();
        if (mCallback != null) {
            mCallback.onClose(voice);
        }
    }

    public void close() {
        close(null);
    }

    public View getView() {
        return mUi.getRoot();
    }

    public VoiceSelector(Context context, ICallback callback) {
        mContext = context;
        mCallback = callback;

        // Inflated without a parent, so the owner must attach getView() itself.
        mUi = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_voice_selector,
                null, false);
        mUi.setModel(this);

        mUi.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        BaseAdapter langAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mLangs.size();
            }

            @Override
            public Object getItem(int index) {
                return mLangs.get(index);
            }

            @Override
            public long getItemId(int index) {
                return mLangs.get(index).id;
            }

            @Override
            public View getView(int index, View view, ViewGroup parent) {
                // Reuses the recycled row when one is given, and inflates a new one only
                // otherwise.
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.voice_selector_lang_item_view, null);
                }
                ServerVoices.Lang i = mLangs.get(index);
                TextView lbLangName = view.findViewById(R.id.lbLangName);
                lbLangName.setText(i.engName);
                TextView lbNativeName = view.findViewById(R.id.lbNativeName);
                lbNativeName.setText(i.nativeName);
                return view;
            }
        };

        mUi.listLangs.setAdapter(langAdapter);
        mUi.listLangs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the list even when the same language is picked again, which closes the
                // chooser without fetching again.
                setToSelectLang(false);
                ServerVoices.Lang selection = mLangs.get(position);
                if (selection.ln.equals(mCurrentLang.ln)) {
                    return;
                }
                setCurrentLang(selection);
                reloadServerVoices();
            }
        });

        // Any editor action, such as the keyboard's search or done key, runs a search on the
        // current text and consumes the event.
        mUi.txtKeyword.setOnEditorActionListener((view, actionId, event) -> {
            String keyword = mUi.txtKeyword.getText().toString();
            searchServerVoices(keyword);
            return true;
        });

        mUi.listServerVoices.setLayoutManager(new LinearLayoutManager(mContext));
        mUi.listServerVoices.setAdapter(mAdapterServerVoice);

        mUi.listLocalVoices.setLayoutManager(new LinearLayoutManager(mContext));
        mUi.listLocalVoices.setAdapter(mAdapterLocalVoice);

        mThread.start();
        mTdHandler = new Handler(mThread.getLooper());

        // Posted rather than run inline, so it runs after the constructor has returned. If no
        // local voice exists, it switches to tab 1, which starts the language load. Example: 3
        // local voices are reported as an insert at positions 0–2.
        mUiHandler.post(() -> {
            LocalVoices.localVoices(mLocalVoices);
            if (mLocalVoices.size() == 0) {
                setCurrentTab(1);
            }
            mAdapterLocalVoice.notifyItemRangeInserted(0, mLocalVoices.size());
        });
    }

    /**
     * On failure, the dialog's button closes the whole selector with no voice, because the server
     * tab cannot be used without languages. On success, the language list is opened.
     */
    private void loadLangs() {
        if (!mLangs.isEmpty()) {
            return;
        }
        setIsLoading(true);
        mTdHandler.post(() -> {
            String err = ServerVoices.serverVoiceLangs(mLangs);
            mUiHandler.post(() -> {
                setIsLoading(false);
                if (err != null) {
                    new MessageBox.Builder(mContext)
                            .setMessage(err)
                            .setPositiveButton("", (view) -> close())
                            .show();
                } else {
                    setToSelectLang(true);
                }
            });
        });
    }

    private void reloadServerVoices() {
        setIsLoading(true);
        mTdHandler.post(() -> {
            // Fetched into a list of its own: searchServerVoices reads mSrcServerVoices on the UI
            // thread, so it changes only there.
            ArrayList<ServerVoices.Voice> voices = new ArrayList<>();
            String err = ServerVoices.serverVoices(mCurrentLang.ln, voices);
            mUiHandler.post(() -> {
                setIsLoading(false);
                // Replaced by each fetch's result, so voices from the previous language don't remain.
                mSrcServerVoices.clear();
                mSrcServerVoices.addAll(voices);
                // On error, this returns before mServerVoices is replaced, so the displayed list
                // stays as it was.
                if (err != null) {
                    new MessageBox.Builder(mContext)
                            .setMessage(err)
                            .setPositiveButton("", null)
                            .show();
                    return;
                }
                // A clone, so a later search that clears mServerVoices cannot empty the source
                // list.
                mServerVoices = (ArrayList<ServerVoices.Voice>) mSrcServerVoices.clone();
                mAdapterServerVoice.notifyDataSetChanged();
            });
        });
    }

    /**
     * Matches are case-insensitive substring tests on the voice name after the keyword is trimmed.
     * Example: " Ann " becomes "ann", which matches "Joanna". An empty or blank keyword restores
     * the full list.
     */
    public void searchServerVoices(String keyword) {
        keyword = keyword.toLowerCase().trim();
        if (keyword.isEmpty()) {
            mServerVoices = (ArrayList<ServerVoices.Voice>) mSrcServerVoices.clone();
            mAdapterServerVoice.notifyDataSetChanged();
            return;
        }
        // Clears the list the adapter is currently bound to, then refills it with the matches.
        mServerVoices.clear();
        for (ServerVoices.Voice v : mSrcServerVoices) {
            if (v.name.toLowerCase().contains(keyword)) {
                mServerVoices.add(v);
            }
        }
        mAdapterServerVoice.notifyDataSetChanged();
    }

    /**
     * A sample already on disk plays at once. Otherwise it is downloaded on the worker thread,
     * where a non-empty return string counts as success. The same path computed up front is then
     * played.
     */
    public void playSample(String uid, int spk) {
        String path = ServerVoices.voiceSamplePath(uid, spk);
        File f = new File(path);
        if (f.exists()) {
            AudioPlayer.global.play(path, null, null);
            return;
        }
        setIsLoading(true);
        mTdHandler.post(() -> {
            // A one-element array, so the download call can hand back its error text.
            final String[] errorMsg = {""};
            boolean downloaded = !ServerVoices.downloadServerVoiceSample(uid, spk, errorMsg, mServerCanceler).isEmpty();
            mUiHandler.post(() -> {
                setIsLoading(false);
                if (downloaded) {
                    AudioPlayer.global.play(path, null, null);
                } else {
                    new MessageBox.Builder(mContext)
                            .setMessage(errorMsg[0])
                            .setPositiveButton("", null)
                            .show();
                }
            });
        });
    }

    /**
     * The progress lambda runs on the worker thread. Example: prog 40 and msg "unpacking" give
     * "Progress: 40%\nunpacking".
     */
    public void installVoice(ServerVoices.Voice v) {
        setInstallingId(v.uid);
        mTdHandler.post(() -> {
            final String[] error = {""};
            boolean ok = ServerVoices.installServerVoice(v, error,
                    (prog, msg) -> setInstallProgress(String.format(Locale.getDefault(),"Progress: %d%%\n%s", prog, msg)), mServerCanceler);
            mUiHandler.post(() -> {
                setInstallingId("");
                // Read before reset(), so that a cancelled install shows no error dialog, and
                // reset so that the next download or install is not cancelled from the start.
                boolean canceled = mServerCanceler.isCanceled();
                mServerCanceler.reset();
                if (ok) {
                    // After a reported success, the installed voice is looked up locally by uid
                    // and spk. If it is not found, a failure message is shown instead of closing.
                    LocalVoices.Voice vv = LocalVoices.findLocalVoice(v.uid, v.spk);
                    if (vv == null) {
                        new MessageBox.Builder(mContext)
                                .setMessage(mContext.getString(R.string.voice_selector_install_voice_failed))
                                .setPositiveButton("", null)
                                .show();
                    } else {
                        close(vv);
                    }
                    return;
                }
                if (!canceled) {
                    new MessageBox.Builder(mContext)
                            .setMessage(error[0])
                            .setPositiveButton("", null)
                            .show();
                }
            });
        });
    }

    /**
     * Each row's binding gets this selector as its model and the voice at its position from
     * mServerVoices.
     */
    private class AdapterServerVoice extends RecyclerView.Adapter<AdapterServerVoice.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemViewServerVoiceBinding ui = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                    R.layout.item_view_server_voice, parent, false);
            ui.setModel(VoiceSelector.this);
            return new ViewHolder(ui.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // getBinding returns the binding created in onCreateViewHolder for this row's root
            // view.
            ItemViewServerVoiceBinding ui = DataBindingUtil.getBinding(holder.itemView);
            ui.setVoice(mServerVoices.get(position));
        }

        @Override
        public int getItemCount() {
            return mServerVoices.size();
        }
    }

    /**
     * The same row setup as the server adapter, but it reads mLocalVoices and uses the local-voice
     * row layout.
     */
    private class AdapterLocalVoice extends RecyclerView.Adapter<AdapterLocalVoice.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemViewLocalVoiceBinding ui = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                    R.layout.item_view_local_voice, parent, false);
            ui.setModel(VoiceSelector.this);
            return new ViewHolder(ui.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ItemViewLocalVoiceBinding ui = DataBindingUtil.getBinding(holder.itemView);
            ui.setVoice(mLocalVoices.get(position));
        }

        @Override
        public int getItemCount() {
            return mLocalVoices.size();
        }
    }
}
