/*
 * Exercises the SDK's account flows under Robolectric, using the game activity, listener and
 * server inherited from TestSupport.WithServer. It covers each kind of registration, login with
 * typed or saved credentials, password reset, the real-name check, logout and refused input. Each
 * test drives the SDK screens by view tag through TestSupport's click and type, declines the
 * bind-phone dialog where it appears, then waits on a Callable until a listener event or server
 * state shows up. Outcomes are checked through listener events and its user, through the requests
 * the server recorded by numeric code or by name, and for saved accounts through the SDK's SQLite
 * table read with DatabaseHelper.
 */
package com.ixtemex.unionsdk;

import static com.ixtemex.unionsdk.TestSupport.click;
import static com.ixtemex.unionsdk.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtemex.unionsdk.database.DatabaseHelper;
import com.ixtemex.unionsdk.util.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends TestSupport.WithServer {
    @Test
    public void registerEndsLoggedIn() throws Exception {
        // Registration alone must log the player in. Request 10002 carries the typed name, and
        // exactly one Login request follows without the test asking for it.
        TestSupport.register(TestSupport.openLogin(game, listener), listener, "player01", "secret01");
        assertEquals("player01", server.received(10002).get(0).getString("loginname"));
        assertEquals(1, server.received("Login").size());
        assertEquals("player01", listener.user.getAccountName());
    }

    /** From the register screen that a first login opens, back to the login screen. */
    private Activity loginScreen() throws Exception {
        Activity sdk = TestSupport.openLogin(game, listener);
        click(sdk, "register_fragment_back_im");
        return sdk;
    }

    /**
     * Types both fields and taps login without waiting, so callers either check a tip at once or
     * wait for a listener event.
     */
    private void login(Activity sdk, String account, String password) throws Exception {
        type(sdk, "login_fragment_account_et", account);
        type(sdk, "login_fragment_password_et", password);
        click(sdk, "login_fragment_login_btn");
    }

    @Test
    public void loginOfARegisteredAccountEndsInOnLoginSuccess() throws Exception {
        // Seeds the server with an account so the login form can succeed without registering
        // first.
        server.addAccount("player02", "secret02");
        login(loginScreen(), "player02", "secret02");
        TestSupport.declineBindPhone();
        // The welcome banner that ends the login drops in, waits and rises out; the main thread
        // is never held up for its wait.
        long busy = 0;
        // Each round moves the looper clock ahead 100 ms and records the longest wall time one
        // idleFor took. It stops after 150 rounds or at onLoginSuccess.
        for (int i = 0; i < 150 && !listener.has("onLoginSuccess"); i++) {
            long start = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            busy = Math.max(busy, System.currentTimeMillis() - start);
            Thread.sleep(20);
        }
        assertTrue(listener.has("onLoginSuccess"));
        // idleFor runs due tasks on this thread, so a banner pause that blocked the main thread
        // for a second or more would show up in busy.
        assertTrue("main thread held for " + busy + " ms", busy < 1000);
        assertEquals("player02", listener.user.getAccountName());
        // Exactly one request 10003 is expected for this single login.
        assertEquals(server.received(10003).size(), 1);
    }

    @Test
    public void quickRegisterShowsTheMadeUpAccountThenLogsIn() throws Exception {
        Activity sdk = TestSupport.openLogin(game, listener);
        // Quick register makes up the account itself, and the info dialog appears asynchronously,
        // so the test waits for it.
        click(sdk, "register_fragment_quickregister_btn");
        TestSupport.waitFor("quick login info", dialogShows("quick_login_info_dialog_ok_btn"));
        String message = ((TextView) TestSupport.dialogView("quick_login_info_dialog_msg_tv")).getText().toString();
        String password = server.received(10009).get(0).getString("password");
        // The dialog text must contain the password sent in the first request 10009, and later
        // also the account name the login ends with.
        assertTrue(message.contains(password));
        TestSupport.dialogView("quick_login_info_dialog_ok_btn").performClick();
        TestSupport.declineBindPhone();
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess"));
        assertTrue(message.contains(listener.user.getAccountName()));
    }

    @Test
    public void registerByPhoneWithTheIssuedCode() throws Exception {
        Activity sdk = TestSupport.openLogin(game, listener);
        click(sdk, "register_fragment_phone_tv");
        type(sdk, "register_phone_fragment_phone_et", "13800000001");
        click(sdk, "register_phone_fragment_verify_code_tv");
        // The code is issued asynchronously, so the test waits until the server holds one for this
        // number before reading it with lastCodeFor.
        TestSupport.waitFor("a code", codeIssued("13800000001"));
        type(sdk, "register_mobile_fragment_password_et", "secret03");
        type(sdk, "register_phone_fragment_verify_code_et", server.lastCodeFor("13800000001"));
        click(sdk, "register_phone_fragment_register_btn");
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess"));
        // A phone registration leaves the phone number as the account name.
        assertEquals("13800000001", listener.user.getAccountName());
    }

    /** A saved account with a phone, and find password filled in up to its submit button. */
    private Activity findPassword(String account, String phone, String newPassword) throws Exception {
        // The account gets a known password and a phone, so a code can be sent to that phone for
        // it.
        server.addAccount(account, "secret");
        server.seedPhone(account, phone);
        Activity sdk = loginScreen();
        click(sdk, "login_fragment_findpassword_tv");
        type(sdk, "find_psd_fragment_account_et", account);
        type(sdk, "find_psd_fragment_phone_et", phone);
        click(sdk, "find_psd_fragment_verify_code_tv");
        TestSupport.waitFor("a code", codeIssued(phone));
        type(sdk, "find_psd_fragment_verify_code_et", server.lastCodeFor(phone));
        type(sdk, "find_psd_fragment_password_new_et", newPassword);
        return sdk;
    }

    @Test
    public void findPasswordThenLoginWithTheNewOne() throws Exception {
        Activity sdk = findPassword("player04", "13800000004", "newpass04");
        click(sdk, "find_psd_fragment_submit_btn");
        TestSupport.waitFor("the login screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: exactly one request 10008 shows the reset was sent,
                // and the login button shows the screen returned to login.
                return server.received(10008).size() == 1 && TestSupport.view(sdk, "login_fragment_login_btn") != null;
            }
        });
        // Logging in with the new password passes only if the reset took effect.
        login(sdk, "player04", "newpass04");
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess"));
        assertEquals("player04", listener.user.getAccountName());
    }

    /** The user leaves find password before the reset reply arrives, then logs in with the new password. */
    @Test
    public void aReplyForAClosedScreenIsDropped() throws Exception {
        Activity sdk = findPassword("player12", "13800000012", "newpass12");
        Thread.sleep(600);
        // Submit and then back, with only real sleeps between them, so the find-password screen is
        // left while the reset reply may still be pending. Login must still work afterwards.
        TestSupport.view(sdk, "find_psd_fragment_submit_btn").performClick();
        Thread.sleep(600);
        TestSupport.view(sdk, "find_psd_fragment_back_im").performClick();
        ((FragmentActivity) sdk).getSupportFragmentManager().executePendingTransactions();
        login(sdk, "player12", "newpass12");
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess"));
    }

    @Test
    public void realNameDialogRefusesAnInvalidIdAndAcceptsAValidOne() throws Exception {
        // Makes the server demand the real-name step after login.
        server.setRealNameRequired(true);
        server.addAccount("player05", "secret05");
        login(loginScreen(), "player05", "secret05");
        TestSupport.declineBindPhone();
        TestSupport.waitFor("real name", dialogShows("real_name_dialog_certified_btn"));
        // type2 fills views in the latest dialog, which type, working on an activity, does not
        // reach.
        type2("real_name_dialog_name_et", "张三");
        // This number fails the checksum. Its first 17 digits weigh to 174, 174 % 11 is 9, and
        // CHECK_CODES at 9 gives '3', not '4'.
        type2("real_name_dialog_num_et", "110101199003071234");
        TestSupport.dialogView("real_name_dialog_certified_btn").performClick();
        assertEquals("请填写有效的身份证号码！", TestSupport.tip());
        // The refusal happens on screen, before any request 10021 is sent.
        assertTrue(server.received(10021).isEmpty());

        // The same number ending in 3 passes the check, and its digits go out in request 10021.
        type2("real_name_dialog_num_et", "110101199003071233");
        TestSupport.dialogView("real_name_dialog_certified_btn").performClick();
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess"));
        assertEquals("110101199003071233", server.received(10021).get(0).getString("idcard"));
    }

    @Test
    public void logoutThenTheNextLoginIsASwitch() throws Exception {
        TestSupport.register(TestSupport.openLogin(game, listener), listener, "player06", "secret06");
        UnionSDK.getInstance().logout(game);
        TestSupport.waitFor("onLogoutSuccess", listener.got("onLogoutSuccess"));

        Activity sdk = TestSupport.openLogin(game, listener);
        // After logout, the login screen opens with the last account already in the account field.
        assertEquals("player06", ((EditText) TestSupport.view(sdk, "login_fragment_account_et")).getText().toString());
        // Nothing is typed, so the saved credentials complete this login. The second
        // onLoginSuccess and a second Login request confirm it went through.
        click(sdk, "login_fragment_login_btn");
        TestSupport.declineBindPhone();
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess", 2));
        assertEquals(2, server.received("Login").size());
    }

    /** Opening the login screen keeps each saved account's login time; the newest is offered first. */
    @Test
    public void theLastUsedOfTwoSavedAccountsIsOfferedFirst() throws Exception {
        // External storage is mounted here, the same setup as in
        // savedAccountsStayInTheAppsOwnStorage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestSupport.register(TestSupport.openLogin(game, listener), listener, "player13", "secret13");
        UnionSDK.getInstance().logout(game);
        TestSupport.waitFor("onLogoutSuccess", listener.got("onLogoutSuccess"));
        Activity sdk = TestSupport.openLogin(game, listener);
        click(sdk, "login_fragment_register_btn");
        type(sdk, "register_fragment_account_et", "player14");
        type(sdk, "register_fragment_password_et", "secret14");
        type(sdk, "register_fragment_password_again_et", "secret14");
        click(sdk, "register_fragment_register_btn");
        TestSupport.declineBindPhone();
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess", 2));
        UnionSDK.getInstance().logout(game);
        TestSupport.waitFor("onLogoutSuccess", listener.got("onLogoutSuccess", 2));

        // player13's stored time is read before the login screen opens, so the next assert shows
        // that opening it left the time unchanged.
        String lastUsed = loginTime("player13");
        sdk = TestSupport.openLogin(game, listener);
        // player14, registered after player13, is the one offered first.
        assertEquals("player14", ((EditText) TestSupport.view(sdk, "login_fragment_account_et")).getText().toString());
        assertEquals(lastUsed, loginTime("player13"));
    }

    private String loginTime(String account) {
        // Uses a fresh helper and connection on each call, both closed before returning. Returns
        // null when the account has no row.
        SQLiteDatabase db = new DatabaseHelper(game).getReadableDatabase();
        Cursor cursor = db.query("ynid_game", new String[]{"last_login_time"}, "account=?", new String[]{account}, null, null, null);
        String time = cursor.moveToNext() ? cursor.getString(0) : null;
        cursor.close();
        db.close();
        return time;
    }

    @Test
    public void savedAccountLogsInByItself() throws Exception {
        TestSupport.register(TestSupport.openLogin(game, listener), listener, "player07", "secret07");
        // Opening login again with a saved account, and typing nothing, must end in a second
        // login.
        TestSupport.openLogin(game, listener);
        TestSupport.declineBindPhone();
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess", 2));
        // The first request 10003 is this automatic login, and it carries the saved account name.
        assertEquals("player07", server.received(10003).get(0).getString("loginname"));
    }

    @Test
    public void savedAccountsStayInTheAppsOwnStorage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestSupport.register(TestSupport.openLogin(game, listener), listener, "player11", "secret11");
        TestSupport.openLogin(game, listener);
        TestSupport.declineBindPhone();
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess", 2));
        // Nothing may be written under the external storage root, even with it mounted; the
        // database must sit under the app's files directory.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "YnGameSdk").exists());
        assertTrue(new File(game.getFilesDir(), "YnGameSdk/db/yngame_sdk.db").exists());
    }

    @Test
    public void badInputIsRefusedOnScreen() throws Exception {
        server.addAccount("player08", "secret08");
        Activity sdk = loginScreen();
        // "short" has five characters, under the six-character minimum, so the login is refused on
        // screen.
        login(sdk, "short", "secret08");
        assertEquals("账号和密码不能少于6位", TestSupport.tip());
        // The space and the '!' break the digits-and-letters rule.
        login(sdk, "player08", "bad pass!");
        assertEquals("密码只能为数字和字母", TestSupport.tip());
        login(sdk, "player08", "wrongpass");
        TestSupport.waitFor("refusal", listener.got("onLoginFailed"));
        // Only one request 10003 in all: the wrong password reached the server, while the two
        // refused attempts sent nothing.
        assertEquals(1, server.received(10003).size());

        click(sdk, "login_fragment_register_btn");
        // A leading digit breaks the rule that an account starts with a letter.
        type(sdk, "register_fragment_account_et", "8player");
        type(sdk, "register_fragment_password_et", "secret08");
        type(sdk, "register_fragment_password_again_et", "secret08");
        click(sdk, "register_fragment_register_btn");
        assertEquals("账号必须由字母开头", TestSupport.tip());
        type(sdk, "register_fragment_account_et", "player09");
        // Only the second password changes, so secret08 and secret09 differ and the mismatch tip
        // shows.
        type(sdk, "register_fragment_password_again_et", "secret09");
        click(sdk, "register_fragment_register_btn");
        assertEquals("前后密码不一致", TestSupport.tip());

        click(sdk, "register_fragment_phone_tv");
        type(sdk, "register_phone_fragment_phone_et", "13800000010");
        type(sdk, "register_mobile_fragment_password_et", "secret10");
        // No code was requested for this number, so 000000 is not a code the server issued.
        type(sdk, "register_phone_fragment_verify_code_et", "000000");
        click(sdk, "register_phone_fragment_register_btn");
        TestSupport.waitFor("wrong code refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.received(10023).size() == 1 && listener.events.size() > 2;
            }
        });
        // There is no request 10002 and no onLoginSuccess: the refused code stops the
        // registration.
        assertTrue(server.received(10002).isEmpty());
        assertFalse(listener.has("onLoginSuccess"));
    }

    @Test
    public void backOrTheCloseIconCancelsTheLogin() throws Exception {
        Activity sdk = loginScreen();
        // The close icon cancels the login, which reaches the listener once with the codes shown.
        click(sdk, "login_fragment_delete_im");
        assertEquals(1, listener.count("onLoginFailed 2 103 "));

        Activity again = TestSupport.openLogin(game, listener);
        // The back key on a fresh login screen reports the same cancellation a second time.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, listener.count("onLoginFailed 2 103 "));
        // Android destroys the finished screen, and the SDK lets go of it
        new Instrumentation().callActivityOnDestroy(again);
        // After destroy, the screen must no longer be in ActivityStack.activities.
        assertFalse(ActivityStack.activities.contains(again));
    }

    /**
     * True once the latest dialog is showing and holds a view with the tag.
     */
    private static Callable<Boolean> dialogShows(final String tag) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && TestSupport.dialogView(tag) != null;
            }
        };
    }

    /**
     * True once the server has issued any code to the phone.
     */
    private Callable<Boolean> codeIssued(final String phone) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastCodeFor(phone) != null;
            }
        };
    }

    /**
     * Sets the text of a tagged view in the latest dialog rather than in an activity.
     */
    private static void type2(String tag, String text) {
        ((EditText) TestSupport.dialogView(tag)).setText(text);
    }
}
