/*
 * Tests MarketingFragment, which has no host in the app, through the bare Host activity. The
 * fragment holds column tabs, a tag list, an article list and a search page as child fragments,
 * which child() finds through the fragment's own child manager. The single test logs in, waits for
 * the first tag's articles, switches tag and then column, and then searches and closes the search
 * page. Rows are read only after list() has laid the RecyclerView out at a fixed size, because
 * rows have no views before layout.
 */
package com.renvilia.logistics.agent.module.marketing.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The marketing article library (hosted as the app hosts its fragments) lists articles by tag and searches them. */
@RunWith(RobolectricTestRunner.class)
public class MarketingJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Nothing in the app hosts MarketingFragment: a screen holding it in a container, as MainActivity holds its tabs. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.contianer);
            setContentView(container);
            // commitNow adds the fragment at once, so its views exist by the time setup() returns;
            // the tag marketing is how child() finds it again.
            getSupportFragmentManager().beginTransaction().add(R.id.contianer, new MarketingFragment(), "marketing").commitNow();
        }
    }

    private static <T extends Fragment> T child(Host host, Class<T> type) {
        // Only the marketing fragment's child fragments are searched, and null comes back when
        // none is of the type, which the search-page wait depends on.
        for (Fragment f : host.getSupportFragmentManager().findFragmentByTag("marketing").getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static RecyclerView list(RecyclerView list) {
        // Measures and lays out again on every call, so rows loaded since the last call get view
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listsArticlesByTagAndSearchesThem() {
        backend.login();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ShowingFragment showing = child(host, ShowingFragment.class);
        RecyclerView tags = showing.getView().findViewById(R.id.rv_marketing_tag);
        RecyclerView articles = showing.getView().findViewById(R.id.slv_marketing_info);
        waitFor("the first tag's articles", () -> list(articles).getAdapter().getItemCount() == 2);
        // Two tags arrive, and the first tag's two articles show by default.
        assertEquals(2, tags.getAdapter().getItemCount());
        assertEquals("整车保投保指南", title(articles, 0));

        // Tapping the second tag reloads the articles; the wait is on the first row's title, which
        // is what changes.
        row(tags, 1).performClick();
        waitFor("the second tag's article", () -> "整车保理赔案例".equals(title(articles, 0)));
        row(articles, 0).performClick();
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(3, article.getIntExtra("id", 0));
        // The tapped article opens with its id and its category id as extras.
        assertEquals(32, article.getIntExtra("category_id", 0));

        // Another column: its tags are asked for by the column's name.
        TabLayout columns = showing.getView().findViewById(R.id.tab_layout);
        // Selecting the second column reloads the tag list, expected to hold a single tag.
        columns.getTabAt(1).select();
        waitFor("the column's tags", () -> tags.getAdapter().getItemCount() == 1);

        host.findViewById(R.id.iv_search).performClick();
        // Searching with an empty box is refused with the search hint shown as a toast.
        host.findViewById(R.id.btn_search).performClick();
        assertEquals(host.getString(R.string.et_hint_input_search_key_word), ShadowToast.getTextOfLatestToast());
        ((EditText) host.findViewById(R.id.et_search)).setText("整车保");
        host.findViewById(R.id.btn_search).performClick();
        // child() may return null before the search page is added, hence both checks.
        waitFor("the search page", () -> child(host, SearchFragment.class) != null && child(host, SearchFragment.class).isVisible());
        RecyclerView found = child(host, SearchFragment.class).getView().findViewById(R.id.re_searched_article);
        // Checks count and order: the first result is the first article, and the second result
        // opens id 3.
        waitFor("the search results", () -> list(found).getAdapter().getItemCount() == 2 && "整车保投保指南".equals(title(found, 0)));
        row(found, 1).performClick();
        assertEquals(3, shadowOf(host).getNextStartedActivity().getIntExtra("id", 0));

        // Closing the search brings the library back, checked by its visibility.
        host.findViewById(R.id.iv_close).performClick();
        waitFor("the library again", () -> showing.isVisible());
    }
}
