/*
 * Checks that SDKApplication, the application Robolectric runs under, reads the config asset when
 * attached. The test expects the SDK name and both game ids from the main test assets.
 */
package com.ixtemex.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.unionsdk.helper.UnionConfigParamsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SDKApplicationTest {

    @Test
    public void applicationReadsTheConfigAsset() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SDKApplication);
        Field config = UnionConfigParamsHelper.class.getDeclaredField("instance");
        config.setAccessible(true);
        // Nulling the static instance means the values checked below cannot come from a config an
        // earlier test loaded.
        config.set(null, null);
        new SDKApplication().attachBaseContext(RuntimeEnvironment.getApplication());

        assertEquals("yn7725", UnionConfigParamsHelper.getInstance().getSDKName());
        assertEquals(1001, UnionConfigParamsHelper.getInstance().getGameID());
        assertEquals(2002, UnionConfigParamsHelper.getInstance().getYn7725GameID());
    }
}
