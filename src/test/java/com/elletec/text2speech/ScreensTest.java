/*
 * Robolectric tests that drive the main, account and register screens by clicking views found by
 * their text, then check the dialogs, the intents started and the registration file on disk. The
 * record under external storage is shared state: writeExpiredRecord creates it, and sign-out or a
 * refused registration must delete it. Other tests build a ContextGridMenu popup over the main
 * screen and run the overlay and all-files-access permission helpers through a result launcher
 * that is registered before the activity starts. Each test starts from startMain, and the account
 * screen is reached only through the main screen's menu button.
 */
package com.elletec.text2speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.elletec.core.Register;
import com.elletec.core.TTSProject;
import com.elletec.ui.ContextGridMenu;
import com.elletec.ui.MessageBox;
import com.elletec.util.ActivityCallbackLanucher;
import com.elletec.util.RequestDrawOverlays;
import com.elletec.util.RequestManageExternalStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The main, account and register screens; and ContextGridMenu and the permission helpers, parts for other
 * screens that no screen of this app uses.
 */
public class ScreensTest extends AppTestBase {
    /**
     * Rooted at the EXTERNAL_STORAGE environment variable, so the tests check the same file whose
     * contents the account screen shows and whose removal sign-out and refusal cause.
     */
    private static Path record() {
        return Path.of(System.getenv("EXTERNAL_STORAGE"), "Text2Speech", "register.json");
    }

    /** A stored registration that expired long ago: it shows the user but licenses nothing. */
    private static void writeExpiredRecord() throws IOException {
        // A fresh storage root may lack the app folder, and createDirectories does nothing when it
        // already exists.
        Files.createDirectories(record().getParent());
        // The account screen shows the user "ann" from this record, yet checkRegistered returns a
        // negative value for it.
        Files.writeString(record(), "{\"user\":\"ann\",\"key\":\"k1\",\"ver\":1,\"expiredt\":1000}");
    }

    /**
     * Fails with the missing text in the message and requires performClick to report a listener
     * ran, then idles so posted work such as dialogs and activity starts happens before the caller
     * looks.
     */
    private static void click(View root, String text) {
        View v = byText(root, text);
        assertNotNull("no view shows " + text, v);
        assertTrue(v.performClick());
        idle();
    }

    private static String viewed(AccountActivity a, String button) {
        click(root(a), button);
        // getNextStartedActivity consumes the intent, so successive calls read successive page
        // opens in order.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        return i.getDataString();
    }

    private static AccountActivity openAccount(MainActivity main) {
        assertTrue(main.findViewById(R.id.btnMenu).performClick());
        // The account screen is the activity the main screen starts from its menu button.
        return nextActivity(main, AccountActivity.class);
    }

    @Test
    public void appStartsWithEmptyListAndNoSelectionBar() {
        MainActivity a = startMain();
        // With nothing stored the project list has no rows, and the selection bar (select-all and
        // delete-selected) stays hidden while the Convert item shows.
        assertEquals(0, ((ListView) a.findViewById(R.id.listProjects)).getAdapter().getCount());
        assertTrue(byText(root(a), a.getString(R.string.main_item_convert)).isShown());
        assertFalse(a.findViewById(R.id.ckSelAll).isShown());
        assertFalse(a.findViewById(R.id.btnDelSel).isShown());
    }

    @Test
    public void voiceCloneSaysComingSoon() {
        MainActivity a = startMain();
        click(root(a), a.getString(R.string.main_item_voiceclone));
        assertEquals(a.getString(R.string.main_voice_clone_comming),
                ((TextView) dialogView().findViewById(R.id.lbMessage)).getText().toString());
        click(dialogView(), a.getString(R.string.btn_ok));
        // A null dialogView after OK means the message box was dismissed, not just hidden.
        assertNull(dialogView());
    }

