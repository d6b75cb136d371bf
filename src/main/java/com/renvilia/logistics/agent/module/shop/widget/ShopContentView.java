/*
 * Builds and runs one shop entry form on a shop insurance page. The form has a coverage scheme
 * radio group, a region picker with a detail address, and three photo grids for outer, inner and
 * fire-equipment pictures. Every edit is written straight into the public shopsBean, while scheme
 * changes and add or delete shop clicks go out through OnChangeShopListener. Camera, album and
 * picture viewer screens are started on the host activity, so the host must forward its
 * onActivityResult here. The three TakingPhoto flags, set when a grid is tapped, decide which grid
 * and URL list a returning result or upload updates; picked images are compressed, uploaded
 * through ShopInsureModel, and their returned URLs collected per grid.
 */
package com.renvilia.logistics.agent.module.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.interfaces.UploadCallBack;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.base.utils.PickPhotoUtil;
import com.renvilia.logistics.agent.base.view.ISCameraNoCropActivity;
import com.renvilia.logistics.agent.base.view.ImageSelectorDialog;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.person.view.PictureActivity;
import com.renvilia.logistics.agent.module.shop.adapter.ImageAdapter;
import com.renvilia.logistics.agent.module.shop.model.ShopInsureModel;
import com.renvilia.logistics.agent.module.shop.model.ShopsBean;
import com.renvilia.logistics.agent.module.shop.view.ShopInsureActivity;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.ScrollGridView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityPickerView;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

/**
 * Not itself a View: the host must attach getRootView() to its own layout. The context passed in
 * must be a ShopInsureActivity, because the constructor casts it.
 */
public class ShopContentView {

    /**
     * False only after setVisibility(View.GONE); INVISIBLE and VISIBLE both count as visible.
     */
    private boolean isVisible;
    private View rootView;
    private ShopInsureActivity activity;
    private Context context;
    private ImageAdapter outerAdapter, innerAdapter, fireAdapter;
    /**
     * Each list backs one grid adapter. setData and clearShopInfo end each list with a placeholder
     * bean whose path is "default", and exchangeFile moves that placeholder back to the end after
     * additions.
     */
    private ArrayList<UploadImgBean> outerFileList, innerFileList, fireFileList;
    /**
     * Holds the last bean built by setData, which is always a placeholder; clearShopInfo re-adds
     * this bean to all three lists.
     */
    private UploadImgBean file;
    /**
     * Each grid listener sets exactly one TakingPhoto flag. isHandling is true while a camera,
     * album or viewer screen started from here is open, and it is reset at the start of
     * onActivityResult.
     */
    private boolean isOuterTakingPhoto = false, isInnerTakingPhoto = false, isFireTakingPhoto = false,
            isHandling = false;
    /**
     * Uploaded or loaded image URLs per grid; each list is handed to shopsBean after every change.
     */
    private List<String> outerPathList = new ArrayList<>(), innerPathList = new ArrayList<>(),
            firePathList = new ArrayList<>();
    /**
     * Default scheme, matching rb_scheme1: coverage 1000000 with price 1200. The bean stores the
     * price multiplied by 100.
     */
    private int coverage = 1000000;
    private int price = 1200;
    public ShopsBean shopsBean = new ShopsBean();
    /**
     * Paths picked in the current round. onAfter compares its size with requestList to tell when
     * every upload of the round has succeeded.
     */
    private List<String> pathList = new ArrayList<>();
    private Map<String, String> uploadedUrls = new HashMap<>();
    /**
     * Camera and album request codes come in pairs per grid: 40/41 for outer, 50/51 for inner,
     * 60/61 for fire. Code 10 is the picture viewer, and COMPRESS_SUCCESS is a Handler message
     * type.
     */
    private static final int REQUEST_CODE_CAMERA_FIRST = 40;
    private static final int REQUEST_CODE_PICTURE = 10, COMPRESS_SUCCESS = 1;
    private static final int REQUEST_CODE_ALBUM_FIRST = 41, REQUEST_CODE_CAMERA_SECOND = 50,
            REQUEST_CODE_ALBUM_SECOND = 51, REQUEST_CODE_CAMERA_THIRD = 60, REQUEST_CODE_ALBUM_THIRD = 61;
    /**
     * Codes of the grid most recently opened by popupSelectImageDialog. onActivityResult accepts
     * camera or album results only when they carry these codes.
     */
    private int cameraCode, albumCode;
    /**
     * Bound to the looper of the thread that constructs this view. It receives compressed-image
     * messages from the worker thread in addMultiFiles and starts each upload back on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case COMPRESS_SUCCESS:
                    Bundle data = message.getData();
                    uploadFile((File) data.getSerializable("file"), (File) data.getSerializable("thumbFile"));
                    break;
                default:
                    super.handleMessage(message);
            }
        }
    };
    // view
    private RelativeLayout rlContainer;
    private RadioGroup rgScheme;
    private RadioButton rbScheme1, rbScheme2, rbScheme3;
    private Button btnAddShop, btnDelShop;
    public EditText etDetailAddress;
    private TextView tvRegion;
    private ImageView ivAddress;
    private ScrollGridView sgvOuter, sgvInner, sgvFire;
    private OnChangeShopListener listener;
    // model
    private ShopInsureModel model;
    /**
     * Gains one entry per successful upload in the current round, and is cleared when a new round
     * starts.
     */
    private List<Integer> requestList = new ArrayList<>();

