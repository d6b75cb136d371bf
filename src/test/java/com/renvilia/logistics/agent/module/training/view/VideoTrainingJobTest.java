/*
 * A Robolectric test of VideoTrainingActivity, the course screen. Each case opens the screen
 * through open() with the four extras it reads, then waits on backend-served text before
 * asserting. The first case wires a real MusicService into Robolectric's bindService and registers
 * the audio URL with ShadowMediaPlayer, so playing, pausing and the audio length can all be
 * observed. It then opens a related course. The second case covers a product course without
 * related list or audio, and an unknown id that fails.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.service.MusicService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course shows its video and notes, plays its audio through the bound MusicService, lists related courses and shares. */
@RunWith(RobolectricTestRunner.class)
public class VideoTrainingJobTest {
    /**
     * Provides the served course data, the login and waitFor.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The extras "id", "category_id", "isProduct" and "product_id" are the inputs the screen
     * reads. setup() takes the activity through create, start and resume before returning it.
     */
    private static VideoTrainingActivity open(int id, int categoryId, boolean isProduct, int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrainingActivity.class)
                .putExtra("id", id).putExtra("category_id", categoryId).putExtra("isProduct", isProduct).putExtra("product_id", productId);
        return Robolectric.buildActivity(VideoTrainingActivity.class, intent).setup().get();
    }

    /**
     * Reads the text of a TextView with the given id on the course screen.
     */
    private static String text(VideoTrainingActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void playsTheCourseAudioAndOpensARelatedCourse() {
        backend.login();
        // The system's side: the bound service, and a media player that knows the served audio.
        Application app = RuntimeEnvironment.getApplication();
        // The service is created directly so the test holds the same instance the activity binds
        // to, and can ask it whether it is playing.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // Tells Robolectric to answer a bindService for MusicService with this service's binder;
        // without it the activity's bind would never connect.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        // Registers the served audio URL with a 30000 ms duration and no preparation delay, so the
        // player can prepare it. The 30000 ms shows as "00:30" in the total-time check below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(backend.backend().baseUrl() + "/media/2.mp3")), new ShadowMediaPlayer.MediaInfo(30000, 0));

        VideoTrainingActivity course = open(1, 20, false, 0);
        waitFor("the course's video", () -> "视频".equals(text(course, R.id.tv_video_title)));
        assertEquals(View.VISIBLE, course.findViewById(R.id.sv_content).getVisibility());
        assertEquals("110人学过", text(course, R.id.tv_count));
        assertEquals("2026-10-01", text(course, R.id.tv_time));
        waitFor("the audio", () -> "00:30".equals(text(course, R.id.tv_audio_total_time)));

        course.findViewById(R.id.rl_play_audio).performClick();
        // Runs the work the click posted to the main looper before checking the service state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isPlaying());
        // The play icon is checked by the resource id its drawable was created from; a playing
        // course shows ic_audio_stop.
        assertEquals(R.drawable.ic_audio_stop, shadowOf(((ImageView) course.findViewById(R.id.iv_play_audio)).getDrawable()).getCreatedFromResId());
        // Sharing pauses the audio.
        course.findViewById(R.id.ll_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(service.isPlaying());

        RecyclerView related = course.findViewById(R.id.slv_related_course);
        // Related courses load separately from the course itself, so their count is polled.
        waitFor("the related courses", () -> related.getAdapter().getItemCount() == 1);
        // Measures and lays out the list so that the first row's view holder exists.
        related.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        related.layout(0, 0, 1080, 2000);
        View other = related.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("物流保险入门", ((TextView) other.findViewById(R.id.tv_title)).getText().toString());
        other.performClick();
        Intent next = shadowOf(course).getNextStartedActivity();
        // The related course opens with its own id, 3, and keeps the category, 20, of the course
        // it was opened from.
        assertEquals(3, next.getIntExtra("id", 0));
        assertEquals(20, next.getIntExtra("category_id", 0));
    }

    @Test
    public void aProductCourseHasNoRelatedListAndAnUnknownOneFails() {
        backend.login();
        // Opened as a product course, with product id 10, in category 21.
        VideoTrainingActivity course = open(1, 21, true, 10);
        waitFor("the course's video", () -> "视频".equals(text(course, R.id.tv_video_title)));
        // A product course hides the whole related-course block.
        assertEquals(View.GONE, course.findViewById(R.id.ll_relative_course).getVisibility());
        // This course has no audio.
        assertEquals(View.GONE, course.findViewById(R.id.ll_audio).getVisibility());

        // Id 99 is one the backend does not know, so loading fails.
        VideoTrainingActivity unknown = open(99, 21, true, 10);
        // Waits for the no-network view to be shown, which is the screen's failure state, while
        // the content scroll view stays hidden.
        waitFor("the failure", () -> unknown.findViewById(R.id.lib_nsv_no_network).isShown());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("not found"));
        assertEquals(View.GONE, unknown.findViewById(R.id.sv_content).getVisibility());
    }
}
