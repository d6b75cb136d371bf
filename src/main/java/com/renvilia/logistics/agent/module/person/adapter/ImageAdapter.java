/*
 * Backs a grid of uploaded file thumbnails from a list of FileBean.File entries, sizing each image
 * as a square one third of the screen width minus 80dp. Two kinds of entry act as markers: one
 * whose filename and URL are both "default" becomes the add-image tile, and one whose filename and
 * URL are both "failure" shows a failure icon. Any other entry is loaded from its URL with
 * Picasso. Taps go to the OnAddImageListener, as onAddImage for the add tile or as clickItemImage
 * with the entry.
 */
package com.renvilia.logistics.agent.module.person.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.person.pojo.FileBean;
import com.renvilia.logistics.lib.utils.ScreenUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    /**
     * Row views, stored under the list position they were inflated for.
     */
    private ArrayMap<Integer, View> viewArrayMap;
    private List<FileBean.File> fileList;
    private Context context;

    public ImageAdapter(Context context, List<FileBean.File> fileList) {
        this.context = context;
        this.fileList = fileList;
        viewArrayMap = new ArrayMap<>();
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
        // Ids are plain positions, so they shift whenever entries are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView;
        ViewHolder holder;

        if (!viewArrayMap.containsKey(position) && viewArrayMap.get(position) != null) {
            itemView = viewArrayMap.get(position);
            holder = (ViewHolder) itemView.getTag();
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_gv_upload_image, parent, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
            viewArrayMap.put(position, itemView);
        }

        final FileBean.File file = fileList.get(position);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // For example, if dp2px(80) gives 240 on a 1080-pixel-wide screen, each side is (1080 -
        // 240) / 3 = 280 pixels; width and height use the same formula, which keeps the tile
        // square.
        params.width = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(80)) / 3;
        params.height = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(80)) / 3;
        holder.imageView.setLayoutParams(params);

        // The entry is stored on the ImageView so the click handlers below read it from the view
        // at click time.
        holder.imageView.setTag(file);
        // Both fields must match the marker; an entry with only one of them set to "default" or
        // "failure" falls through to the URL branch.
        if ("default".equals(file.getFilename()) && "default".equals(file.getUrl())) {
            holder.imageView.setImageResource(R.drawable.ic_upload_insurance);
            holder.imageView.setLayoutParams(new LinearLayout.LayoutParams((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(80)) / 3, (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(80)) / 3));
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddImage();
                }
            });
        } else if ("failure".equals(file.getFilename()) && "failure".equals(file.getUrl())) {
            holder.imageView.setImageResource(R.drawable.ic_pay_fail);
            holder.imageView.setLayoutParams(new LinearLayout.LayoutParams((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(80)) / 3, (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(80)) / 3));
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileBean.File file = (FileBean.File) v.getTag();
                    listener.clickItemImage(file);
                }
            });
        } else {
            Picasso.with(context).load(file.getUrl()).placeholder(R.drawable.ic_upload_insurance).into(holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileBean.File file = (FileBean.File) v.getTag();
                    listener.clickItemImage(file);
                }
            });
        }

        return itemView;
    }

    /**
     * Must be set before any tile is tapped, since every click handler calls it directly.
     */
    private OnAddImageListener listener;

    public void setOnAddImageListener(OnAddImageListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        private ImageView imageView;

        public ViewHolder(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_upload_image);
        }
    }

    public interface OnAddImageListener {
        void onAddImage();

        void clickItemImage(FileBean.File file);
    }
}
