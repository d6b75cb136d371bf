package com.renvilia.logistics.agent.module.dchy;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.InsureSteps;
import com.renvilia.logistics.agent.module.car.view.CarInsureActivity;
import com.renvilia.logistics.agent.module.dchy.view.InsureProtocolActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.renvilia.logistics.agent.module.InsureSteps.start;
import static com.renvilia.logistics.agent.module.InsureSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27: a form's clause link opens the product's notice from the server; 我知道了 closes it. */
@RunWith(RobolectricTestRunner.class)
public class InsureProtocolJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theNoticeOfTheFormsProductIsShown() {
        backend.login();
        CarInsureActivity form = start(new Intent(), CarInsureActivity.class);
        InsureSteps.link(form.findViewById(R.id.tv_protocol), "投保须知");
        InsureProtocolActivity notice = start(started(form, InsureProtocolActivity.class), InsureProtocolActivity.class);
        TextView iSee = notice.findViewById(R.id.tv_i_see);
        BackendRule.waitFor("the notice", () -> iSee.getVisibility() == android.view.View.VISIBLE);
        assertEquals("投保须知", ((TextView) notice.findViewById(R.id.toolbar_title_tv)).getText().toString());
        String html = shadowOf((WebView) notice.findViewById(R.id.wb_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("整车保投保须知"));
        iSee.performClick();
        assertTrue(notice.isFinishing());
    }
}
