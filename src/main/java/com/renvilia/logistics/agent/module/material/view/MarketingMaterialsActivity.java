/*
 * Hosts four product-material tabs in a ViewPager. Each fragment receives the same product_id and
 * name taken from the launching intent, and the toolbar shows the name, with its left layout
 * closing the screen. A back press goes first to the video player, and coming back to the activity
 * wipes the zoneImg picture directory that the share flow writes into.
 */
package com.renvilia.logistics.agent.module.material.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.adapters.MyFragmentAdapter;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.base.utils.ImageFileUtil;
import com.renvilia.logistics.agent.base.utils.TabLayoutUtil;

import java.io.File;

/**
 * @description:营销资料集合
 */
public class MarketingMaterialsActivity extends AppActivity {

  @BindView(R.id.toolbar_left_btn)
  Button toolbarLeftBtn;
  @BindView(R.id.toolbar_left_tv)
  TextView toolbarLeftTv;
  @BindView(R.id.toolbar_left_layout)
  RelativeLayout toolbarLeftLayout;
  @BindView(R.id.toolbar_title_tv)
  TextView toolbarTitleTv;
  @BindView(R.id.toolbar_right_btn)
  Button toolbarRightBtn;
  @BindView(R.id.toolbar_right_tv)
  TextView toolbarRightTv;
  @BindView(R.id.toolbar_right_iv)
  ImageView toolbarRightIv;
  @BindView(R.id.toolbar_right_layout)
  RelativeLayout toolbarRightLayout;
  @BindView(R.id.toolbar_content_rlyt)
  RelativeLayout toolbarContentRlyt;
  @BindView(R.id.tab_materials)
  TabLayout tabMaterials;
  @BindView(R.id.vp_materials)
  ViewPager vpMaterials;

  private MyFragmentAdapter adapter;
  private String productName;
  private int productId;

  /**
   * Order must match the addFragment calls below, since each title is passed alongside its
   * fragment by index.
   */
  public String[] titles = {"了解产品", "营销软文", "朋友圈助手", "培训视频"};

  @Override
  public boolean isFullScreen() {
    return false;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    // Must run before the bundle is built; otherwise every fragment would get a null name and
    // product_id 0.
    initData();
    adapter = new MyFragmentAdapter(getSupportFragmentManager());//初始化Fragment适配器
    // One Bundle instance is handed to all four fragments through setArguments.
    Bundle bundle = new Bundle();
    bundle.putInt("product_id", productId);
    bundle.putString("name", productName);
    ProductWebViewFragment webViewFrag = new ProductWebViewFragment();
    webViewFrag.setArguments(bundle);
    adapter.addFragment(webViewFrag, titles[0]);
    ProductArticleFragment articleFrag = new ProductArticleFragment();
    articleFrag.setArguments(bundle);
    adapter.addFragment(articleFrag, titles[1]);
    ZoneHelperFragment zoneHelperFrag = new ZoneHelperFragment();
    zoneHelperFrag.setArguments(bundle);
    adapter.addFragment(zoneHelperFrag, titles[2]);
    ProductVideoFragment videoFrag = new ProductVideoFragment();
    videoFrag.setArguments(bundle);
    adapter.addFragment(videoFrag, titles[3]);
    vpMaterials.setAdapter(adapter);
    // With four pages, a limit of 3 keeps every page alive while switching tabs.
    vpMaterials.setOffscreenPageLimit(3);//需要暂存的page数目
    tabMaterials.setupWithViewPager(vpMaterials);
    TabLayoutUtil.setTabLine(tabMaterials, 10);
    toolbarTitleTv.setVisibility(View.VISIBLE);
    LogUtils.e(productName);
    toolbarTitleTv.setText(productName);
    toolbarLeftLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * Requires the launching intent to carry extras; getInt yields 0 if product_id is absent.
   */
  private void initData() {
    Bundle bundle = getIntent().getExtras();
    productName = bundle.getString("name");
    productId = bundle.getInt("product_id");
  }

  @Override
  public BasePresenter buildPresenter() {
    // This screen has no presenter of its own; the fragments run the logic.
    return null;
  }

  @Override
  public void onBackPressed() {
    // When the player reports that it handled back, the press is consumed and the activity stays
    // open.
    if (JZVideoPlayer.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Runs on returning after being stopped, for example from the share target, so images saved
    // for an earlier share are removed then.
    ImageFileUtil.deleteImgDir(new File(FileUtils.getPicPath("zoneImg")), this);
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_marketing_materials;
  }

  @Override
  public boolean isImmersiveMode() {
    return false;
  }
}
