/*
 * Drives IxtemexChannelAPI the way the channel framework does, under Qianguo2Runner with a fresh
 * server for each test. Each IDispatcherCb and the account listener append one line to answers.
 * Tests wait until the line count reaches n, then read lines by position: init is 0, login is 1,
 * and the next call is 2. The tests check the ratio and price sent in the Pay request, the codes
 * returned for logout and buy, and that a logout made inside the channel SDK reaches the account
 * listener.
 */
package prj.chameleon.ixtemex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixtemex.unionsdk.TestSupport;
import com.ixtemex.unionsdk.adapter.AdapterFactory;
import com.ixtemex.unionsdk.qianguo2.Qianguo2Runner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import stubserver.StandInServer;

/** The plug-in driven as the channel framework drives it, over the qianguo2 channel. */
@RunWith(Qianguo2Runner.class)
public class IxtemexChannelAPITest {
    private StandInServer server;
    /**
     * Tests read lines by position, so an extra callback would shift every later index.
     */
    private final List<String> answers = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startFresh();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private IDispatcherCb cb(final String call) {
        return new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                // Lines read as call name, retCode and data, with absent data printed as null, as
                // in "logout 22 null".
                answers.add(call + " " + retCode + " " + data);
            }
        };
    }

    private Callable<Boolean> answered(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True once n lines exist, whichever calls produced them.
                return answers.size() >= count;
            }
        };
    }

    /** The plug-in after init and login, with an account listener that records logouts. */
    private IxtemexChannelAPI loggedIn(Activity game) throws Exception {
        IxtemexChannelAPI api = new IxtemexChannelAPI();
        api.init(game, true, cb("init"));
        TestSupport.waitFor("init", answered(1));
        api.login(game, cb("login"), new IAccountActionListener() {
            @Override
            public void onAccountLogout() {
                answers.add("account logout");
            }
        });
        TestSupport.waitFor("login", answered(2));
        return api;
    }

    @Test
    public void chargeSendsTheRateItIsGiven() throws Exception {
        Activity game = TestSupport.gameActivity();
        IxtemexChannelAPI api = loggedIn(game);
        // The role r1 is uploaded before the charge that names r1.
        api.uploadUserData(game, new JSONObject().put("roleID", "r1").put("action", 1));
        api.charge(game, "cp-8", "r1", "hero", "1", "元宝", "60元宝", 10, 600, true, "", cb("charge"));
        TestSupport.waitFor("charge", answered(3));
        // The 10 passed to charge must reach the Pay request unchanged as ratio.
        assertEquals(10, server.received("Pay").get(0).getInt("ratio"));
    }

    @Test
    public void aLogoutInsideTheSdkAfterTheGamesOwnGoesToTheAccountListener() throws Exception {
        Activity game = TestSupport.gameActivity();
        IxtemexChannelAPI api = loggedIn(game);
        api.logout(game, cb("logout"));
        TestSupport.waitFor("logout", answered(3));
        // The game's own logout answers retCode 22 with no data.
        assertEquals("logout 22 null", answers.get(2));
        // the channel SDK reports a logout its own screens made
        AdapterFactory.getAdapter().afterLogoutSDK();
        TestSupport.waitFor("a logout answer", answered(4));
        assertEquals("account logout", answers.get(3));
    }

    @Test
    public void loginAnswersTheLoginJsonAndBuySendsTheOrderInYuan() throws Exception {
        Activity game = TestSupport.gameActivity();
        IxtemexChannelAPI api = new IxtemexChannelAPI();
        // Set so the login answer and makeLoginResponse below use the same channel id.
        api.mChannelId = "ixtemex";
        api.init(game, true, cb("init"));
        TestSupport.waitFor("init", answered(1));
        api.login(game, cb("login"), new IAccountActionListener() {
            @Override
            public void onAccountLogout() {
            }
        });
        TestSupport.waitFor("login", answered(2));
        // Built from the userInfo the plug-in kept at login, so the answer must carry exactly
        // these fields.
        JSONObject expected = JsonMaker.makeLoginResponse(api.userInfo.uid, api.userInfo.name,
                api.userInfo.sessionID, "ixtemex", false, "");
        assertEquals("login 0 " + expected, answers.get(1));

        JSONObject role = new JSONObject();
        role.put("roleID", "r1");
        role.put("action", 1);
        api.uploadUserData(game, role);
        api.buy(game, "cp-7", "r1", "hero", "1", "60 gold", "g60", "60 gold", 60, 650, "", cb("buy"));
        TestSupport.waitFor("buy", answered(3));
        // The buy callback answers retCode 11 with no data.
        assertEquals("buy 11 null", answers.get(2));
        JSONObject pay = server.received("Pay").get(0);
        assertEquals("cp-7", pay.getString("cporderid"));
        // The 650 passed to buy arrives as productprice, with cp-7 as cporderid.
        assertEquals(650, pay.getLong("productprice"));
    }
}
