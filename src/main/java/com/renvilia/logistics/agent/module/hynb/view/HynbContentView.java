/*
 * A LinearLayout that inflates one insured-vehicle form and keeps a HynbTruckBean request object
 * in step with what the user enters: truck type, plate numbers, chosen coverage and price, and
 * whether the licence name matches. The constructor inflates the layout, wires clicks, then builds
 * the bean and the image adapter, so setData, onClick and the text watchers can all write into
 * that bean. Taps on the upload images and on the different-name option record an index and pass
 * it to OnImageListener. Add/delete taps and price changes go out through the other two listener
 * interfaces. Picked contract images come back through setNotifyContractList, which refills the
 * carList the adapter reads from.
 */
package com.renvilia.logistics.agent.module.hynb.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.adapter.CargoTagAdapter;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;
import com.renvilia.logistics.agent.module.hynb.model.HynbModel;
import com.renvilia.logistics.agent.module.hynb.model.HynbRequestModel;
import com.renvilia.logistics.agent.module.zxb.adapter.UploadImgAdapter;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself for every clickable child, so onClick dispatches on the view id.
 */
public class HynbContentView extends LinearLayout implements View.OnClickListener {
    private TextView tvFirstCar;
    private TextView tvSecondCar;
    private TextView tvAddCar;
    private TextView tvDelCar;
    private ImageView ivOriginal;
    private ImageView ivCopy;
    private ImageView ivTransport;
    private RecyclerView recyclerViewProject;
    /**
     * 判断点击的是原件，副本，还是运单
     */
    private int index;
    /**
     * Created in initDefaultImage's caller initData. Every listener writes straight into this one
     * instance, and getContentModel hands out the same instance.
     */
    private HynbRequestModel.HynbTruckBean contentModel;

    //保单标的选择
    private EditText editHeadCarNumber;
    private EditText editTrailerCarNumber;
    private TextView tvPrice;
    /**
     * Id of the first row passed to setData. It stays 0 until setData receives a non-empty row
     * list.
     */
    private int priceId;
    private OnVehicleContentListener listener;

    private LinearLayout llLicense;
    /**
     * 一致 不一致
     */
    private TextView tvSameName;
    private TextView tvDiffName;
    private TextView tvContract;
    private TextView tvCoverage;
    private TextView tvDchyHint;
    private ScrollRecyclerView gvCarList;
    /**
     * 用来放默认行驶证图片和其他图片，放入adapter中
     */
    private List<UploadImgBean> carList = new ArrayList<>();
    /**
     * Built over carList, so mutating carList and calling notifyDataSetChanged redraws the grid.
     */
    private UploadImgAdapter imageAdapter;
    private OnImageListener imageListener;
    /**
     * inflate with attachToRoot true returns the root passed in, so this field holds this layout
     * itself.
     */
    private View rootView;
    private View dividerContract;
    private View dividerLicence;

    public HynbContentView(Context context) {
        super(context);
        initView();
    }

    /**
     * Overrides View.getRootView. Callers get this form rather than the top of the window
     * hierarchy.
     */
    public View getRootView() {
        return rootView;
    }

    public int getPriceId() {
        return priceId;
    }

    public ImageView getIvOriginal() {
        return ivOriginal;
    }

    public ImageView getIvCopy() {
        return ivCopy;
    }

    public ImageView getIvTransport() {
        return ivTransport;
    }

    public int getIndex() {
        return index;
    }

