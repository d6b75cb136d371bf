/*
 * Opens AboutActivity against a backend that serves a chosen phone number. It checks that the
 * phone comes from the server, and that the title, name and version the app supplies itself sit
 * next to it.
 */
package com.renvilia.logistics.agent.module.about;

import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.about.view.AboutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** About shows the app's name and version and the service phone the server gives. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void showsNameVersionAndTheServersPhone() {
        // Set before the activity is built so that its first config request already gets this
        // number.
        backend.store().object("/v1/cmn/service/config").addProperty("phone", "4008001234");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The phone arrives asynchronously, so the test polls for it before reading the fixed
        // fields.
        BackendRule.waitFor("the phone", () -> "4008001234".equals(text(about, R.id.tv_phone)));
        assertEquals(about.getString(R.string.tv_about_us), text(about, R.id.toolbar_title_tv));
        assertEquals("聚保经纪人", text(about, R.id.tv_switch_env));
        assertEquals("V1.3.1", text(about, R.id.tv_version));
    }

    private static String text(AboutActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }
}
