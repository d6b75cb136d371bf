/*
 * Lists ShopGear items as rows whose detail section expands or collapses when the arrow icon is
 * tapped. Expansion is kept per ShopGear object in expandedGear rather than on the views, so a
 * recycled row shows the state of the item it is rebound to. getView reuses convertView through
 * its ViewHolder, and setContentView binds the name, the section visibility and the arrow icon
 * from that set. The holder's click listener is created once and toggles whichever item
 * holder.shopGear currently points to.
 */
package com.renvilia.logistics.agent.module.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.shop.pojo.ShopGear;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ShopGearAdapter extends BaseAdapter {

    private Context context;
    private List<ShopGear> shopGearList;
    /**
     * Keyed by object identity, not equals: two equal but distinct ShopGear objects expand
     * independently, and replacing the list with new objects drops the saved state.
     */
    private final Set<ShopGear> expandedGear =
            Collections.newSetFromMap(new IdentityHashMap<ShopGear, Boolean>());

    public ShopGearAdapter(Context context, List<ShopGear> shopGearList) {
        this.context = context;
        this.shopGearList = shopGearList;
    }

    @Override
    public int getCount() {
        return shopGearList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopGearList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_ll_shop_insurance, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // The name and the expand or collapse state of llShopInsurance are rebound from the
        // ShopGear item, not kept with the recycled view.
        setContentView(holder, shopGearList.get(position));

        return convertView;
    }

    /**
     * holder.shopGear must be updated on every bind, because the listener created in the
     * ViewHolder constructor reads this field to know which item to toggle.
     */
    private void setContentView(ViewHolder holder, ShopGear shopGear) {

        holder.tvName.setText(shopGear.getName());
        holder.shopGear = shopGear;
        boolean expanded = expandedGear.contains(shopGear);
        holder.llShopInsurance.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.ivShopInsurance.setImageResource(expanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
    }

    class ViewHolder {

        public TextView tvName;
        public ImageView ivShopInsurance;
        public LinearLayout llShopInsurance;
        ShopGear shopGear;

        public ViewHolder(View view) {

            tvName = (TextView) view.findViewById(R.id.tv_shop_gear_name);
            ivShopInsurance = (ImageView) view.findViewById(R.id.iv_shop_insurance);
            llShopInsurance = (LinearLayout) view.findViewById(R.id.ll_shop_gear_content);

            ivShopInsurance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The current visibility decides which way to toggle; setContentView has
                    // already synced it with expandedGear, so the view and the set stay in step
                    // after each tap.
                    if (llShopInsurance.getVisibility() == View.GONE) {
                        llShopInsurance.setVisibility(View.VISIBLE);
                        ivShopInsurance.setImageResource(R.drawable.ic_arrow_up);
                        expandedGear.add(shopGear);
                    } else {
                        llShopInsurance.setVisibility(View.GONE);
                        ivShopInsurance.setImageResource(R.drawable.ic_arrow_down);
                        expandedGear.remove(shopGear);
                    }
                }
            });
        }
    }
}