    public void setImageListener(OnImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public interface OnImageListener {
        /**
         * 增加图片
         */
        void addImage(int index);
    }


    private OnPriceListener priceListener;

    /**
     * 刷新价格列表
     */
    public interface OnPriceListener {
        void setPrice();
    }

    public void setPriceListener(OnPriceListener priceListener) {
        this.priceListener = priceListener;
    }
    public List<UploadImgBean> getCarList() {
        return carList;
    }
    public HynbRequestModel.HynbTruckBean getContentModel() {
        return contentModel;
    }
    public void setListener(OnVehicleContentListener listener) {
        this.listener = listener;
    }
    private void initView() {
        // The layout's children are attached directly under this view, so every findViewById below
        // searches this form only.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_insured_vehicle, HynbContentView.this, true);
        editHeadCarNumber = rootView.findViewById(R.id.edit_head_car_number);
        editTrailerCarNumber = rootView.findViewById(R.id.edit_trailer_car_number);
        tvPrice = rootView.findViewById(R.id.tv_price);
        tvFirstCar = rootView.findViewById(R.id.tv_first_car);
        tvSecondCar = rootView.findViewById(R.id.tv_second_car);
        tvAddCar = rootView.findViewById(R.id.btn_add_car);
        tvDelCar = rootView.findViewById(R.id.btn_del_car);
        ivOriginal = rootView.findViewById(R.id.iv_upload_original);
        ivCopy = rootView.findViewById(R.id.iv_upload_copy);
        ivTransport = rootView.findViewById(R.id.iv_upload_transport);
        dividerLicence = rootView.findViewById(R.id.divider_licence);
        dividerContract = rootView.findViewById(R.id.divider_contract);
        llLicense = rootView.findViewById(R.id.ll_license_name);
        tvSameName = rootView.findViewById(R.id.tv_same_name);
        tvContract = rootView.findViewById(R.id.tv_contract);
        tvDiffName = rootView.findViewById(R.id.tv_diff_name);
        tvCoverage = rootView.findViewById(R.id.tv_coverage);
        tvDchyHint = rootView.findViewById(R.id.tv_dchy_hint);
        gvCarList = rootView.findViewById(R.id.gv_car_list);
        recyclerViewProject = rootView.findViewById(R.id.recycler_view_project);
        // Both run inside the constructor before any click or text event can arrive. The watchers
        // and onClick dereference contentModel, which initData creates.
        initListener();
        initData();
    }

    /**
     * Only the first row is used. The form defaults to its first price level, and a horizontal tag
     * list is built with one label per level. The first row must have at least one price level,
     * because get(0) throws on an empty list. With null or empty rows nothing changes, and priceId
     * keeps its old value.
     */
    public void setData(HynbModel model) {
        List<String> projectListString = new ArrayList<>();
        if (model != null && model.getRows() != null && model.getRows().size() > 0) {
            HynbModel.RowsBean rowsBean = model.getRows().get(0);
            //默认价格
            contentModel.setCoverage(rowsBean.getPrice_level().get(0).getCoverage());
            contentModel.setPrice(rowsBean.getPrice_level().get(0).getPrice());
            // Prices are stored in hundredths: a stored 12345 is divided by 100f and formatted as
            // 123.45.
            tvPrice.setText(String.format(getContext().getString(R.string.price_value_unit), (rowsBean.getPrice_level().get(0).getPrice() / 100f)));
            priceId = model.getRows().get(0).getId();

            for (HynbModel.RowsBean.PriceLevelBean priceLevel : rowsBean.getPrice_level()) {
                // Coverage is divided by 10000 so the label is expressed in units of 万.
                projectListString.add(String.valueOf(priceLevel.getCoverage()/10000).concat("万"));
            }
            recyclerViewProject.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            CargoTagAdapter cargoTagAdapter = new CargoTagAdapter(projectListString);
            recyclerViewProject.setAdapter(cargoTagAdapter);
            // The tapped position indexes the same price_level list the labels came from, so
            // coverage and price stay paired. priceListener runs only after contentModel is
            // updated, so the host sees the new price.
            cargoTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    cargoTagAdapter.setCurrentPosition(position);
                    int price = rowsBean.getPrice_level().get(position).getPrice();
                    //设置价格上传；
                    contentModel.setCoverage(rowsBean.getPrice_level().get(position).getCoverage());
                    tvPrice.setText(String.format(getContext().getString(R.string.price_value_unit), price / 100f));
                    contentModel.setPrice(price);
                    if (priceListener != null) {
                        priceListener.setPrice();
                    }
                    // Redraws every tag so the new current position shows as selected.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void initListener() {
        tvAddCar.setOnClickListener(this);
        tvDelCar.setOnClickListener(this);
        tvFirstCar.setOnClickListener(this);
        tvSecondCar.setOnClickListener(this);
        ivOriginal.setOnClickListener(this);
        ivCopy.setOnClickListener(this);
        ivTransport.setOnClickListener(this);
        tvSameName.setOnClickListener(this);
        tvDiffName.setOnClickListener(this);
    }


    private void initData() {
        // These selections mirror the truck type 1 and same-name defaults written into
        // contentModel below.
        tvFirstCar.setSelected(true);
        tvSameName.setSelected(true);
        initDefaultImage();
        // Four-column grid for the contract images.
        gvCarList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        //初始adapter
        gvCarList.setAdapter(imageAdapter, (Activity) getContext());
        //初始化保单内容model;
        contentModel = new HynbRequestModel.HynbTruckBean();
        contentModel.setTruck_type(1);
        contentModel.setDriving_license_with_beneficiary(true);
        editHeadCarNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, including refreshUi's setText(""), which resets the plate to
                // an empty string.
                contentModel.setPlate_no(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editTrailerCarNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule for the trailer plate: cleared by refreshUi, stored on each keystroke.
                contentModel.setPlate_extra_no(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Seeds carList with a placeholder whose file path is the literal "default".
     * setNotifyContractList searches for this marker to keep it last.
     */
    private void initDefaultImage() {
        UploadImgBean b = new UploadImgBean();
        b.setFilePath("default");
        b.setFilename("default");

        carList.add(b);
        imageAdapter = new UploadImgAdapter(R.layout.re_img_item, carList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_first_car:
                tvFirstCar.setSelected(true);
                tvSecondCar.setSelected(false);
                contentModel.setTruck_type(1);
                // Truck type 1 marks the trailer plate as required, and type 2 marks it as
                // optional. Only the hint changes here, and no check is applied.
                editTrailerCarNumber.setHint("必填");
                break;
            case R.id.tv_second_car:
                tvFirstCar.setSelected(false);
                tvSecondCar.setSelected(true);
                contentModel.setTruck_type(2);
                editTrailerCarNumber.setHint("选填");
                break;
            case R.id.btn_add_car:
                if (null != listener) {
                    listener.addContentView();
                }
                break;
            case R.id.btn_del_car:
                if (null != listener) {
                    listener.removeContentView();
                }
                break;
            case R.id.iv_upload_original:
                //行驶证原件
                index = 1;
                // Per the case comments, 1 is the original licence, 2 the copy and 3 the road
                // transport certificate. The host receives the value in addImage and can read it
                // back later via getIndex.
                setImage();
                break;
            case R.id.iv_upload_copy:
                //行驶证副本
                index = 2;
                setImage();
                break;
            case R.id.iv_upload_transport:
                //道路运输证
                index = 3;
                setImage();
                break;
            case R.id.tv_same_name:
                tvSameName.setSelected(true);
                tvDiffName.setSelected(false);
                // Same name hides the contract section but leaves carList and any picked images
                // untouched.
                contentModel.setDriving_license_with_beneficiary(true);
                tvContract.setVisibility(View.GONE);
                gvCarList.setVisibility(View.GONE);
                break;
            case R.id.tv_diff_name:
                //运单，合同
                index = 0;
                // Choosing a different name sets index 0 and calls addImage at once, so the host
                // is asked for contract images immediately.
                tvSameName.setSelected(false);
                tvDiffName.setSelected(true);
                contentModel.setDriving_license_with_beneficiary(false);
                tvContract.setVisibility(View.VISIBLE);
                gvCarList.setVisibility(View.VISIBLE);
                setImage();
                break;

        }
    }

    /**
     * Does nothing when no image listener is set.
     */
    private void setImage() {
        if (imageListener != null) {
            imageListener.addImage(index);
        }
    }

    /**
     * Resets the plates and the three upload images. Truck type, name choice, price selection and
     * carList keep their current values.
     */
    public void refreshUi() {
        editHeadCarNumber.setText("");
        editTrailerCarNumber.setText("");
        ivOriginal.setImageResource(R.drawable.ic_add_loaded_list);
        ivCopy.setImageResource(R.drawable.ic_add_loaded_list);
        ivTransport.setImageResource(R.drawable.ic_add_loaded_list);
    }

    /**
     * button 字段的改变
     *
     * @param isRoot 是否是第一个，来修改button字段
     */
    public void setButtonText(boolean isRoot) {
        // The first form in a list clears itself, and later forms delete themselves. Either way
        // the click only reaches removeContentView, so the host decides which happens.
        if (isRoot) {
            tvDelCar.setText("清空信息");
        } else {
            tvDelCar.setText("删除车辆");
        }
    }

    /**
     * 钉钉险增加是否为同一单位的布局隐藏
     */
    public void setDingView(int insureType) {
        // Insure type 16 hides the licence-name section, its contract list, both dividers and the
        // hint. The other branch restores only the licence section, its divider and the hint.
        // tvContract, gvCarList and dividerContract keep whatever visibility they had.
        if (insureType == 16) {
            llLicense.setVisibility(View.GONE);
            tvContract.setVisibility(View.GONE);
            gvCarList.setVisibility(View.GONE);
            dividerContract.setVisibility(View.GONE);
            dividerLicence.setVisibility(View.GONE);
            tvDchyHint.setVisibility(View.GONE);
            tvCoverage.setText("责任限额");

        }else {
            llLicense.setVisibility(View.VISIBLE);
            dividerLicence.setVisibility(View.VISIBLE);
            tvCoverage.setText("赔偿限额");
            tvDchyHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the host that stacks several forms. This view only forwards the add and
     * delete taps.
     */
    public interface OnVehicleContentListener {
        void addContentView();

        void removeContentView();

    }

    /**
     * 刷新合同列表，因为默认的添加图片bean在list中。因此需要整理数据，将添加图片放在最后一个位子
     */
    public void setNotifyContractList(List<UploadImgBean> ownerList) {
        // Swaps the first "default" entry with the last element so the add tile ends up last. For
        // example, [default, a, b] becomes [b, a, default]. ownerList is modified in place, and
        // any later "default" entry is left where it is.
        for (int i = 0; i < ownerList.size(); i++) {
            if (ownerList.get(i).getFilePath().equals("default")) {
                UploadImgBean diffUploadImgBean = ownerList.get(i);
                ownerList.set(i, ownerList.get(ownerList.size() - 1));
                ownerList.set(ownerList.size() - 1, diffUploadImgBean);
                break;
            }
        }

        // Cleared and refilled instead of reassigned, because imageAdapter holds this same list
        // instance.
        carList.clear();
        carList.addAll(ownerList);
        imageAdapter.notifyDataSetChanged();
    }

}
