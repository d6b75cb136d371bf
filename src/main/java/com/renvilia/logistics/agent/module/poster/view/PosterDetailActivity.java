/*
 * Full-screen viewer for the poster list and start index passed in the Intent extras "data" and
 * "position". A NoScrollViewPager with swiping turned off shows one rounded image page per poster
 * through PosterPageAdapter. The left and right buttons step position with wraparound.
 * onPageSelected keeps position and the background image ivBg in step with the shown page. Save
 * and share take the current page's bitmap from the adapter's bitmap map; if it is not ready yet,
 * save does nothing and share shows a toast. This screen uses no presenter.
 */
package com.renvilia.logistics.agent.module.poster.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.utils.QRCodeUtil;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.renvilia.logistics.agent.base.view.NoScrollViewPager;
import com.renvilia.logistics.agent.base.view.RoundImageView;
import com.renvilia.logistics.agent.module.poster.adapter.PosterPageAdapter;
import com.renvilia.logistics.agent.module.poster.model.PosterModel;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PosterDetailActivity extends AppActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ImageView ivBg, ivQRCode, ivBack;
    private ImageView ivLeft, ivRight;
    private NoScrollViewPager viewPager;
    private TextView tvSave, tvShareCustomer;
    private PosterPageAdapter adapter;

    /**
     * Holds the last bitmap that getBitmap returned.
     */
    private Bitmap icon = null;
    private UserInfo userInfo;
    private List<PosterModel.RowsBean> posterList;
    private View viewBg;
    /**
     * The index of the poster being shown. onClick, getBitmap and onPageSelected all read or write
     * it.
     */
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags are set before the base class's onCreate runs.
        fullScreen(this);
        super.onCreate(savedInstanceState);
    }

    private void fullScreen(Activity activity) {
        // Only API 19 and above are changed. Older versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 21 and above, the layout extends under a transparent status bar. On API
            // 19–20, the translucent status flag is used instead.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                    /*去除半透明状态栏*/
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_poster_detail;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public BasePresenter buildPresenter() {
        // This screen does its work without a presenter, so none is built.
        return null;
    }

    @Override
    public void initView() {
        ivBg = (ImageView) findViewById(R.id.iv_bg_poster);
        ivQRCode = (ImageView) findViewById(R.id.iv_qr_code);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvShareCustomer = (TextView) findViewById(R.id.tv_share_customer);
        viewBg = findViewById(R.id.view_bg);

        initData();
        initListener();
    }

    private void initData() {
        // The pager is sized before the adapter is attached.
        setViewPagerHeight(viewPager);
        Intent intent = getIntent();
        if (intent != null) {
            posterList = (List<PosterModel.RowsBean>) intent.getSerializableExtra("data");
            // Falls back to the first poster when no index is passed.
            position = intent.getIntExtra("position", 0);

        }
        // Builds exactly one RoundImageView per poster, so the page views and posterList have the
        // same count.
        List<RoundImageView> npList = new ArrayList<>();
        float radius = DisplayUtil.dip2px(this, 10);
        for (int i = 0; i < posterList.size(); i++) {
            RoundImageView roundImageView = new RoundImageView(this);
            // The same 10dp radius, converted to pixels, goes in each of the eight slots.
            roundImageView.setRids(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            npList.add(roundImageView);
        }
        adapter = new PosterPageAdapter(posterList, npList, this);
        // Swiping is off, so page changes come only from the arrow buttons calling setCurrentItem.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // The listener is added after setCurrentItem, so the first page does not trigger
        // onPageSelected. That is why the next step loads the background for the first page
        // directly.
        viewPager.addOnPageChangeListener(this);


        Glide.with(this).load(posterList.get(position).getOriginal_image_url()).into(ivBg);

        Agent agent = (Agent) SpUtil.readObject(this, "agent");
        if (agent != null) {
            userInfo = agent.getUserInfo();
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The backdrop view is as tall as the screen.
        layoutParams.height = DisplayUtil.getScreenHeight(this);
        viewBg.setLayoutParams(layoutParams);

    }

    private void setViewPagerHeight(NoScrollViewPager viewPager) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Leaves 194dp of vertical space and 106dp of horizontal space around the pager, which is
        // centered. Example: on a 1080×1920 px screen at density 3, the pager is 1920−582=1338 px
        // high and 1080−318=762 px wide.
        layoutParams.height = DisplayUtil.getScreenHeight(this) - DisplayUtil.dip2px(this, 194);
        layoutParams.width = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 106);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewPager.setLayoutParams(layoutParams);

    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvShareCustomer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://关闭按钮
                finish();
                break;
            case R.id.iv_left:
                // Wraps around. Example: with 5 posters, left from index 0 goes to 4, and right
                // from index 4 goes back to 0.
                if (position == 0) {
                    position = posterList.size() - 1;
                } else {
                    position--;
                }
                // setCurrentItem also fires onPageSelected, which stores the same index and
                // reloads the background.
                viewPager.setCurrentItem(position);
                break;
            case R.id.iv_right:
                if (position == posterList.size() - 1) {
                    position = 0;
                } else {
                    position++;
                }
                viewPager.setCurrentItem(position);
                break;
            case R.id.tv_save:
                // If the current page's bitmap is not in the adapter's map yet, the tap does
                // nothing and shows no message.
                icon = getBitmap();
                if (icon != null) {
                    // The message returned by the save call is shown to the user as is.
                    String msg = QRCodeUtil.saveImageToGallery(this, icon);
                    ToastUtils.showShortToast(this, msg);
                }
                break;
            case R.id.tv_share_customer:
                // When the current page's bitmap is not ready yet, a toast is shown and sharing
                // stops.
                if (getBitmap() == null) {
                    ToastUtils.showShortToast(this, "海报内容正在生成中，请稍后重试");
                    return;
                }
                UMImage image = new UMImage(this, getBitmap());
                ShareUtil.showShareDialog(this).withMedia(image);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the adapter's bitmap map by the current position. It stores a hit in icon and
     * returns null when there is no entry yet.
     */
    private Bitmap getBitmap() {
        HashMap<Integer, Bitmap> bitmapHashMap = adapter.getBitmapHashMap();
        if (bitmapHashMap.get(position) != null) {
            icon = bitmapHashMap.get(position);
            return icon;
        }
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The parameter has the same name as the field, so this.position is needed to update the
        // shared index.
        this.position = position;
        Glide.with(this).load(posterList.get(position).getOriginal_image_url()).into(ivBg);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (icon != null && !icon.isRecycled()) {
            icon.isRecycled();
            icon = null;
        }
        System.gc();
    }
}
