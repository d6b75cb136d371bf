package com.renvilia.logistics.agent;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.renvilia.logistics.agent.base.aop.permission.support.ViVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildFrameTest {
    @Test
    public void vivoSettingsOpenTheSystemSettingsFromTheAppsResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("聚保经纪人", app.getString(R.string.app_name));
        Intent intent = new ViVo(app).getSetting();
        assertNotNull(intent);
        assertEquals(Settings.ACTION_SETTINGS, intent.getAction());
    }
}
