/*
 * Tests MessageActivity, opened from the home screen's message icon, with its messages and
 * promotions pages. openFromHome() logs in, launches MainActivity and builds MessageActivity from
 * the Intent the icon started. page() finds a page's fragment by type, and list() lays out its
 * RecyclerView before rows are read. Paging is checked with a page size of 10: a full first page
 * leads to a second, a short page ends the list, and a failed request switches to the no-network
 * view, whose retry loads page 1 again.
 */
package com.renvilia.logistics.agent.module.message.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.adapter.MessageAdapter;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.message.model.MessageModel;
import com.renvilia.logistics.agent.module.message.model.SpecialEventModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.launch;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.laidOut;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.started;
import static org.junit.Assert.assertEquals;

/** 我的消息 lists the served promotions and system messages; tapping a message marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private MessageActivity openFromHome() {
        backend.login();
        MainActivity main = launch();
        Intent intent = started(main, main.findViewById(R.id.iv_message));
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    private static <T extends Fragment> T page(MessageActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment page) {
        return laidOut((RecyclerView) page.getView().findViewById(R.id.recycler_view_message));
    }

    @Test
    public void messagesAndPromotionsShowAndOpen() {
        MessageActivity activity = openFromHome();
        // The pager opens on index 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        MessageFragment messages = page(activity, MessageFragment.class);
        waitFor("the messages", () -> list(messages).getAdapter().getItemCount() == 3);
        View row = list(messages).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("保单生效通知", ((TextView) row.findViewById(R.id.views_tv_title)).getText().toString());
        // The stored message is held so its read flag can be watched changing on the server.
        JsonObject first = backend.store().collection("messages").get(0).getAsJsonObject();
        row.performClick();
        // The wait is on the store, not on the view.
        waitFor("the message marked read", () -> first.get("is_read").getAsBoolean());

        SpecialEventFragment promotions = page(activity, SpecialEventFragment.class);
        waitFor("the promotions", () -> list(promotions).getAdapter().getItemCount() == 2);
        Intent detail = started(activity, list(promotions).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The promotion is handed over whole as a Serializable extra, not by id.
        assertEquals("新春投保季", ((SpecialEventModel.RowsBean) detail.getSerializableExtra("data")).getTitle());
    }

    @Test
    public void loadMoreAfterAFullFirstPageAddsTheNextRowsWithoutRepeatingAny() {
        // Ten more messages, ids 11 to 20, join the 3 already stored: 13 in all, so page 1 holds
        // 10 and page 2 the last 3.
        for (int i = 11; i <= 20; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("id", i);
            message.addProperty("agent_id", 7);
            message.addProperty("title", "通知" + i);
            message.addProperty("content", "第" + i + "条");
            message.addProperty("is_read", true);
            message.addProperty("created_at", "2026-11-" + i + "T09:00:00 +0800");
            backend.store().collection("messages").add(message);
        }
        MessageFragment messages = page(openFromHome(), MessageFragment.class);
        waitFor("the first page", () -> list(messages).getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) messages.getView().findViewById(R.id.refresh_layout)).autoLoadmore();
        waitFor("page 2", () -> list(messages).getAdapter().getItemCount() == 13);
        Set<Integer> ids = new HashSet<>();
        // Collecting the ids in a set catches a row loaded twice: 13 distinct ids means no
        // repeats.
        for (MessageModel.RowsBean row : ((MessageAdapter) list(messages).getAdapter()).getData()) ids.add(row.getId());
        assertEquals(13, ids.size());

        // A failed load more, then the no-network view's retry: page 1 again replaces the rows.
        Map<String, String> sessions = new HashMap<>(backend.store().sessions);
        backend.store().sessions.clear();
        ((SmartRefreshLayout) messages.getView().findViewById(R.id.refresh_layout)).autoLoadmore();
        View noNetwork = messages.getView().findViewById(R.id.lib_nsv_no_network);
        // A failed load more shows the no-network view rather than only a toast.
        waitFor("the no-network view", noNetwork::isShown);
        backend.store().sessions.putAll(sessions);
        noNetwork.performClick();
        // The retry loads page 1 again and replaces the 13 rows with the first 10.
        waitFor("page 1 again", () -> list(messages).isShown() && !noNetwork.isShown());
        assertEquals(10, list(messages).getAdapter().getItemCount());
    }

    @Test
    public void shortLastPageEndsTheListAndAnErrorShowsTheNoNetworkView() {
        MessageActivity activity = openFromHome();
        MessageFragment messages = page(activity, MessageFragment.class);
        waitFor("the messages", () -> list(messages).getAdapter().getItemCount() == 3);
        SmartRefreshLayout refresh = messages.getView().findViewById(R.id.refresh_layout);

        refresh.autoLoadmore();
        // With 3 rows, fewer than a full page, load more gives the end toast, checked with no
        // wait.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // Once the list has ended, the footer is hidden.
        waitFor("page 2", () -> ((View) refresh.getRefreshFooter()).getVisibility() == View.GONE);
        assertEquals(3, list(messages).getAdapter().getItemCount());

        backend.store().sessions.clear();
        refresh.autoRefresh();
        waitFor("the no-network view", () -> messages.getView().findViewById(R.id.lib_nsv_no_network).isShown());
        // After a failed refresh the refresh layout itself is hidden, leaving the no-network view.
        assertEquals(View.GONE, refresh.getVisibility());
    }
}
