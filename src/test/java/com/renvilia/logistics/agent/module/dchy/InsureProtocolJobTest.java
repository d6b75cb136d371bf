/*
 * Checks the clause and notice screen in two ways. The first test follows a link from the truck
 * form, checks the title and the HTML the screen loads, and checks that 我知道了 closes it. The second
 * test starts the screen directly for each product id and title pair the forms can link to, and
 * checks that each page's HTML contains its title.
 */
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

/** A form's clause link opens the product's notice from the server; 我知道了 closes it. */
@RunWith(RobolectricTestRunner.class)
public class InsureProtocolJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theNoticeOfTheFormsProductIsShown() {
        backend.login();
        CarInsureActivity form = start(new Intent(), CarInsureActivity.class);
        // InsureSteps.link is given the title of the clause to follow in the form's protocol text.
        InsureSteps.link(form.findViewById(R.id.tv_protocol), "投保须知");
        InsureProtocolActivity notice = start(started(form, InsureProtocolActivity.class), InsureProtocolActivity.class);
        TextView iSee = notice.findViewById(R.id.tv_i_see);
        // The 我知道了 button shows once the notice has loaded, so its visibility is awaited before
        // anything is read.
        BackendRule.waitFor("the notice", () -> iSee.getVisibility() == android.view.View.VISIBLE);
        assertEquals("投保须知", ((TextView) notice.findViewById(R.id.toolbar_title_tv)).getText().toString());
        // The page is loaded as HTML data, so its content is read from the WebView's last
        // loadDataWithBaseURL call.
        String html = shadowOf((WebView) notice.findViewById(R.id.wb_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("整车保投保须知"));
        iSee.performClick();
        assertTrue(notice.isFinishing());
    }

    /** Every (product id, title) pair that the insure forms link to has its page on the server. */
    @Test
    public void everyClausePageTheFormsLinkToShowsItsText() {
        backend.login();
        // Each entry is "id title", split on the single space; no title contains a space, so the
        // split always gives two parts.
        String[] links = {"10 无车承运人责任保险条款", "10 公路货物运输保险条款", "10 投保须知",
                "11 国内水路、陆路货物运输保险条款", "11 投保须知", "11 不保货物告知",
                "12 国内水路、陆路货物运输保险条款", "12 投保须知", "12 不保货物告知",
                "13 国内水路、陆路货物运输保险条款", "13 投保须知", "13 不保货物告知",
                "20 公路货物运输保险条款", "20 投保须知", "20 不保货物告知",
                "14 雇主责任保险条款", "14 投保须知", "15 财产基本险条款", "15 投保须知",
                "16 公路货物运输定额保险条款", "16 公路货物运输保险附加第三者责任保险条款", "16 投保须知",
                "17 公路货运承运人责任保险条款", "17 投保须知", "18 无车承运人责任保险条款", "18 投保须知"};
        for (String link : links) {
            String[] pair = link.split(" ");
            // A fresh screen is started for each pair, with the same two extras a form's link
            // passes.
            InsureProtocolActivity page = start(new Intent().putExtra("insure_id", Integer.parseInt(pair[0])).putExtra("product_title", pair[1]),
                    InsureProtocolActivity.class);
            TextView title = page.findViewById(R.id.toolbar_title_tv);
            // The link string is the wait's label, so a page that never loads names its pair.
            BackendRule.waitFor(link, () -> pair[1].equals(title.getText().toString()));
            String html = shadowOf((WebView) page.findViewById(R.id.wb_content)).getLastLoadDataWithBaseURL().data;
            // The assertion message is the link, so a page missing its text names which pair
            // failed.
            assertTrue(link, html.contains(pair[1]));
        }
    }
}
