/*
 * Runs under Robolectric with a plain Application and expects SpUtil to give back an equal list
 * for a key it stored and null for a key never written.
 */
package com.renvilia.logistics.lib.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpUtilTest {

    @Test
    public void aSerializableObjectComesBackEqualAndAMissingKeyGivesNull() {
        Application app = RuntimeEnvironment.getApplication();
        // One entry is non-ASCII, so the round trip also covers text beyond ASCII.
        ArrayList<String> session = new ArrayList<>(Arrays.asList("token-1", "张三"));
        SpUtil.putObject(app, "agent", session);

        // Equality of the lists is checked, not identity, so a copy read back from storage passes.
        assertEquals(session, SpUtil.readObject(app, "agent"));
        assertNull(SpUtil.readObject(app, "premium"));
    }
}
