package com.ixtemex.unionsdk.qianguo2;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixtemex.unionsdk.SDKApplication;
import com.ixtemex.unionsdk.adapter.SDKqianguo2Application;
import com.ixtemex.unionsdk.helper.UnionConfigParamsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(Qianguo2Runner.class)
public class Qianguo2Test {

    @Before
    public void readTheChannelConfig() throws Exception {
        Field config = UnionConfigParamsHelper.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
    }

    @Test
    public void applicationMakesTheChannelApplicationAndForwardsToIt() throws Exception {
        Application base = RuntimeEnvironment.getApplication();
        SDKApplication application = new SDKApplication();
        application.attachBaseContext(base);
        Field listenerField = SDKApplication.class.getDeclaredField("listener");
        listenerField.setAccessible(true);
        Object listener = listenerField.get(application);
        assertTrue(listener instanceof SDKqianguo2Application);
        assertSame(base, ((SDKqianguo2Application) listener).getBaseContext());

        application.onCreate();
        boolean componentsStarted = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnionSDK")) {
            componentsStarted |= item.msg.equals("third components init qianguo2");
        }
        assertTrue(componentsStarted);
    }
}
