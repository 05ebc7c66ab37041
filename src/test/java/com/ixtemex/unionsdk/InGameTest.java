/*
 * Robolectric tests that drive the SDK through a game session and check what reaches the server,
 * the screen and the listener. The server, game and listener fields come from
 * TestSupport.WithServer. Most tests first register player01 through the login screen. They then
 * act through the float button's menu, whose entries start an SDK activity hosting one fragment.
 * Results are read back as server requests filed by number or name, the current tip text, dialog
 * views found by tag, or recorded listener events. Asynchronous steps are awaited by polling a
 * condition with TestSupport.waitFor instead of being assumed to finish at once.
 */
package com.ixtemex.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.sdks.gamesdk.ui.BindPhoneFragment;
import com.ixtemex.unionsdk.sdks.gamesdk.ui.GiftListFragment;
import com.ixtemex.unionsdk.sdks.gamesdk.ui.HelpFragment;
import com.ixtemex.unionsdk.sdks.gamesdk.ui.UsersFragment;
import com.ixtemex.unionsdk.util.YnUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

/** Jobs that act on a logged-in account: role, float button, user centre, gifts, help, exit. */
@RunWith(RobolectricTestRunner.class)
public class InGameTest extends TestSupport.WithServer {
    /**
     * Fixed phone number shared by the bind and unbind tests, so the code the server last issued
     * for it can be looked up with lastCodeFor.
     */
    private static final String PHONE = "13800000001";

    /**
     * Registers player01 with password secret01 through the login screen, so later steps run with
     * an account. modifiedPasswordLogsIn and screensRefuseBadInput rely on these exact
     * credentials.
     */
    private void loggedIn() throws Exception {
        TestSupport.register(TestSupport.openLogin(game, listener), listener, "player01", "secret01");
    }

    /** Opens the float button's menu and the screen behind one of its entries. */
    private Activity openFromMenu(String entry) throws Exception {
        // The tap opens the menu dialog, and the entry is then looked up by tag in that dialog.
        // The click should start an SDK activity, which startNextActivity returns.
        TestSupport.tap(TestSupport.floatButton());
        TestSupport.dialogView(entry).performClick();
        return TestSupport.startNextActivity();
    }

    /**
     * Reads the current text of the TextView tagged tag in the given activity; a cast failure
     * means the tag names some other kind of view.
     */
    private static String text(Activity activity, String tag) {
        return ((TextView) TestSupport.view(activity, tag)).getText().toString();
    }

