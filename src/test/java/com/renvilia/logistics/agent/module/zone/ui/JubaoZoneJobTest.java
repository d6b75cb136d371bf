/*
 * Robolectric tests that open the moments screen against the fake backend held by BackendRule,
 * then drive its list, its full-screen image pager and its share button. open() logs in, builds
 * JubaoZoneActivity, waits for the category tabs and the two served posts, and returns the
 * fragment whose type id is 0. row() lays the RecyclerView out at a fixed size so that a row's
 * views exist before they are clicked. The first test installs a package named as WeChat and
 * registers LegacyMediaStore under the media authority before opening the screen. The second test
 * leaves WeChat out and swaps in an image path that never loads.
 */
package com.renvilia.logistics.agent.module.zone.ui;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.utils.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The moments helper lists the served posts by category, shares one to WeChat Moments, and shows and saves its images. */
@RunWith(RobolectricTestRunner.class)
public class JubaoZoneJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The helper as the home banner jubao://moments opens it, on its first tab ("最新"). */
    private JubaoZoneFragment open() {
        // Logging in comes first so the screen's requests carry a session. The second test later
        // clears the sessions to make a reload be refused.
        backend.login();
        JubaoZoneActivity zone = Robolectric.buildActivity(JubaoZoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), JubaoZoneActivity.class)).setup().get();
        TabLayout tabs = zone.findViewById(R.id.tab_zone);
        // The backend serves three categories; only the first two titles are checked.
        waitFor("the categories", () -> tabs.getTabCount() == 3);
        assertEquals("最新", tabs.getTabAt(0).getText().toString());
        assertEquals("产品推广", tabs.getTabAt(1).getText().toString());
        JubaoZoneFragment latest = null;
        // Scans every fragment in the manager and keeps the last one whose type id is 0. If none
        // matches, latest stays null and the wait below cannot run.
        for (Fragment f : zone.getSupportFragmentManager().getFragments()) if (f instanceof JubaoZoneFragment && ((JubaoZoneFragment) f).type.getId() == 0) latest = (JubaoZoneFragment) f;
        // The lambda below needs an effectively final variable, and latest is reassigned inside
        // the loop.
        JubaoZoneFragment fragment = latest;
        // The backend's store holds two posts, so the first page of the list is complete at two
        // rows.
        waitFor("the posts", () -> fragment.reZone.getAdapter().getItemCount() == 2);
        return fragment;
    }

    /** The media store as a device keeps it for an app on legacy storage (target 28): it takes the file's path. */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * Each insert is recorded here in order, and the row count also serves as the id of the
         * next row.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The returned URI ends with the row count, so the first insert gets id 1 and the
            // second gets id 2. A non-null result is what an insert returns when it succeeds.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No lookup is supported; every query returns no cursor.
            return null;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static View row(RecyclerView list, int position) {
        // Measures exactly 1080 by 4000 and lays out, so the adapter binds its rows. Without a
        // layout, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // A position that was not laid out gives no holder, and the call then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void sharesAPostToMomentsAndSavesOneOfItsImages() throws IOException {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Once a package with this name is installed, the share button takes the WeChat path.
        // Without it, the no_wx toast appears, as the second test shows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Routes the screen's MediaStore inserts to the recording provider above, so saving an
        // image gets a row URI back.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
        JubaoZoneFragment fragment = open();
        View post = row(fragment.reZone, 0);
        assertEquals("货运有保障，整车保来帮忙", ((TextView) post.findViewById(R.id.tv_title)).getText().toString());

        // The second image opens full screen; it can be saved once it has loaded.
        ((ViewGroup) post.findViewById(R.id.nine_grid)).getChildAt(1).performClick();
        Intent photo = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // An index of 1 is the second image in the grid; the default of 0 would mean the first.
        assertEquals(1, photo.getIntExtra("index", 0));
        ZonePhotoPagerActivity pager = Robolectric.buildActivity(ZonePhotoPagerActivity.class, photo).setup().get();
        // The click is repeated inside the wait because a save only goes through once the image
        // has loaded. Earlier clicks only show the "still loading" toast seen in the second test.
        waitFor("the stamped image saved", () -> {
            pager.findViewById(R.id.ll_save).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog saved = ShadowDialog.getLatestDialog();
        // The message is the first child of the dialog's content view.
        assertEquals("已保存到系统相册", ((TextView) ((ViewGroup) saved.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        // Exactly one image was written to the public pictures folder.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);

        post.findViewById(R.id.iv_share).performClick();
        // peek leaves the intent in place so the next line can take it.
        waitFor("WeChat's share screen", () -> shadowOf(fragment.getActivity()).peekNextStartedActivity() != null);
        Intent share = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> images = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Both images, stamped and saved in zoneImg/, go to WeChat.
        assertEquals(2, images.size());
        // Each of the two shared images is also kept as a file in the zoneImg folder.
        assertEquals(2, new File(FileUtils.getPicPath("zoneImg")).list().length);
        ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The post's title is put on the clipboard for pasting in WeChat.
        assertEquals("货运有保障，整车保来帮忙", clipboard.getText().toString());
        // The share is reported to the backend, which raises the stored post's share_count from 0
        // to 1.
        waitFor("the share count", () -> backend.store().collection("moments").get(0).getAsJsonObject().get("share_count").getAsInt() == 1);

        // A save that can't be written (no file can be made in this pictures folder) is told as failed.
        Path storage = Files.createTempDirectory("storage");
        // The pictures folder points at /proc, where no new file can be created.
        Files.createSymbolicLink(storage.resolve(Environment.DIRECTORY_PICTURES), Paths.get("/proc"));
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        pager.findViewById(R.id.ll_save).performClick();
        // The same dialog instance that was captured above now holds the failure text, so the
        // screen reuses one dialog for both results.
        assertEquals("获取资源失败，请重试", ((TextView) ((ViewGroup) saved.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    @Test
    public void withoutWeChatNothingIsSharedAndTheListReportsItsEnd() {
        // Replaces the first post's first image in the backend store before the screen loads, so
        // that image never arrives.
        backend.store().collection("moments").get(0).getAsJsonObject().getAsJsonArray("images").set(0, new JsonPrimitive("/res/file/gone.png"));
        JubaoZoneFragment fragment = open();
        // An image that has not come (here: never comes) cannot be saved yet.
        ((ViewGroup) row(fragment.reZone, 0).findViewById(R.id.nine_grid)).getChildAt(0).performClick();
        ZonePhotoPagerActivity pager = Robolectric.buildActivity(ZonePhotoPagerActivity.class, shadowOf(fragment.getActivity()).getNextStartedActivity()).setup().get();
        // One second of main-looper time lets the pager try to load; the image is still missing
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.findViewById(R.id.ll_save).performClick();
        assertEquals("图片获取中，请稍后...", ShadowToast.getTextOfLatestToast());

        row(fragment.reZone, 0).findViewById(R.id.iv_share).performClick();
        assertEquals(fragment.getString(R.string.no_wx), ShadowToast.getTextOfLatestToast());
        // No activity was started, so nothing went to WeChat.
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());

        // Only two posts exist, so loading more gets nothing and reports the end of the list.
        fragment.refreshLayout.autoLoadmore();
        waitFor("the end of the list", () -> fragment.getString(R.string.zone_no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        // A refused reload keeps the list and says so.
        backend.store().sessions.clear();
        fragment.refreshLayout.autoRefresh();
        waitFor("the failure", () -> fragment.getString(R.string.zone_load_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The two rows loaded earlier are still shown after the failed refresh.
        assertEquals(2, fragment.reZone.getAdapter().getItemCount());
    }
}
