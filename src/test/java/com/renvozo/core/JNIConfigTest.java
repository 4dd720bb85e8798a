/*
 * Checks JNIConfig setup. ndkInit and setMaterialDir must create the folder they are given, return
 * true, and throw a RuntimeException for a null path. getNativeVersion must return one exact
 * string. Each test uses its own TemporaryFolder, which JUnit deletes afterwards.
 */
package com.renvozo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class JNIConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void ndkInitCreatesTempFolderAndSecurityStaysRefused() {
        // The temp folder does not exist yet, so ndkInit is expected to create it.
        File temp = new File(folder.getRoot(), "temp");
        assertTrue(JNIConfig.instance().ndkInit(RuntimeEnvironment.getApplication(), temp.getPath()));
        assertTrue(temp.isDirectory());
        // A successful ndkInit still leaves isApplicationLegal false, and the test expects that.
        assertFalse(JNIConfig.isApplicationLegal());
        assertThrows(RuntimeException.class,
                () -> JNIConfig.instance().ndkInit(RuntimeEnvironment.getApplication(), null));
    }

    @Test
    public void setMaterialDirCreatesFolder() {
        File material = new File(folder.getRoot(), "material");
        assertTrue(JNIConfig.instance().setMaterialDir(material.getPath()));
        assertTrue(material.isDirectory());
        assertThrows(RuntimeException.class, () -> JNIConfig.instance().setMaterialDir(null));
    }

    @Test
    public void nativeVersionPassesCheck() {
        // The whole string must match, separators included.
        assertEquals("1.1|1|stand-in", JNIConfig.instance().getNativeVersion());
    }
}
