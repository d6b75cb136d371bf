/*
 * Exercises ArticleDetailActivity through three entry points: the article tab of a product's kit,
 * training, and an id the backend does not know. Each test logs in, builds the activity from an
 * Intent carrying id, category or product extras, and waits until the content scroll view turns
 * visible before reading views. Under Robolectric a tap only records the Intent it would start.
 * That Intent is taken from the activity's shadow and passed to open() to follow the flow onto the
 * next screen.
 */
package com.renvilia.logistics.agent.module.marketing.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.material.view.MarketingMaterialsActivity;
import com.renvilia.logistics.agent.module.training.view.VideoTrainingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article opened from a product's article tab shows what the backend served, its related articles, and shares. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the list out and taps its row. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView makes no view holders until it is measured and laid out;
        // findViewHolderForAdapterPosition returns null for a row outside the 1080x4000 frame, so
        // this assumes the rows touched here fit in it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ArticleDetailActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    @Test
    public void readsAnArticleFromTheProductKitAndSharesIt() {
        backend.login();
        // Product 10 with its name for the title; page 1 of the kit is the article tab for that
        // product.
        Intent kit = new Intent(RuntimeEnvironment.getApplication(), MarketingMaterialsActivity.class).putExtra("name", "整车保").putExtra("product_id", 10);
        MarketingMaterialsActivity materials = Robolectric.buildActivity(MarketingMaterialsActivity.class, kit).setup().get();
        ((ViewPager) materials.findViewById(R.id.vp_materials)).setCurrentItem(1, false);
        RecyclerView articles = materials.findViewById(R.id.re_product_articles);
        // Two rows: the one tapped next, and the other, which later forms the related list.
        waitFor("the product's articles", () -> articles.getAdapter().getItemCount() == 2);
        row(articles, 0).performClick();
        // The tap started nothing real; the recorded Intent is turned into an activity by open()
        // below.
        Intent opened = shadowOf(materials).getNextStartedActivity();

        ArticleDetailActivity detail = open(opened);
        waitFor("the article", () -> detail.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE);
        assertEquals("整车保投保指南", text(detail, R.id.tv_title));
        assertEquals("112", text(detail, R.id.tv_count));
        assertEquals("2026-12-01", text(detail, R.id.tv_time));
        // The share icon shows for this article; the related article opened at the end has it
        // hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.toolbar_right_iv).getVisibility());
        // The related list is the product's other article.
        RecyclerView related = detail.findViewById(R.id.recycler_view);
        // The related list leaves out the article on screen, so 1 of the product's 2 remains.
        assertEquals(1, related.getAdapter().getItemCount());
        View other = row(related, 0);
        assertEquals("整车保理赔案例", ((TextView) other.findViewById(R.id.tv_title)).getText().toString());

        detail.findViewById(R.id.toolbar_right_iv).performClick();
        // The share toast is checked straight after the click, with no wait.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        other.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The related row passes on the product id along with its own article id 3.
        assertEquals(3, next.getIntExtra("id", 0));
        assertEquals(10, next.getIntExtra("product_id", 0));
        // That article is not shared: no share button.
        ArticleDetailActivity second = open(next);
        waitFor("the related article", () -> second.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, second.findViewById(R.id.toolbar_right_iv).getVisibility());
    }

    @Test
    public void fromTrainingItListsTrainingItemsAndOpensThemByType() {
        backend.login();
        // Training mode, category 30, is_index false, and no product id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("id", 1).putExtra("category_id", 30).putExtra("is_index", false).putExtra("isFromTraining", true);
        ArticleDetailActivity detail = open(intent);
        waitFor("the article", () -> detail.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE);
        RecyclerView related = detail.findViewById(R.id.recycler_view);
        assertEquals(1, related.getAdapter().getItemCount());
        // In training mode a related row leads to VideoTrainingActivity rather than another
        // article detail, and the isFromTraining flag travels along.
        row(related, 0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoTrainingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromTraining", false));
    }

    @Test
    public void anUnknownArticleShowsTheErrorAndTheNoNetworkState() {
        backend.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("id", 99).putExtra("category_id", 0).putExtra("is_index", false).putExtra("isFromTraining", false);
        ArticleDetailActivity detail = open(intent);
        // Waits for any toast; the next line requires it to carry the server's message.
        waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        // The server's err_msg is shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("not found"));
        // isShown needs the view and each parent visible, so the no-network panel is really on
        // screen while the content stays GONE.
        assertTrue(detail.findViewById(R.id.lib_nsv_no_network).isShown());
        assertEquals(View.GONE, detail.findViewById(R.id.sv_content).getVisibility());
    }
}
