/*
 * Robolectric runner for the qianguo2 tests. It copies the build system's API properties and
 * replaces the resource package and merged assets, resolved against the working directory, so the
 * app loads the qianguo2 config.
 */
package com.ixtemex.unionsdk.qianguo2;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Properties;

/** Runs a test with the qianguo2 channel's config asset in place of the main one. */
public class Qianguo2Runner extends RobolectricTestRunner {

    public Qianguo2Runner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        // Copying into a new object lets subclasses such as CapitalsRunner overwrite keys freely.
        properties.putAll(super.getBuildSystemApiProperties());
        properties.setProperty("android_resource_apk", new File("target/unionsdk-qianguo2.ap_").getAbsolutePath());
        properties.setProperty("android_merged_assets", new File("src/test/qianguo2-assets").getAbsolutePath());
        return properties;
    }
}