    /**
     * Polls until the tip shown to the player equals tip exactly, so server-backed checks that
     * answer later than the click can be awaited.
     */
    private void waitForTip(final String tip) throws Exception {
        TestSupport.waitFor("the tip " + tip, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tip.equals(TestSupport.tip());
            }
        });
    }

    /**
     * Builds the same role each time (r100, Hero, level 12, server 3 "S3"), so the only difference
     * between two submissions is dataType.
     */
    private static GameRoleInfo role(int dataType) {
        GameRoleInfo role = new GameRoleInfo();
        role.setDataType(dataType);
        role.setRoleID("r100");
        role.setRoleName("Hero");
        role.setRoleLevel(12);
        role.setServerID(3);
        role.setServerName("S3");
        return role;
    }

    /**
     * Submits a type 0 role and then a start-game role. The wait needs exactly one 10010 request
     * and one GameInfo request, so the two submissions yield one report on each channel.
     */
    private void submitRole() throws Exception {
        UnionSDK.getInstance().submitGameRoleInfo(game, role(0));
        UnionSDK.getInstance().submitGameRoleInfo(game, role(GameRoleInfo.COMMIT_START_GAME));
        TestSupport.waitFor("the role reports", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.received(10010).size() == 1 && server.received("GameInfo").size() == 1;
            }
        });
    }

    @Test
    public void roleSubmitReachesBothServersAndTypeZeroIsDropped() throws Exception {
        loggedIn();
        submitRole();
        // The one 10010 report must carry the start-game role's fields. It also must carry action
        // 3, which is checked the same way on the GameInfo report below.
        JSONObject report = server.received(10010).get(0);
        assertEquals("r100", report.getString("roleid"));
        assertEquals("Hero", report.getString("rolename"));
        assertEquals(12, report.getInt("level"));
        assertEquals("S3", report.getString("servername"));
        assertEquals(3, report.getInt("action"));
        JSONObject info = server.received("GameInfo").get(0);
        // The GameInfo report is tied to the logged-in account through listener.user's account ID.
        assertEquals(listener.user.getAccountID(), info.getString("userid"));
        assertEquals("r100", info.getString("roleid"));
        assertEquals(3, info.getInt("action"));
    }

    @Test
    public void floatButtonMenuOpensEachScreen() throws Exception {
        loggedIn();
        // After login the float button is already shown. The showFloatView(false) and
        // showFloatView(true) calls that follow each need idle() before their effect can be
        // checked.
        assertTrue(TestSupport.floatButton().isShown());
        UnionSDK.getInstance().showFloatView(game, false);
        TestSupport.idle();
        assertFalse(TestSupport.floatButton().isShown());
        UnionSDK.getInstance().showFloatView(game, true);
        TestSupport.idle();
        TestSupport.tap(TestSupport.floatButton());
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // entries and screens are parallel arrays: clicking entries[i] must open an activity whose
        // screen is an instance of screens[i]. For example, float_menu_switch_ly leads to
        // BindPhoneFragment.
        String[] entries = {"float_menu_users_ly", "float_menu_gift_ly", "float_menu_switch_ly", "float_menu_customserver_ly"};
        Class<?>[] screens = {UsersFragment.class, GiftListFragment.class, BindPhoneFragment.class, HelpFragment.class};
        for (int i = 0; i < entries.length; i++) {
            menu.getWindow().getDecorView().findViewWithTag(entries[i]).performClick();
            Activity sdk = TestSupport.startNextActivity();
            assertTrue(entries[i], screens[i].isInstance(TestSupport.screen(sdk)));
            // Finishing each SDK activity before the next click keeps startNextActivity returning
            // the activity just started.
            sdk.finish();
        }
        // The game's next activity shows the button again; its menu belongs to that activity.
        menu.dismiss();
        game.finish();
        Activity next = TestSupport.gameActivity();
        UnionSDK.getInstance().showFloatView(next, true);
        TestSupport.idle();
        TestSupport.tap(TestSupport.floatButton());
        // The new menu dialog's context wraps the new activity, which shows the menu is rebuilt
        // for the current game activity and not reused from the finished one.
        assertEquals(next, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void modifiedPasswordLogsIn() throws Exception {
        loggedIn();
        Activity sdk = openFromMenu("float_menu_users_ly");
        // Opens the modify-password screen, which shows the logged-in account name before any
        // typing.
        TestSupport.click(sdk, "users_fragment_modify_psd_rl");
        assertEquals("player01", text(sdk, "modify_psd_fragment_account_tv"));
        TestSupport.type(sdk, "modify_psd_fragment_password_old_et", "secret01");
        TestSupport.type(sdk, "modify_psd_fragment_password_new_et", "secret02");
        TestSupport.type(sdk, "modify_psd_fragment_password_again_et", "secret02");
        TestSupport.click(sdk, "modify_fragment_none_btn");
        waitForTip("密码修改成功");
        // After a successful change the SDK activity returns to UsersFragment.
        assertTrue(TestSupport.screen(sdk) instanceof UsersFragment);

        UnionSDK.getInstance().logout(game);
        TestSupport.waitFor("onLogoutSuccess", listener.got("onLogoutSuccess"));
        Activity login = TestSupport.openLogin(game, listener);
        // Events from the earlier login and logout are cleared, so the wait below can only be
        // satisfied by the new login.
        listener.events.clear();
        // The login screen comes back with the last account prefilled, so only the password is
        // typed.
        assertEquals("player01", text(login, "login_fragment_account_et"));
        TestSupport.type(login, "login_fragment_password_et", "secret02");
        TestSupport.click(login, "login_fragment_login_btn");
        // The bind-phone offer after login is declined so that login can complete.
        TestSupport.declineBindPhone();
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess"));
        // The first 10003 request must carry the new password, which proves the login used
        // secret02.
        assertEquals("secret02", server.received(10003).get(0).getString("password"));
    }

    @Test
    public void phoneBoundWithTheServersCodeThenUnbound() throws Exception {
        Activity sdk = TestSupport.openLogin(game, listener);
        TestSupport.type(sdk, "register_fragment_account_et", "player01");
        TestSupport.type(sdk, "register_fragment_password_et", "secret01");
        TestSupport.type(sdk, "register_fragment_password_again_et", "secret01");
        TestSupport.click(sdk, "register_fragment_register_btn");
        // Registration offers phone binding in a dialog, and the wait lasts until that dialog's
        // bind button exists.
        TestSupport.waitFor("the bind-phone offer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && TestSupport.dialogView("bind_phone_dialog_bind_btn") != null;
            }
        });
        View bind = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The bind dialog is prefilled with the account just registered.
        assertEquals("player01", ((EditText) bind.findViewWithTag("bind_phone_dialog_account_et")).getText().toString());
        ((EditText) bind.findViewWithTag("bind_phone_dialog_password_et")).setText("secret01");
        ((EditText) bind.findViewWithTag("bind_phone_dialog_phone_et")).setText(PHONE);
        bind.findViewWithTag("bind_phone_dialog_verify_code_tv").performClick();
        waitForTip("验证码发送成功，请查收");
        ((EditText) bind.findViewWithTag("bind_phone_dialog_verify_code_et")).setText(server.lastCodeFor(PHONE));
        bind.findViewWithTag("bind_phone_dialog_bind_btn").performClick();
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess"));
        // Binding ends the login flow with onLoginSuccess, and the 10006 request carries the phone
        // number.
        assertEquals(PHONE, server.received(10006).get(0).getString("pnumber"));

        Activity users = openFromMenu("float_menu_users_ly");
        TestSupport.click(users, "users_fragment_unbind_phone_rl");
        assertEquals("player01", text(users, "unbind_phone_fragment_account_et"));
        TestSupport.type(users, "unbind_phone_fragment_phone_et", PHONE);
        TestSupport.click(users, "unbind_phone_fragment_verify_code_tv");
        waitForTip("验证码发送成功，请查收");
        // Unbinding requests a fresh code, and the later lastCodeFor call returns that newer code.
        TestSupport.type(users, "unbind_phone_fragment_verify_code_et", server.lastCodeFor(PHONE));
        TestSupport.click(users, "unbind_phone_fragment_bind_btn");
        waitForTip("手机号解绑成功");
        assertTrue(TestSupport.screen(users) instanceof UsersFragment);
        // Exactly one 10019 request is expected for the unbind.
        assertEquals(1, server.received(10019).size());
    }

    @Test
    public void giftListPagesAndAClaimShowsTheCode() throws Exception {
        loggedIn();
        submitRole();
        // Twelve gifts g1 to g12 make a first page of 10 and a second page of 2, so paging can be
        // seen as the count growing from 10 to 12.
        for (int i = 1; i <= 12; i++) {
            server.addGift("g" + i, "礼包" + i, "内容" + i, null);
        }
        Activity sdk = openFromMenu("float_menu_gift_ly");
        final ListView list = TestSupport.view(sdk, "gift_fragment_content_list");
        TestSupport.waitFor("the first page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == 10;
            }
        });
        // Selecting position 9, the last row of the first page, should trigger loading the next
        // page.
        list.setSelection(9);
        TestSupport.waitFor("the second page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == 12;
            }
        });
        // The second 10015 request (index 1) must ask for pageIndex 2.
        assertEquals(2, server.received(10015).get(1).getInt("pageIndex"));

        // Scrolls back to the top so the claim button found by tag belongs to the g1 row, which
        // the 10017 check below confirms.
        list.setSelection(0);
        TestSupport.idle();
        TestSupport.click(sdk, "gift_lsit_item_get_btn");
        TestSupport.waitFor("the code dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && TestSupport.dialogView("get_gift_dialog_copy_btn") != null;
            }
        });
        assertEquals("g1", server.received(10017).get(0).getString("cardid"));
        String shown = ((TextView) TestSupport.dialogView("get_gift_dialog_content_tv")).getText().toString();
        TestSupport.dialogView("get_gift_dialog_copy_btn").performClick();
        // The copy button puts the code on the system clipboard. The code must start with G1- and
        // match the end of the text shown in the dialog.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String code = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(code.startsWith("G1-"));
        assertTrue(shown.endsWith(code));
    }

    @Test
    public void helpLoadsItsPage() throws Exception {
        loggedIn();
        Activity sdk = openFromMenu("float_menu_customserver_ly");
        WebView web = TestSupport.view(sdk, "help_fragment_wv");
        // The help WebView's URL is built from the help host, the game ID returned by
        // YnUtil.getYn7725GameID() and a fixed trailing qq/0 segment.
        assertEquals("http://help.example/SdkKeFu/content/gameid/" + YnUtil.getYn7725GameID() + "/qq/0",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void noticeShowsBeforeOnInitSuccess() throws Exception {
        // With a notice set, init shows it and holds back onInitSuccess until the notice is
        // closed. The notice request is counted once under 10020.
        server.setNotice("维护公告", "今晚停服维护");
        UnionSDK.getInstance().init(game, new UsInitParams(), listener);
        TestSupport.waitFor("the notice", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && TestSupport.dialogView("announcement_dialog_title_tv") != null;
            }
        });
        assertEquals("维护公告", ((TextView) TestSupport.dialogView("announcement_dialog_title_tv")).getText().toString());
        // onInitSuccess must not have been reported while the notice is still open.
        assertFalse(listener.has("onInitSuccess"));
        TestSupport.dialogView("announcement_dialog_delete_im").performClick();
        TestSupport.waitFor("onInitSuccess", listener.got("onInitSuccess"));
        assertEquals(1, server.received(10020).size());
    }

    @Test
    public void updateDialogDownloadsAndCancels() throws Exception {
        // Offers version 2.0.0 at a local APK URL with size 12M. The last argument false is read
        // here as an optional update, because cancelling keeps the game running.
        server.offerUpdate(99, "2.0.0", "http://127.0.0.1/game.apk", "12M", false);
        UnionSDK.getInstance().init(game, new UsInitParams(), listener);
        TestSupport.waitFor("the update dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && TestSupport.dialogView("update_dialog_cancel_btn") != null;
            }
        });
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) TestSupport.dialogView("update_dialog_version_tv")).getText().toString().contains("2.0.0"));
        assertTrue(((TextView) TestSupport.dialogView("update_dialog_size_tv")).getText().toString().contains("12M"));
        assertFalse(listener.has("onInitSuccess"));
        TestSupport.dialogView("update_dialog_downl0ad_btn").performClick();
        // The download button starts an ACTION_VIEW intent with the APK URL as its data, which
        // hands the download to whatever app handles that URL.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/game.apk", download.getDataString());
        TestSupport.dialogView("update_dialog_cancel_btn").performClick();
        assertFalse(update.isShowing());
        assertFalse(game.isFinishing());
        // An optional update's cancel goes on with init; the union version check offers it again,
        // and back there goes on too.
        final Dialog first = update;
        TestSupport.waitFor("the union update dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The second update dialog must be a new dialog, not the first one, while still
                // carrying a cancel button.
                return ShadowDialog.getLatestDialog() != first && TestSupport.dialogView("update_dialog_cancel_btn") != null;
            }
        });
        ShadowDialog.getLatestDialog().onBackPressed();
        TestSupport.waitFor("onInitSuccess", listener.got("onInitSuccess"));
        // Both dismissals, by cancel and by back, leave the game running and still end in
        // onInitSuccess.
        assertFalse(game.isFinishing());
    }

    @Test
    public void exitEndsInOnExitSuccess() throws Exception {
        loggedIn();
        // With isShowExitDialog false, exit needs no confirmation. After one idle it reports
        // onExitSuccess and the float button is gone.
        assertFalse(UnionSDK.getInstance().isShowExitDialog());
        UnionSDK.getInstance().exit(game);
        TestSupport.idle();
        assertTrue(listener.has("onExitSuccess"));
        assertNull(TestSupport.floatButton());
    }

    @Test
    public void lifecycleReachesTheThirdComponents() throws Exception {
        UnionSDK.getInstance().init(game, new UsInitParams(), listener);
        TestSupport.waitFor("onInitSuccess", listener.got("onInitSuccess"));
        assertEquals("yn7725", UnionSDK.getInstance().getSdkName());
        UnionSDK.getInstance().onStart(game);
        UnionSDK.getInstance().onResume(game);
        UnionSDK.getInstance().onPause(game);
        UnionSDK.getInstance().onStop(game);
        UnionSDK.getInstance().onDestroy(game);
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnionSDK")) {
            // Each matching log message has the lifecycle name as its third word. For example,
            // "third components onStart ..." split on spaces gives "onStart" at index 2, so the
            // joined names show the call order.
            if (item.msg.startsWith("third components on")) {
                logged.append(item.msg.split(" ")[2]).append(' ');
            }
        }
        // The trailing space comes from appending ' ' after every name.
        assertEquals("onStart onResume onPause onStop onDestroy ", logged.toString());
    }

    @Test
    public void screensRefuseBadInput() throws Exception {
        loggedIn();
        Activity sdk = openFromMenu("float_menu_users_ly");
        TestSupport.click(sdk, "users_fragment_modify_psd_rl");
        TestSupport.type(sdk, "modify_psd_fragment_password_new_et", "secret02");
        // Mismatched new and confirm passwords are rejected before any request, so the tip is
        // checked at once without waiting.
        TestSupport.type(sdk, "modify_psd_fragment_password_again_et", "secret03");
        TestSupport.click(sdk, "modify_fragment_none_btn");
        assertEquals("前后密码不一致", TestSupport.tip());
        // Fixing the confirm field but giving a wrong old password gets past the local check and
        // waits for the server's reply.
        TestSupport.type(sdk, "modify_psd_fragment_password_old_et", "wrong01");
        TestSupport.type(sdk, "modify_psd_fragment_password_again_et", "secret02");
        TestSupport.click(sdk, "modify_fragment_none_btn");
        waitForTip("原密码错误");
        TestSupport.click(sdk, "modify_fragment_cancel_btn");

        TestSupport.click(sdk, "users_fragment_bind_phone_rl");
        TestSupport.click(sdk, "bind_phone_fragment_bind_btn");
        // An empty phone field is refused locally, so this tip too is read at once.
        assertEquals("手机号码不能为空！", TestSupport.tip());
        TestSupport.type(sdk, "bind_phone_fragment_phone_et", PHONE);
        TestSupport.type(sdk, "bind_phone_fragment_password_et", "secret01");
        TestSupport.click(sdk, "bind_phone_fragment_verify_code_tv");
        waitForTip("验证码发送成功，请查收");
        // Picks a code sure to differ from the one issued: if the server sent 000000, 111111 is
        // typed, and otherwise 000000.
        TestSupport.type(sdk, "bind_phone_fragment_verify_code_et", "000000".equals(server.lastCodeFor(PHONE)) ? "111111" : "000000");
        TestSupport.click(sdk, "bind_phone_fragment_bind_btn");
        waitForTip("验证码错误");
        TestSupport.click(sdk, "bind_phone_fragment_back_im");

        TestSupport.click(sdk, "users_fragment_unbind_phone_rl");
        TestSupport.type(sdk, "unbind_phone_fragment_phone_et", PHONE);
        TestSupport.click(sdk, "unbind_phone_fragment_bind_btn");
        // With a phone but no verify code, unbinding is refused locally with a tip.
        assertEquals("验证码不能为空", TestSupport.tip());
    }
}
