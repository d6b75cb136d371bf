/*
 * Tests EventDetailActivity, which renders a promotion's HTML body into a WebView with
 * loadDataWithBaseURL and shows the share button only for some promotions. It can be opened by id,
 * which makes it fetch the promotion, or with a whole SpecialEventModel.RowsBean in the data
 * extra. body() returns the last loadDataWithBaseURL call recorded by the WebView's shadow, null
 * until one has been made.
 */
package com.renvilia.logistics.agent.module.message.view;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.message.model.SpecialEventModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A promotion opened by id (home banner, push) shows its served body and can be shared. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static ShadowWebView.LoadDataWithBaseURL body(EventDetailActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.wb_content)).getLastLoadDataWithBaseURL();
    }

    @Test
    public void promotionOpenedByIdShowsItsBodyAndShares() {
        backend.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("id", 1);
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        // Opened by id, the body arrives only after the fetch, hence the wait.
        waitFor("the promotion body", () -> body(activity) != null);
        assertTrue(body(activity).data.contains("活动期间投保即送好礼"));
        View share = activity.findViewById(R.id.tv_share_customer);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unsharedPromotionHidesShareAndAMissingOneIsReported() {
        backend.login();
        // The second stored promotion is turned by Gson into the same bean the message list
        // passes.
        SpecialEventModel.RowsBean row = new Gson().fromJson(backend.store().collection("promotions").get(1), SpecialEventModel.RowsBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("data", row);
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        // No wait here: with the data extra the body is already loaded when setup() returns.
        assertTrue(body(activity).data.contains("推荐好友注册即得奖励"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_share_customer).getVisibility());

        // Id 99 is not stored, so the fetch fails and the error toast shows.
        intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("id", 99);
        Robolectric.buildActivity(EventDetailActivity.class, intent).setup();
        waitFor("the error", () -> "获取数据失败！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
