/*
 * Builds screens that show fixed content without a backend and checks what they show. The two
 * planning screens must give their title, a visible empty view with the planning notice, and a
 * finish on the toolbar back tap. CcbActivity is only checked to build with a content view, and
 * TestActivity must list seven videos.
 */
package com.renvilia.logistics.agent.module;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.ccb.view.CcbActivity;
import com.renvilia.logistics.agent.module.home.view.BossTalkActivity;
import com.renvilia.logistics.agent.module.mydownload.view.MyDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The placeholder screens (nothing in the tree starts them; started as the host would) show what their code sets out. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderJobTest {
    @Test
    public void planningScreensShowTheirNoticeAndClose() {
        Activity boss = Robolectric.buildActivity(BossTalkActivity.class).setup().get();
        Activity download = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        assertPlanning(boss, "老板说");
        assertPlanning(download, "我的下载");
        // No content of this screen is asserted, only that it builds through setup and has a
        // content view.
        assertNotNull(Robolectric.buildActivity(CcbActivity.class).setup().get().findViewById(android.R.id.content));
    }

    @Test
    public void theTestScreenListsItsVideos() {
        TestActivity videos = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView list = videos.findViewById(R.id.re_videos);
        // Runs any main-thread work still pending so the list's rows are in place before the count
        // and the first row are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("测试", ((TextView) first.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Both planning screens use the same view ids, so one helper checks the title, the empty view,
     * the notice text and the finish on the back tap.
     */
    private static void assertPlanning(Activity screen, String title) {
        assertEquals(title, ((TextView) screen.findViewById(R.id.toolbar_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        assertEquals("栏目规划中，敬请期待", ((TextView) screen.findViewById(R.id.tv_empty_text)).getText().toString());
        screen.findViewById(R.id.toolbar_left_layout).performClick();
        // Posted work runs before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
