/*
 * Binds each EntranceModel to an item_home_entrance row through BaseQuickAdapter. Each row shows
 * the model's name and its image, cut into a circle.
 */
package com.renvilia.logistics.agent.module.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.module.home.model.EntranceModel;

import java.util.List;

public class EntranceAdapter extends BaseQuickAdapter<EntranceModel, BaseViewHolder> {
    public EntranceAdapter(@Nullable List<EntranceModel> data) {
        super(R.layout.item_home_entrance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntranceModel item) {
        helper.setText(R.id.tv_name, item.getName());
        // Each time a row is bound, the shared image loader loads the item's image id into iv_pic.
        // The image cross-fades in, centre-cropped and with the circle transformation.
        ImageLoaderHelper.star().with(mContext).load(item.getImageId()).crossFade().centerCrop().transformation(ImageLoader.TransformationType.CIRCLE).into((ImageView) helper.getView(R.id.iv_pic));
    }
}
