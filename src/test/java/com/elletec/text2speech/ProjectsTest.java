/*
 * Runs the app's main list and project screen under Robolectric with locally installed voices, and
 * checks each change on screen and, where it matters, in the project's database. Tests build
 * projects either through the UI or directly with TTSProject and makeProject. They reach rows and
 * dialogs through bindings and child positions. The app saves edits and closes after short delays
 * and works on a background queue. So steps are followed by idle(), pause() or waitUntil() before
 * anything is asserted. The main field links openNew to the later back() and open() calls of the
 * tests that use it.
 */
package com.elletec.text2speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elletec.core.CppUtils;
import com.elletec.core.LocalVoices;
import com.elletec.core.ProjectDb;
import com.elletec.core.SpkColors;
import com.elletec.core.TTSProject;
import com.elletec.text2speech.databinding.ActivityMainBinding;
import com.elletec.text2speech.databinding.ActivityProjectBinding;
import com.elletec.text2speech.databinding.ItemViewProjectBinding;
import com.elletec.text2speech.databinding.ItemViewSegBinding;
import com.elletec.text2speech.databinding.ViewVoiceSettingBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Projects and their segs, from the main list to the project screen: create, convert files, write and
 * split, rename, voices, merge, delete and the main list's selection.
 */
public class ProjectsTest extends AppTestBase {
    /**
     * Holds the text files fed to Convert Files, and is removed after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static ActivityProjectBinding ui(ProjectActivity p) {
        // The binding is found from the layout's root content view and gives access to both the
        // views and the ProjectModel.
        return bindingOf(p.findViewById(R.id.layoutRootContent));
    }

    /** The project screen's title (0) or created date (1). */
    private static String header(ActivityProjectBinding ui, int i) {
        // Child 1 of the back button's parent is a group whose children are the title, then the
        // created date. A change to that layout breaks this lookup.
        ViewGroup texts = (ViewGroup) ((ViewGroup) ui.btnBack.getParent()).getChildAt(1);
        return ((TextView) texts.getChildAt(i)).getText().toString();
    }

    private static ViewVoiceSettingBinding voiceDialog(Activity a) {
        // The voice dialog is located through the binding of its OK button.
        return bindingOf(byText(root(a), "OK"));
    }

    /** In the open voice dialog: picks the installed speaker called voice in the selector, sets the speed, OK. */
    private static void pickVoice(Activity a, String voice, float speed) {
        ViewVoiceSettingBinding vs = voiceDialog(a);
        ((ViewGroup) vs.getRoot()).getChildAt(2).performClick();  // the voice label
        idle();
        // The selector's entries may not be shown at once, so the voice name is waited for for up
        // to 5 s before its row (the text's parent) is clicked.
        waitUntil(() -> byText(root(a), voice) != null, 5000);
        ((View) byText(root(a), voice).getParent()).performClick();
        idle();
        // srate is the speed slider. It is set after the voice is chosen and before OK applies
        // both.
        vs.srate.setValue(speed);
        byText(vs.getRoot(), "OK").performClick();
        idle();
    }

