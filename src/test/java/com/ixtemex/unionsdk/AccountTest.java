package com.ixtemex.unionsdk;

import static com.ixtemex.unionsdk.TestSupport.click;
import static com.ixtemex.unionsdk.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtemex.unionsdk.util.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends TestSupport.WithServer {
    @Test
    public void registerEndsLoggedIn() throws Exception {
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

    private void login(Activity sdk, String account, String password) throws Exception {
        type(sdk, "login_fragment_account_et", account);
        type(sdk, "login_fragment_password_et", password);
        click(sdk, "login_fragment_login_btn");
    }

    @Test
    public void loginOfARegisteredAccountEndsInOnLoginSuccess() throws Exception {
        server.addAccount("player02", "secret02");
        login(loginScreen(), "player02", "secret02");
        TestSupport.declineBindPhone();
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess"));
        assertEquals("player02", listener.user.getAccountName());
        assertEquals(server.received(10003).size(), 1);
    }

    @Test
    public void quickRegisterShowsTheMadeUpAccountThenLogsIn() throws Exception {
        Activity sdk = TestSupport.openLogin(game, listener);
        click(sdk, "register_fragment_quickregister_btn");
        TestSupport.waitFor("quick login info", dialogShows("quick_login_info_dialog_ok_btn"));
        String message = ((TextView) TestSupport.dialogView("quick_login_info_dialog_msg_tv")).getText().toString();
        String password = server.received(10009).get(0).getString("password");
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
        TestSupport.waitFor("a code", codeIssued("13800000001"));
        type(sdk, "register_mobile_fragment_password_et", "secret03");
        type(sdk, "register_phone_fragment_verify_code_et", server.lastCodeFor("13800000001"));
        click(sdk, "register_phone_fragment_register_btn");
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess"));
        assertEquals("13800000001", listener.user.getAccountName());
    }

    @Test
    public void findPasswordThenLoginWithTheNewOne() throws Exception {
        server.addAccount("player04", "secret04");
        server.seedPhone("player04", "13800000004");
        Activity sdk = loginScreen();
        click(sdk, "login_fragment_findpassword_tv");
        type(sdk, "find_psd_fragment_account_et", "player04");
        type(sdk, "find_psd_fragment_phone_et", "13800000004");
        click(sdk, "find_psd_fragment_verify_code_tv");
        TestSupport.waitFor("a code", codeIssued("13800000004"));
        type(sdk, "find_psd_fragment_verify_code_et", server.lastCodeFor("13800000004"));
        type(sdk, "find_psd_fragment_password_new_et", "newpass04");
        click(sdk, "find_psd_fragment_submit_btn");
        TestSupport.waitFor("the login screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.received(10008).size() == 1 && TestSupport.view(sdk, "login_fragment_login_btn") != null;
            }
        });
        login(sdk, "player04", "newpass04");
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess"));
        assertEquals("player04", listener.user.getAccountName());
    }

    @Test
    public void realNameDialogRefusesAnInvalidIdAndAcceptsAValidOne() throws Exception {
        server.setRealNameRequired(true);
        server.addAccount("player05", "secret05");
        login(loginScreen(), "player05", "secret05");
        TestSupport.declineBindPhone();
        TestSupport.waitFor("real name", dialogShows("real_name_dialog_certified_btn"));
        type2("real_name_dialog_name_et", "张三");
        type2("real_name_dialog_num_et", "110101199003071234");
        TestSupport.dialogView("real_name_dialog_certified_btn").performClick();
        assertEquals("请填写有效的身份证号码！", TestSupport.tip());
        assertTrue(server.received(10021).isEmpty());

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
        assertEquals("player06", ((EditText) TestSupport.view(sdk, "login_fragment_account_et")).getText().toString());
        click(sdk, "login_fragment_login_btn");
        TestSupport.declineBindPhone();
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess", 2));
        assertEquals(2, server.received("Login").size());
    }

    @Test
    public void savedAccountLogsInByItself() throws Exception {
        TestSupport.register(TestSupport.openLogin(game, listener), listener, "player07", "secret07");
        TestSupport.openLogin(game, listener);
        TestSupport.declineBindPhone();
        TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess", 2));
        assertEquals("player07", server.received(10003).get(0).getString("loginname"));
    }

    @Test
    public void badInputIsRefusedOnScreen() throws Exception {
        server.addAccount("player08", "secret08");
        Activity sdk = loginScreen();
        login(sdk, "short", "secret08");
        assertEquals("账号和密码不能少于6位", TestSupport.tip());
        login(sdk, "player08", "bad pass!");
        assertEquals("密码只能为数字和字母", TestSupport.tip());
        login(sdk, "player08", "wrongpass");
        TestSupport.waitFor("refusal", listener.got("onLoginFailed"));
        assertEquals(1, server.received(10003).size());

        click(sdk, "login_fragment_register_btn");
        type(sdk, "register_fragment_account_et", "8player");
        type(sdk, "register_fragment_password_et", "secret08");
        type(sdk, "register_fragment_password_again_et", "secret08");
        click(sdk, "register_fragment_register_btn");
        assertEquals("账号必须由字母开头", TestSupport.tip());
        type(sdk, "register_fragment_account_et", "player09");
        type(sdk, "register_fragment_password_again_et", "secret09");
        click(sdk, "register_fragment_register_btn");
        assertEquals("前后密码不一致", TestSupport.tip());

        click(sdk, "register_fragment_phone_tv");
        type(sdk, "register_phone_fragment_phone_et", "13800000010");
        type(sdk, "register_mobile_fragment_password_et", "secret10");
        type(sdk, "register_phone_fragment_verify_code_et", "000000");
        click(sdk, "register_phone_fragment_register_btn");
        TestSupport.waitFor("wrong code refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.received(10023).size() == 1 && listener.events.size() > 2;
            }
        });
        assertTrue(server.received(10002).isEmpty());
        assertFalse(listener.has("onLoginSuccess"));
    }

    @Test
    public void backOrTheCloseIconCancelsTheLogin() throws Exception {
        Activity sdk = loginScreen();
        click(sdk, "login_fragment_delete_im");
        assertEquals(1, listener.count("onLoginFailed 2 103 "));

        Activity again = TestSupport.openLogin(game, listener);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, listener.count("onLoginFailed 2 103 "));
        // Android destroys the finished screen, and the SDK lets go of it
        new Instrumentation().callActivityOnDestroy(again);
        assertFalse(ActivityStack.activities.contains(again));
    }

    private static Callable<Boolean> dialogShows(final String tag) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && TestSupport.dialogView(tag) != null;
            }
        };
    }

    private Callable<Boolean> codeIssued(final String phone) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastCodeFor(phone) != null;
            }
        };
    }

    private static void type2(String tag, String text) {
        ((EditText) TestSupport.dialogView(tag)).setText(text);
    }
}