    @Test
    public void messageBoxShowsAgainFromTheSameBuilder() {
        MainActivity a = startMain();
        // An empty positive text still yields a button showing the OK string, as the click by that
        // string shows; the same builder is then shown twice to prove it survives dismissal.
        MessageBox.Builder box = new MessageBox.Builder(a).setMessage("Twice").setPositiveButton("", null);
        for (int i = 0; i < 2; i++) {
            box.show();
            idle();
            assertEquals("Twice", ((TextView) dialogView().findViewById(R.id.lbMessage)).getText().toString());
            click(dialogView(), a.getString(R.string.btn_ok));
            assertNull(dialogView());
        }
    }

    @Test
    public void createProjectPrefillsNameAndCancelCloses() {
        MainActivity a = startMain();
        // The default name is read before and after the click because it may differ between reads,
        // so either value is accepted.
        String before = TTSProject.defaultProjectName();
        click(root(a), a.getString(R.string.main_item_text2speech));
        String after = TTSProject.defaultProjectName();
        EditText name = null;
        // The last shown EditText wins; the create view is expected to show exactly one, the name
        // field.
        for (View v : views(root(a))) if (v instanceof EditText e && e.isShown()) name = e;
        assertNotNull(name);
        String shown = name.getText().toString();
        assertTrue(shown, shown.equals(before) || shown.equals(after));
        assertTrue(a.findViewById(R.id.btnClose).performClick());
        idle();
        // The rate control being gone shows the whole create view was removed, and the main menu
        // is back.
        assertNull(a.findViewById(R.id.srate));
        assertTrue(byText(root(a), a.getString(R.string.main_item_convert)).isShown());
    }

    @Test
    public void accountShowsUnregisteredAndOpensPages() {
        AccountActivity a = openAccount(startMain());
        assertNotNull(byText(root(a), a.getString(R.string.account_ver_unregistered)));
        // Buy and renew targets come from Register, while help and the three social pages are
        // fixed strings; the social ones share one prefix and differ only in the t parameter.
        assertEquals(Register.buyUrl(), viewed(a, a.getString(R.string.account_btn_buynow)));
        assertEquals(Register.renewUrl(), viewed(a, a.getString(R.string.account_btn_renew)));
        assertEquals("https://www.acme.example/guide/text-to-speech-converter-for-android.html",
                viewed(a, a.getString(R.string.account_help)));
        String follow = "https://www.acme.example/follow-us.php?pid=acme_text2speech_android&t=";
        assertEquals(follow + "facebook", viewed(a, a.getString(R.string.account_facebook)));
        assertEquals(follow + "twitter", viewed(a, a.getString(R.string.account_twitter)));
        assertEquals(follow + "youtube", viewed(a, a.getString(R.string.account_youtube)));
    }

    @Test
    public void aboutShowsProductVersionYearAndOkCloses() {
        AccountActivity a = openAccount(startMain());
        click(root(a), a.getString(R.string.account_about));
        String prod = ((TextView) a.findViewById(R.id.lbProd)).getText().toString();
        // The product label ends with a newline and the version.
        assertTrue(prod, prod.contains("Text to Speech") && prod.endsWith("\nv1.0"));
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertTrue(((TextView) a.findViewById(R.id.lbCopyRight)).getText().toString().contains(year));
        click(root(a), a.getString(R.string.btn_ok));
        assertNull(a.findViewById(R.id.lbProd));
    }

    @Test
    public void signOutAsksThenClearsAndReloads() throws IOException {
        MainActivity main = startMain();
        // Written after main starts but before the account screen opens, so the account screen
        // reads it when it loads.
        writeExpiredRecord();
        AccountActivity a = openAccount(main);
        assertNotNull(byText(root(a), "ann"));
        // An expired record still counts as a signed-in user: the name shows and the unregistered
        // label does not.
        assertNull(byText(root(a), a.getString(R.string.account_ver_unregistered)));
        click(root(a), a.getString(R.string.account_sign_out));
        assertEquals(a.getString(R.string.account_confirm_signout),
                ((TextView) dialogView().findViewById(R.id.lbMessage)).getText().toString());
        // The record survives until Yes is pressed; Yes deletes it and the screen reloads as
        // unregistered.
        assertTrue(Files.exists(record()));
        click(dialogView(), a.getString(R.string.btn_yes));
        assertFalse(Files.exists(record()));
        assertNull(byText(root(a), "ann"));
        assertNotNull(byText(root(a), a.getString(R.string.account_ver_unregistered)));
    }

