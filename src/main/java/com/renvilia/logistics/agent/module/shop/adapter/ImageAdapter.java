/*
 * Feeds a ScrollGridView with square image tiles for a list of UploadImgBean entries and passes
 * taps to an OnAddImageListener. getView inflates a row and sizes its ImageView to a quarter of
 * the screen width less 75 dp. It then picks an add-image tile, a failure tile or a loaded image
 * from the bean's filename and file path. Rows are recorded in viewArrayMap by position, and once
 * more than ten are held, positions well outside the grid's visible range are dropped. The caller
 * owns fileList, and getCount and getItem read it directly on every call.
 */
package com.renvilia.logistics.agent.module.shop.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;
import com.renvilia.logistics.lib.utils.ScreenUtil;
import com.renvilia.logistics.lib.widget.ScrollGridView;

import java.util.List;

public class ImageAdapter extends BaseAdapter {


    private Context context;
    private ScrollGridView gridView;
    private List<UploadImgBean> fileList;
    /**
     * Rows inflated by getView, keyed by list position; trimmed at the end of getView once it
     * holds more than ten entries.
     */
    private ArrayMap<Integer, View> viewArrayMap;
    /**
     * Must be set through setOnAddImageListener before any tile is tapped, because each click
     * handler calls it without a null check.
     */
    private OnAddImageListener listener;

    public ImageAdapter(Context context, ScrollGridView gridView,List<UploadImgBean> fileList) {

        this.context = context;
        this.gridView = gridView;
        this.fileList = fileList;

        viewArrayMap = new ArrayMap<>();
    }

    public interface OnAddImageListener {

        void onAddImage();

        void clickItemImage(int position);
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public Object getItem(int position) {
        return fileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted into or removed
        // from fileList.
        return position;
    }

    class ViewHolder {

        private ImageView imageView;

        public ViewHolder(View view) {

            imageView = (ImageView) view.findViewById(R.id.iv_upload_image);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (viewArrayMap.containsKey(position) || viewArrayMap.get(position) == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_upload_image, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            viewArrayMap.put(position, convertView);
        } else {

            convertView = viewArrayMap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }

        UploadImgBean bean = fileList.get(position);
        // Tile side is (screen width - 75 dp) / 4 with integer division; on a 1080 px screen where
        // dp2px(75) gives 225, each side is 855 / 4 = 213 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.width = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(75))/4;
        params.height = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(75))/4;

        holder.imageView.setLayoutParams(params);
        // A bean whose filename and file path are both "default" marks the add-image slot; tapping
        // it asks the listener to add an image rather than reporting a position.
        if (("default").equals(bean.getFilename()) && ("default").equals(bean.getFilePath())) {

            holder.imageView.setImageResource(R.drawable.ic_upload_insurance);
            holder.imageView.setLayoutParams(new LinearLayout.LayoutParams((ScreenUtil.getScreenWidth()-ScreenUtil.dp2px(75))/4,
                    (ScreenUtil.getScreenWidth()-ScreenUtil.dp2px(75))/4));

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onAddImage();
                }
            });
        } else if (("failure").equals(bean.getFilename()) && ("failure").equals(bean.getFilePath())){

            // Both fields set to "failure" give a fixed failure icon, but a tap still reports the
            // position, the same as for a loaded image.
            holder.imageView.setImageResource(R.drawable.ic_pay_fail);
            holder.imageView.setLayoutParams(new LinearLayout.LayoutParams((ScreenUtil.getScreenWidth()-ScreenUtil.dp2px(75))/4,
                    (ScreenUtil.getScreenWidth()-ScreenUtil.dp2px(75))/4));

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.clickItemImage(position);
                }
            });
        } else {

            // Any other bean is treated as a real file: its path is loaded through the image
            // loader and cropped to fill the square.
            ImageLoaderHelper.star().with(context).load(bean.getFilePath()).crossFade().centerCrop().into(holder.imageView);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.clickItemImage(position);
                }
            });
        }

        // Drop cached views that are far outside the visible range
        if (viewArrayMap.size() > 10){
            synchronized (convertView){
                // Removes keys from 1 up to three before the first visible position, then from
                // three past the last visible one to the end; with first visible 10, last visible
                // 17 and 30 items, keys 1-6 and 20-29 are removed.
                for (int i = 1 ;i< gridView.getFirstVisiblePosition()-3;i++ ) {

                    viewArrayMap.remove(i);
                }

                for (int i = gridView.getLastVisiblePosition()+3 ;i < getCount();i++ ) {

                    viewArrayMap.remove(i);
                }
            }
        }

        return convertView;
    }

    /**
     * Replaces any earlier listener; the handlers read the field at click time, so a later call
     * also applies to tiles already bound.
     */
    public void setOnAddImageListener(OnAddImageListener listener) {

        this.listener = listener;
    }
}
