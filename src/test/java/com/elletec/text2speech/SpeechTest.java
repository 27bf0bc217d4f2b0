/*
 * Robolectric tests of a project's speech work: previewing one segment, play-all with conversion,
 * merging, pausing, seeking and stopping, cancelling a conversion, a voice deleted from disk, and
 * the trial limit, plus direct TTSConverter sentence splitting, conversion and merging.
 * openProject creates a project with an installed voice, opens it from the main list and takes the
 * ProjectModel from the activity's data binding into m, which the asserts then read. stepUntil
 * runs looper tasks one at a time to catch short-lived states that waitUntil would skip, and quiet
 * stops the shared player after every test.
 */
package com.elletec.text2speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elletec.core.AudioPlayer;
import com.elletec.core.CppUtils;
import com.elletec.core.LocalVoices;
import com.elletec.core.ProjectDb;
import com.elletec.core.TTSConverter;
import com.elletec.core.TTSProject;
import com.elletec.text2speech.databinding.ActivityProjectBinding;
import com.google.android.material.slider.Slider;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class SpeechTest extends AppTestBase {
    /**
     * The model of the project openProject opened; set anew in each test that opens one.
     */
    private ProjectActivity.ProjectModel m;

    @After
    public void quiet() {
        // AudioPlayer.global is one static player, so stopping it keeps one test's playback out of
        // the next.
        AudioPlayer.global.stop();
        idle();
    }

    /** Project "Speech" with Amy, opened from the main list, its segs typed into the empty project. */
    private ProjectActivity openProject(String text) {
        // Main is started again after create so that its list loads the new project.
        MainActivity main = startMain();
        LocalVoices.Voice amy = installVoice("en_US-amy", 0);
        assertTrue(new TTSProject().create(TTSProject.formatProjectPath("Speech"), "Speech", amy, 1.0));
        main = startMain();
        ProjectActivity a = openFromList(main, "Speech");
        ActivityProjectBinding b = DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        m = b.getModel();
        // Text is typed only after loading ends; the rows are then expected to appear.
        waitUntil(() -> !m.getIsLoading(), 5000);
        ((EditText) a.findViewById(R.id.txtInitSegHtml)).setText(text);
        RecyclerView list = a.findViewById(R.id.listConversation);
        // One seg per line of text; the wait also needs a laid-out row, since row() reads
        // RecyclerView children.
        int n = text.split("\n").length;
        waitUntil(() -> list.getAdapter().getItemCount() == n && list.getChildCount() > 0, 5000);
        return a;
    }

    /** The view under root whose content description is desc. */
    private static View described(View root, String desc) {
        // Throws instead of returning null, so a missing icon fails at the lookup with its
        // description named.
        for (View v : views(root))
            if (desc.contentEquals(String.valueOf(v.getContentDescription()))) return v;
        throw new AssertionError("no view " + desc);
    }

    private static int drawableRes(ImageView v) {
        // The resource a drawable was created from tells the play icon from the stop icon.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The converting bar's Cancel button, shown or not. */
    private static View cancel(ProjectActivity a) {
        // get() throws when no Cancel view exists at all; the result may be hidden.
        return views(root(a)).stream().filter(v -> v instanceof TextView t && "Cancel".contentEquals(t.getText())).findFirst().get();
    }

    /**
     * Runs the main looper's tasks one at a time until cond holds, so that a state which one task
     * shows and a later one ends is seen (waitUntil's idling runs the workers' posts in one go).
     */
    private static void stepUntil(BooleanSupplier cond, long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The timeout is checked on every pass, so a state that never arrives fails rather than
        // hanging.
        long end = System.currentTimeMillis() + ms;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // A zero next task time means nothing is queued, so the thread yields to let workers
            // post.
            if (!looper.getNextScheduledTaskTime().isZero()) looper.runOneTask();
            else Thread.yield();
        }
    }

    /** Runs the main looper for ms of real time. */
    private static void hold(long ms) {
        long until = System.currentTimeMillis() + ms;
        // The extra second on the timeout keeps waitUntil from failing before the real-time
        // deadline passes.
        waitUntil(() -> System.currentTimeMillis() > until, ms + 1000);
    }

    private static View row(ProjectActivity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.listConversation)).getChildAt(i);
    }

    @Test
    public void previewConvertsPlaysStopsAndReusesTheWav() {
        // A dozen repeats make the first seg long enough that its progress bar stays up long
        // enough to be seen; the newline makes a second seg.
        ProjectActivity a = openProject("Preview me. " + "This seg says a few sentences. ".repeat(12) + "\nSecond seg.");
        ProjectDb.Seg seg = m.mSegs.get(0);
        ImageView icon = (ImageView) described(row(a, 0), "Preview");
        ProgressBar bar = (ProgressBar) views(row(a, 0)).stream().filter(v -> v instanceof ProgressBar).findFirst().get();
        ((View) icon.getParent()).performClick();
        // The click goes to the icon's parent, which holds the listener; the bar showing proves a
        // conversion ran.
        stepUntil(bar::isShown, 5000);
        // The icon turns to stop once the converted wav is playing.
        waitUntil(() -> !bar.isShown() && drawableRes(icon) == R.drawable.btn_stop2, 10000);
        File wav = new File(m.mProj.segWav(seg.id));
        // The file time is kept to prove later plays reuse the wav instead of converting again.
        long made = wav.lastModified();
        assertTrue(wav.exists() && seg.seconds > 0);

        ((View) icon.getParent()).performClick();
        waitUntil(() -> drawableRes(icon) == R.drawable.btn_play2, 5000);
        assertFalse(m.isBusied());

        ((View) icon.getParent()).performClick();
        waitUntil(() -> drawableRes(icon) == R.drawable.btn_stop2, 5000);
        // An unchanged modification time shows the second play did not rewrite the wav.
        assertEquals(made, wav.lastModified());
        ((View) icon.getParent()).performClick();
        waitUntil(() -> drawableRes(icon) == R.drawable.btn_play2, 5000);
    }

    @Test
    public void playAllConvertsMergesPlaysPausesSeeksAndStops() {
        ProjectActivity a = openProject("This is the first line.\nThis is the second line.\nAnd this is the third line, which is a little longer than the others.");
        Slider slider = a.findViewById(R.id.sliderPlayingAll);
        ViewGroup bar = (ViewGroup) slider.getParent();
        // In the play bar, child 0 is the time, child 2 holds the pause icon and child 3 stops;
        // the converting label is the first sibling of Cancel.
        TextView time = (TextView) bar.getChildAt(0);
        ImageView pause = (ImageView) ((ViewGroup) bar.getChildAt(2)).getChildAt(0);
        TextView converting = (TextView) ((ViewGroup) cancel(a).getParent()).getChildAt(0);
        List<String> shown = new ArrayList<>();
        // A watcher records every text the label shows, since the percentages change faster than
        // polling could see.
        converting.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int st, int c, int af) {}
            public void onTextChanged(CharSequence s, int st, int b, int c) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });

        ((View) described(root(a), "Play all").getParent()).performClick();
        // Play-all converts, merges into the project wav, and plays; one second shown means
        // playback is running.
        waitUntil(() -> time.isShown() && "00:00:01".equals(time.getText().toString()), 10000);
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.matches("Converting\\.\\.\\.\\d+%")));
        assertTrue(new File(m.mProj.wavPath()).exists());
        // The focused seg follows the playing position into the second seg.
        waitUntil(() -> m.getFocusSegId() == m.mSegs.get(1).id, 5000);
        assertTrue(slider.getValue() > 0);

        bar.getChildAt(2).performClick();
        idle();
        assertEquals(R.drawable.btn_play2, drawableRes(pause));
        // Pausing turns the icon to play and freezes the position over 300 ms of real time.
        hold(100);
        double at = AudioPlayer.global.currentSeconds();
        hold(300);
        assertEquals(at, AudioPlayer.global.currentSeconds(), 0);
        // the user drags the slider to 90%: whole seconds of the summed seg lengths
        float x = slider.getWidth() * 0.9f, y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The slider value is a percentage and the seek lands on whole seconds, e.g. a 7.6 s total
        // at 90 gives (int)6.84 = 6.
        double total = m.mSegs.stream().mapToDouble(s -> s.seconds).sum();
        double sought = AudioPlayer.global.currentSeconds();
        assertEquals((int) (total * slider.getValue() / 100), sought, 0.001);
        assertTrue(sought > at);

        bar.getChildAt(2).performClick();
        idle();
        // A second press resumes; the position moves past the seek and focus reaches the third
        // seg.
        assertEquals(R.drawable.btn_pause2, drawableRes(pause));
        waitUntil(() -> AudioPlayer.global.currentSeconds() > sought, 3000);
        waitUntil(() -> m.getFocusSegId() == m.mSegs.get(2).id, 3000);

        bar.getChildAt(3).performClick();
        // Stop hides the time and ends the busy state with no error dialog.
        waitUntil(() -> !time.isShown() && !m.isBusied(), 3000);
        assertNull(dialogView());
    }

    @Test
    public void stopConvertingEndsTheRunWithoutAnErrorBox() {
        // Three segs of 25 sentences keep the conversion running long enough to cancel.
        ProjectActivity a = openProject(("Stop this conversion now. ".repeat(25) + "\n").repeat(3).trim());
        ((View) described(root(a), "Play all").getParent()).performClick();
        stepUntil(() -> cancel(a).isShown(), 5000);
        cancel(a).performClick();
        // Cancelling ends the run quietly: no dialog, no merged wav, and at least one seg wav
        // never made.
        waitUntil(() -> !cancel(a).isShown() && !m.getIsLoading(), 10000);
        assertNull(dialogView());
        assertFalse(m.isPlaying() || m.isBusied());
        assertFalse(new File(m.mProj.wavPath()).exists());
        assertTrue(m.mSegs.stream().anyMatch(s -> !new File(m.mProj.segWav(s.id)).exists()));
    }

    @Test
    public void aSegWhoseVoiceIsGoneStopsTheRun() {
        ProjectActivity a = openProject("One line.\nTwo lines.");
        // removeAll returns an empty string on success; the project still names the voice whose
        // folder is now gone.
        assertEquals("", CppUtils.removeAll(LocalVoices.findLocalVoice("en_US-amy", 0).dir));
        ((View) described(root(a), "Play all").getParent()).performClick();
        waitUntil(() -> dialogView() != null, 5000);
        TextView msg = dialogView().findViewById(R.id.lbMessage);
        // The error names the voice and its language.
        assertEquals("Error: Voice Amy(English (United States)) is unavailable. Please select another voice.", msg.getText().toString());
        assertFalse(m.isPlaying() || m.isBusied());
    }

    @Test
    public void aRunPastTheFreeLimitStopsWithTheTrialMessageWhoseOkOpensAccount() {
        // Three segs of 45 sentences each go past the free limit; the minute-long wait allows for
        // the conversions.
        ProjectActivity a = openProject(("This sentence counts toward the free trial limit. ".repeat(45) + "\n").repeat(3).trim());
        ((View) described(root(a), "Play all").getParent()).performClick();
        waitUntil(() -> dialogView() != null, 60000);
        assertEquals(a.getString(R.string.register_alert_trial),
                ((TextView) dialogView().findViewById(R.id.lbMessage)).getText().toString());
        // The run stops with neither playback nor a merged wav, and the dialog's OK opens the
        // account screen.
        assertFalse(m.isPlaying() || new File(m.mProj.wavPath()).exists());
        byText(dialogView(), "OK").performClick();
        nextActivity(a, AccountActivity.class);
    }

    @Test
    public void sentencesSplitAfterEndsAndNoTextIsOneSilentSentence() {
        startMain();
        List<String> s = new ArrayList<>();
        // Splits after sentence ends, including 。 and ！, and at newlines, but not at the period
        // inside 3.50; text of only spaces gives one empty sentence.
        TTSConverter.ttsSentences(s, "Hello there. It costs 3.50 now!\n你好。再见！");
        assertEquals(List.of("Hello there.", "It costs 3.50 now!", "你好。", "再见！"), s);
        s.clear();
        TTSConverter.ttsSentences(s, " ");
        assertEquals(List.of(""), s);

        String wav = System.getenv("EXTERNAL_STORAGE") + "/Text2Speech/t/empty.wav";
        double[] secs = {-1};
        // An empty sentence converts successfully to 0 seconds; secs is read right after, so this
        // conversion finishes before ttsConvert returns.
        TTSConverter.ttsConvert(installVoice("en_US-amy", 0), 1, s, wav, (ok, err, seconds) -> {
            assertTrue(err, ok);
            secs[0] = seconds;
        });
        assertEquals(0, secs[0], 0);
        // Merging the empty wav with itself reports no error.
        assertFalse(TTSConverter.ttsMerge(List.of(wav, wav), wav + "2").hasErr);
    }

    @Test
    public void mergeJoinsInOrderAndReportsAMissingWav() {
        startMain();
        LocalVoices.Voice amy = installVoice("en_US-amy", 0);
        String dir = System.getenv("EXTERNAL_STORAGE") + "/Text2Speech/t/";
        double[] secs = new double[2];
        for (int i = 0; i < 2; i++) {
            int k = i;
            TTSConverter.ttsConvert(amy, 1, List.of(i == 0 ? "One." : "Two and three."), dir + i + ".wav", (ok, err, sec) -> secs[k] = sec);
        }
        TTSConverter.TTSMergeResult r = TTSConverter.ttsMerge(List.of(dir + "0.wav", dir + "1.wav"), dir + "all.wav");
        assertFalse(r.hasErr);
        // The merged length is the sum of the parts, e.g. 0.8 s and 1.5 s give 2.3 s.
        assertEquals(secs[0] + secs[1], r.seconds, 0.001);
        r = TTSConverter.ttsMerge(List.of(dir + "0.wav", dir + "none.wav"), dir + "all2.wav");
        // A missing input gives an error naming the file, and the output is not created.
        assertTrue(r.hasErr && r.err.contains("none.wav"));
        assertFalse(new File(dir + "all2.wav").exists());
    }
}