    @Test
    public void registerIsRefusedByTheLicenceStandIn() {
        AccountActivity account = openAccount(startMain());
        click(root(account), account.getString(R.string.account_btn_register));
        RegisterActivity a = nextActivity(account, RegisterActivity.class);
        View button = a.findViewById(R.id.btnRegister);
        List<EditText> fields = new ArrayList<>();
        // The first EditText takes the user and the second the key, going by the values typed.
        for (View v : views(root(a))) if (v instanceof EditText e) fields.add(e);
        // The button is enabled only while both fields are non-empty; each idle lets the text
        // watchers update it.
        assertFalse(button.isEnabled());
        fields.get(0).setText("ann");
        idle();
        assertFalse(button.isEnabled());
        fields.get(0).setText("");
        fields.get(1).setText("k1");
        idle();
        assertFalse(button.isEnabled());
        fields.get(0).setText("ann");
        idle();
        assertTrue(button.isEnabled());

        // Counting views before the click lets the loading overlay be detected by its extra views
        // and its removal afterwards.
        int shown = views(root(a)).size();
        assertTrue(button.performClick());
        assertTrue(views(root(a)).size() > shown); // the loading view
        // The refusal arrives asynchronously, so the looper is run until its dialog appears.
        waitUntil(() -> dialogView() != null, 5000);
        assertEquals("The user or key is not valid.",
                ((TextView) dialogView().findViewById(R.id.lbMessage)).getText().toString());
        assertEquals(shown, views(root(a)).size());
        // A refusal leaves no registration record behind.
        assertFalse(Files.exists(record()));

        click(root(a), a.getString(R.string.register_btn_buynow));
        // The register screen's buy button opens the same page as the account screen's; close then
        // finishes the activity.
        assertEquals(Register.buyUrl(), shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(a.findViewById(R.id.btnClose).performClick());
        assertTrue(a.isFinishing());
    }

    @Test
    public void contextGridMenuLaysOutRunsAndCloses() {
        MainActivity a = startMain();
        List<String> ran = new ArrayList<>();
        boolean[] dismissed = {false};
        // Four columns are requested but three items are added, and the grid shows three. An
        // item's action returns whether the menu closes: Merge and Delete return true from add,
        // Voice returns false.
        ContextGridMenu menu = new ContextGridMenu(a, 4)
                .addItem("Merge", R.drawable.ic_menu, () -> ran.add("Merge"))
                .addItem("Voice", R.drawable.ic_menu, () -> !ran.add("Voice"))
                .addItem("Delete", R.drawable.ic_close, () -> ran.add("Delete"));
        menu.show(a.findViewById(R.id.btnMenu), 0, 0, () -> dismissed[0] = true);
        GridView grid = popupView().findViewById(R.id.gridMenu);
        waitUntil(() -> grid.getChildCount() == 3, 2000); // laid out on the next frame
        assertEquals(3, grid.getNumColumns());
        // The width is three columns of spacing plus column width, e.g. spacing 8 and width 72
        // give 240.
        assertEquals((grid.getRequestedHorizontalSpacing() + grid.getRequestedColumnWidth()) * 3,
                grid.getLayoutParams().width);
        assertEquals(3, grid.getAdapter().getCount());
        // Voice returns false, so its action runs but the popup stays open and the dismiss
        // callback does not fire.
        assertTrue(((View) byText(popupView(), "Voice").getParent()).performClick()); // the item, around its text
        idle();
        assertEquals(List.of("Voice"), ran);
        assertFalse(dismissed[0]);
        // Delete returns true, so the popup closes and the dismiss callback runs.
        assertTrue(((View) byText(popupView(), "Delete").getParent()).performClick()); // the item, around its text
        idle();
        assertEquals(List.of("Voice", "Delete"), ran);
        assertTrue(dismissed[0]);
        assertNull(popupView());
    }

    @Test
    public void permissionHelpersCallBackAtOnceOrAfterSettings() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        // The launcher is made after create but before start, as androidx requires result
        // registrations before the STARTED state.
        var launcher = ActivityCallbackLanucher.startActivityForResultLauncher(c.get());
        MainActivity a = c.start().resume().visible().get();
        idle();
        List<String> got = new ArrayList<>();
        RequestDrawOverlays.IRequest overlays = new RequestDrawOverlays.IRequest() {
            @Override
            public void askToRequest(Runnable toRequest) {
                got.add("ask");
                toRequest.run();
            }

            @Override
            public void callback(boolean granted) {
                got.add("overlays " + granted);
            }
        };

        // With overlays already allowed the callback fires at once with true and askToRequest is
        // never called.
        ShadowSettings.setCanDrawOverlays(true);
        RequestDrawOverlays.request(launcher, overlays);
        assertEquals(List.of("overlays true"), got);

        got.clear();
        ShadowSettings.setCanDrawOverlays(false);
        // When refused, askToRequest runs, its Runnable opens the overlay settings page for this
        // package, and the callback reports the state found after the result returns.
        RequestDrawOverlays.request(launcher, overlays);
        Intent settings = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:com.elletec.text2speech", settings.getDataString());
        shadowOf(a).receiveResult(settings, 0, null);
        assertEquals(List.of("ask", "overlays false"), got);

        got.clear();
        RequestDrawOverlays.request(launcher, overlays);
        // The grant changes while the settings page is open; the looper is advanced a second
        // before checking, leaving room for a delayed callback.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(a).receiveResult(shadowOf(a).peekNextStartedActivityForResult().intent, 0, null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("ask", "overlays true"), got);

        got.clear();
        ShadowEnvironment.addExternalDir("sdcard");
        // With an external dir present and the default app-op mode, the storage callback runs at
        // once without opening settings.
        RequestManageExternalStorage.request(launcher, () -> got.add("storage"));
        assertEquals(List.of("storage"), got);

        got.clear();
        AppOpsManager ops = a.getSystemService(AppOpsManager.class);
        // MODE_ERRORED denies all-files access, so the request opens the all-files settings page;
        // the mode becomes allowed before the result comes back and the callback then runs.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, a.getApplicationInfo().uid,
                a.getPackageName(), AppOpsManager.MODE_ERRORED);
        RequestManageExternalStorage.request(launcher, () -> got.add("storage"));
        settings = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:com.elletec.text2speech", settings.getDataString());
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, a.getApplicationInfo().uid,
                a.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(a).receiveResult(settings, 0, null);
        assertEquals(List.of("storage"), got);
    }

    @Test
    public void checkRegisteredWithoutRecordIsTrialAndRefusalDropsRecord() throws IOException {
        startMain();
        Register.RG rg = new Register.RG();
        // Without a record, checkRegistered returns 0 and leaves the user empty and expiredt 0.
        assertEquals(0, Register.checkRegistered(rg));
        assertEquals("", rg.user);
        assertEquals(0, rg.expiredt);

        writeExpiredRecord();
        // An expired record gives a negative result but still fills the user.
        assertTrue(Register.checkRegistered(rg) < 0);
        assertEquals("ann", rg.user);
        // doRegisterRetErr returns the error text; the refusal deletes the record, after which
        // checkRegistered is back to 0.
        assertEquals("The user or key is not valid.", Register.doRegisterRetErr(true, "ann", "k1"));
        assertFalse(Files.exists(record()));
        assertEquals(0, Register.checkRegistered(new Register.RG()));
    }
}
