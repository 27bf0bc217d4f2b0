/*
 * Shows one text-to-speech project as an editable list of text segments and turns them into audio
 * for preview, whole-project playback and export. The activity reads the project path from its
 * intent, binds a ProjectModel to the layout and gives a ConversationAdapter to the list, which
 * reads the model's segs and voices by position. Database loads, splits, merges and wav merges run
 * one at a time on the model's queue thread, and speech conversion runs on a four-thread pool.
 * Both post their results back through the UI handler, where the in-memory lists and the adapter
 * are updated. Text edits, merges and project-name changes wait 500 ms before they are applied.
 * Closing stops the queue thread and the pool, then polls until both have ended before it closes
 * the audio player and runs the caller's callback.
 */
package com.elletec.text2speech;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elletec.core.AudioPlayer;
import com.elletec.core.CppUtils;
import com.elletec.core.LocalVoices;
import com.elletec.core.ProjectDb;
import com.elletec.core.Register;
import com.elletec.core.SpkColors;
import com.elletec.core.TTSConverter;
import com.elletec.core.TTSProject;
import com.elletec.text2speech.databinding.ActivityProjectBinding;
import com.elletec.text2speech.databinding.ItemViewSegBinding;
import com.elletec.ui.MessageBox;
import com.elletec.util.IntervalRun;
import com.elletec.util.PopupStackActivity;
import com.elletec.util.TextChangedListener;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Needs an intent extra "path". Back navigation goes through the model's close, so the activity
 * closes only after background work has ended.
 */
public class ProjectActivity extends PopupStackActivity {
    private ActivityProjectBinding mUi;
    /**
     * Built as a field initializer, so its queue thread is already running before onCreate checks
     * the intent.
     */
    private final ProjectModel mModel = new ProjectModel();
    private final ConversationAdapter mConversationAdapter = new ConversationAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a project path there is nothing to load, so the activity finishes before any
        // window or binding setup.
        String projectPath = getIntent().getStringExtra("path");
        if(projectPath == null) {
            finish();
            return;
        }

        // hide title bar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // status bar color
        getWindow().setStatusBarColor(getColor(R.color.gray_bg_color));

        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // ui
        mUi =  DataBindingUtil.setContentView(this, R.layout.activity_project);
        // Binding the model lets layout expressions read the @Bindable getters and refresh
        // whenever notifyPropertyChanged fires for their BR ids.
        mUi.setModel(mModel);

        // The initial input box is registered with tag 0. The listener treats that tag as "no seg
        // yet" and splits its text into segs only once the text contains a line break.
        mModel.mSegTextChangedListener.setTextChangedListener(mUi.txtInitSegHtml, 0);

        mUi.listConversation.setItemAnimator(null);
        mUi.listConversation.setLayoutManager(new LinearLayoutManager(this));
        mUi.listConversation.setAdapter(mConversationAdapter);

        // model
        mModel.open(projectPath);

        // on back
        mUi.btnBack.setOnClickListener(v -> back());

