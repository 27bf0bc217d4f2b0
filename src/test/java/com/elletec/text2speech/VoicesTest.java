/*
 * Robolectric tests of the voice selector reached from the create-project view, fed by the voice
 * server the tests run (StandInServer): language and voice lists, search by name, sample download
 * and replay, installing, closing mid-install and an unreachable server, plus LocalVoices,
 * ServerVoices and AudioPlayer called directly. Popups are added to the window as extra views, so
 * top finds the latest one and a closed popup shows as a null parent. Tests that stop the server
 * start it again in finally so later tests still reach it.
 */
package com.elletec.text2speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elletec.core.AudioPlayer;
import com.elletec.core.LocalVoices;
import com.elletec.core.ServerVoices;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class VoicesTest extends AppTestBase {
    private static final String ENGLISH = "English (United States)";

    /** The popup pushed last onto a's window: the window's content parent holds AppCompat's layout, then the popups. */
    private static View top(Activity a) {
        // The content view's grandparent holds AppCompat's layout first and each pushed popup
        // after it.
        ViewGroup host = (ViewGroup) a.findViewById(android.R.id.content).getParent().getParent();
        return host.getChildAt(host.getChildCount() - 1);
    }

    /** Create project, then the voice button of the voice settings dialog: the selector. */
    private static View openSelector(MainActivity a) {
        byText(root(a), a.getString(R.string.main_item_text2speech)).performClick();
        idle();
        // Clicks the create-project item, then the voice button in the view it pushes, and returns
        // the selector pushed last.
        byText(top(a), a.getString(R.string.voice_setting_voice_sel)).performClick();
        idle();
        return top(a);
    }

    private static void pickLanguage(View sel, String name) {
        ListView langs = sel.findViewById(R.id.listLangs);
        waitUntil(() -> byText(langs, name) != null, 5000);
        View item = byText(langs, name);
        // Position and id are passed as a real tap would, so the list's item listener runs.
        int pos = langs.getPositionForView(item);
        langs.performItemClick(item, pos, langs.getItemIdAtPosition(pos));
    }

    /** "name/second text" of each row of a voice list. */
    private static List<String> rows(RecyclerView list) {
        // Reads only laid-out rows; each row's first two children are the name and the second
        // text.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            out.add(((TextView) row.getChildAt(0)).getText() + "/" + ((TextView) row.getChildAt(1)).getText());
        }
        return out;
    }

    /** The shown install progress of the selector, or null. */
    private static TextView progress(View sel) {
        for (View v : views(sel))
            if (v instanceof TextView t && v.isShown() && t.getText().toString().startsWith("Progress: ")) return t;
        return null;
    }

    private static RecyclerView serverList(View sel) {
        return sel.findViewById(R.id.listServerVoices);
    }

    @Test
    public void serverTabListsLanguagesVoicesAndSearchesByName() {
        MainActivity a = startMain();
        View sel = openSelector(a);
        pickLanguage(sel, ENGLISH);
        // Picking a language switches to tab 1, the server list.
        assertEquals(1, ((TabLayout) sel.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        List<String> all = List.of("Amy/Female", "Joe/Male", "Kate/Female");
        waitUntil(() -> rows(serverList(sel)).equals(all), 5000);

        EditText keyword = sel.findViewById(R.id.txtKeyword);
        // Search ignores case, so "kAT" leaves only Kate, and a whitespace keyword brings back all
        // three.
        keyword.setText("kAT");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(serverList(sel)).equals(List.of("Kate/Female")), 2000);
        keyword.setText(" ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(serverList(sel)).equals(all), 2000);
    }

    @Test
    public void sampleIsDownloadedOnceAndPlays() throws Exception {
        MainActivity a = startMain();
        View sel = openSelector(a);
        pickLanguage(sel, ENGLISH);
        waitUntil(() -> byText(sel, "Amy") != null, 5000);
        View play = ((ViewGroup) byText(sel, "Amy").getParent()).getChildAt(2);
        File sample = new File(ServerVoices.voiceSamplePath("en_US-amy", 0));
        // The sample path is known before any download and starts absent.
        assertFalse(sample.exists());

        play.performClick();
        // The selector's second child is its loading view, gone once the download ends.
        View loading = ((ViewGroup) sel).getChildAt(1);
        waitUntil(() -> sample.exists() && loading.getVisibility() == View.GONE, 10000);
        idle();
        double at = AudioPlayer.global.currentSeconds();
        // A position more than 0.2 s ahead shows the sample is playing.
        waitUntil(() -> AudioPlayer.global.currentSeconds() > at + 0.2, 2000);

        // With the server gone, the second play can only come from the file: it starts again from the beginning.
        standin.StandInServer.stop();
        // A lower position with no error dialog shows the replay restarted from the saved file.
        try {
            double before = AudioPlayer.global.currentSeconds();
            play.performClick();
            idle();
            assertTrue(AudioPlayer.global.currentSeconds() < before);
            assertNull(dialogView());
        } finally {
            standin.StandInServer.ensureStarted();
        }
    }

    @Test
    public void installedVoiceIsChosenAndListedOnTheInstalledTab() {
        MainActivity a = startMain();
        View sel = openSelector(a);
        pickLanguage(sel, ENGLISH);
        waitUntil(() -> byText(sel, "Kate") != null, 5000);
        ((ViewGroup) byText(sel, "Kate").getParent()).getChildAt(3).performClick();
        // Child 3 of a row installs; the selector shows progress, then closes itself when the
        // install ends.
        waitUntil(() -> progress(sel) != null, 5000);
        waitUntil(() -> sel.getParent() == null, 10000);
        String shown = "Kate (" + ENGLISH + ")";
        // The voice dialog then names the chosen voice with its language.
        assertNotNull(byText(top(a), shown));

        // A new dialog and selector: it opens on the installed tab, and picking the voice there chooses it.
        top(a).findViewById(R.id.btnClose).performClick();
        // Closing and reopening builds a new selector, which starts on tab 0 and lists Kate as
        // installed.
        idle();
        View sel2 = openSelector(a);
        waitUntil(() -> byText(sel2, "Kate") != null, 5000);
        assertEquals(0, ((TabLayout) sel2.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        ((View) byText(sel2, "Kate").getParent()).performClick();
        idle();
        // Picking an installed voice closes the selector and keeps the choice.
        assertNull(sel2.getParent());
        assertNotNull(byText(top(a), shown));
    }

    @Test
    public void closingDuringInstallCancelsIt() {
        MainActivity a = startMain();
        View sel = openSelector(a);
        pickLanguage(sel, ENGLISH);
        waitUntil(() -> byText(sel, "Amy") != null, 5000);
        ((ViewGroup) byText(sel, "Amy").getParent()).getChildAt(3).performClick();
        TextView[] progress = {null};
        waitUntil(() -> (progress[0] = progress(sel)) != null, 5000);
        // Closing mid-install detaches the selector at once.
        sel.findViewById(R.id.btnClose).performClick();
        idle();
        assertNull(sel.getParent());
        // The install's end still reaches the (closed) selector, which hides its progress.
        waitUntil(() -> progress[0].getVisibility() == View.GONE, 10000);
        assertNull(dialogView());
        // Nothing is installed: the voice is not found and the voices folder is empty.
        assertNull(LocalVoices.findLocalVoice("en_US-amy", 0));
        assertEquals(0, new File(System.getenv("EXTERNAL_STORAGE"), "Text2Speech/voices").list().length);
    }

    @Test
    public void unreachableServerShowsTheErrorAndOkClosesTheSelector() {
        MainActivity a = startMain();
        standin.StandInServer.stop();
        try {
            View sel = openSelector(a);
            // With the server stopped, the selector shows a non-empty error and OK closes it,
            // leaving the voice dialog.
            waitUntil(() -> dialogView() != null, 10000);
            assertNotEquals("", ((TextView) dialogView().findViewById(R.id.lbMessage)).getText().toString());
            dialogView().findViewById(R.id.btnPositive).performClick();
            idle();
            assertNull(sel.getParent());
            assertNotNull(byText(top(a), a.getString(R.string.voice_setting_voice_sel)));
        } finally {
            standin.StandInServer.ensureStarted();
        }
    }

    @Test
    public void eachInstalledSpeakerIsAVoiceAndAMissingOneIsNull() {
        startMain();
        // One model with speakers 0 and 1 gives two voices, Joe and Kate, listed in that order.
        installVoice("en_US-duo", 0);
        LocalVoices.Voice kate = installVoice("en_US-duo", 1);
        assertEquals("Kate", kate.name);
        assertEquals(2, kate.sex);
        List<LocalVoices.Voice> all = new ArrayList<>();
        LocalVoices.localVoices(all);
        assertEquals(List.of("Joe", "Kate"), all.stream().map(v -> v.name).toList());
        // A speaker the model lacks and a voice never installed both give null.
        assertNull(LocalVoices.findLocalVoice("en_US-duo", 2));
        assertNull(LocalVoices.findLocalVoice("en_US-amy", 0));
    }

    @Test
    public void unknownVoiceErrorsComeInElementZero() {
        startMain();
        String[] err = {""};
        // An unknown uid makes the download return an empty path and put its error in err[0],
        // writing no sample file.
        assertEquals("", ServerVoices.downloadServerVoiceSample("xx_XX-none", 0, err, new ServerVoices.Canceler()));
        assertNotEquals("", err[0]);
        assertFalse(new File(ServerVoices.voiceSamplePath("xx_XX-none", 0)).exists());
        err[0] = "";
        ServerVoices.Voice v = new ServerVoices.Voice();
        v.uid = "xx_XX-none";
        // The install also fails with an error, accepts a null progress argument and leaves
        // nothing installed.
        assertFalse(ServerVoices.installServerVoice(v, err, null, new ServerVoices.Canceler()));
        assertNotEquals("", err[0]);
        assertNull(LocalVoices.findLocalVoice("xx_XX-none", 0));
    }

    @Test
    public void playerReportsBadFilesAndTheEnd() throws Exception {
        startMain();
        File notWav = new File(System.getenv("EXTERNAL_STORAGE"), "not.wav");
        Files.writeString(notWav.toPath(), "not a wav");
        // A non-WAV file and a missing file both report stopped false; the callback values are
        // joined, so a length over five means something follows "false".
        for (String path : new String[]{notWav.getPath(), notWav.getPath() + ".missing"}) {
            String[] got = {null};
            AudioPlayer.global.play(path, (stopped, err) -> got[0] = stopped + err, null);
            waitUntil(() -> got[0] != null, 2000);
            assertTrue(got[0], got[0].startsWith("false") && got[0].length() > 5);
        }
        // A null canceler is accepted; seeking far past the end makes the player report stopped
        // true with an empty error, giving exactly "true".
        String path = ServerVoices.downloadServerVoiceSample("en_US-amy", 0, new String[1], null);
        String[] got = {null};
        AudioPlayer.global.play(path, (stopped, err) -> got[0] = stopped + err, null);
        idle();
        AudioPlayer.global.seekSeconds(1000);
        waitUntil(() -> got[0] != null, 3000);
        assertEquals("true", got[0]);
    }
}
