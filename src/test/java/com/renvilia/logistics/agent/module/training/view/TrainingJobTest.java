/*
 * A Robolectric test of the training library, hosted in the Host activity below. It runs through
 * the category list, then the search panel, then back to the library. The child() and list()
 * helpers reach into TrainingFragment's child fragments and force RecyclerView layout, so rows can
 * be read and clicked. Backend data comes from the BackendRule, so list sizes and titles are
 * checked with waitFor polling rather than at once. The test holds a single Host throughout, so
 * the ShowingFragment and search list found early are reused by the later steps.
 */
package com.renvilia.logistics.agent.module.training.view;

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
import com.renvilia.logistics.agent.module.marketing.view.ArticleDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The training library (hosted as the app hosts its fragments) lists items by category and searches them by title. */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobTest {
    /**
     * Supplies the backend the app talks to, the login used at the start of the test, and the
     * waitFor helper.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Nothing in the app creates TrainingFragment: a screen holding it in a container, as MainActivity holds its tabs. */
    public static class Host extends AppCompatActivity {
        /**
         * Builds the screen in code, so the test needs no layout of its own for hosting the
         * fragment.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The container's id must match the id passed to add() below, or the transaction has
            // nowhere to put the fragment's view.
            container.setId(R.id.contianer);
            setContentView(container);
            // commitNow adds the fragment synchronously, so it exists as soon as setup() returns;
            // the tag "training" is what child() looks it up by.
            getSupportFragmentManager().beginTransaction().add(R.id.contianer, new TrainingFragment(), "training").commitNow();
        }
    }

    /**
     * Searches TrainingFragment's child fragment manager for the first fragment of the given
     * class. It returns null when none matches, which the search-page wait relies on before
     * SearchFragment has been added.
     */
    private static <T extends Fragment> T child(Host host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().findFragmentByTag("training").getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * A RecyclerView binds no view holders until it is measured and laid out. Measuring exactly
     * 1080 by 4000 and laying out at that size gives rows to find, and without it
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView list(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Lays the list out first, then reads the title text of the row bound at the given adapter
     * position.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list(list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listsTheTrainingByCategoryAndSearchesIt() {
        backend.login();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ShowingFragment showing = child(host, ShowingFragment.class);
        TabLayout tabs = showing.getView().findViewById(R.id.tab_layout);
        RecyclerView items = showing.getView().findViewById(R.id.slv_training_info);
        // The items arrive from the backend, so the count of three is polled through waitFor; a
        // single assertion could run before the adapter is filled.
        waitFor("the category's items", () -> list(items).getAdapter().getItemCount() == 3);
        assertEquals("新人必读", tabs.getTabAt(0).getText().toString());
        assertEquals("整车保投保指南", title(items, 0));
        // An article opens the article screen, anything else the course screen.
        list(items).findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity consumes the intent, so the next call below sees only the
        // activity started by the second click.
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article screen receives the item's category id, 30 here, and a flag saying it came
        // from training.
        assertEquals(30, article.getIntExtra("category_id", 0));
        assertTrue(article.getBooleanExtra("isFromTraining", false));
        list(items).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent video = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoTrainingActivity.class.getName(), video.getComponent().getClassName());
        // A course item passes only its own id, 3 for the third row, to VideoTrainingActivity.
        assertEquals(3, video.getIntExtra("id", 0));

        // The search icon reveals the search panel; searching with the field still empty is
        // refused with a toast that shows the input hint.
        host.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_search).getVisibility());
        host.findViewById(R.id.btn_search).performClick();
        assertEquals(host.getString(R.string.et_hint_input_search_key_word), ShadowToast.getTextOfLatestToast());
        ((EditText) host.findViewById(R.id.et_search)).setText("保险");
        host.findViewById(R.id.btn_search).performClick();
        // SearchFragment is added on the first real search, so the wait needs it to exist and be
        // visible before its list is read.
        waitFor("the search page", () -> child(host, SearchFragment.class) != null && child(host, SearchFragment.class).isVisible());
        // This list reference is kept for the second search, which works only because that search
        // reuses the same page and list.
        RecyclerView found = child(host, SearchFragment.class).getView().findViewById(R.id.re_searched_article);
        waitFor("the search results", () -> list(found).getAdapter().getItemCount() == 2);
        assertEquals("如何做好保险销售", title(found, 0));
        // A second search goes to the page already shown.
        ((EditText) host.findViewById(R.id.et_search)).setText("整车保");
        host.findViewById(R.id.btn_search).performClick();
        // Narrowing the key word from two results to one shows the same adapter was refilled in
        // place.
        waitFor("the new results", () -> list(found).getAdapter().getItemCount() == 1);
        assertEquals("整车保投保指南", title(found, 0));

        // Closing the search shows the library again and brings back the search icon.
        host.findViewById(R.id.iv_close).performClick();
        waitFor("the library again", () -> showing.isVisible());
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_search).getVisibility());
    }
}
