/*
 * Checks the products tab of MainActivity. `firstPage` switches to fragment index 1, waits until
 * the served categories appear as two tabs, and finds the child page whose category id is 1. One
 * test counts that page's products and opens the marketing kit of one of them. The other removes a
 * category so that a pull-to-refresh fails, then checks the error toast and that the refresh has
 * ended.
 */
package com.renvilia.logistics.agent.module.products.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.material.view.MarketingMaterialsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.launch;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.laidOut;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 去赚钱 shows one tab per served category with its products; a product opens its marketing kit. */
@RunWith(RobolectricTestRunner.class)
public class ProductsJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static ProductListFragment firstPage(MainActivity main) {
        main.startFragment(1);
        // The tab view is null until the products fragment's view is attached, so both the lookup
        // and the tab count are polled.
        waitFor("the category tabs", () -> main.findViewById(R.id.tab_products) != null && ((TabLayout) main.findViewById(R.id.tab_products)).getTabCount() == 2);
        // The fragment is found by tag "1", the same index given to `startFragment`.
        ProductsFragment products = (ProductsFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        TabLayout tabs = main.findViewById(R.id.tab_products);
        assertEquals("货运险", tabs.getTabAt(0).getText().toString());
        assertEquals("企业险", tabs.getTabAt(1).getText().toString());
        // The page is chosen by category id rather than by position, since the order of child
        // fragments is not assumed; the cast expects every child to be a ProductListFragment.
        for (Fragment f : products.getChildFragmentManager().getFragments()) {
            if (((ProductListFragment) f).category.getId() == 1) return (ProductListFragment) f;
        }
        // Reached only when no child page holds category 1.
        throw new AssertionError("no page for category 1");
    }

    private static RecyclerView list(ProductListFragment page) {
        // `laidOut` is applied on each call, so view holders exist for the adapter positions read
        // below.
        return laidOut((RecyclerView) page.getView().findViewById(R.id.re_products));
    }

    @Test
    public void categoryPageListsItsProductsAndOpensTheKit() {
        backend.login();
        MainActivity main = launch();
        ProductListFragment page = firstPage(main);
        // Products arrive asynchronously; category 1 is expected to list 8.
        waitFor("the category's products", () -> list(page).getAdapter() != null && list(page).getAdapter().getItemCount() == 8);
        RecyclerView list = list(page);
        // Position 1 is the second row.
        assertEquals("普货保", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString());
        Intent kit = started(main, list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(MarketingMaterialsActivity.class.getName(), kit.getComponent().getClassName());
        assertEquals("普货保", kit.getStringExtra("name"));
        // The kit is opened with the product's name and its `product_id`, 11 for this row.
        assertEquals(11, kit.getIntExtra("product_id", 0));
    }

    @Test
    public void failedRefreshSaysSo() {
        backend.login();
        MainActivity main = launch();
        ProductListFragment page = firstPage(main);
        waitFor("the category's products", () -> list(page).getAdapter() != null);
        // With the first category removed from the store, the refresh request fails.
        backend.store().collection("product_categories").remove(0);
        SmartRefreshLayout layout = page.getView().findViewById(R.id.refresh_layout);
        layout.autoRefresh();
        waitFor("the refresh error", () -> "加载数据失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        // The failed refresh is finished, so it can be pulled again.
        assertTrue(layout.autoRefresh());
    }
}
