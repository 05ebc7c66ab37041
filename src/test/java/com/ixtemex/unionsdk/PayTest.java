/*
 * Robolectric tests of the SDK's payment flow. Each test logs a new account in through the SDK's
 * login screen against a fresh server, calls UnionSDK.pay as a game would, then sets up the
 * payment activity the SDK started and drives it by view tags. The pay types set on the server
 * decide which items the screen shows, and a result queued on UPPayAssistEx decides what the bank
 * payment answers. Assertions read the recording listener, the latest toast and the requests the
 * server received. JUnit runs the superclass @Before first, so the server and game activity exist
 * before installWeChat adds the package.
 */
package com.ixtemex.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsPayParams;
import com.ixtemex.unionsdk.payment.ynpay.WapPayActivity;
import com.ixtemex.unionsdk.payment.ynpay.flow.PaymentLauncher;
import com.ixtemex.unionsdk.server.ApiUrls;
import com.unionpay.UPPayAssistEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends TestSupport.WithServer {
    @Before
    public void installWeChat() {
        // The payment screen offers WeChat only where WeChat is installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = ApiUrls.wechatPackage;
        // The package is installed through the shadow package manager of the game's context, so
        // the payment screen's install check can find it.
        shadowOf(game.getPackageManager()).installPackage(weChat);
    }

    /** Logs a new account in, pays as a game would and opens the payment screen. */
    private Activity openPayment() throws Exception {
        // Registering waits for onLoginSuccess; paying before a login is refused, as
        // payBeforeLoginIsRefused shows.
        TestSupport.register(TestSupport.openLogin(game, listener), listener, "player01", "secret01");
        pay();
        // The payment screen is the activity that pay started; startNextActivity waits for its
        // intent and sets it up.
        return TestSupport.startNextActivity();
    }

    /**
     * The order amount is 6 and the role is on server 3; the locale test expects this 6 to appear
     * as 6.00.
     */
    private void pay() {
        UsPayParams params = new UsPayParams();
        params.setPayMoney(6);
        params.setGoodsName("元宝");
        params.setGoodsDesc("60元宝");
        params.setGoodsId("gold60");
        params.setCpOrderId("cp-0001");
        params.setCpExt("ext-1");
        GameRoleInfo role = new GameRoleInfo();
        role.setRoleID("r1");
        role.setRoleName("hero");
        role.setRoleLevel(10);
        role.setServerID(3);
        role.setServerName("S3");
        UnionSDK.getInstance().pay(game, params, role);
    }

    private static boolean shown(Activity pay, String item) {
        // isShown is true only when the item and all its parents are visible.
        return TestSupport.view(pay, "yn_paytype_item_" + item).isShown();
    }

    @Test
    public void thePaymentScreenListsThePayTypesOfTheOrder() throws Exception {
        // Only these two types are configured, and alipay, not among them, must stay hidden.
        server.setPayTypes("upmp", "wxpayh5_gf");
        Activity pay = openPayment();
        // The action item is clicked first; visibility is checked only after it.
        TestSupport.click(pay, "yn_paytype_item_action");
        assertFalse(shown(pay, "alipay"));
        assertTrue(shown(pay, "wx"));
        assertTrue(shown(pay, "bank"));
        assertTrue(shown(pay, "card"));
    }

    @Test
    public void upPayReportsOnlyAPaidAnswerAsPaid() throws Exception {
        server.setPayTypes("upmp");
        Activity pay = openPayment();
        TestSupport.click(pay, "yn_paytype_item_action");
        // No result is queued yet, so the bank payment ends in the unpaid toast.
        TestSupport.click(pay, "yn_paytype_item_bank");
        assertEquals("订单未支付", TestSupport.tip());
        // has matches by prefix, so this checks that neither onPaySuccess nor onPayFailed was
        // called.
        assertFalse(listener.has("onPay"));

        // Queuing "success" makes the next bank payment answer as paid.
        UPPayAssistEx.setNextResult("success");
        TestSupport.click(pay, "yn_paytype_item_bank");
        // The bind-phone offer for this phone-less account is closed before waiting for
        // onPaySuccess.
        TestSupport.declineBindPhone();
        TestSupport.waitFor("onPaySuccess", listener.got("onPaySuccess"));
        assertFalse(listener.has("onPayFailed"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void weChatH5OpensTheWapPageOfTheOrder() throws Exception {
        server.setPayTypes("wxpayh5_gf");
        Activity pay = openPayment();
        TestSupport.click(pay, "yn_paytype_item_wx");
        Activity wap = TestSupport.startNextActivity();
        assertTrue(wap instanceof WapPayActivity);
        String url = wap.getIntent().getStringExtra(PaymentLauncher.wapUrlKey);
        // The order id is the last path segment of the wap URL. The next asserts check that the
        // URL is gameBaseUrl + "wap/" + id, and that the server's order for that id carries the
        // cporderid of the first 10018 request.
        String orderId = url.substring(url.lastIndexOf('/') + 1);
        assertEquals(server.gameBaseUrl() + "wap/" + orderId, url);
        assertEquals(server.received(10018).get(0).getString("cporderid"), server.order(orderId).getString("cporderid"));
        WebView page = TestSupport.view(wap, "wappay_content_wv");
        // The page is loaded as data with a base URL, and that data must contain the wap URL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(url));
        // A page asking for the location is refused.
        final Boolean[] granted = new Boolean[1];
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt(url, new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                granted[0] = allow;
            }
        });
        assertEquals(Boolean.FALSE, granted[0]);
    }

    @Test
    public void aDeviceWritingDecimalCommasSendsAndShowsTheAmountWithAPoint() throws Exception {
        Locale locale = Locale.getDefault();
        // Locale.GERMANY writes decimals with a comma, as in 6,00, yet both the 10018 request and
        // the total on screen must show 6.00. The finally restores the default so later tests in
        // the same JVM keep it.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity pay = openPayment();
            assertEquals("6.00", server.received(10018).get(0).getString("amount"));
            assertEquals("总价：￥6.00", ((TextView) TestSupport.view(pay, "yn_paytype_value_tv")).getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void backOnThePaymentScreenReportsPayFailed() throws Exception {
        Activity pay = openPayment();
        // A single ACTION_DOWN back key cancels the payment: onPayFailed, no success, and the
        // screen finishes.
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(listener.has("onPayFailed"));
        assertFalse(listener.has("onPaySuccess"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payBeforeLoginIsRefused() throws Exception {
        // Init and login are opened, but no account is registered, so nobody is logged in.
        TestSupport.openLogin(game, listener);
        pay();
        // Idling runs the posted refusal so its toast exists before it is read.
        TestSupport.idle();
        assertEquals("暂未登录不可使用充值功能", TestSupport.tip());
        // No Pay request reaches the server and no pay callback is made.
        assertTrue(server.received("Pay").isEmpty());
        assertFalse(listener.has("onPay"));
    }
}