    /** Lets the app's 500 ms pauses (saving edits, closing) pass. */
    private static void pause() {
        // 600 ms of main-looper time is just past the app's 500 ms delays, so one call lets a
        // pending delayed save or close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static List<String> segTexts(ProjectActivity p) {
        RecyclerView list = p.findViewById(R.id.listConversation);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((ItemViewSegBinding) bindingOf(list.getChildAt(i))).txtSegHtml.getText().toString());
        return texts;
    }

    private static ItemViewSegBinding seg(ProjectActivity p, int i) {
        return bindingOf(((RecyclerView) p.findViewById(R.id.listConversation)).getChildAt(i));
    }

    private static List<String> dbTexts(String path) {
        // A second, separate TTSProject reads the database directly and is released before
        // returning, so the texts show what was saved rather than what is shown.
        TTSProject proj = new TTSProject();
        assertTrue(proj.open(path));
        List<ProjectDb.Seg> segs = new ArrayList<>();
        assertTrue(proj.db().segs(segs));
        proj.release();
        List<String> texts = new ArrayList<>();
        for (ProjectDb.Seg s : segs) texts.add(s.text);
        return texts;
    }

    /** Picks menu item id of seg i's "more" menu. */
    private static void segMenu(ProjectActivity p, int i, int id) {
        // Unlike rowMenu, this first focuses the seg's text, so the menu is used on the seg being
        // edited.
        seg(p, i).txtSegHtml.requestFocus();
        idle();
        rowMenu(p, i, id);
    }

    /** Picks menu item id of row i's "more" menu, as the row is laid out now. */
    private static void rowMenu(ProjectActivity p, int i, int id) {
        seg(p, i).btnMore.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The click goes straight to the listener the row set, using the item found by id.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        idle();
    }

    /** A project named name with Amy's voice and text's lines as segs; its path. */
    private static String makeProject(String name, String text) {
        TTSProject proj = new TTSProject();
        // formatProjectPath gives the project's folder path, which tests later check for existence
        // or edit.
        String path = TTSProject.formatProjectPath(name);
        // Uses speaker 0 of en_US-amy at speed 1.0. The voice must already be installed, which
        // every caller does with installVoice first.
        assertTrue(proj.create(path, name, LocalVoices.findLocalVoice("en_US-amy", 0), 1.0));
        // Empty text leaves the project with no segs; otherwise each line becomes a seg, so A, B
        // and C on three lines give three segs.
        if (!text.isEmpty()) assertTrue(proj.db().updateAndSplitSeg(new ProjectDb.Seg(), text, new ArrayList<>()));
        // Released before the app opens the same project from its list.
        proj.release();
        return path;
    }

    /** Opens the project called name from the main list, once its n segs are shown. */
    private static ProjectActivity open(MainActivity m, String name, int n) {
        ProjectActivity p = openFromList(m, name);
        // The wait ends only when n rows are laid out and the model has stopped loading, and it
        // fails after 5 s.
        waitUntil(() -> segTexts(p).size() == n && !ui(p).getModel().getIsLoading(), 5000);
        return p;
    }

    /** Back from project p to main list m. */
    private static void back(MainActivity m, ProjectActivity p) {
        ui(p).btnBack.performClick();
        // Lets the app's delayed close run so the activity finishes.
        pause();
        waitUntil(p::isFinishing, 5000);
        // Robolectric does not return the finished activity's result by itself, so the main list
        // is handed a cancel result for the intent that started the project.
        shadowOf(m).receiveResult(p.getIntent(), Activity.RESULT_CANCELED, null);
        idle();
    }

    /**
     * Set by openNew, then passed by its tests to back() and open().
     */
    private MainActivity main;

    /** Project "P" made of text's lines, opened from the main list (main). */
    private ProjectActivity openNew(String text, int n) {
        // The first start comes before installVoice and makeProject; the second start lists the
        // project made in between.
        startMain();
        installVoice("en_US-amy", 0);
        makeProject("P", text);
        main = startMain();
        return open(main, "P", n);
    }

    @Test
    public void createProjectOpensItAndBackListsIt() {
        MainActivity m = startMain();
        installVoice("en_US-amy", 0);
        byText(root(m), "Text to Speech").performClick();
        idle();
        EditText name = (EditText) ((ViewGroup) ((ViewGroup) voiceDialog(m).getRoot()).getChildAt(1)).getChildAt(0);
        // The name field is child 0 of the dialog root's child 1. It starts with a default name,
        // and clearing it still gives a title of that default form.
        assertTrue(name.getText().toString().startsWith("Project "));
        name.setText("");
        pickVoice(m, "Amy", 1.5f);
        ProjectActivity p = nextActivity(m, ProjectActivity.class);
        ActivityProjectBinding ui = ui(p);
        waitUntil(() -> "Amy".contentEquals(ui.lbVoice.getText()), 5000);
        String title = header(ui, 0), created = header(ui, 1);
        // An empty name becomes Project followed by the creation date and time to the minute.
        assertTrue(title, title.matches("Project \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(created, created.startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())));
        ui.btnMore.performClick();
        idle();
        // btnMore reopens the voice dialog, which shows the 1.5 speed picked at creation.
        assertEquals(1.5f, voiceDialog(p).srate.getValue(), 0.01f);
        back(m, p);
        // Back on the main list, the new project appears under that title.
        waitUntil(() -> byText(root(m), title) != null, 5000);
    }

    /** Convert Files on main list m: the picker gives result, then Amy is picked. */
    private static void convert(MainActivity m, Intent result) {
        byText(root(m), "Convert Files").performClick();
        // Convert Files starts a content picker, and its result is handed back as if the user had
        // chosen the files.
        Intent pick = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, result);
        idle();
        pickVoice(m, "Amy", 1f);
    }

    @Test
    public void convertOneFileOpensItsProjectAndTwoStayOnTheList() throws Exception {
        File a = tmp.newFile("chapter.txt"), b = tmp.newFile("notes.txt");
        // CRLF and LF line ends both split lines, so file a gives two segs.
        Files.writeString(a.toPath(), "First line\r\nSecond line\n");
        Files.writeString(b.toPath(), "Note");
        MainActivity m = startMain();
        installVoice("en_US-amy", 0);

        // A single file in the result's data opens its project straight away.
        convert(m, new Intent().setData(Uri.fromFile(a)));
        waitUntil(() -> shadowOf(m).peekNextStartedActivity() != null, 5000);
        ProjectActivity p = nextActivity(m, ProjectActivity.class);
        waitUntil(() -> segTexts(p).equals(List.of("First line", "Second line")), 5000);
        back(m, p);

        // Two files in ClipData, one of them file a again, make two projects without opening
        // either. The list then holds three projects, two of them named chapter.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(a));
        clip.addItem(new ClipData.Item(Uri.fromFile(b)));
        Intent result = new Intent();
        result.setClipData(clip);
        convert(m, result);
        ListView list = m.findViewById(R.id.listProjects);
        List<String> names = new ArrayList<>();
        waitUntil(() -> list.getChildCount() == 3, 5000);
        for (int i = 0; i < 3; i++) names.add(((ItemViewProjectBinding) bindingOf(list.getChildAt(i))).getProj().name);
        // Sorted, since this test does not fix the list's order.
        names.sort(null);
        assertEquals(List.of("chapter", "chapter", "notes"), names);
        // The two-file convert started no activity.
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void convertShowsWhyNoProjectCouldBeMadeAndEndsLoading() throws Exception {
        File a = tmp.newFile("chapter.txt");
        Files.writeString(a.toPath(), "Line");
        MainActivity m = startMain();
        installVoice("en_US-amy", 0);
        Path projects = Path.of(System.getenv("EXTERNAL_STORAGE"), "Text2Speech", "projects");
        Files.deleteIfExists(projects);
        Files.writeString(projects, "");  // a file where the projects folder goes

        convert(m, new Intent().setData(Uri.fromFile(a)));
        // The convert must end with a Cannot create message and leave no view described as
        // Loading.
        waitUntil(() -> dialogView() != null, 5000);
        String message = ((TextView) dialogView().findViewById(R.id.lbMessage)).getText().toString();
        assertTrue(message, message.startsWith("Cannot create"));
        assertTrue(views(root(m)).stream().noneMatch(v -> "Loading".contentEquals(String.valueOf(v.getContentDescription()))));
    }

    @Test
    public void projectThatFailsToOpenShowsWhyAndOkClosesItsQueue() throws Exception {
        startMain();
        installVoice("en_US-amy", 0);
        String path = makeProject("P", "A");
        MainActivity m = startMain();
        // Removing manifest.json after the main list is shown makes opening the project fail.
        Files.delete(Path.of(path, "manifest.json"));
        ProjectActivity p = openFromList(m, "P");
        // The model's handler runs on its own looper thread, which is kept so the test can check
        // that OK ends it.
        Thread queue = ui(p).getModel().mqtdHandler.getLooper().getThread();
        waitUntil(() -> dialogView() != null, 5000);
        assertTrue(((TextView) dialogView().findViewById(R.id.lbMessage)).getText().toString().startsWith("Not a project"));
        dialogView().findViewById(R.id.btnPositive).performClick();
        waitUntil(p::isFinishing, 5000);
        // After OK the activity finishes and the queue thread is no longer alive.
        assertFalse(queue.isAlive());
    }

    @Test
    public void writeMakesAndSplitsSegsThatStaySaved() {
        ProjectActivity p = openNew("", 0);
        ActivityProjectBinding ui = ui(p);
        // Typing Hello and then a newline in the first-seg box gives two segs, Hello and an empty
        // one, once the save delay passes.
        ui.txtInitSegHtml.setText("Hello");
        ui.txtInitSegHtml.append("\n");
        pause();
        waitUntil(() -> segTexts(p).equals(List.of("Hello", "")), 5000);
        // A newline at position 2 of Hello splits it into He and llo, which pushes the empty seg
        // to third.
        seg(p, 0).txtSegHtml.getText().insert(2, "\n");
        pause();
        waitUntil(() -> segTexts(p).equals(List.of("He", "llo", "")), 5000);
        seg(p, 2).txtSegHtml.setText("world");
        pause();
        // Back is pressed only once the model stops loading, so the last edit has been saved.
        waitUntil(() -> !ui.getModel().getIsLoading(), 5000);
        back(main, p);
        // Reopening from the list shows the three texts as saved.
        assertEquals(List.of("He", "llo", "world"), segTexts(open(main, "P", 3)));
    }

    @Test
    public void renameAndChangeDefaultVoiceAndSpeed() {
        ProjectActivity p = openNew("One", 1);
        // Karl is installed after the project is open, so the selector must offer a voice added
        // later.
        installVoice("de_DE-karl", 0);
        ActivityProjectBinding ui = ui(p);
        ui.btnMore.performClick();
        idle();
        // Opened from the project screen, the dialog's name field holds the project's current
        // name, P.
        EditText name = (EditText) ((ViewGroup) ((ViewGroup) voiceDialog(p).getRoot()).getChildAt(1)).getChildAt(0);
        assertEquals("P", name.getText().toString());
        name.setText("Renamed");
        pickVoice(p, "Karl", 1.5f);
        pause();
        waitUntil(() -> "Renamed".equals(header(ui, 0)), 5000);
        assertEquals("Karl", ui.lbVoice.getText().toString());
        // The seg made by makeProject has no voice of its own, so it shows the new default too.
        assertEquals("Karl", seg(p, 0).lbVoice.getText().toString());
        ui.btnMore.performClick();
        idle();
        assertEquals(1.5f, voiceDialog(p).srate.getValue(), 0.01f);
        back(main, p);
        waitUntil(() -> byText(root(main), "Renamed") != null, 5000);
    }

    @Test
    public void segGetsAnotherVoiceThenTheDefaultAgain() {
        ProjectActivity p = openNew("One", 1);
        // Speaker 1 of en_US-duo appears as Kate in the selector.
        installVoice("en_US-duo", 1);
        seg(p, 0).lbVoice.performClick();
        idle();
        pickVoice(p, "Kate", 1.2f);
        waitUntil(() -> "Kate".contentEquals(seg(p, 0).lbVoice.getText()), 5000);
        // Kate's card takes spkcolor(1), and after Reset the card takes Amy's spkcolor(0) again.
        assertEquals(Color.parseColor(SpkColors.spkcolor(1)), cardColor(p));
        seg(p, 0).lbVoice.performClick();
        idle();
        // Reset returns the seg to the project's default voice, Amy.
        byText(voiceDialog(p).getRoot(), "Reset").performClick();
        waitUntil(() -> "Amy".contentEquals(seg(p, 0).lbVoice.getText()), 5000);
        assertEquals(Color.parseColor(SpkColors.spkcolor(0)), cardColor(p));
    }

    private static int cardColor(ProjectActivity p) {
        return ((CardView) seg(p, 0).itemLayout.getChildAt(0)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void mergeIntoThePreviousSegAndDeleteOnYes() {
        ProjectActivity p = openNew("A\nB\nC", 3);
        String path = p.getIntent().getStringExtra("path");
        // Merging seg 1 into seg 0 joins their texts with a space, so A and B give A B.
        segMenu(p, 1, R.id.miSegMerge);
        pause();
        waitUntil(() -> segTexts(p).equals(List.of("A B", "C")), 5000);
        segMenu(p, 1, R.id.miSegDelete);
        // No leaves both segs. Yes below removes C on screen and in the database.
        byText(dialogView(), "No").performClick();
        idle();
        assertEquals(List.of("A B", "C"), segTexts(p));
        segMenu(p, 1, R.id.miSegDelete);
        byText(dialogView(), "Yes").performClick();
        waitUntil(() -> segTexts(p).equals(List.of("A B")), 5000);
        assertEquals(List.of("A B"), dbTexts(path));
    }

    /** The positions that the shown rows act on (their idx), top to bottom. */
    private static List<Integer> rowIdx(ProjectActivity p) {
        List<Integer> idx = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) p.findViewById(R.id.listConversation)).getChildCount(); i++)
            idx.add(seg(p, i).getIdx());
        return idx;
    }

    @Test
    public void rowsActOnTheirOwnSegAfterMergeSplitAndDelete() {
        ProjectActivity p = openNew("AB\nC\nD", 3);
        installVoice("en_US-duo", 1);
        segMenu(p, 1, R.id.miSegMerge);
        pause();
        waitUntil(() -> segTexts(p).equals(List.of("AB C", "D")), 5000);
        // After each merge, split and delete, the shown rows' idx runs 0 to n-1 again.
        assertEquals(List.of(0, 1), rowIdx(p));
        seg(p, 0).txtSegHtml.getText().insert(1, "\n");
        pause();
        waitUntil(() -> segTexts(p).equals(List.of("A", "B C", "D")), 5000);
        assertEquals(List.of(0, 1, 2), rowIdx(p));
        segMenu(p, 0, R.id.miSegDelete);
        byText(dialogView(), "Yes").performClick();
        waitUntil(() -> segTexts(p).equals(List.of("B C", "D")), 5000);
        assertEquals(List.of(0, 1), rowIdx(p));
        seg(p, 1).lbVoice.performClick();
        idle();
        pickVoice(p, "Kate", 1f);
        waitUntil(() -> "Kate".contentEquals(seg(p, 1).lbVoice.getText()), 5000);
        // Only row 1's seg changed voice, so row 0 keeps Amy.
        assertEquals("Amy", seg(p, 0).lbVoice.getText().toString());
    }

    @Test
    public void segMenuActsOnItsOwnSegBeforeTheListIsLaidOutAgain() {
        ProjectActivity p = openNew("A\nB\nC", 3);
        installVoice("en_US-duo", 1);
        pause();  // the saves that the rows' first binding queued
        segMenu(p, 0, R.id.miSegDelete);
        // Yes deletes A, but the rows are not laid out again before the next step.
        byText(dialogView(), "Yes").performClick();
        rowMenu(p, 2, R.id.miSegVoice);  // C's row, still third until the next layout
        pickVoice(p, "Kate", 1f);
        // C, now at position 1, gets Kate, while B keeps Amy.
        waitUntil(() -> segTexts(p).equals(List.of("B", "C")) && "Kate".contentEquals(seg(p, 1).lbVoice.getText()), 5000);
        assertEquals("Amy", seg(p, 0).lbVoice.getText().toString());
    }

    /** Previews seg 0 of p until it plays, stops it, and gives the wav that played. */
    private static byte[] previewed(ProjectActivity p) throws Exception {
        ProjectActivity.ProjectModel m = ui(p).getModel();
        // Seg 0's id selects the wav that the preview plays and that is read back below.
        int id = m.mSegs.get(0).id;
        View preview = (View) views(seg(p, 0).getRoot()).stream()
                .filter(v -> "Preview".contentEquals(String.valueOf(v.getContentDescription()))).findFirst().get().getParent();
        preview.performClick();
        // The first click starts the preview, and the model reports the playing seg's id once it
        // plays; the second click stops it.
        waitUntil(() -> m.getPreviewSegId() == id, 10000);
        preview.performClick();
        idle();
        return Files.readAllBytes(Path.of(m.mProj.segWav(id)));
    }

    @Test
    public void newDefaultVoiceIsHeardAtTheNextPreview() throws Exception {
        ProjectActivity p = openNew("One two three four five six seven eight nine ten eleven twelve.", 1);
        installVoice("de_DE-karl", 0);
        byte[] amy = previewed(p);
        ui(p).btnMore.performClick();
        idle();
        pickVoice(p, "Karl", 1f);
        waitUntil(() -> "Karl".contentEquals(ui(p).lbVoice.getText()), 5000);
        // The second preview, made after the default voice changed to Karl, must give a wav
        // different from Amy's.
        assertFalse(Arrays.equals(amy, previewed(p)));
    }

    @Test
    public void mainListSelectsAllAndNoneAndDeletesTheSelection() {
        startMain();
        installVoice("en_US-amy", 0);
        String one = makeProject("One", ""), two = makeProject("Two", "");
        MainActivity m = startMain();
        ActivityMainBinding ui = bindingOf(m.findViewById(R.id.listProjects));
        waitUntil(() -> ui.listProjects.getChildCount() == 2, 5000);
        // The delete button stays hidden until something is selected.
        assertFalse(ui.btnDelSel.isShown());
        ((View) byText(ui.listProjects, "One").getParent()).performLongClick();
        // A long click on a row starts selection with only that row checked.
        waitUntil(() -> ui.btnDelSel.isShown() && checked(ui, "One") && !checked(ui, "Two"), 5000);
        // Select all checks every row. A second click clears them all and hides the delete button.
        ui.ckSelAll.performClick();
        waitUntil(() -> checked(ui, "One") && checked(ui, "Two"), 5000);
        ui.ckSelAll.performClick();
        waitUntil(() -> !ui.btnDelSel.isShown() && !checked(ui, "One") && !checked(ui, "Two"), 5000);
        ((View) byText(ui.listProjects, "One").getParent()).performLongClick();
        idle();
        // Deleting asks for confirmation first; Yes removes One's folder and keeps Two's.
        ui.btnDelSel.performClick();
        idle();
        assertNotNull(byText(dialogView(), "Delete the selected projects?"));
        byText(dialogView(), "Yes").performClick();
        waitUntil(() -> ui.listProjects.getChildCount() == 1 && byText(ui.listProjects, "Two") != null, 5000);
        assertFalse(new File(one).exists());
        assertTrue(new File(two).exists());
        assertFalse(ui.btnDelSel.isShown());
    }

    private static boolean checked(ActivityMainBinding ui, String name) {
        // The row's binding is reached from its name text.
        return ((ItemViewProjectBinding) bindingOf(byText(ui.listProjects, name))).cksel.isChecked();
    }

    @Test
    public void splitKeepsOrderAndIdsAndMarksTheSegModified() {
        startMain();
        installVoice("en_US-amy", 0);
        TTSProject proj = new TTSProject();
        // makeProject gives segs A and B, and this test works on the database without the project
        // screen.
        assertTrue(proj.open(makeProject("P", "A\nB")));
        ProjectDb db = proj.db();
        List<ProjectDb.Seg> segs = new ArrayList<>(), out = new ArrayList<>();
        assertTrue(db.segs(segs));
        ProjectDb.Seg a = segs.get(0);
        int b = segs.get(1).id;
        // Marks A as converted, so the split below must leave modified later than converted.
        assertTrue(db.updateConverted(a, 2.0, 1));
        // A1, an empty line and A2 give three segs ahead of B: the first keeps A's id and the
        // others get new ids.
        assertTrue(db.updateAndSplitSeg(a, "A1\n\nA2", out));
        assertEquals(a.id, out.get(0).id);
        segs.clear();
        assertTrue(db.segs(segs));
        assertTrue(segs.get(0).modified > segs.get(0).converted);
        List<String> got = new ArrayList<>();
        for (ProjectDb.Seg s : segs) got.add(s.id + ":" + s.text);
        assertEquals(List.of(a.id + ":A1", out.get(1).id + ":", out.get(2).id + ":A2", b + ":B"), got);

        List<Integer> removed = new ArrayList<>();
        // Merges the seg whose id is out.get(2).id and whose text is A2 into A, and removed
        // collects ids through the callback.
        assertTrue(db.mergeSegs(a, out.get(2).id, "A2", removed::add));
        assertEquals("A1 A2", a.text);
        assertEquals(List.of(b), removed); // the seg that followed the merged one
        assertTrue(db.mergeSegs(a, b, "B", removed::add));
        assertEquals(List.of(b), removed); // the last seg has none after it
        proj.release();
    }

    @Test
    public void fileNamesAndTimesFormat() {
        startMain();
        // Colon and asterisk become underscores, and the .txt extension is dropped.
        assertEquals("a_b_c", CppUtils.formatFileName("a:b*c.txt"));
        // 3725 s is 1 h (3600), 2 min (120) and 5 s, each shown as two digits.
        assertEquals("01:02:05", CppUtils.formatSecs(3725));
    }
}
