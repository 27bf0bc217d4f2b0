/*
 * Tests build activities through Robolectric on a paused main looper, so posted work runs only
 * when idle() or waitUntil() drains it; startMain and nextActivity idle once after setup. Views
 * are found by walking the decor view breadth-first and matching shown TextViews by their text.
 * Bindings are reached by climbing parents to a bound root.
 */
package com.elletec.text2speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** Base of every test: the stand-in server up, a fresh storage root, and the few steps that the tests share. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    @Before
    public void freshStorage() throws IOException {
        // Every test starts with StandInServer started and the Text2Speech folder under
        // EXTERNAL_STORAGE removed, so no earlier test's files remain.
        standin.StandInServer.ensureStarted();
        Path root = Path.of(System.getenv("EXTERNAL_STORAGE"), "Text2Speech");
        if (Files.exists(root))
            try (Stream<Path> s = Files.walk(root)) {
                // Reverse order visits children before their directory, because File.delete fails
                // on a directory that still has entries.
                s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
    }

    protected static MainActivity startMain() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    /** Installs speaker spk of the stand-in server's voice uid through the app's own code; call after startMain(). */
    protected static com.elletec.core.LocalVoices.Voice installVoice(String uid, int spk) {
        com.elletec.core.ServerVoices.Voice v = new com.elletec.core.ServerVoices.Voice();
        v.uid = uid;
        v.spk = spk;
        // A one-element array carries the error text back out of installServerVoice, and fail
        // reports it when the install returns false.
        String[] err = {""};
        if (!com.elletec.core.ServerVoices.installServerVoice(v, err, null, null)) fail(err[0]);
        return com.elletec.core.LocalVoices.findLocalVoice(uid, spk);
    }

    protected static void idle() {
        // Runs every task due at the current looper time; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds: the app posts to it from worker threads. */
    protected static void waitUntil(BooleanSupplier cond, long timeoutMs) {
        // Example: with timeoutMs 500, each round advances the looper clock 10 ms and sleeps 10 ms
        // in real time, giving about 25 rounds. cond is checked before the deadline, so a cond
        // that holds in the last round still passes.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out after " + timeoutMs + " ms");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The activity that from started last, built and set up. */
    protected static <T extends Activity> T nextActivity(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Fails unless the started intent names exactly cls.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /** Opens the project called name by clicking its row in the main list. */
    protected static ProjectActivity openFromList(MainActivity main, String name) {
        ((View) byText(root(main), name).getParent()).performClick();
        return nextActivity(main, ProjectActivity.class);
    }

    /** The binding whose root holds v. */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T bindingOf(View v) {
        while (DataBindingUtil.getBinding(v) == null) v = (View) v.getParent();
        return (T) DataBindingUtil.getBinding(v);
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The content of the dialog shown last (MessageBox), or null. */
    protected static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown or the latest one has been dismissed.
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    /** The content of the PopupWindow shown last (ContextGridMenu), or null. */
    protected static View popupView() {
        var p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null when no popup was shown or the latest one has been closed.
        return p == null || !p.isShowing() ? null : p.getContentView();
    }

    /** The views under root, root first. */
    protected static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        // The list grows while it is scanned, which gives breadth-first order: root, then its
        // children, then grandchildren.
        for (int i = 0; i < all.size(); i++)
            if (all.get(i) instanceof ViewGroup g)
                for (int c = 0; c < g.getChildCount(); c++) all.add(g.getChildAt(c));
        return all;
    }

    /** The shown view under root whose text is text, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T byText(View root, CharSequence text) {
        if (root == null) return null;
        for (View v : views(root))
            if (v instanceof TextView t && v.isShown() && text.toString().equals(t.getText().toString())) return (T) v;
        return null;
    }
}
