/*
 * Shows the app's text-to-speech projects on the home screen and lets the user open, create,
 * multi-select and delete them, or build new projects from picked text files. HomeModel holds the
 * loaded project list and the set of selected project paths. The list adapter reads from it and
 * the layouts bind to it, so each change to either collection is followed by an adapter notify or
 * a selectable property change. Screens started through mLauncher call reload() when they return,
 * so the list picks up work done elsewhere. Voice and speed come from a VoiceSetting dialog pushed
 * onto mPopups, and every dialog callback pops it first.
 */
package com.elletec.text2speech;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;

import androidx.activity.result.ActivityResult;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.elletec.core.CppUtils;
import com.elletec.core.LocalVoices;
import com.elletec.core.ProjectDb;
import com.elletec.core.Register;
import com.elletec.core.TTSProject;
import com.elletec.text2speech.databinding.ActivityMainBinding;
import com.elletec.text2speech.databinding.ItemViewProjectBinding;
import com.elletec.ui.MessageBox;
import com.elletec.util.ActivityCallbackLanucher;
import com.elletec.util.PopupStack;
import com.elletec.util.PopupStackActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class MainActivity extends PopupStackActivity {
    // Load the native library and redo registration if the stored one doesn't check out
    static {
        // Runs once when the class is loaded, ahead of any onCreate; checkRegistered fills rg, and
        // only a nonzero result calls doRegisterRetErr with the user and key from rg, whose return
        // value is discarded.
        System.loadLibrary("text2speech");
        Register.RG rg = new Register.RG();
        if (Register.checkRegistered(rg) != 0)
            Register.doRegisterRetErr(false, rg.user, rg.key);
    }

    /**
     * As an inner class it reaches the activity's mAdaProjects, mLauncher and mPopups, so methods
     * that launch screens need onCreate to have set mLauncher.
     */
    public class HomeModel extends BaseObservable {
        private final ArrayList<TTSProject.ProjectInfo> mProjects = new ArrayList<>();
        private final HashSet<String> mSelections = new HashSet<>();
        /**
         * The no-argument Handler binds to the looper of the constructing thread, which is the
         * main thread because mModel is an activity field initializer; worker threads post UI work
         * through it.
         */
        private final Handler mUiHandler = new Handler();

        public int projectsCount() {
            return mProjects.size();
        }

        public TTSProject.ProjectInfo projectInfo(int p) {
            return mProjects.get(p);
        }

        /**
         * Selections are cleared along with the list, so no stale path stays selected after a
         * re-read.
         */
        public void reload() {
            mProjects.clear();
            mSelections.clear();
            TTSProject.projects(mProjects, "");
            mAdaProjects.notifyDataSetChanged();
        }

        public String projLastModified(TTSProject.ProjectInfo pi) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            // The L suffix keeps the product in long arithmetic, e.g. 1700000000 seconds becomes
            // 1700000000000 milliseconds, formatted in the device's default locale and time zone.
            return format.format(new Timestamp(pi.modified * 1000L));
        }

        @Bindable
        public boolean getSelectable() {
            // Selection mode is on whenever at least one path is selected; select, selectAll and
            // disselectAll raise BR.selectable so bound views follow.
            return mSelections.size() > 0;
        }

        public void select(TTSProject.ProjectInfo pi, boolean checked) {
            // Adding a path already present or removing an absent one leaves the set unchanged;
            // this method only raises the property change, so callers that need checkboxes redrawn
            // also notify the adapter.
            if (checked)
                mSelections.add(pi.path);
            else
                mSelections.remove(pi.path);
            notifyPropertyChanged(BR.selectable);
        }

        public void selectAll() {
            mSelections.clear();
            for (TTSProject.ProjectInfo pi : mProjects)
                mSelections.add(pi.path);
            notifyPropertyChanged(BR.selectable);
            mAdaProjects.notifyDataSetChanged();
        }

        public void disselectAll() {
            mSelections.clear();
            notifyPropertyChanged(BR.selectable);
            mAdaProjects.notifyDataSetChanged();
        }

        public boolean isChecked(TTSProject.ProjectInfo pi) {
            return mSelections.contains(pi.path);
        }

        public void toggleCheck(TTSProject.ProjectInfo pi) {
            select(pi, !isChecked(pi));
            mAdaProjects.notifyDataSetChanged();
        }

        public boolean onItemLongClicked(TTSProject.ProjectInfo pi) {
            toggleCheck(pi);
            // Returning true marks the long press as handled when used as a long-click listener.
            return true;
        }

        public void gotoProject(TTSProject.ProjectInfo pi) {
            gotoProject(pi.path);
        }

        public void gotoProject(String path) {
            Intent intent = new Intent(MainActivity.this, ProjectActivity.class);
            intent.putExtra("path", path);
            // Any result, including a cancel, reloads the list so changes made on the project
            // screen show up here.
            mLauncher.launch(intent, resultObject -> reload());
        }

        public void createProject() {
            VoiceSetting dlg = new VoiceSetting(MainActivity.this, new VoiceSetting.ICallback() {
                @Override
                public void onOK(String name, LocalVoices.Voice voice, double speed) {
                    // The dialog is popped before anything else so it closes on every outcome; a
                    // null voice ends the flow without creating a project.
                    mPopups.pop();
                    if (voice == null)
                        return;
                    if (name.isEmpty())
                        name = TTSProject.defaultProjectName();
                    TTSProject proj = new TTSProject();
                    String path = TTSProject.formatProjectPath(name);
                    // On failure lastErr() is shown and no navigation happens; on success the new
                    // project opens directly, and returning from it reloads the list.
                    if (!proj.create(path, name, voice, speed)) {
                        new MessageBox.Builder(MainActivity.this)
                                .setMessage(proj.lastErr())
                                .setPositiveButton("", null)
                                .show();
                        return;
                    }
                    gotoProject(path);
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
            dlg.setProjectName(TTSProject.defaultProjectName());
            mPopups.push(getWindow(), dlg.getView(), null);
        }

        public void account() {
            Intent intent = new Intent(MainActivity.this, AccountActivity.class);
            startActivity(intent);
        }

        private void convertContentFiles(List<Uri> uris, LocalVoices.Voice voice, double speed) {
            // Posting queues the push on the main thread; the loading popup stays until one of the
            // two posted tasks below pops it, and CanNotBack is passed to PopupStack with it.
            mUiHandler.post(() -> mPopups.push(getWindow(), R.layout.loading_view, PopupStack.CanNotBack));
            Thread t = new Thread(() -> {
                List<String> pathNames = new ArrayList<>();
                for (Uri uri : uris) {
                    try {
                        StringBuilder content = new StringBuilder();
                        try (BufferedReader reader = new BufferedReader(
                                new InputStreamReader(getContentResolver().openInputStream(uri), StandardCharsets.UTF_8))) {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                // Lines are joined with "\n" only between them, so "a\r\nb\n"
                                // becomes "a\nb" with no trailing newline.
                                if (content.length() > 0)
                                    content.append("\n");
                                content.append(line);
                            }
                        }

                        TTSProject proj = new TTSProject();
                        // The title comes from the last segment of the URI path, passed through
                        // formatFileName before it names the project and its path.
                        String title = new File(uri.getPath()).getName();
                        title = CppUtils.formatFileName(title);
                        String path = TTSProject.formatProjectPath(title);
                        // open() is tried only after create() succeeds, so lastErr() reports
                        // whichever step failed first; the handler below shows it on the UI thread.
                        if (!proj.create(path, title, voice, speed) || !proj.open(path))
                            throw new Exception(proj.lastErr());
                        ArrayList<ProjectDb.Seg> ss = new ArrayList<>();
                        // The whole text is handed to the project's database with a new empty Seg;
                        // split results land in ss.
                        proj.db().updateAndSplitSeg(new ProjectDb.Seg(), content.toString(), ss);
                        pathNames.add(path);
                    } catch (Exception e) {
                        mUiHandler.post(() -> {
                            new MessageBox.Builder(MainActivity.this)
                                    .setMessage(e.getMessage())
                                    .setPositiveButton("", null)
                                    .show();
                            mPopups.pop();
                            reload();
                        });
                        // Returning ends the worker thread so the success task below is never
                        // posted.
                        return;
                    }
                }

                mUiHandler.post(() -> {
                    mPopups.pop();
                    reload();
                    // Only a single-file conversion opens the new project; with several files the
                    // user stays on the refreshed list.
                    if (pathNames.size() == 1)
                        gotoProject(pathNames.get(0));
                });
            });
            t.start();
        }

        /**
         * Asks for voice and speed once, then converts every URI with the same settings.
         */
        private void convertContentFiles(List<Uri> uris) {
            VoiceSetting dlg = new VoiceSetting(MainActivity.this, new VoiceSetting.ICallback() {
                @Override
                public void onOK(String name, LocalVoices.Voice voice, double speed) {
                    mPopups.pop();
                    if (voice == null)
                        return;
                    convertContentFiles(uris, voice, speed);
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
            dlg.setProjectName(null);
            mPopups.push(getWindow(), dlg.getView(), null);
        }

        public void convert() {
            // CATEGORY_OPENABLE limits the picker to text/plain items that can be opened as
            // streams, and EXTRA_ALLOW_MULTIPLE lets it return several.
            Intent suggestedIntent = new Intent(Intent.ACTION_GET_CONTENT);
            suggestedIntent.setType("text/plain");
            suggestedIntent.addCategory(Intent.CATEGORY_OPENABLE);
            suggestedIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            mLauncher.launch(suggestedIntent, result -> {
                if (result == null || result.getResultCode() != Activity.RESULT_OK)
                    return;
                Intent resultData = result.getData();
                if (resultData == null)
                    return;
                // A single pick arrives in getData, several in getClipData; items without a URI
                // are skipped and an empty result does nothing.
                if (resultData.getData() != null) {
                    List<Uri> uris = new ArrayList<>();
                    uris.add(resultData.getData());
                    convertContentFiles(uris);
                } else {
                    ClipData clipData = resultData.getClipData();
                    if (clipData == null || clipData.getItemCount() == 0)
                        return;
                    int num = clipData.getItemCount();
                    List<Uri> uris = new ArrayList<>();
                    for (int i = 0; i < num; ++i) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        if (uri != null)
                            uris.add(uri);
                    }
                    if (!uris.isEmpty())
                        convertContentFiles(uris);
                }
            });
        }

        public void deleteSelections() {
            new MessageBox.Builder(MainActivity.this)
                    .setMessage(getString(R.string.main_confirm_del_selections))
                    .setNegativeButton(getString(R.string.btn_No), null)
                    .setPositiveButton(getString(R.string.btn_yes), (v) -> {
                        // Each selected path goes to CppUtils.removeAll, then selections are
                        // cleared and the list re-read so removed projects drop out.
                        for (String path : mSelections)
                            CppUtils.removeAll(path);
                        disselectAll();
                        reload();
                    })
                    .show();
        }

        public void voiceClone() {
            new MessageBox.Builder(MainActivity.this)
                    .setMessage(getString(R.string.main_voice_clone_comming))
                    .setPositiveButton("", null)
                    .show();
        }
    }

    /**
     * Field initializers run in order during construction, so both mModel and mAdaProjects exist
     * by the time onCreate calls reload, which notifies the adapter.
     */
    private final HomeModel mModel = new HomeModel();
    private ActivityCallbackLanucher<Intent, ActivityResult> mLauncher;

    private final BaseAdapter mAdaProjects = new BaseAdapter() {
        @Override
        public int getCount() {
            return mModel.projectsCount();
        }

        @Override
        public Object getItem(int i) {
            return mModel.projectInfo(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, so ids are only valid until the next reload.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemViewProjectBinding binding;
            // Only newly inflated rows get the HomeModel, since it is the same for every row;
            // recycled rows reuse their binding, and every row gets its project rebound.
            if (view == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(MainActivity.this),
                        R.layout.item_view_project, viewGroup, false);
                binding.setHomeModel(mModel);
                view = binding.getRoot();
            } else {
                binding = DataBindingUtil.getBinding(view);
            }
            binding.setProj(mModel.projectInfo(i));
            return view;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before reload or any user action can reach gotoProject or convert, which both launch
        // through it.
        mLauncher = ActivityCallbackLanucher.startActivityForResultLauncher(this);
        // A window feature must be requested before the content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setStatusBarColor(getColor(R.color.gray_bg_color));
        // Projects are loaded before the content view exists; the adapter is attached afterwards
        // and notified so the list shows them.
        mModel.reload();
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setModel(mModel);
        binding.listProjects.setAdapter(mAdaProjects);
        mAdaProjects.notifyDataSetChanged();
    }
}
