/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the launching intent,
 * starting at the given index, and lets the user save the page on screen. Each page loads its URL
 * as a bitmap through Glide, shrinks it to at most 8192 px per side, and redraws it onto a new
 * bitmap. When a stored agent has user info, that bitmap also gets a dark bottom band with
 * nickname, mobile and a QR code. Finished bitmaps live in bitmapHashMap by page position until
 * the pager destroys the page, and saving hands the current one to the presenter while
 * LoadImgDialog shows progress and result.
 */
package com.renvilia.logistics.agent.module.zone.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.QRCodeUtil;
import com.renvilia.logistics.agent.dialog.LoadImgDialog;
import com.renvilia.logistics.agent.module.zone.adapter.ZoomOutTransformer;
import com.renvilia.logistics.agent.module.zone.contract.ZonePhotoPagerContract;
import com.renvilia.logistics.agent.module.zone.presenter.ZonePhotoPagerPresenter;
import com.renvilia.logistics.agent.widgets.PagerIndicatorView;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.shizhefei.view.largeimage.LargeImageView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

public class ZonePhotoPagerActivity extends AppActivity<ZonePhotoPagerPresenter> implements ZonePhotoPagerContract.IView {
    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R.id.indicator)
    PagerIndicatorView indicator;

    @BindView(R.id.ll_save)
    LinearLayout llSave;

    /**
     * Holds the start page read from the intent; a save click overwrites it with the page
     * currently shown.
     */
    private int index;

    private LoadImgDialog dialog;

    private MyPagerAdapter pagerAdapter;

    private List<String> imgs;
    /**
     * Filled only by finished loads and emptied in destroyItem, so it holds bitmaps just for pages
     * the pager keeps alive.
     */
    private HashMap<Integer, Bitmap> bitmapHashMap = new HashMap<>();
    private Bitmap qrImage;
    private UserInfo userInfo;

    @Override
    public ZonePhotoPagerPresenter buildPresenter() {
        return new ZonePhotoPagerPresenter();
    }

    @Override
    public void initView() {
        // Views must be bound first, and initData must run before the adapter exists because
        // getCount reads imgs.
        ButterKnife.bind(this);
        initData();
        pagerAdapter = new MyPagerAdapter();
        vpPhoto.setAdapter(pagerAdapter);
        vpPhoto.setPageTransformer(true, new ZoomOutTransformer());
        // Called after setAdapter so the stored index refers to a page the adapter already
        // reports.
        vpPhoto.setCurrentItem(index);
        indicator.setUpWithViewPager(vpPhoto);
    }

    private void initData() {
        // Assumes the intent carries extras with an "imgs" list and an "index".
        Bundle bundle = getIntent().getExtras();
        imgs = bundle.getStringArrayList("imgs");
        index = bundle.getInt("index");
        // With no saved agent, userInfo stays null and drawNewBitmap returns images without the
        // band.
        Agent agent = (Agent) SpUtil.readObject(this, "agent");
        if (agent != null) {
            userInfo = agent.getUserInfo();
        }
    }

    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = getLayoutInflater().inflate(R.layout.item_photo, null);
            final LargeImageView ivPhoto = (LargeImageView) view.findViewById(R.id.iv_photo);
            // The Glide target is kept as the page's tag so destroyItem can clear that same
            // request.
            view.setTag(Glide.with(ZonePhotoPagerActivity.this)
                    .load(imgs.get(position))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                                glideAnimation) {
                            int height = resource.getHeight();
                            int width = resource.getWidth();
                            Bitmap newBitmap = resource;
                            // Scale down images larger than 8192px on either side
                            if (width > 8192 || height > 8192) {
                                if (width > height) {
                                    newBitmap = small(resource, 8192f / width);
                                } else {
                                    newBitmap = small(resource, 8192f / height);
                                }
                            }
                            final Bitmap itemView = drawNewBitmap(newBitmap);
                            // A page built again for the same position replaces its entry, and the
                            // earlier bitmap is recycled.
                            Bitmap old = bitmapHashMap.put(position, itemView);
                            if (old != null && !old.isRecycled()) {
                                old.recycle();
                            }
                            ivPhoto.setImage(itemView);
                        }
                    }));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Clearing the target cancels a pending load, so a late onResourceReady cannot refill
            // the entry removed below.
            Glide.clear((Target<?>) ((View) object).getTag());
            Bitmap bitmap = bitmapHashMap.get(position);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
            bitmapHashMap.remove(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @OnClick(R.id.ll_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_save:
                index = vpPhoto.getCurrentItem();
                // If the current page has not finished loading, a short toast asks the user to
                // wait instead of saving.
                if (bitmapHashMap.get(index) == null) {
                    ToastUtils.showShortToast(this, "图片获取中，请稍后...");
                    return;
                }
                presenter.saveImg(bitmapHashMap.get(index));
                break;
        }
    }

    private void initDialog() {
        dialog = new LoadImgDialog(this, R.style.MyDialog);
        dialog.setClickListener(new LoadImgDialog.ClickListener() {
            @Override
            public void click(View v, int action) {
                switch (action) {
                    // Only action 0 reacts, with a cancel toast; other actions are ignored.
                    case 0:
                        Toast.makeText(ZonePhotoPagerActivity.this, "取消下载", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    public void showLoadImgDialog() {
        // Created lazily here, so showSaveSuccess and showSaveFail depend on this having run
        // first.
        if (dialog == null) {
            initDialog();
        }

        LogUtils.e("ssss");
        String title = "加载中...";
        dialog.showLoad(title);
    }

    @Override
    public void showSaveSuccess() {
        dialog.showSuccess("已保存到系统相册");
    }

    @Override
    public void showSaveFail() {
        dialog.showFail("获取资源失败，请重试");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_zone_photo_pager;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isImmersiveMode() {
        return true;
    }

    /**
     * Returns a filtered copy scaled by the same factor on both axes.
     */
    private static Bitmap small(final Bitmap bitmap, final float scale) {
        final Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); // 长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                matrix, true);
    }

    /**
     * Copies the bitmap onto a new ARGB_8888 canvas and, with user info, stamps the band, text and
     * QR code over the bottom edge.
     */
    private Bitmap drawNewBitmap(final Bitmap bitmap) {

        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        final Bitmap icon = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        final Canvas canvas = new Canvas(icon);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (userInfo == null) {
            return icon;
        }
        // Landscape 1200x900 gives qrHeight 900/3 = 300; portrait 900x1200 gives 900/4 = 225 and
        // textPadding 56.
        final int qrHeight = bitmapWidth > bitmapHeight ? bitmapHeight / 3 : bitmapWidth / 4;
        final int textPadding = qrHeight / 4;

        final Bitmap qrbitmap = QRCodeUtil.createQRImage(UrlConstant.baseHttpsUrl + "/m/#/home"
                .concat("?alias=" + userInfo.getAlias() + "&AppKey=YOUR_APP_KEY"),
                qrHeight, qrHeight);
        final Paint rectPaint = new Paint();
        rectPaint.setColor(getContext().getResources().getColor(R.color.black_40));
        rectPaint.setStyle(Paint.Style.FILL);
        // The translucent band is as tall as the QR code and spans the full width.
        canvas.drawRect(0, bitmapHeight - qrHeight, bitmapWidth, bitmapHeight, rectPaint);
        final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        textPaint.setTextSize(textPadding);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        textPaint.setColor(Color.WHITE);

        // For 900x1200 the nickname baseline is 1200 - 28 - 112 = 1060 and the mobile baseline is
        // 1200 - 56 = 1144.
        canvas.drawText(userInfo.getNickname(), textPadding, bitmap.getHeight() - qrHeight / 8 - textPadding - textPadding, textPaint);//在指定位置绘制文字
        canvas.drawText(userInfo.getMobile(), textPadding, bitmap.getHeight() - textPadding, textPaint);//在指定位置绘制文字
        // The QR code fills the band's bottom-right square.
        canvas.drawBitmap(qrbitmap, bitmapWidth - qrHeight, bitmapHeight - qrHeight, paint);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The QR bitmap has already been drawn onto icon, so it can be recycled here.
        qrbitmap.recycle();

        return icon;
    }

    @Override
    protected void onDestroy() {
        if (qrImage != null && !qrImage.isRecycled()) {
            qrImage.recycle();
            qrImage = null;
        }
        super.onDestroy();
    }
}