    /**
     * Once the constructor returns, the whole form is inflated and wired, so every view field is
     * ready.
     */
    public ShopContentView(Context context) {
        this.context = context;
        activity = (ShopInsureActivity) context;
        initRootView();
    }

    public void initRootView() {
        // Inflated with no parent, so the caller must attach the root view to a container itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_shop_insurance, null);
        setContentView();
    }

    public void setVisibility(int visibility) {
        if (visibility == View.GONE) {
            isVisible = false;
        } else {
            isVisible = true;
        }
        rootView.setVisibility(visibility);
    }

    public void setModel(ShopInsureModel model) {
        this.model = model;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Reports whether a camera, album or viewer screen started from this form has not yet
     * delivered its result.
     */
    public boolean isHandling() {
        return isHandling;
    }

    /**
     * Order matters. The file lists must exist and the scheme and address views must be found
     * before setData writes to them, and the grids are built only after setData has filled the
     * lists they show.
     */
    private void setContentView() {
        outerFileList = new ArrayList<>();
        innerFileList = new ArrayList<>();
        fireFileList = new ArrayList<>();

        initSchemeView();

        initAddressView();
        // At this point shopsBean is the fresh bean from the field initializer, which already
        // holds the default coverage and price set by initSchemeView.
        setData(shopsBean);
        initOuterView();
        initInnerView();
        initFireView();
        initShopView();
    }

    /**
     * 编辑状态
     */
    public void setData(ShopsBean shopsBean) {
        // Replaces the bean being edited. With a null bean or an empty address, the form starts
        // empty and one placeholder bean is shared by all three grids. Otherwise the region, the
        // address and the three grids are refilled from the bean's URL lists, and each grid gets a
        // placeholder at its end.
        this.shopsBean = shopsBean;
        if (shopsBean != null && !TextUtils.isEmpty(shopsBean.getAddress())) {
            outerFileList.clear();
            innerFileList.clear();
            fireFileList.clear();
            // The region text is the bare names joined with no separator, unlike the suffixed form
            // popAddressWindow shows.
            tvRegion.setText(shopsBean.getProvince() + shopsBean.getCity() + shopsBean.getDistrict());
            etDetailAddress.setText(shopsBean.getAddress());
            List<String> front_image_urls = shopsBean.getFront_image_urls();
            List<String> inside_image_urls = shopsBean.getInside_image_urls();
            List<String> fire_device_image_urls = shopsBean.getFire_device_image_urls();
            // Copies are made, so later uploads and removals change these lists without touching
            // the lists returned by the bean.
            outerPathList = new ArrayList<>(front_image_urls);
            innerPathList = new ArrayList<>(inside_image_urls);
            firePathList = new ArrayList<>(fire_device_image_urls);
            for (String front_image_url : front_image_urls) {
                file = new UploadImgBean();
                file.setFilePath(front_image_url);
                outerFileList.add(file);
            }
            file = new UploadImgBean();
            file.setFilePath("default");
            file.setFilename("default");
            outerFileList.add(file);
            for (String inside_image_url : inside_image_urls) {
                file = new UploadImgBean();
                file.setFilePath(inside_image_url);
                innerFileList.add(file);
            }
            file = new UploadImgBean();
            file.setFilePath("default");
            file.setFilename("default");
            innerFileList.add(file);
            for (String fire_device_image_url : fire_device_image_urls) {
                file = new UploadImgBean();
                file.setFilePath(fire_device_image_url);
                fireFileList.add(file);
            }
            file = new UploadImgBean();
            file.setFilePath("default");
            file.setFilename("default");
            fireFileList.add(file);
            // Checking a button that was not already checked runs the scheme listener, which
            // writes coverage and price back into the bean and notifies the host. A coverage other
            // than the three values leaves the current selection as it is.
            switch (shopsBean.getCoverage()) {
                case 1000000:
                    rbScheme1.setChecked(true);
                    break;
                case 2000000:
                    rbScheme2.setChecked(true);
                    break;
                case 3000000:
                    rbScheme3.setChecked(true);
                    break;
            }
        } else {
            // A single bean instance is added to all three lists.
            file = new UploadImgBean();
            file.setFilePath("default");
            file.setFilename("default");
            outerFileList.add(file);
            innerFileList.add(file);
            fireFileList.add(file);
        }
    }


    public RelativeLayout getRlContainer() {
        return rlContainer;
    }

    /**
     * Starts the bean on the default scheme, then keeps the bean's coverage and price in step with
     * whichever button is checked.
     */
    private void initSchemeView() {
        rgScheme = rootView.findViewById(R.id.rg_scheme);
        rbScheme1 = rgScheme.findViewById(R.id.rb_scheme1);
        rbScheme2 = rgScheme.findViewById(R.id.rb_scheme2);
        rbScheme3 = rgScheme.findViewById(R.id.rb_scheme3);
        shopsBean.setCoverage(coverage);
        // For example, a price of 1200 is stored as 120000.
        shopsBean.setPrice(price * 100);
        rgScheme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_scheme1) {
                    coverage = 1000000;
                    price = 1200;
                } else if (checkedId == R.id.rb_scheme2) {
                    coverage = 2000000;
                    price = 2200;
                } else {
                    coverage = 3000000;
                    price = 3200;
                }
                shopsBean.setCoverage(coverage);
                shopsBean.setPrice(price * 100);
                // The listener can still be null here, because the first check may come from
                // setData during construction, before setOnChangeShopListener can be called.
                if (listener != null) {
                    listener.changeScheme();
                }
            }
        });
    }

    private void initAddressView() {
        tvRegion = rootView.findViewById(R.id.tv_region);
        ivAddress = rootView.findViewById(R.id.iv_address);
        // Tapping either the region text or the arrow icon opens the same picker.
        tvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popAddressWindow(ivAddress);
            }
        });
        ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popAddressWindow(ivAddress);
            }
        });
        etDetailAddress = rootView.findViewById(R.id.et_detail_address);
        etDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for user typing and also for setText calls from setData,
                // setDetailAddressEditText and clearShopInfo, so the bean's address follows the
                // field's current text.
                shopsBean.setAddress(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The add tile marks the outer grid active and offers camera or album. Tapping an image also
     * marks this grid active before opening the viewer, so a delete made there is applied to this
     * grid.
     */
    private void initOuterView() {
        sgvOuter = rootView.findViewById(R.id.gv_outer);
        outerAdapter = new ImageAdapter(context, sgvOuter, outerFileList);
        sgvOuter.setAdapter(outerAdapter);
        outerAdapter.setOnAddImageListener(new ImageAdapter.OnAddImageListener() {
            @Override
            public void onAddImage() {
                setTakingPhoto(true, false, false);
                popupSelectImageDialog(1);
            }

            @Override
            public void clickItemImage(int position) {
                setTakingPhoto(true, false, false);
                enlargeImage(outerFileList, position);
            }
        });
    }

    /**
     * Same wiring as the outer grid, with code 2 so that results go to the inner grid.
     */
    private void initInnerView() {
        sgvInner = rootView.findViewById(R.id.gv_inner);
        innerAdapter = new ImageAdapter(context, sgvInner, innerFileList);
        sgvInner.setAdapter(innerAdapter);
        innerAdapter.setOnAddImageListener(new ImageAdapter.OnAddImageListener() {
            @Override
            public void onAddImage() {
                setTakingPhoto(false, true, false);
                popupSelectImageDialog(2);
            }

            @Override
            public void clickItemImage(int position) {
                setTakingPhoto(false, true, false);
                enlargeImage(innerFileList, position);
            }
        });
    }

    private void initShopView() {
        rlContainer = rootView.findViewById(R.id.rl_container);
        btnAddShop = rootView.findViewById(R.id.btn_add_shop);
        btnDelShop = rootView.findViewById(R.id.btn_del_shop);
        btnAddShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnChangeShopListener must be called before
                // the user can tap add.
                listener.addShop();
            }
        });
        btnDelShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label decides the action. With the clear-info label the form is
                // reset in place; any other label asks the listener to delete this shop. The host
                // sets the label through setDeleteShopButton.
                if ("清空信息".equals(btnDelShop.getText().toString())) {
                    clearShopInfo();
                } else {
                    listener.deleteShop();
                }
            }
        });
    }

    public void setDeleteShopButton(String text) {
        btnDelShop.setText(text);
    }

    /**
     * The whole list, placeholder included, goes to PictureActivity with the tapped position. The
     * viewer answers with REQUEST_CODE_PICTURE and, after a delete, an "is_delete" flag and the
     * removed item's "path".
     */
    private void enlargeImage(ArrayList<UploadImgBean> fileList, int position) {
        isHandling = true;
        Intent intent = new Intent(activity, PictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", fileList);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_PICTURE);
    }

    /**
     * Same wiring as the outer grid, with code 3 so that results go to the fire grid.
     */
    private void initFireView() {
        sgvFire = rootView.findViewById(R.id.gv_fire);
        fireAdapter = new ImageAdapter(context, sgvFire, fireFileList);
        sgvFire.setAdapter(fireAdapter);
        fireAdapter.setOnAddImageListener(new ImageAdapter.OnAddImageListener() {
            @Override
            public void onAddImage() {
                setTakingPhoto(false, false, true);
                popupSelectImageDialog(3);
            }

            @Override
            public void clickItemImage(int position) {
                setTakingPhoto(false, false, true);
                enlargeImage(fireFileList, position);
            }
        });
    }

    /**
     * Positions 0, 1 and 2 map to the three buttons in order. Only the label changes, not the
     * coverage or price tied to that button.
     */
    public void setSchemeRadioButton(int position, String name) {
        RadioButton button;
        int id = 0;
        switch (position) {
            case 0:
                id = R.id.rb_scheme1;
                break;
            case 1:
                id = R.id.rb_scheme2;
                break;
            case 2:
                id = R.id.rb_scheme3;
                break;

        }
        button = rgScheme.findViewById(id);
        button.setText(name);
    }

    /**
     * Returns the label of the checked button, or an empty string when none is checked.
     */
    public String getScheme() {
        if (rbScheme1.isChecked()) {
            return rbScheme1.getText().toString();
        } else if (rbScheme2.isChecked()) {
            return rbScheme2.getText().toString();
        } else if (rbScheme3.isChecked()) {
            return rbScheme3.getText().toString();
        }
        return "";
    }

    public void setRegionTextView(String text) {
        tvRegion.setText(text);
    }

    public void setDetailAddressEditText(String text) {
        etDetailAddress.setText(text);
    }

    /**
     * Appends after the existing items; the placeholder stays where it is.
     */
    public void setOuterGridView(List<UploadImgBean> outerList) {
        outerFileList.addAll(outerList);
        outerAdapter.notifyDataSetChanged();
    }

    public void setInnerGridView(List<UploadImgBean> innerList) {
        innerFileList.addAll(innerList);
        innerAdapter.notifyDataSetChanged();
    }

    public void setFireGridView(List<UploadImgBean> fireList) {
        fireFileList.addAll(fireList);
        fireAdapter.notifyDataSetChanged();
    }

    /**
     * 选择添加地址
     */
    private void popAddressWindow(View view) {
        // The keyboard is hidden first, since the detail address field may still hold focus.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The picker opens on a fixed default province, city and district and shows three rows per
        // wheel, with every wheel cyclic.
        CityConfig cityConfig = new CityConfig.Builder(context)
                .title("选择地区")
                .titleBackgroundColor("#E9E9E9")
                .textSize(18)
                .titleTextColor("#585858")
                .confirTextColor("#06acf9")
                .cancelTextColor("#000000")
                .province("湖北")
                .city("武汉")
                .district("江岸")
                .visibleItemsCount(3)
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .itemPadding(25)
                .setCityInfoType(CityConfig.CityInfoType.BASE)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .build();

        CityPickerView cityPickerView = new CityPickerView(cityConfig);
        cityPickerView.show();
        //监听选择点击事件及返回结果
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A district whose name is null leaves an empty string, so the text then ends with
                // a space.
                String districtName = "";
                if (district.getName() != null) {
                    districtName = district.getName();
                }
                // For example, province "湖北", city "武汉" and district "江岸" give "湖北省 武汉市 江岸". The
                // bean gets the bare names, without the suffixes.
                tvRegion.setText(province.getName() + "省" + " " + city.getName() + "市" + " " + districtName);
                // The bean is updated only when a listener has been set; otherwise only the
                // displayed text changes.
                if (listener != null) {
                    shopsBean.setProvince(province.getName());
                    shopsBean.setCity(city.getName());
                    shopsBean.setDistrict(districtName);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * popup选择图片框
     */
    private void popupSelectImageDialog(int position) {
        // Sets cameraCode and albumCode for this grid first, because onActivityResult matches
        // results against them.
        getCode(position);
        final Activity activity = (Activity) context;
        ImageSelectorDialog dialog = new ImageSelectorDialog(activity);
        dialog.show();
        dialog.setListener(new ImageSelectorDialog.OnPickPictureListener() {
            @Override
            public void onTakePicture() {
                isHandling = true;
                ISCameraNoCropActivity.startForResult(activity, PickPhotoUtil.configCamera, cameraCode);
            }

            @Override
            public void onPickPicture() {
                isHandling = true;
                // Album picking allows several images, which come back as a string list under
                // "result".
                ISListActivity.startForResult(activity, PickPhotoUtil.isMulti(true), albumCode);
            }
        });
    }

    /**
     * 1 is the outer grid, 2 the inner grid, and any other value the fire grid.
     */
    private void getCode(int position) {
        if (position == 1) {
            cameraCode = REQUEST_CODE_CAMERA_FIRST;
            albumCode = REQUEST_CODE_ALBUM_FIRST;
        } else if (position == 2) {
            cameraCode = REQUEST_CODE_CAMERA_SECOND;
            albumCode = REQUEST_CODE_ALBUM_SECOND;
        } else {
            cameraCode = REQUEST_CODE_CAMERA_THIRD;
            albumCode = REQUEST_CODE_ALBUM_THIRD;
        }
    }

    /**
     * The host forwards activity results here. A camera result adds one image, an album result
     * adds a list, and a viewer result removes a deleted image; after each, the placeholder is
     * moved to the end of the active grid.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        isHandling = false;
        // Cleared on every result, so the round count in onAfter only covers images from this
        // result.
        pathList.clear();
        String result;
        if (requestCode == cameraCode && resultCode == activity.RESULT_OK && data != null) {
            result = data.getStringExtra("result");
            addFile(result);
            // A captured photo makes a round of one image.
            pathList.add(result);
            exchangeFile();
        } else if (requestCode == albumCode && resultCode == activity.RESULT_OK && data != null) {
            // Replaces pathList with the returned list; both addMultiFiles and onAfter work from
            // it.
            pathList = data.getStringArrayListExtra("result");
            addMultiFiles(pathList);
            exchangeFile();
        } else if (requestCode == REQUEST_CODE_PICTURE) {
            // Closing the viewer without deleting returns here without touching any grid.
            if (data == null || !data.getBooleanExtra("is_delete", false)) {
                return;
            }
            removeFile(data);
            exchangeFile();
        } else {
            // Cancelled or unrelated results still reach exchangeFile, which leaves a list
            // unchanged when its placeholder is already last.
            exchangeFile();
        }
    }

    /**
     * Only the grid whose flag is set is reordered and redrawn.
     */
    private void exchangeFile() {
        if (isOuterTakingPhoto) {
            exchangeFile(outerFileList);
            outerAdapter.notifyDataSetChanged();
        } else if (isInnerTakingPhoto) {
            exchangeFile(innerFileList);
            innerAdapter.notifyDataSetChanged();
        } else if (isFireTakingPhoto) {
            exchangeFile(fireFileList);
            fireAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the first "default" item with the last item instead of shifting the items. For
     * example, [A, default, B, C] becomes [A, C, B, default]. A list with no placeholder is left
     * unchanged.
     */
    private void exchangeFile(List<UploadImgBean> fileList) {
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).getFilePath().equals("default")) {
                UploadImgBean bean = fileList.get(i);
                fileList.set(i, fileList.get(fileList.size() - 1));
                fileList.set(fileList.size() - 1, bean);
                break;
            }
        }
    }

    /**
     * Removes the deleted item from the active grid, then rebuilds that grid's URL list from the
     * items that remain and hands it to the bean.
     */
    private void removeFile(Intent data) {
        if (isOuterTakingPhoto) {
            removeFile(data, outerFileList);
            // The URL list is rebuilt from the grid rather than edited in place, because the
            // viewer reports only the grid path of the deleted item.
            outerPathList.clear();
            // Rebuilds the path list from the uploaded URL of every item that is neither a
            // placeholder nor a failed upload.
            for (UploadImgBean bean : outerFileList) {
                if (!"default".equals(bean.getFilename()) && !"failure".equals(bean.getFilename())) {
                    outerPathList.add(getUploadedUrl(bean));
                }
                // The setter runs for every item, so the last item decides the result: null when
                // it is a failed upload, otherwise the rebuilt path list.
                if ("failure".equals(bean.getFilename())) {
                    shopsBean.setFront_image_urls(null);
                } else {
                    shopsBean.setFront_image_urls(outerPathList);
                }
            }

        } else if (isInnerTakingPhoto) {
            // Same steps as the outer branch, for the inside grid and its URL list.
            removeFile(data, innerFileList);
            innerPathList.clear();
            for (UploadImgBean bean : innerFileList) {
                if (!"default".equals(bean.getFilename()) && !"failure".equals(bean.getFilename())) {
                    innerPathList.add(getUploadedUrl(bean));
                }
                if ("failure".equals(bean.getFilename())) {
                    shopsBean.setInside_image_urls(null);
                } else {
                    shopsBean.setInside_image_urls(innerPathList);
                }
            }
        } else if (isFireTakingPhoto) {
            // Same steps again, for the fire-equipment grid and its URL list.
            removeFile(data, fireFileList);
            firePathList.clear();
            for (UploadImgBean bean : fireFileList) {
                if (!"default".equals(bean.getFilename()) && !"failure".equals(bean.getFilename())) {
                    firePathList.add(getUploadedUrl(bean));
                }
                if ("failure".equals(bean.getFilename())) {
                    shopsBean.setFire_device_image_urls(null);
                } else {
                    shopsBean.setFire_device_image_urls(firePathList);
                }
            }
        }
    }

    /**
     * Compares each item's path exactly with the viewer's "path" extra. The loop stops right after
     * the first removal, so iteration does not continue over the changed list.
     */
    private void removeFile(Intent data, List<UploadImgBean> fileList) {
        for (UploadImgBean bean : fileList) {
            if (bean.getFilePath().equals(data.getStringExtra("path"))) {
                fileList.remove(bean);
                break;
            }
        }
    }

    /**
     * Returns the file for a picked path. When the path is null or the file does not exist, it
     * shows a toast and returns null.
     */
    @Nullable
    private File checkImagePath(String result) {
        if (result == null) {
            showMissingFileToast();
            return null;
        }
        File file = new File(result);
        if (!file.exists()) {
            showMissingFileToast();
            return null;
        }
        return file;
    }

    private void showMissingFileToast() {
        // Posted to the UI thread because addMultiFiles calls checkImagePath from a worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "文件不存在，请修改文件路径", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Looks up the URL recorded at upload time. Items loaded by setData already hold URLs and are
     * returned unchanged.
     */
    private String getUploadedUrl(UploadImgBean bean) {
        String url = uploadedUrls.get(bean.getFilePath());
        return url != null ? url : bean.getFilePath();
    }

    /**
     * Handles one camera image: compresses it synchronously into a thumbnail named by the current
     * time, starts the upload, then adds a grid item that holds the local path.
     */
    private void addFile(String result) {
        File currentFile = checkImagePath(result);
        if (currentFile == null) {
            return;
        }
        File thumbFile = new File(FileUtils.getPicPath("compressImg"), "compress_" + System.currentTimeMillis() + ".jpg");
        String srcPath = currentFile.getAbsolutePath(); // 获取当前图片路径
        String thumbPath = thumbFile.getAbsolutePath(); // 获取压缩后图片路径
        // The thumbnail, not the original, is what uploadFile sends.
        NativeUtil.compressBitmap(srcPath, thumbPath);
        activity.showLoading();
        // Starts a new upload round.
        requestList.clear();
        uploadFile(currentFile, thumbFile);
        UploadImgBean bean = new UploadImgBean();
        bean.setFilePath("file://" + result);
        if (isOuterTakingPhoto) {
            outerFileList.add(bean);
        } else if (isInnerTakingPhoto) {
            innerFileList.add(bean);
        } else if (isFireTakingPhoto) {
            fireFileList.add(bean);
        }
    }

    private void addMultiFiles(List<String> pathList) {
        if (isOuterTakingPhoto) {
            addMultiFiles(pathList, outerFileList);
        } else if (isInnerTakingPhoto) {
            addMultiFiles(pathList, innerFileList);
        } else if (isFireTakingPhoto) {
            addMultiFiles(pathList, fireFileList);
        }
    }

    /**
     * Adds a grid item for every picked path at once on the calling thread. A worker thread then
     * compresses each image and posts it to mHandler, which starts the upload.
     */
    private void addMultiFiles(final List<String> pathList, List<UploadImgBean> fileList) {
        activity.showLoading();
        requestList.clear();
        if (pathList != null && pathList.size() > 0) {
            for (int i = 0; i < pathList.size(); i++) {
                UploadImgBean bean = new UploadImgBean();
                bean.setFilePath("file://" + pathList.get(i));
                fileList.add(bean);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < pathList.size(); i++) {
                        // The first missing file stops the loop and hides the loading indicator;
                        // images before it have already been posted for upload.
                        File file = checkImagePath(pathList.get(i));
                        if (file == null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.hideLoading();
                                }
                            });
                            return;
                        }
                        File thumbFile = new File(FileUtils.getPicPath("compressImg"), "compress_" + System.currentTimeMillis() + ".jpg");
                        String srcPath = file.getAbsolutePath();
                        String thumbPath = thumbFile.getAbsolutePath();
                        NativeUtil.compressBitmap(srcPath, thumbPath);
                        Message msg = new Message();
                        msg.what = COMPRESS_SUCCESS;
                        Bundle data = new Bundle();
                        data.putSerializable("thumbFile", thumbFile);
                        data.putSerializable("file", file);
                        msg.setData(data);
                        // The message carries both files, so the handler can upload the thumbnail
                        // and key the URL by the original path.
                        mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * model must be set through setModel first. The thumbnail is uploaded under a fixed name, and
     * the callbacks read the TakingPhoto flags when the response arrives to choose which grid's
     * URL list to extend.
     */
    private void uploadFile(final File file, final File thumbFile) {
        model.requestUploadFile("商铺档口火灾保.jpg", thumbFile, new UploadCallBack<UploadResultModel>() {
            @Override
            public void onSuccess(UploadResultModel response) {
                // Only a response with data counts. The thumbnail is then deleted, the round
                // counter grows, and the URL is recorded both by local path and in the active
                // grid's list.
                if (response.getData() != null) {
                    FileUtils.deleteFile(thumbFile);
                    requestList.add(1);
                    uploadedUrls.put("file://" + file.getPath(), response.getData());
                    if (isOuterTakingPhoto) {
                        outerPathList.add(response.getData());
                        shopsBean.setFront_image_urls(outerPathList);
                    } else if (isInnerTakingPhoto) {
                        innerPathList.add(response.getData());
                        shopsBean.setInside_image_urls(innerPathList);
                    } else if (isFireTakingPhoto) {
                        firePathList.add(response.getData());
                        shopsBean.setFire_device_image_urls(firePathList);
                    }
                }
            }

            @Override
            public void onFail(String error) {
                // On failure, the item is marked "failure" in whichever grid holds it, searching
                // outer, inner and fire in that order.
                activity.showError(error);
                invalidateUploadFile(file.getPath());
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                // Runs after each request. Loading is hidden and a success toast shown once the
                // successful uploads equal the images picked this round; for example, three album
                // images need three successes.
                LogUtils.e(pathList.size() + "  " + requestList.size());
                if (pathList.size() == requestList.size()) {
                    activity.hideLoading();
                    ToastUtils.showShortToast(context, "上传图片成功");
                }
            }
        });
    }

    /**
     * Stops at the first grid whose list contains the path and redraws only that grid.
     */
    private void invalidateUploadFile(String file) {
        if (invalidateFile(file, outerFileList)) {
            outerAdapter.notifyDataSetChanged();
        } else if (invalidateFile(file, innerFileList)) {
            innerAdapter.notifyDataSetChanged();
        } else if (invalidateFile(file, fireFileList)) {
            fireAdapter.notifyDataSetChanged();
        }
    }

    private boolean invalidateFile(String file, List<UploadImgBean> fileList) {
        for (UploadImgBean bean : fileList) {
            if (bean.getFilePath().contains(file)) {
                // Both path and name become "failure"; removeFile leaves such items out of the
                // path list.
                bean.setFilePath("failure");
                bean.setFilename("failure");
                return true;
            }
        }
        return false;
    }

    /**
     * Called by each grid's listeners with exactly one flag true; the flags then route results and
     * uploads to that grid.
     */
    public void setTakingPhoto(boolean isOuterTakingPhoto, boolean isInnerTakingPhoto, boolean isFireTakingPhoto) {
        this.isOuterTakingPhoto = isOuterTakingPhoto;
        this.isInnerTakingPhoto = isInnerTakingPhoto;
        this.isFireTakingPhoto = isFireTakingPhoto;
    }

    /**
     * Resets the form to an empty shop. When another scheme was checked, checking rb_scheme1
     * restores coverage 1000000 and price 1200 through the scheme listener. The URL lists are
     * emptied and removed from the bean, and each grid is left with only the placeholder.
     */
    public void clearShopInfo() {
        rgScheme.check(R.id.rb_scheme1);
        tvRegion.setText("");
        etDetailAddress.setText("");
        etDetailAddress.requestFocus();

        outerPathList.clear();
        innerPathList.clear();
        firePathList.clear();
        shopsBean.setFront_image_urls(null);
        shopsBean.setInside_image_urls(null);
        shopsBean.setFire_device_image_urls(null);
        outerFileList.clear();
        // The same placeholder bean is put into all three lists.
        outerFileList.add(file);
        outerAdapter.notifyDataSetChanged();
        innerFileList.clear();
        innerFileList.add(file);
        innerAdapter.notifyDataSetChanged();
        fireFileList.clear();
        fireFileList.add(file);
        fireAdapter.notifyDataSetChanged();
    }

    public void setOnChangeShopListener(OnChangeShopListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host: changeScheme after every scheme change, and addShop and deleteShop
     * from the two buttons.
     */
    public interface OnChangeShopListener {
        void changeScheme();

        void addShop();

        void deleteShop();
    }

}
