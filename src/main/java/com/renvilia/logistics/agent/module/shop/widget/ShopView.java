/*
 * Builds an expandable shop block: it inflates a layout holding a shop name and an arrow icon,
 * appends a ShopContentView below them, and lets the arrow toggle that content between visible and
 * gone. The constructor does all of this setup, so the name text view and the content view exist
 * once it returns. Callers then set the name, fill the content view and add the root view to their
 * own layout.
 */
package com.renvilia.logistics.agent.module.shop.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;

public class ShopView {
    private Context context;
    private View rootView;
    private TextView tvShopName;
    private ImageView ivShopInsure;
    private ShopContentView shopContentView;

    public ShopView(Context context) {
        this.context = context;
        initRootView();
    }


    private void initRootView() {
        // The layout is inflated with no parent, so the caller's container supplies the layout
        // params. The root is later cast to ViewGroup, so the layout's root element must be a
        // ViewGroup.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_ll_shop_insurance, null);
        setContentView();


    }

    public View getRootView() {
        return rootView;
    }

    private void setContentView() {
        tvShopName = rootView.findViewById(R.id.tv_shop_name);
        ivShopInsure = rootView.findViewById(R.id.iv_shop_insure);
        // This must run before addView below, which reads shopContentView. The content starts
        // visible, so the first tap on the arrow hides it.
        setShopContentView();
        ((ViewGroup) rootView).addView(shopContentView.getRootView());
        ivShopInsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopContentView.isVisible()){
                    shopContentView.setVisibility(View.GONE);
                    ivShopInsure.setImageResource(R.drawable.ic_arrow_down);
                }else {
                    shopContentView.setVisibility(View.VISIBLE);
                    ivShopInsure.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });
    }

    public void setShopNameTextView(String shopName) {
        this.tvShopName.setText(shopName);
    }

    /**
     * Each call creates a new ShopContentView and makes it visible. Only the one created during
     * construction is added to the root view.
     */
    public void setShopContentView() {
        this.shopContentView = new ShopContentView(context);
        shopContentView.setVisibility(View.VISIBLE);
    }

    public ShopContentView getShopContentView() {
        return shopContentView;
    }
}