        // playing slider changed
        mUi.sliderPlayingAll.addOnChangeListener((slider, value, fromUser) -> {
            // Slider changes made from code report fromUser false and are ignored. Seeking happens
            // only on user drags, and only while whole-project playback is on.
            if(!mModel.isPlaying() || !fromUser) return;
            double totalSeconds = 0;
            for(ProjectDb.Seg seg : mModel.mSegs)
                totalSeconds += seg.seconds;
            // The slider value is a percent of the summed seg durations. With segs of 10 s and 30
            // s, a value of 25 seeks to (int)(40 * 25 / 100) = 10 s.
            int ss = (int)(totalSeconds * value / 100);
            AudioPlayer.global.seekSeconds(ss);
       });
    }

    @Override
    protected boolean back() {
        // Closing is asynchronous: super.close runs from the model's callback once the queue
        // thread and the conversion pool have stopped. True is returned at once, before that
        // happens.
        mModel.close(() -> {
            ProjectActivity.super.close();
        });
        return true;
    }

    /**
     * Observable screen state plus every project operation. All fields are read and written on the
     * UI thread except where a task is posted to mqtdHandler or submitted to the conversion pool.
     */
    public class ProjectModel extends BaseObservable {
        /**
         * The open project. Its db() is used from queue-thread tasks and also directly from
         * UI-thread handlers such as saveSegVoice, setDefaultVoice and removeSeg.
         */
        final TTSProject mProj = new TTSProject();
        /**
         * Single background thread. Tasks posted to mqtdHandler run on it in posting order, one at
         * a time.
         */
        private final HandlerThread mqtd = new HandlerThread("ProjectModel");
        /**
         * A Handler built without a looper uses the constructing thread's looper. The model is
         * built with the activity on the main thread, so this handler posts to the UI thread.
         */
        final Handler mUiHandler = new Handler();
        final Handler mqtdHandler;

        // segs and voices
        final ArrayList<ProjectDb.Seg> mSegs = new ArrayList<>();
        /**
         * Project voices keyed by voice id. Id 0 is the project's default voice, used by segs
         * whose voiceId is 0.
         */
        final HashMap<Integer, ProjectDb.Voice> mVoices = new HashMap<>();

        // seg text changed listener
        private final TextChangedListener mSegTextChangedListener;
        /**
         * Pending delayed runnable per seg id. A new edit or merge request for the same seg
         * removes the one still waiting, so only the last request within 500 ms runs.
         */
        private final HashMap<Integer, Runnable> mSegTextChangedTodoMap = new HashMap<>();

        // converting stats
        private final HashMap<Integer, SegConvertingStat> mConvertingStatMap = new HashMap<>();
        /**
         * Set by convertSegs and cleared by convertReset. convertEnd's UI-thread body returns
         * early when it is false, so only the first end reported in a run takes effect.
         */
        private final AtomicBoolean mConverting = new AtomicBoolean(false);
        /**
         * Counts segs whose sentences have all converted. The run ends when it reaches the number
         * of entries in mConvertingStatMap.
         */
        private final AtomicInteger mConvertingFinished = new AtomicInteger(0);
        /**
         * Set only by stopConverting. convertEnd reads it before resetting and then shows neither
         * the error dialog nor the finished callback.
         */
        private final AtomicBoolean mConvertCanceled = new AtomicBoolean(false);
        /**
         * Replaced by a new pool on each convertSegs run that has work. close and convertEnd poll
         * this field until it terminates.
         */
        private ExecutorService mConvertingThreadPool = null;

        // converting focuses
        private int mFocusSegId = -1, mFocusSegCursor = 0;
        /**
         * Set while converting or playing all, cleared when either ends.
         */
        private boolean mBusied = false;
        /**
         * Id of the seg whose preview is playing; 0 means no preview.
         */
        private int mPreviewSegId = 0;

        // state
        private boolean mClosing = false;
        private boolean mPlaying = false, mPlayingPaused = false;
        private String mPlayingStatus = "00:00:00";
        private float mPlayingProgress = 0.0f;

        public ProjectModel() {
            // The thread must be started before getLooper, otherwise no looper exists to build
            // mqtdHandler on.
            mqtd.start();
            mqtdHandler = new Handler(mqtd.getLooper());
            // Called with the edited view, its tag (the seg id, or 0 for the initial box) and the
            // new text. The split is delayed by 500 ms and restarted on each further change to the
            // same seg.
            mSegTextChangedListener = new TextChangedListener((v, tag, s) -> {
                int segId = (int)tag;
                // Text typed into the initial box stays there until a line break appears; then the
                // whole text is split into the first segs.
                if(segId == 0 && !s.toString().contains("\n")) {
                    // do nothing for init seg without line breaks
                    return;
                }

                // When no loaded seg has this id, findSeg returns index -1 and a null seg. A new
                // empty Seg is then passed to the split, and index -1 later selects the append
                // branch.
                Object [] fd = findSeg(segId);
                int index = (int)fd[0];
                ProjectDb.Seg s0 = (ProjectDb.Seg)fd[1];
                if(s0 == null) s0 = new ProjectDb.Seg();

                // Removes the split still waiting for this seg, so typing restarts the 500 ms
                // delay.
                if(mSegTextChangedTodoMap.containsKey(s0.id))
                    mUiHandler.removeCallbacks(mSegTextChangedTodoMap.get(s0.id));

                ProjectDb.Seg finalS = s0;
                // Captures the seg, its list index and the text as of this change. The index is
                // the one found when the edit happened, not when the split returns.
                Runnable r = () -> {
                    Log.i("text2speech", String.format(Locale.getDefault(),
                            "seg(id=%d) text changed.", finalS.id));
                    mSegTextChangedTodoMap.remove(finalS.id);
                    setIsLoading(true);

                    // The database split runs off the UI thread. Its result list and status are
                    // handed back by a second post to the UI handler.
                    mqtdHandler.post(() -> {
                        ArrayList<ProjectDb.Seg> segs_ = new ArrayList<>();
                        // updateAndSplitSeg fills segs_ with the seg or segs that replace the
                        // edited text, in order.
                        boolean res_ = mProj.db().updateAndSplitSeg(finalS, s.toString(), segs_);
                        mUiHandler.post(() -> {
                            setIsLoading(false);
                            if(!res_) {
                                new MessageBox.Builder(ProjectActivity.this)
                                        .setMessage(mProj.db().lastErr())
                                        .setPositiveButton("", null)
                                        .show();
                                return;
                            }

                            // An empty result changes nothing in the list.
                            int siz = segs_.size();
                            if(siz == 0) return;
                            // Editing an existing seg: the first result replaces it in place. With
                            // one result only the list entry is replaced and no row is rebound.
                            if(index >= 0) {
                                mSegs.set(index, segs_.get(0));
                                // Example: editing index 2 into 3 segs replaces index 2, inserts
                                // at 3 and 4, rebinds the rows from 5 on, and moves focus to the
                                // seg now at 4.
                                if(siz > 1) {
                                    // The edited row is rebound, so it shows only the first part
                                    // of the split text.
                                    mConversationAdapter.notifyItemChanged(index);
                                    for (int i = 1; i < siz; i++)
                                        mSegs.add(index + i, segs_.get(i));
                                    setFocusSegId(segs_.get(siz - 1).id);
                                    // Integer.MAX_VALUE is clamped to the text length in
                                    // onBindViewHolder, which puts the cursor at the end of the
                                    // last new seg.
                                    mFocusSegCursor = Integer.MAX_VALUE;
                                    mConversationAdapter.notifyItemRangeInserted(index + 1, siz - 1);
                                    // Rows after the inserted ones move down a position, so they
                                    // are rebound to refresh their bound index.
                                    mConversationAdapter.notifyItemRangeChanged(index + siz, mSegs.size() - index - siz);
                                    mUi.listConversation.scrollToPosition(index + siz - 1);
                                }
                            }
                            else {
                                // Initial box: all segs are appended and the box is cleared.
                                // Clearing fires the listener again with text that has no line
                                // break, which returns early.
                                mSegs.addAll(segs_);
                                mConversationAdapter.notifyItemRangeInserted(0, siz);
                                notifyPropertyChanged(BR.empty);
                                mUi.txtInitSegHtml.setText("");
                            }
                        });
                    });
                };
                mSegTextChangedTodoMap.put(s0.id, r);
                mUiHandler.postDelayed(r, 500);
            });
        }

        /**
         * Linear search by id. Returns a two-element array of the index (Integer) and the seg, or
         * {-1, null} when the id is not in mSegs.
         */
        private Object[] findSeg(int segId) {
            int siz = mSegs.size();
            for (int i = 0; i < siz; i++) {
                ProjectDb.Seg s = mSegs.get(i);
                if (s.id == segId) return new Object[]{i, s};
            }
            return new Object[]{-1, null};
        }

        @Bindable
        public String getProjectName() { return mProj.projectName(); }

        /**
         * Unchanged names are ignored. A new name replaces any save still waiting, so only the
         * last name typed within 500 ms is written to the manifest.
         */
        public void setProjectName(String projectName) {
            if(projectName.equals(getProjectName())) return;
            if(fSaveProjectName != null)
                mUiHandler.removeCallbacks(fSaveProjectName);
            fSaveProjectName = () -> {
                mProj.setProjectName(projectName);
                mProj.saveManifest();
                notifyPropertyChanged(BR.projectName);
                fSaveProjectName = null;
            };
            mUiHandler.postDelayed(fSaveProjectName, 500);
        }
        private Runnable fSaveProjectName = null;

        @Bindable
        public String getProjectCreatedStr() {
            // created() is multiplied by 1000, so it is taken as seconds since the epoch.
            Timestamp ts = new Timestamp(mProj.created() * 1000L);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(ts);
        }

        @Bindable
        public boolean getIsLoading() { return mIsLoading; }

        /**
         * Like the other setters here, it notifies only on a real change, so bound views are not
         * refreshed for repeated values.
         */
        public void setIsLoading(boolean v) {
            if(mIsLoading != v) {
                mIsLoading = v;
                notifyPropertyChanged(BR.isLoading);
            }
        }
        private boolean mIsLoading = false;

        @Bindable
        public boolean isBusied() { return mBusied; }

        public void setBusied(boolean v) {
            if(mBusied != v) {
                mBusied = v;
                notifyPropertyChanged(BR.busied);
            }
        }

        @Bindable
        public int getFocusSegId() { return mFocusSegId; }

        public void setFocusSegId(int id) {
            if(mFocusSegId != id) {
                mFocusSegId = id;
                notifyPropertyChanged(BR.focusSegId);
            }
        }

        @Bindable
        public boolean isConverting() { return mConverting.get(); }

        @Bindable
        public String getConvertingProgress() {
            // Outside a run the bound label is empty.
            if (!isConverting())
                return "";
            int total = 0, fins = 0;
            for (HashMap.Entry<Integer, SegConvertingStat> pair : mConvertingStatMap.entrySet()) {
                total += pair.getValue().sentences.size();
                fins += pair.getValue().finished.get();
            }
            // Counts sentences, not segs, with integer division. Two segs with 3 and 1 sentences
            // and 2 finished give 2 * 100 / 4 = 50, so "Converting...50%". A run with no sentences
            // shows 0%.
            int percent = total == 0  ? 0 : (fins * 100 / total);
            return String.format(Locale.getDefault(), "Converting...%d%%", percent);
        }

        private void notifyConvertingUpdated() {
            // Both properties are raised together because the progress string depends on the
            // converting flag.
            notifyPropertyChanged(BR.converting);
            notifyPropertyChanged(BR.convertingProgress);
        }

        public boolean isSegConverting(int segId) {
            return mConvertingStatMap.containsKey(segId);
        }

        @Bindable
        public int getPreviewSegId() { return mPreviewSegId; }

        public void setPreviewSegId(int segId) {
            if(mPreviewSegId != segId) {
                mPreviewSegId = segId;
                notifyPropertyChanged(BR.previewSegId);
            }
        }

        /**
         * Drives BR.empty, which is re-raised after every insert or removal in mSegs.
         */
        @Bindable
        public boolean isEmpty() { return mSegs.size() == 0; }

        @Bindable
        public ProjectDb.Voice getDefaultVoice() {
            // Returns null until open has loaded voices. Otherwise it returns the voice with id 0.
            if(mVoices.size() == 0) return null;
            return mVoices.get(0);
        }

        @Bindable
        public boolean isPlaying() { return mPlaying; }

        public void setPlaying(boolean v) {
            if(mPlaying != v) {
                mPlaying = v;
                notifyPropertyChanged(BR.playing);
            }
        }

        @Bindable
        public boolean isPlayingPaused() { return mPlayingPaused; }

        public void setPlayingPaused(boolean v) {
            if(mPlayingPaused != v) {
                mPlayingPaused = v;
                notifyPropertyChanged(BR.playingPaused);
            }
        }

        @Bindable
        public String getPlayingStatus() { return mPlayingStatus; }

        @Bindable
        public float getPlayingProgress() { return mPlayingProgress; }

        public void setPlayingProgress(float v) {
            if(mPlayingProgress != v) {
                mPlayingProgress = v;
                notifyPropertyChanged(BR.playingProgress);
            }
        }

        public void setPlayingStatus(String str) {
            if(!Objects.equals(str, mPlayingStatus)) {
                mPlayingStatus = str;
                notifyPropertyChanged(BR.playingStatus);
            }
        }

        /**
         * Shows the loading state until the posted load reports back.
         */
        public void open(String path) {
            setIsLoading(true);
            // Project, segs and voices load on the queue thread. If loading fails, the dialog's
            // button closes the activity.
            // They reach mSegs and mVoices, which the adapter reads, on the UI thread.
            mqtdHandler.post(() -> {
                // Each step runs only if the one before it succeeded, so res_ ends up false at the
                // first failure.
                boolean res_ = mProj.open(path);
                ArrayList<ProjectDb.Seg> segs = new ArrayList<>();
                ArrayList<ProjectDb.Voice> vs = new ArrayList<>();
                if(res_) {
                    ProjectDb db = mProj.db();
                    res_ = db.segs(segs);
                    if(res_) {
                        res_ = db.voices(vs);
                    }
                }

                // A final copy so the UI-thread lambda can capture the result.
                boolean finalRes_ = res_;
                mUiHandler.post(() -> {
                    setIsLoading(false);

                    if(!finalRes_) {
                        new MessageBox.Builder(ProjectActivity.this)
                                .setMessage(mProj.lastErr())
                                .setPositiveButton("", b -> {
                                    // The dialog's button runs this model's close and then
                                    // finishes the activity.
                                    close(ProjectActivity.this::finish);
                                })
                                .show();
                        return;
                    }

                    // The list is replaced as a whole, and voices are keyed by their id so later
                    // lookups by seg.voiceId find them.
                    mSegs.clear();
                    mSegs.addAll(segs);
                    for (ProjectDb.Voice v : vs)
                        mVoices.put(v.id, v);
                    notifyPropertyChanged(BR.empty);
                    notifyPropertyChanged(BR.defaultVoice);
                    notifyPropertyChanged(BR.projectName);
                    notifyPropertyChanged(BR.projectCreatedStr);
                    // Rebinds every row so rows read the loaded segs and voices.
                    mConversationAdapter.notifyItemRangeChanged(0, mSegs.size());
                });
            });
        }

        /**
         * Idempotent: a second call while closing returns at once and its callback is never run.
         */
        public void close(Runnable finished) {
            if(mClosing) return;
            mClosing = true;

            // Posted rather than set directly.
            mUiHandler.post(() -> setIsLoading(true));

            // quit queue thread
            if(mqtd.isAlive())
                mqtd.quit();

            if(mConvertingThreadPool != null) {
                // shutdownNow stops new tasks and interrupts running conversions. Termination is
                // then awaited by the poll below.
                if (!mConvertingThreadPool.isTerminated())
                    mConvertingThreadPool.shutdownNow();
            }

            // The check runs at once and then every 500 ms while it returns true. The player is
            // closed and the callback run only after both the queue thread and the pool have
            // stopped.
            IntervalRun.interval(mUiHandler, () -> {
                if(mqtd.isAlive() || (mConvertingThreadPool != null && !mConvertingThreadPool.isTerminated()))
                    return true;

                AudioPlayer.global.close();

                setIsLoading(false);
                if(finished != null)
                    finished.run();
                return false;
            }, 0, 500);
        }

        /**
         * Merges a seg into the one above it, using newText as the seg's current text. Nothing
         * happens for an unknown id or for the first row, which has no previous seg.
         */
        public void mergeSeg(int segId, String newText) {
            int index = (int)findSeg(segId)[0];
            if(index < 0) return;

            int prevIndex = index - 1;
            if(prevIndex < 0) return;

            ProjectDb.Seg prevSeg = mSegs.get(prevIndex);

            // Shares the per-seg debounce map with text edits, so a split still waiting for this
            // seg is replaced by the merge.
            if(mSegTextChangedTodoMap.containsKey(segId))
                mUiHandler.removeCallbacks(mSegTextChangedTodoMap.get(segId));

            Runnable r = () -> {
                mSegTextChangedTodoMap.remove(segId);
                setIsLoading(true);

                mqtdHandler.post(() -> {
                    // The error text is read on the queue thread right after the merge and carried
                    // to the dialog with the result.
                    boolean res_ = mProj.db().mergeSegs(prevSeg, segId, newText, mProj::removeSegWav);
                    String err_ = mProj.db().lastErr();

                    mUiHandler.post(() -> {
                        setIsLoading(false);

                        if(!res_) {
                            new MessageBox.Builder(ProjectActivity.this)
                                    .setMessage(err_)
                                    .setPositiveButton("", null)
                                    .show();
                            return;
                        }

                        // index and prevIndex were taken when the merge was requested. The
                        // previous row now holds the merged text, and the rows after the removed
                        // one move up a position, so all of them are bound again.
                        mSegs.remove(index);
                        mConversationAdapter.notifyItemRemoved(index);
                        mConversationAdapter.notifyItemRangeChanged(prevIndex, mSegs.size() - prevIndex);
                        notifyPropertyChanged(BR.empty);
                        // Focus moves 200 ms later, after the removal and rebinding have been
                        // posted. The bound row then places the cursor at the end of the merged
                        // text.
                        mUiHandler.postDelayed(() -> {
                            setFocusSegId(prevSeg.id);
                            mFocusSegCursor = Integer.MAX_VALUE;
                        }, 200);
                    });
                });
            };
            mSegTextChangedTodoMap.put(segId, r);
            mUiHandler.postDelayed(r, 500);
        }

        /**
         * Runs synchronously on the UI thread. It resolves the voice id for the chosen voice (0
         * for the default, an existing id, or a newly inserted one), stores it and the rate on the
         * seg, and rebinds the row. Any failure shows the database error and leaves the seg as it
         * was.
         */
        private void saveSegVoice(int segIdx, boolean useDefault, LocalVoices.Voice newVoice, double newSrate) {
            if(newVoice == null) return;

            ProjectDb.Seg seg = mSegs.get(segIdx);
            ProjectDb.Voice defaultVoice = mVoices.get(0);
            if(defaultVoice == null) return;
            // A seg on a non-default voice always keeps its own rate. A seg reset to the default
            // keeps one only if it differs from the default's. With default srate 1.0, resetting
            // at 1.0 stores 0.0, meaning "use the default's rate".
            boolean useSegSrate = !useDefault || (defaultVoice.srate != newSrate);

            int newVoiceId;
            if(useDefault) {
                newVoiceId = 0;
            }
            else {
                // A negative result is a lookup failure. Zero means the voice is not yet in the
                // project and must be inserted.
                newVoiceId = mProj.db().findVoiceExceptDefault(newVoice);
                if (newVoiceId < 0) {
                    new MessageBox.Builder(ProjectActivity.this)
                            .setMessage(mProj.db().lastErr())
                            .setPositiveButton("", null)
                            .show();
                    return;
                }
                if (newVoiceId == 0) {
                    if(newVoice.uid.isEmpty()) {
                        new MessageBox.Builder(ProjectActivity.this)
                                .setMessage("Invalid voice")
                                .setPositiveButton("", null)
                                .show();
                        return;
                    }
                    // The new voice's colour is picked from the id it is expected to get, one past
                    // the last voice id.
                    newVoiceId = mProj.db().insertVoice(newVoice, SpkColors.spkcolor(mProj.db().lastVoiceId() + 1));
                    if (newVoiceId == 0) {
                        new MessageBox.Builder(ProjectActivity.this)
                                .setMessage(mProj.db().lastErr())
                                .setPositiveButton("", null)
                                .show();
                        return;
                    }
                    ArrayList<ProjectDb.Voice> vs = new ArrayList<>();
                    // After an insert all voices are reloaded, so mVoices contains the new id
                    // before the seg refers to it.
                    if (!mProj.db().voices(vs)) {
                        new MessageBox.Builder(ProjectActivity.this)
                                .setMessage(mProj.db().lastErr())
                                .setPositiveButton("", null)
                                .show();
                        return;
                    }
                    for (ProjectDb.Voice v : vs)
                        mVoices.put(v.id, v);
                }
            }

            seg.voiceId = newVoiceId;
            seg.srate = (useSegSrate ? newSrate : 0.0);
            if(!mProj.db().updateSeg(seg)) {
                new MessageBox.Builder(ProjectActivity.this)
                        .setMessage(mProj.db().lastErr())
                        .setPositiveButton("", null)
                        .show();
                return;
            }
            mConversationAdapter.notifyItemChanged(segIdx);
        }

        /**
         * Opens the voice popup for the seg at segIdx. Does nothing if the seg's voice is not
         * loaded.
         */
        public void setSegVoice(int segIdx) {
            ProjectDb.Seg seg = mSegs.get(segIdx);
            ProjectDb.Voice voice = mVoices.get(seg.voiceId);
            if(voice == null) return;

            // Segs on the default voice, or with rate 0, show the voice's own rate; others show
            // the seg's stored rate.
            double srate = (seg.voiceId == 0 || seg.srate == 0) ? voice.srate : seg.srate;
            VoiceSetting setting = new VoiceSetting(ProjectActivity.this, new VoiceSetting.ICallback() {
                @Override
                public void onOK(String projectName, LocalVoices.Voice newVoice, double newSrate) {
                    mPopups.pop();
                    saveSegVoice(segIdx, false, newVoice, newSrate);
                }

                @Override
                public void onCancel() { mPopups.pop(); }

                @Override
                public void onReset() {
                    mPopups.pop();
                    ProjectDb.Voice defaultVoice = mVoices.get(0);
                    if(defaultVoice == null) return;
                    LocalVoices.Voice v = LocalVoices.findLocalVoice(defaultVoice.uid, defaultVoice.spk);
                    // Reset passes the rate shown when the popup opened. Resetting therefore keeps
                    // that rate as the seg's own if it differs from the default's.
                    saveSegVoice(segIdx, true, v, srate);
                }
            });
            LocalVoices.Voice v = LocalVoices.findLocalVoice(voice.uid, voice.spk);
            if (v != null) setting.setVoice(v);
            setting.setSrate((float) srate);
            setting.setResettable(true);
            // The popup goes on the activity's stack and is popped in every callback before any
            // work is done.
            mPopups.push(getWindow(), setting.getView(), null);
        }

        /**
         * Opens the popup for the project's default voice and name. Does nothing before voices are
         * loaded.
         */
        public void setDefaultVoice() {
            ProjectDb.Voice currentDefaultVoice = mVoices.get(0);
            if(currentDefaultVoice == null) return;

            VoiceSetting setting = new VoiceSetting(ProjectActivity.this, new VoiceSetting.ICallback() {
                @Override
                public void onOK(String projectName, LocalVoices.Voice newVoice, double newSrate) {
                    mPopups.pop();

                    // A changed voice uid or speaker, or a rate change of at least 0.1, counts as
                    // a change. Moving from 1.0 to 1.05 with the same voice writes nothing.
                    boolean voiceChanged = !(currentDefaultVoice.uid.compareTo(newVoice.uid) == 0 &&
                            currentDefaultVoice.spk == newVoice.spk) ||
                        (Math.abs(currentDefaultVoice.srate - newSrate) >= 0.1);
                    if(voiceChanged) {
                        if(!mProj.db().setDefaultVoice(newVoice, newSrate, SpkColors.spkcolor(0))) {
                            new MessageBox.Builder(ProjectActivity.this)
                                    .setMessage(mProj.db().lastErr())
                                    .setPositiveButton("", null)
                                    .show();
                        }
                        else {
                            ArrayList<ProjectDb.Voice> vs = new ArrayList<>();
                            // Only voice 0 is reloaded. Every row is then rebound, since any seg
                            // may follow the default voice or its rate.
                            mProj.db().voices(vs, 0);
                            if (vs.size() > 0) {
                                mVoices.put(0, vs.get(0));
                                mConversationAdapter.notifyItemRangeChanged(0, mSegs.size());
                                notifyPropertyChanged(BR.defaultVoice);
                            }
                        }
                    }

                    // A non-empty name goes through the debounced setter and is saved 500 ms
                    // later.
                    if(projectName != null && !projectName.isEmpty())
                        setProjectName(projectName);
                }
                @Override
                public void onCancel() {
                    mPopups.pop();
                }

                @Override
                public void onReset() {
                    mPopups.pop();
                }
            });

            LocalVoices.Voice v = LocalVoices.findLocalVoice(currentDefaultVoice.uid, currentDefaultVoice.spk);
            if (v != null) setting.setVoice(v);
            setting.setProjectName(getProjectName());
            setting.setSrate((float) currentDefaultVoice.srate);
            mPopups.push(getWindow(), setting.getView(), null);
        }

        /**
         * Clears all run state and raises both converting properties, which hides the progress
         * label.
         */
        private void convertReset() {
            mConverting.set(false);
            mConvertingFinished.set(0);
            mConvertingStatMap.clear();
            mConvertCanceled.set(false);
            notifyConvertingUpdated();
        }

        /**
         * Ends a conversion run on the UI thread. Several pool tasks may call this, but only the
         * first finds isConverting true; the later calls return.
         */
        private void convertEnd(boolean success, String err, Runnable finished) {
            mUiHandler.post(() -> {
                if(!isConverting()) return;

                String errMsg = getString(R.string.project_err) + err;
                // Read before convertReset clears the flag.
                boolean canceled = mConvertCanceled.get();
                convertReset();

                if(mConvertingThreadPool != null) {
                    // Interrupts tasks still running or queued for this run.
                    mConvertingThreadPool.shutdownNow();
                }
                setBusied(false);

                setIsLoading(true);
                // Polls every 500 ms until the pool has terminated. Only then are the rows rebound
                // and the dialog or finished callback run, so no conversion task is still writing
                // files at that point.
                IntervalRun.interval(mUiHandler, () -> {
                    if(mConvertingThreadPool != null && !mConvertingThreadPool.isTerminated())
                        return true;

                    setIsLoading(false);
                    mConversationAdapter.notifyItemRangeChanged(0, mSegs.size());

                    if(!canceled) {
                        if (!success) {
                            new MessageBox.Builder(ProjectActivity.this)
                                    .setMessage(errMsg)
                                    .setPositiveButton("", null)
                                    .show();
                        }
                        else if(finished != null) {
                            finished.run();
                        }
                    }
                    return false;
                }, 0, 500);
            });
        }

        /**
         * Converts the segs at the given list indexes. Each sentence becomes its own pool task and
         * writes its own wav. The task that completes a seg's last sentence merges them into the
         * seg wav. The task that completes the last seg ends the run and runs finished.
         */
        private void convertSegs(List<Integer> segIndexes, Runnable finished) {
            convertReset();
            AudioPlayer.global.stop();
            setBusied(true);

            // calc need to convert seg counts
            for(Integer index : segIndexes) {
                if(index < 0 || index >= mSegs.size()) continue;
                ProjectDb.Seg seg = mSegs.get(index);
                // A seg converted after its last edit is skipped only when its wav file still
                // exists. Otherwise it is converted again.
                if (seg.converted > seg.modified) {
                    // seg text not modified, skip it if its converted wav exists
                    if(new File(mProj.segWav(seg.id)).exists())
                        continue;
                }
                SegConvertingStat stat = new SegConvertingStat(seg.id);
                // Splits the seg text into sentences. The list's size is the number of tasks the
                // seg needs.
                TTSConverter.ttsSentences(stat.sentences, seg.text);
                // Keyed by list index, not seg id. The same key is used for row notifications from
                // the tasks.
                mConvertingStatMap.put(index, stat);
            }

            mConverting.set(true);
            // Set before the empty check because convertEnd ignores runs that are not marked as
            // converting.
            notifyPropertyChanged(BR.converting);

            if(mConvertingStatMap.size() == 0) {
                // Nothing to convert: the run ends at once as a success, so finished still runs
                // (for example to play existing wavs).
                convertEnd(true, "", finished);
                return;
            }

            final int convertingThreadNums = 4;
            // A fixed pool of four threads, so at most four sentences convert at the same time.
            mConvertingThreadPool = Executors.newFixedThreadPool(convertingThreadNums);

            // convert
            final AtomicReference<Double> totalSeconds = new AtomicReference<>(0.0);
            for (HashMap.Entry<Integer, SegConvertingStat> pair : mConvertingStatMap.entrySet()) {
                int segIdx = pair.getKey();
                SegConvertingStat stat = pair.getValue();
                if(segIdx < 0 || segIdx >= mSegs.size()) continue;

                ProjectDb.Seg seg = mSegs.get(segIdx);
                for(int i = 0; i < stat.sentences.size(); i++) {
                    final String sentence = stat.sentences.get(i);
                    final int iFinal = i;

                    double srate = seg.srate;
                    // A seg on the default voice with rate 0 uses the default voice's rate.
                    if (seg.voiceId == 0 && seg.srate == 0 && mVoices.size() > 0)
                        srate = Objects.requireNonNull(mVoices.get(0)).srate;

                    ProjectDb.Voice voice = mVoices.get(seg.voiceId);
                    if(voice == null) continue;
                    LocalVoices.Voice voice_ = LocalVoices.findLocalVoice(voice.uid, voice.spk);
                    // A voice missing from the device ends the whole run with a message naming it.
                    // Tasks already submitted are interrupted by convertEnd.
                    if(voice_ == null) {
                        convertEnd(false, String.format(Locale.getDefault(),
                                "Voice %s(%s) is unavailable. Please select another voice.",
                                voice.name, voice.langNativeName), null);
                        return;
                    }
                    final double srate_ = srate;
                    mConvertingThreadPool.execute(() -> {
                        // Rebinds the row as its task starts, so the row can show that it is
                        // converting.
                        mUiHandler.post(() -> mConversationAdapter.notifyItemChanged(segIdx));

                        ArrayList<String> sentences_ = new ArrayList<>();
                        sentences_.add(sentence);
                        // Each sentence is converted alone into the wav file indexed by its
                        // sentence number, so finished files can be merged in sentence order
                        // later.
                        TTSConverter.ttsConvert(voice_, srate_, sentences_, mProj.segSentencesWav(seg.id, iFinal),
                                (succ, err, seconds1)->{
                            totalSeconds.set(totalSeconds.get() + seconds1);
                            if(succ) {
                                // When checkRegistered is not positive and the run's converted
                                // seconds reach the limit, the success is turned into the limit
                                // error.
                                if (Register.checkRegistered(new Register.RG()) <= 0 &&
                                        totalSeconds.get() >= Register.UNREGISTER_LIMIT_SECONDS()) {
                                    // limit for unregistered use
                                    succ = false;
                                    err = "UNREGISTER_LIMIT_ERR";
                                }
                            }

                            if (!succ) {
                                // convert error
                                if("UNREGISTER_LIMIT_ERR".equals(err)) {
                                    // A negative result selects the expired message; zero selects
                                    // the trial message.
                                    int r = Register.checkRegistered(new Register.RG());

                                    // The run ends as a success with this dialog as its finished
                                    // callback. The caller's own callback (playback or preview)
                                    // does not run, and OK opens AccountActivity.
                                    convertEnd(true, "", () -> {
                                        String msg = r < 0 ?
                                                getString(R.string.register_alert_expire) :
                                                getString(R.string.register_alert_trial);
                                        new MessageBox.Builder(ProjectActivity.this)
                                                .setMessage(msg)
                                                .setNegativeButton(getString(R.string.register_later), null)
                                                .setPositiveButton(getString(R.string.btn_ok), b -> {
                                                    Intent intent = new Intent(ProjectActivity.this,
                                                            AccountActivity.class);
                                                    startActivity(intent);
                                                })
                                                .show();
                                    });
                                }
                                else convertEnd(false, err, null);
                                return;
                            }

                            // convert sentence OK
                            int finishedSiz = stat.finished.addAndGet(1);
                            int sentenceSiz = stat.sentences.size();
                            if (finishedSiz == sentenceSiz) {
                                mConvertingFinished.getAndAdd(1);

                                // merge converted sentence into seg
                                List<String> files = new ArrayList<>();
                                for (int j = 0; j < sentenceSiz; j++) {
                                    String sentenceWavPath = mProj.segSentencesWav(seg.id, j);
                                    // Sentence files that do not exist are left out of the merge
                                    // rather than failing it.
                                    if (new File(sentenceWavPath).exists())
                                        files.add(sentenceWavPath);
                                }
                                TTSConverter.TTSMergeResult res = TTSConverter.ttsMerge(files, mProj.segWav(seg.id));
                                if (res.hasErr) {
                                    convertEnd(false, res.err, null);
                                    return;
                                }

                                // delete the sentences conv directory
                                CppUtils.removeAll(mProj.segSentencesDir(seg.id));

                                // Records the merged duration and sentence count on the seg.
                                // playAll uses seg.seconds to place the playback position.
                                mProj.db().updateConverted(seg, res.seconds, sentenceSiz);
                                mUiHandler.post(() -> mConversationAdapter.notifyItemChanged(segIdx));
                            }

                            mUiHandler.post(this::notifyConvertingUpdated);

                            // The run ends once every seg in the map has finished. Later calls
                            // from other tasks are ignored by convertEnd.
                            if (mConvertingFinished.get() >= mConvertingStatMap.size()) {
                                convertEnd(true, "", finished);
                            }
                        });
                    });
                }
            }
        }

        public void stopConverting() {
            // Set before convertEnd so the end is treated as a cancel: no error dialog and no
            // finished callback.
            mConvertCanceled.set(true);
            convertEnd(false, "", null );
        }

        /**
         * Converts the given segs and then merges their wavs, in the order given, into outWav. An
         * empty outWav converts only.
         */
        final void convertMergeSegs(List<Integer> segIndexes, String outWav, Runnable finished) {
            convertSegs(segIndexes, () -> {
                if(outWav.isEmpty()) {
                    if(finished != null)
                        finished.run();
                    return;
                }
                setIsLoading(true);
                mqtdHandler.post(() -> {
                    List<String> files = new ArrayList<>();
                    for(int index : segIndexes) {
                        if(index < 0 || index >= mSegs.size()) continue;
                        ProjectDb.Seg seg = mSegs.get(index);
                        String segWav = mProj.segWav(seg.id);
                        // Seg wavs that do not exist are skipped, so the output holds only the
                        // segs that have audio.
                        if (new File(segWav).exists()) files.add(segWav);
                    }
                    TTSConverter.TTSMergeResult res = TTSConverter.ttsMerge(files, outWav);
                    mUiHandler.post(() -> {
                        setIsLoading(false);
                        if(res.hasErr) {
                            new MessageBox.Builder(ProjectActivity.this)
                                    .setMessage(res.err)
                                    .setPositiveButton("", null)
                                    .show();
                        }
                        else if(finished != null)
                            finished.run();
                    });
                });
            });
        }

        /**
         * Focuses the seg, converts it if needed, and plays its wav. The second callback sets the
         * preview id to this seg; the first, which receives success and error, clears it.
         */
        public void previewSeg(int segIdx) {
            AudioPlayer.global.stop();
            ProjectDb.Seg seg = Objects.requireNonNull(mSegs.get(segIdx));
            List<Integer> segs = new ArrayList<>(); segs.add(segIdx);
            setFocusSegId(seg.id);
            convertSegs(segs, () -> {
                AudioPlayer.global.play(mProj.segWav(seg.id), (success, err_) -> {
                    setPreviewSegId(0);
                }, () -> {
                    setPreviewSegId(seg.id);
                });
            });
        }

        /**
         * Stops playback and clears the preview id directly.
         */
        public void previewStop() {
            AudioPlayer.global.stop();
            setPreviewSegId(0);
        }

        /**
         * Converts every seg, merges them into the project wav, then plays it. While playing, a
         * 500 ms poll updates the time label, the focused row and the progress.
         */
        public void playAll() {
            List<Integer> segs = new ArrayList<>();
            int siz = mSegs.size();
            for(int i = 0; i < siz; i++) segs.add(i);
            convertMergeSegs(segs, mProj.wavPath(), () -> {
                AudioPlayer.global.play(mProj.wavPath(), (succ_, err_) -> {
                    // The first callback clears playing and busy, which also stops the poll below
                    // when it next returns mPlaying.
                    setPlaying(false);
                    setBusied(false);
                    if(!succ_) {
                        new MessageBox.Builder(ProjectActivity.this)
                                .setMessage(err_)
                                .setPositiveButton("", null)
                                .show();
                    }
                }, () -> {
                    setBusied(true);
                    setPlaying(true);
                    setPlayingPaused(false);
                    setPlayingStatus(CppUtils.formatSecs(0));
                    // First run after 500 ms, then every 500 ms while mPlaying is true.
                    IntervalRun.interval(mUiHandler, () -> {
                        double currentSeconds = AudioPlayer.global.currentSeconds();
                        setPlayingStatus(CppUtils.formatSecs((int)currentSeconds));

                        // current seg
                        double totalSeconds = 0;
                        boolean foundPlayingSeg = false;
                        // Running sums find the first seg whose end is at or past the current
                        // time. With segs of 10, 20 and 30 s at 15 s, the second seg is focused,
                        // the sums go on to 60 s, and progress is 15 * 100 / 60 = 25.
                        for(int i = 0; i < mSegs.size(); i++) {
                            ProjectDb.Seg seg = mSegs.get(i);
                            totalSeconds += seg.seconds;
                            if(totalSeconds >= currentSeconds && !foundPlayingSeg) {
                                foundPlayingSeg = true;
                                // Scrolls only when the playing seg changes, so the list is not
                                // pulled back on every tick.
                                if(getFocusSegId() != seg.id) {
                                    mUi.listConversation.scrollToPosition(i);
                                    setFocusSegId(seg.id);
                                }
                            }
                        }

                        setPlayingProgress((float)(totalSeconds == 0 ? 0.0 : (currentSeconds * 100 / totalSeconds)));

                        // repeat
                        return mPlaying;
                    }, 500, 500);
                });
            });
        }

        /**
         * Pausing is ignored unless whole-project playback is on. The flag and the player are
         * toggled together.
         */
        public void togglePausePlayAll() {
            if(!mPlaying) return;
            boolean paused = !mPlayingPaused;
            setPlayingPaused(paused);
            AudioPlayer.global.setPause(paused);
        }

        public void stopPlayingAll() {
            // mPlaying and busy are cleared in playAll's first callback, not here.
            if(!mPlaying) return;
            AudioPlayer.global.stop();
        }

        /**
         * Asks for confirmation, then removes the seg from the database and from the list. The
         * index is taken before the dialog is shown.
         */
        public void removeSeg(int segId) {
            int index = (int)findSeg(segId)[0];
            if(index < 0) return;

            new MessageBox.Builder(ProjectActivity.this)
                    .setMessage(R.string.project_confirm_to_remove_seg)
                    .setPositiveButton(getString(R.string.btn_yes), b -> {
                        ProjectDb.Seg seg = mSegs.get(index);
                        if (!mProj.db().removeSeg(seg.id, mProj::removeSegWav)) {
                            new MessageBox.Builder(ProjectActivity.this)
                                    .setMessage(mProj.db().lastErr())
                                    .setPositiveButton("", null)
                                    .show();
                            return;
                        }
                        mSegs.remove(index);
                        mConversationAdapter.notifyItemRemoved(index);
                        // Rows after the removed one move up, so they are rebound to refresh their
                        // index.
                        mConversationAdapter.notifyItemRangeChanged(index, mSegs.size() - index);
                        notifyPropertyChanged(BR.empty);
                    })
                    .setNegativeButton(getString(R.string.btn_No), null)
                    .show();
        }

        /**
         * Opens the export settings. On OK it converts and merges the given segs into the project
         * wav, runs the export on the queue thread, and offers the resulting file through the
         * system share chooser.
         */
        private void exportSegs(List<Integer> segs) {
            ExportSetting setting = new ExportSetting(ProjectActivity.this, new ExportSetting.ICallback() {
                @Override
                public void onOk(ExportSetting setting) {
                    mPopups.pop();
                    TTSConverter.context = ProjectActivity.this;
                    convertMergeSegs(segs, mProj.wavPath(), () -> {
                        setIsLoading(true);
                        mqtdHandler.post(() -> {
                            List<ProjectDb.Seg> segs_ = new ArrayList<>();
                            // The indexes are turned into seg objects on the queue thread, just
                            // before export.
                            for(Integer index : segs)
                                segs_.add(mSegs.get(index));
                            TTSConverter.ExportContext exportContext = new TTSConverter.ExportContext();
                            TTSConverter.ttsExport(mProj, segs_, mVoices::get, setting.getAudioType(),
                                    setting.isCombineAudio(), setting.isWithText(),
                                    setting.getTextType(), setting.isWithSpeaker(), exportContext);
                            mUiHandler.post(() -> {
                                setIsLoading(false);
                                if(!exportContext.res()) {
                                    new MessageBox.Builder(ProjectActivity.this)
                                            .setMessage(exportContext.err())
                                            .setPositiveButton("", null)
                                            .show();
                                    return;
                                }
                                File shareFile = new File(exportContext.sharePath);
                                // No share sheet is shown when the export reports success but no
                                // file exists at sharePath.
                                if(!shareFile.exists()) return;
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                // A content Uri from FileProvider is shared instead of the file
                                // path. Its authority string must match the provider declared for
                                // the app.
                                Uri uri = FileProvider.getUriForFile(ProjectActivity.this,
                                        "com.elletec.text2speech.export", shareFile);
                                grantUriPermission(getPackageName(), uri,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                String shareFileName = shareFile.getName();
                                // MIME type by file extension; any other extension is shared as a
                                // zip.
                                String mimetype = "application/zip";
                                if(shareFileName.endsWith(".wav"))
                                    mimetype = "audio/x-wav";
                                else if(shareFileName.endsWith(".mp3"))
                                    mimetype = "audio/mpeg";
                                else if(shareFileName.endsWith(".aac"))
                                    mimetype = "audio/x-aac";
                                sendIntent.setType(mimetype);
                                sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Intent share = Intent.createChooser(sendIntent, "Share File");
                                List<ResolveInfo> resolveInfoList = getPackageManager()
                                        .queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
                                // Read and write access to the Uri is granted to every activity
                                // that can handle the chooser intent.
                                for (ResolveInfo resolveInfo : resolveInfoList) {
                                    String packageName = resolveInfo.activityInfo.packageName;
                                    grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                }
                                startActivity(share);
                            });
                        });
                    });
                }
                @Override
                public void onCancel() { mPopups.pop(); }
            });
            mPopups.push(getWindow(), setting.getView(), null);
        }

        /**
         * Exports every seg in list order.
         */
        public void exportAll() {
            List<Integer> segs = new ArrayList<>();
            for(int i = 0; i < mSegs.size(); i++)
                segs.add(i);
            exportSegs(segs);
        }
    }

    /**
     * Rows are bound by position to mModel.mSegs. Every row binding shares the same model, so
     * model-level properties such as focus and preview reach all rows.
     */
    private class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemViewSegBinding ui = DataBindingUtil.inflate(
                    LayoutInflater.from(ProjectActivity.this), R.layout.item_view_seg, parent, false);
            // The model is set once per view holder, since it is the same for every row.
            ui.setModel(mModel);
            return new ViewHolder(ui.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The binding created in onCreateViewHolder is looked up from the row view, because
            // this ViewHolder stores no fields.
            ItemViewSegBinding ui = DataBindingUtil.getBinding(holder.itemView);
            ui.setIdx(position);
            ProjectDb.Seg seg = mModel.mSegs.get(position);
            ui.setSeg(seg);
            // A seg whose voice id is not loaded gets an empty Voice, so the row binding never
            // receives null.
            ui.setVoice(mModel.mVoices.containsKey(seg.voiceId) ?
                    mModel.mVoices.get(seg.voiceId) : new ProjectDb.Voice());

            // Re-registered on every bind with the seg id as tag, because recycled views are moved
            // between segs.
            mModel.mSegTextChangedListener.setTextChangedListener(ui.txtSegHtml, seg.id);
            if(mModel.mFocusSegId == seg.id) {
                // Focus waits 100 ms after the bind. A cursor below 0 becomes 0, and one past the
                // text (such as Integer.MAX_VALUE) becomes the text length.
                mModel.mUiHandler.postDelayed(() -> {
                    ui.txtSegHtml.requestFocus();
                    int c = mModel.mFocusSegCursor;
                    if (c < 0) c = 0;
                    else if (c > seg.text.length()) c = seg.text.length();
                    ui.txtSegHtml.setSelection(c, c);
                }, 100);
            }

            // more
            ui.btnMore.setOnClickListener(v -> {
                mModel.setFocusSegId(seg.id);
                PopupMenu pop = new PopupMenu(ProjectActivity.this, v);
                MenuInflater inf = pop.getMenuInflater();
                inf.inflate(R.menu.seg_popup_menu, pop.getMenu());

                // The first row has no previous seg, so it gets no merge item.
                if(position == 0)
                    pop.getMenu().removeItem(R.id.miSegMerge);

                pop.setOnMenuItemClickListener(mi -> {
                    if(mi.getItemId() == R.id.miSegMerge) {
                        // Merge and delete go by seg id. Voice and export use the holder's current
                        // position, since the bound position may have moved since this bind.
                        mModel.mergeSeg(seg.id, ui.txtSegHtml.getText().toString());
                        return true;
                    }
                    if(mi.getItemId() == R.id.miSegVoice) {
                        mModel.setSegVoice(holder.getBindingAdapterPosition());
                        return true;
                    }
                    if(mi.getItemId() == R.id.miSegDelete) {
                        mModel.removeSeg(seg.id);
                        return true;
                    }
                    if(mi.getItemId() == R.id.miSegExport) {
                        List<Integer> segs = new ArrayList<>();
                        segs.add(holder.getBindingAdapterPosition());
                        mModel.exportSegs(segs);
                    }
                    return false;
                });

                pop.show();
            });
        }

        @Override
        public int getItemCount() {
            return mModel.mSegs.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Per-seg progress of a conversion run. finished is atomic because pool threads count into it
     * at the same time.
     */
    public static class SegConvertingStat {
        public SegConvertingStat(int segId_) {
            segId = segId_;
        }
        public final int segId;
        /**
         * Filled on the UI thread before any of the seg's tasks are submitted, and only read
         * afterwards. Its size is the target that finished counts up to.
         */
        public final List<String> sentences = new ArrayList<>();
        public AtomicInteger finished = new AtomicInteger(0);
    }
}
