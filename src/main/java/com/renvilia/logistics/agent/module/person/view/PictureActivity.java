/*
 * Full-screen image browser: it reads a list of UploadImgBean items and a start index from the
 * launching intent's extras, pages through them with a ViewPager, and its delete button finishes
 * with RESULT_OK and the current item's file path.
 */
package com.renvilia.logistics.agent.module.person.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.module.person.adapter.ImagePageAdapter;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;

import java.util.ArrayList;

/**
 * 大图浏览界面
 */
public class PictureActivity extends AppActivity {

    private ViewPager viewPager;
    private int position;
    private ArrayList<UploadImgBean> imageList;

    /**
     * No presenter; the page has no logic beyond showing images and returning a result.
     */
    @Override
    public BasePresenter buildPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_picture;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the app-wide ActivityList after the base setup.
        ActivityList.addActivity(this);
    }

    @Override
    public void initView() {
        // Must run first: the ImageView loop and the adapter both read imageList, and
        // setCurrentItem reads position.
        initData();
        ArrayList<ImageView> listViews = new ArrayList<>();
        for (int i = 0; i < imageList.size() - 1; i++) {
            ImageView imageView = new ImageView(this);
            listViews.add(imageView);
        }
        viewPager = findViewById(R.id.view_pager);
        // The adapter gets both the ImageView list and the bean list.
        viewPager.setAdapter(new ImagePageAdapter(listViews, this, imageList));
        viewPager.setCurrentItem(position);
        Button btn_delete = findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("is_delete",true);
                // The path is taken from whichever page is showing now, not the page the activity
                // opened on.
                intent.putExtra("path", imageList.get(viewPager.getCurrentItem()).getFilePath());
                // The caller reads is_delete and path from this intent in its own result handling.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void initData() {
        // Requires the launcher to pass extras with a serializable ArrayList under data; getExtras
        // returns null when none were set, and getInt yields 0 if position is absent.
        Bundle bundle = getIntent().getExtras();
        imageList = (ArrayList<UploadImgBean>) bundle.getSerializable("data");
        position = bundle.getInt("position");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
