/*
 * Tests RelativeQuestionActivity, which lists the FAQ entries for its productId extra, and the
 * detail screen an entry opens. One test follows a tapped entry into
 * RelativeQuestionDetailActivity. The other points the static base URL at an unused local port so
 * the first load fails, then restores it and retries from the error view.
 */
package com.renvilia.logistics.agent.module.material.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.UrlConstant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.laidOut;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.started;
import static org.junit.Assert.assertEquals;

/** 相关问答 lists the product's served FAQ entries and opens one. */
@RunWith(RobolectricTestRunner.class)
public class RelativeQuestionJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static RelativeQuestionActivity open(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelativeQuestionActivity.class).putExtra("productId", productId);
        return Robolectric.buildActivity(RelativeQuestionActivity.class, intent).setup().get();
    }

    private static RecyclerView list(RelativeQuestionActivity activity) {
        return laidOut((RecyclerView) activity.findViewById(R.id.re_questions));
    }

    @Test
    public void faqListOpensAnEntry() {
        RelativeQuestionActivity activity = open(10);
        waitFor("the FAQ", () -> list(activity).getAdapter().getItemCount() == 2);
        // The detail activity is built from the Intent recorded for the tap on the second entry.
        Intent intent = started(activity, list(activity).findViewHolderForAdapterPosition(1).itemView);
        RelativeQuestionDetailActivity detail = Robolectric.buildActivity(RelativeQuestionDetailActivity.class, intent).setup().get();
        assertEquals("怎么理赔？", ((TextView) detail.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("出险后拨打客服电话报案。", ((TextView) detail.findViewById(R.id.tv_answer)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetries() {
        String server = UrlConstant.baseHttpsUrl;
        // Port 1 on the loopback address is expected to refuse the connection, so the first load
        // ends on the error view.
        UrlConstant.baseHttpsUrl = "http://127.0.0.1:1";
        RelativeQuestionActivity activity = open(11);
        waitFor("the error view", () -> activity.findViewById(R.id.lib_nsv_error).isShown());
        // Put back before the retry, so the retried request reaches the backend.
        UrlConstant.baseHttpsUrl = server;
        activity.findViewById(R.id.lib_nsv_error).performClick();
        // Product 11 has a single entry.
        waitFor("the FAQ", () -> list(activity).getAdapter().getItemCount() == 1);
    }
}
