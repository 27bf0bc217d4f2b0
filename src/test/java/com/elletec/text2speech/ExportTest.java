/*
 * Drives the project screen's export from start to finish under Robolectric. A two-seg project
 * with two speakers is built in the database, reopened from the main list, and exported through
 * the export button and its settings popup. Each test then reads the ACTION_SEND that the chooser
 * carries and resolves its FileProvider uri to the file in the exports folder. It checks the
 * output by size, leading bytes or zip entries against the segs' own wav files. openProject must
 * run first, since it fills proj and segs, which segWav needs.
 */
package com.elletec.text2speech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elletec.core.LocalVoices;
import com.elletec.core.ProjectDb;
import com.elletec.core.SpkColors;
import com.elletec.core.TTSProject;
import com.elletec.text2speech.databinding.ViewVoiceSettingBinding;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ExportTest extends AppTestBase {
    /**
     * Left open after openProject so segWav can find each seg's wav file; it is never released in
     * these tests.
     */
    private TTSProject proj;
    /**
     * Filled in order by updateAndSplitSeg in openProject: index 0 is Joe's seg, index 1 is
     * Kate's.
     */
    private final List<ProjectDb.Seg> segs = new ArrayList<>();

    @Before
    public void externalStorage() {
        // The FileProvider's <external-path> resolves against the storage root the library uses.
        ShadowEnvironment.setExternalStorageDirectory(Path.of(System.getenv("EXTERNAL_STORAGE")));
    }

    /** Project "Talk": Joe's seg, then Kate's, made through Create project and opened from the main list. */
    private ProjectActivity openProject() {
        MainActivity main = startMain();
        // Speakers 0 and 1 of the same en_US-duo model; the expected texts below call them Joe and
        // Kate.
        LocalVoices.Voice joe = installVoice("en_US-duo", 0), kate = installVoice("en_US-duo", 1);
        byText(root(main), "Text to Speech").performClick();
        idle();
        // The create dialog is located through its OK button, and its model takes the voice and
        // name directly instead of through the voice selector.
        ViewVoiceSettingBinding vs = bindingOf(byText(root(main), "OK"));
        vs.getModel().setVoice(joe);
        vs.getModel().setProjectName("Talk");
        byText(vs.getRoot(), "OK").performClick();
        idle();
        proj = new TTSProject();
        // The project screen is only requested here, not run. Its path extra lets the test open
        // the same project in its own TTSProject and edit the database.
        assertTrue(proj.open(shadowOf(main).getNextStartedActivity().getStringExtra("path")));
        ProjectDb db = proj.db();
        // A new, empty Seg given text with one newline splits into two segs, which segs receives
        // in order.
        assertTrue(db.updateAndSplitSeg(new ProjectDb.Seg(), "Hello there.\nGood morning to you.", segs));
        ProjectDb.Seg second = segs.get(1);
        // Kate gets a new voice row, colored by the id after the last voice id, so the second seg
        // has its own speaker.
        second.voiceId = db.insertVoice(kate, SpkColors.spkcolor(db.lastVoiceId() + 1));
        second.srate = 1;
        assertTrue(db.updateSeg(second));

        // A fresh main screen lists the project with the database edits. Opening it from there
        // loads both segs, and the wait ends once two rows are laid out.
        main = startMain();
        ProjectActivity a = openFromList(main, "Talk");
        RecyclerView list = a.findViewById(R.id.listConversation);
        waitUntil(() -> list.getChildCount() == 2, 5000);
        return a;
    }

    /** In the open export settings: picks the spinners' entries (-1 keeps the default; textType -1: no text), then Export. */
    private static void exportWith(ProjectActivity a, int audioType, int mode, int textType, boolean speaker) {
        // All three spinners share one parent, the export settings popup, which every later lookup
        // searches.
        View popup = (View) a.findViewById(R.id.cbAudioFileType).getParent();
        // Export text is ticked first, and the speaker box is ticked only when text is wanted. For
        // example, textType 0 with speaker true ticks both boxes before entry 0 is selected.
        if (textType >= 0) {
            byText(popup, "Export text").performClick();
            idle();
            if (speaker) byText(popup, "With speaker names").performClick();
        }
        // Index i pairs each spinner with its pick, and a pick below zero leaves that spinner on
        // its default. So exportWith(a, 1, -1, -1, false) changes only the audio type.
        int[] ids = {R.id.cbAudioFileType, R.id.cbAudioMode, R.id.cbTextType};
        int[] picks = {audioType, mode, textType};
        for (int i = 0; i < 3; i++)
            if (picks[i] >= 0) ((Spinner) popup.findViewById(ids[i])).setSelection(picks[i]);
        // Runs queued main-thread work so the selections take effect before Export is clicked.
        idle();
        byText(popup, "Export").performClick();
    }

    private static void exportAll(ProjectActivity a) {
        // Opens the export settings for the whole project.
        a.findViewById(R.id.btnExport).performClick();
        idle();
    }

    /** The shared file's uri: the chooser was started with an ACTION_SEND of it with that mime type. */
    private static Uri shared(ProjectActivity a, String mime) {
        // Stops waiting at whichever comes first within 30 s: a started activity (the chooser) or
        // an error dialog.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null || dialogView() != null, 30000);
        // Fails when a dialog is up, using the dialog's text as the failure message.
        assertNull(dialogView() == null ? null : message(dialogView()), dialogView());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND in EXTRA_INTENT, and that intent's EXTRA_STREAM
        // is the content uri of the exported file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(mime, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("com.elletec.text2speech.export", uri.getAuthority());
        return uri;
    }

    /** The bytes of the file behind the uri, found by the name that the FileProvider gives it. */
    private static byte[] bytes(ProjectActivity a, Uri uri) throws IOException {
        // Querying the provider yields one row with the shared file's display name and size.
        try (Cursor c = a.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            // Reads the same file straight from disk under Text2Speech/exports, so its length can
            // be checked against the size the provider reports.
            byte[] b = Files.readAllBytes(Path.of(System.getenv("EXTERNAL_STORAGE"), "Text2Speech", "exports",
                    c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))));
            assertEquals(c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)), b.length);
            return b;
        }
    }

    private byte[] segWav(int i) throws IOException {
        // The wav that the project keeps for seg i, found by the seg's database id.
        return Files.readAllBytes(Path.of(proj.segWav(segs.get(i).id)));
    }

    /**
     * Joins the text of every TextView in the dialog, one per line, for use as an assertion
     * message or as text to search.
     */
    private static String message(View dialog) {
        StringBuilder s = new StringBuilder();
        for (View v : views(dialog))
            if (v instanceof TextView t) s.append(t.getText()).append('\n');
        return s.toString();
    }

    private static Map<String, byte[]> unzip(byte[] zip) throws IOException {
        // LinkedHashMap keeps the zip's entry order, which separateFilesWithTextAreOneZip asserts.
        Map<String, byte[]> m = new LinkedHashMap<>();
        try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // readAllBytes reads only to the end of the current entry, and getNextEntry then moves
            // on to the next one.
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) m.put(e.getName(), z.readAllBytes());
        }
        return m;
    }

    @Test
    public void exportAllWithDefaultsSharesOneWavOfBothSegs() throws IOException {
        ProjectActivity a = openProject();
        exportAll(a);
        // With every pick at -1, the default audio type and mode produce a single wav, and no text
        // is exported.
        exportWith(a, -1, -1, -1, false);
        Uri uri = shared(a, "audio/x-wav");
        assertTrue(uri.getPath(), uri.getPath().endsWith("Talk.wav"));
        byte[] wav = bytes(a, uri);
        assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.US_ASCII));
        // The merged speech is both segs' samples one after the other.
        assertEquals(segWav(0).length + segWav(1).length - 44, wav.length);
    }

    @Test
    public void combinedMp3AndAacAreOneFileOfThatType() throws IOException {
        ProjectActivity a = openProject();
        exportAll(a);
        // Audio type entry 1 gives mp3 here and entry 2 gives aac below; mode and text stay on
        // their defaults.
        exportWith(a, 1, -1, -1, false);
        Uri mp3 = shared(a, "audio/mpeg");
        assertTrue(mp3.getPath().endsWith("Talk.mp3"));
        byte[] b = bytes(a, mp3);
        assertEquals(0xFF, b[0] & 0xFF); // an MPEG audio frame
        // The top three bits of the second byte complete the 11-bit MPEG frame sync.
        assertEquals(0xE0, b[1] & 0xE0);

        // The first chooser was already taken from the started-activity queue, so shared() now
        // finds the second one.
        exportAll(a);
        exportWith(a, 2, -1, -1, false);
        Uri aac = shared(a, "audio/x-aac");
        assertTrue(aac.getPath().endsWith("Talk.aac"));
        b = bytes(a, aac);
        assertEquals(0xFF, b[0] & 0xFF); // an ADTS frame
        // Mask 0xF6 keeps the rest of the 12-bit ADTS sync and the two layer bits, which must be
        // zero.
        assertEquals(0xF0, b[1] & 0xF6);
    }

    @Test
    public void separateFilesWithTextAreOneZip() throws IOException {
        ProjectActivity a = openProject();
        String[] types = {".txt", "", ".html", ".docx"}; // the text type spinner's entries (PDF not run)
        // Runs text entries 0, 2 and 3 (.txt, .html, .docx), and tries speaker names only with
        // .txt.
        for (int t : new int[]{0, 2, 3}) {
            boolean speaker = t == 0;
            exportAll(a);
            // Mode 0 writes each seg to its own numbered wav and packs them with the text file
            // into one zip.
            exportWith(a, -1, 0, t, speaker);
            Uri uri = shared(a, "application/zip");
            Map<String, byte[]> zip = unzip(bytes(a, uri));
            // The entries must come in this order: the segs' wavs numbered from 001, then the text
            // file named after the project.
            assertEquals(List.of("001.wav", "002.wav", "Talk" + types[t]), new ArrayList<>(zip.keySet()));
            assertArrayEquals(segWav(0), zip.get("001.wav"));
            assertArrayEquals(segWav(1), zip.get("002.wav"));
            byte[] text = zip.get("Talk" + types[t]);
            // A .docx is itself a zip, and its body text is in word/document.xml.
            if (t == 3) text = unzip(text).get("word/document.xml");
            String s = new String(text, StandardCharsets.UTF_8);
            String first = speaker ? "Joe: Hello there." : "Hello there.";
            String second = speaker ? "Kate: Good morning to you." : "Good morning to you.";
            // Both lines must be present, with the second after the first. With speaker names,
            // each line is prefixed by its seg's voice name.
            assertTrue(s, s.indexOf(first) >= 0 && s.indexOf(second) > s.indexOf(first));
        }
    }

    @Test
    public void segExportMenuItemExportsJustThatSeg() throws IOException {
        ProjectActivity a = openProject();
        RecyclerView list = a.findViewById(R.id.listConversation);
        // Row 1 is Kate's seg. Its More menu's export item opens the same settings popup, and the
        // result holds only that seg.
        list.getChildAt(1).findViewById(R.id.btnMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item click goes straight to the listener that the row set on the popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.miSegExport));
        idle();
        exportWith(a, -1, -1, -1, false);
        byte[] wav = bytes(a, shared(a, "audio/x-wav"));
        // A single-seg wav export equals that seg's stored wav byte for byte.
        assertArrayEquals(segWav(1), wav);
    }

    @Test
    public void failedExportShowsItsError() throws IOException {
        ProjectActivity a = openProject();
        // The export's own file can't be written where a folder stands in its place.
        Files.createDirectories(Path.of(System.getenv("EXTERNAL_STORAGE"), "Text2Speech", "exports", "Talk.wav"));
        exportAll(a);
        exportWith(a, -1, -1, -1, false);
        // The failure shows as a dialog instead of a chooser, and its text names the write
        // failure.
        waitUntil(() -> dialogView() != null, 30000);
        assertTrue(message(dialogView()), message(dialogView()).contains("Cannot write"));
        // No chooser was started after the failure.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
