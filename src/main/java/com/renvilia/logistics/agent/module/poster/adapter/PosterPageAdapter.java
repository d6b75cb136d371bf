/*
 * Pages one prebuilt RoundImageView per poster row and composes a branded poster into each shown
 * page. The constructor reads the stored agent and, if one exists, builds a QR code for the
 * agent's home link. instantiateItem downloads the original image on a background thread, then
 * drawNewBitmap runs on the UI thread. It draws the image, a bottom bar, the QR code, the nickname
 * and the mobile number, and caches the result by position in bitmapHashMap, which
 * getBitmapHashMap returns. destroyItem recycles that bitmap and drops its key, so a page is
 * composed again when it comes back.
 */
package com.renvilia.logistics.agent.module.poster.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.utils.QRCodeUtil;
import com.renvilia.logistics.agent.base.view.RoundImageView;
import com.renvilia.logistics.agent.module.poster.model.PosterModel;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class PosterPageAdapter extends PagerAdapter {
    private List<RoundImageView> imageList;
    private List<PosterModel.RowsBean> list;
    private Context context;
    /**
     * Holds only the composed bitmaps of pages that are instantiated and finished drawing, keyed
     * by page position.
     */
    private HashMap<Integer, Bitmap> bitmapHashMap;
    /**
     * Points at the most recently composed poster and is replaced on every drawNewBitmap call.
     */
    private Bitmap icon;

    public HashMap<Integer, Bitmap> getBitmapHashMap() {
        return bitmapHashMap;
    }

    private UserInfo userInfo;
    private Bitmap qrImage;
    /**
     * QR side length in pixels (60dp). It also sets the bottom bar height.
     */
    private int qr;

    public PosterPageAdapter(List<PosterModel.RowsBean> list, List<RoundImageView> data, Context context) {
        this.list = list;
        this.imageList = data;
        this.context = context;
        bitmapHashMap = new HashMap<>(data.size());
        // If nothing is stored under "agent", userInfo stays null. Then no QR code is built and no
        // page is ever composed.
        Object object = SpUtil.readObject(context, "agent");
        if (object != null) {
            Agent itemUser = (Agent) object;
            userInfo = itemUser.getUserInfo();
        }
        qr = DisplayUtil.dip2px(context, 60);

        if (userInfo != null) {
            String content = UrlConstant.baseHttpsUrl + "/m/#/home";
            // The QR code encodes the home link with the agent's alias as a query parameter, drawn
            // as a qr × qr square.
            String qrUrl = content.concat("?alias=" + userInfo.getAlias() + "&AppKey=YOUR_APP_KEY");
            qrImage = QRCodeUtil.createQRImage(qrUrl, qr, qr);
        }
    }

    @Override
    public int getCount() {
        // imageList must hold at least this many views, because the other methods index it by the
        // same position.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view itself, matching what instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final RoundImageView imageView = imageList.get(position);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The page view is the screen width minus 106dp, with a height of 1.78 times that. For
        // example, 400px wide gives 712px tall. FIT_XY stretches the composed bitmap to fit this
        // box.
        int tmpScreen = DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 106f);
        LinearLayout.LayoutParams pic_ = new LinearLayout.LayoutParams(tmpScreen, (int) (tmpScreen * 1.78));
        imageView.setLayoutParams(pic_);
        container.addView(imageList.get(position));
        // Downloads only when agent info is present and this position has no composed bitmap yet.
        // The fetch runs off the UI thread and drawing is posted back, so context must be an Activity.
        if (userInfo != null && !bitmapHashMap.keySet().contains(position)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap = DisplayUtil.getBitmap(list.get(position).getOriginal_image_url());
                        // A failed download caches nothing, so the next instantiateItem for this
                        // position tries again.
                        if (bitmap == null) {
                            return;
                        }
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                drawNewBitmap(bitmap, imageView, position);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        return imageList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is cleared before recycling so that it never draws a recycled bitmap.
        Bitmap bitmap = bitmapHashMap.get(position);
        ImageView drawable = imageList.get(position);
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                drawable.setImageBitmap(null);
                bitmap.recycle();
            }
        }
        System.gc();
        // Dropping the key lets instantiateItem download and compose this page again.
        bitmapHashMap.remove(position);
        container.removeView(imageList.get(position));
    }

    private Bitmap drawNewBitmap(Bitmap bitmap, RoundImageView imageView, int position) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The canvas is the screen width minus 106dp by the screen height minus 194dp, whatever
        // the size of the downloaded image.
        icon = Bitmap.createBitmap(DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 106f), DisplayUtil.getScreenHeight(context) - DisplayUtil.dip2px(context, 194f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);//底板
        // 创建画笔
        Paint mPaint = new Paint();
        mPaint.setDither(true);//防抖动效果
        mPaint.setFilterBitmap(true);//设置过滤
        //原图区域
        Rect srcRect = new Rect(0, 0, w, h);
        //原图画布区域
        Rect picRect = new Rect(0, 0, icon.getWidth(), icon.getHeight());

        int radius = DisplayUtil.dip2px(context, 10);
        RectF dstF = new RectF(picRect);
        canvas.drawRoundRect(dstF, radius, radius, mPaint);
        // The whole source image is scaled into the full canvas rectangle, without keeping its
        // aspect ratio.
        canvas.drawBitmap(bitmap, srcRect, dstF, mPaint);

        int padding = DisplayUtil.dip2px(context, 10);
        // Bar height is the QR size plus padding above and below. For example, with 10dp at 30px
        // and qr at 180px, the bar is 240px.
        int bottomBarHeight = padding * 2 + qr;

        // 底部二维码和其他经纪人信息
        Bitmap temp = Bitmap.createBitmap(icon.getWidth(), bottomBarHeight, Bitmap.Config.RGB_565);
        Paint paint11 = new Paint();
        paint11.setColor(context.getResources().getColor(R.color.black_40));
        paint11.setStyle(Paint.Style.FILL);
        // The strip is drawn flush with the bottom edge and spans the full width.
        canvas.drawBitmap(temp, 0, icon.getHeight() - bottomBarHeight, paint11);

        // 二维码
        canvas.drawBitmap(qrImage, icon.getWidth() - qr - padding, icon.getHeight() - qr - padding, mPaint);

        TextPaint mTextPaint = myTextPaint();
        String name = userInfo.getNickname();
        int namePadding = DisplayUtil.sp2px(context, 15);
        // Both text lines start 25dp from the left. The mobile baseline sits padding above the
        // bottom edge, and the name baseline sits a further 15sp plus 12dp above that.
        canvas.drawText(name, DisplayUtil.dip2px(context, 25)
                , icon.getHeight() - padding - namePadding - DisplayUtil.dip2px(context, 12), mTextPaint);
        canvas.drawText(userInfo.getMobile(), DisplayUtil.dip2px(context, 25), icon.getHeight() - padding, mTextPaint);

        canvas.save(Canvas.ALL_SAVE_FLAG);//保存
        canvas.restore();//恢复
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        imageView.setImageBitmap(icon);
        // Caching under the position stops instantiateItem from downloading this page again until
        // destroyItem removes it.
        bitmapHashMap.put(position, icon);
        return icon;
    }

    /**
     * Bold white 15sp text with kerning and anti-aliasing, used for both agent lines.
     */
    public TextPaint myTextPaint() {
        TextPaint textPaint = new TextPaint(TextPaint.DEV_KERN_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DisplayUtil.sp2px(context, 15));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.WHITE);
        return textPaint;
    }
}
