/*
 * Collects a recipient name, mobile number, region and street address, either blank for a new
 * address or prefilled from the launching Intent's extras for an existing one, and hands them to
 * the presenter to add or edit. The province, city and district fields are shared state: initView
 * seeds them from extras, the region picker callback overwrites them, and the save branch of
 * onClick copies them into an AddAddressModel. The phone field can also be filled from a contact
 * picked in the system contacts app, handled in onActivityResult. When the presenter reports
 * success, showSuccessful returns RESULT_OK so the caller can reload, and errors from the
 * presenter are shown as a toast.
 */
package com.renvilia.logistics.agent.module.address.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.AddAddressModel;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.address.contract.IEditAddressContract;
import com.renvilia.logistics.agent.module.address.presenter.EditAddressPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityPickerView;

/**
 * <p>功能描述：编辑地址Activity</p>
 * <p>使用范围：</p>
 */

public class EditAddressActivity extends AppActivity<EditAddressPresenter> implements View.OnClickListener, IEditAddressContract.IView {

    private TextView tvToolbarTitle;
    private TextView tvToolbarRight;
    private RelativeLayout rlBack;
    private LinearLayout llSetDefault;
    private EditText editName;
    private EditText editPhone;
    private EditText editAddress;
    private ImageView ivAddPhone;
    private ToggleButton tbSetDefault;
    private LinearLayout llRegion;
    private TextView tvChoose;
    private TextView tvRegion;

    /**
     * province, city and district are written only by initView and the picker callback, never from
     * typed text, so save sends these fields rather than parsing the label shown in tvRegion.
     */
    private String province;//省
    private String city;//市
    private String district;//区县
    private String address;//街道地址

    /**
     * A nonzero value shows the default toggle and the edit title in initView, but in onClick only
     * exactly 1 sends an edit with id; any other value sends an add.
     */
    private int code;//判断是新增地址，还是编辑地址
    /**
     * Attached to the model only when code is 1; stays 0 if the extra is absent.
     */
    private int id;

    @Override
    public EditAddressPresenter buildPresenter() {
        return new EditAddressPresenter();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra gives 0, which puts the screen in add mode.
        code = intent.getIntExtra("edit_address",0);
        String name = intent.getStringExtra("name");
        String phone = intent.getStringExtra("phone");
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        district = intent.getStringExtra("district");
        address = intent.getStringExtra("address");
        id = intent.getIntExtra("id", 0);
        boolean aDefault = intent.getBooleanExtra("default", false);

        tvToolbarTitle = ((TextView) findViewById(R.id.toolbar_title_tv));
        tvToolbarRight = ((TextView) findViewById(R.id.toolbar_right_tv));
        rlBack = ((RelativeLayout) findViewById(R.id.toolbar_left_layout));
        llSetDefault = ((LinearLayout) findViewById(R.id.ll_set_default));
        editName = ((EditText) findViewById(R.id.edit_name));
        editPhone = ((EditText) findViewById(R.id.edit_phone));
        editAddress = ((EditText) findViewById(R.id.edit_address));
        ivAddPhone = ((ImageView) findViewById(R.id.iv_add_phone));
        tbSetDefault = ((ToggleButton) findViewById(R.id.tb_set_default));
        llRegion = ((LinearLayout) findViewById(R.id.ll_region));
        tvChoose = ((TextView) findViewById(R.id.tv_choose));
        tvRegion = ((TextView) findViewById(R.id.tv_region));

        editName.setText(name);
        editPhone.setText(phone);

        // The label is built when at least one part is present. Example: province "湖北", city "武汉",
        // district null gives "湖北省武汉市".
        if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city) || !TextUtils.isEmpty(district)){
            tvRegion.setText(province+"省"+city+"市"+(district == null ? "" : district));
        }

        editAddress.setText(address);

        // A missing "default" extra leaves the toggle unchecked.
        tbSetDefault.setChecked(aDefault);

        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarRight.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(this);
        tvToolbarRight.setOnClickListener(this);
        ivAddPhone.setOnClickListener(this);
        llRegion.setOnClickListener(this);

        tvToolbarRight.setText(R.string.save);
        tvToolbarRight.setTextColor(getResources().getColor(R.color.blue_mine));

        // In add mode the toggle is hidden, but its checked state is still read when saving, so a
        // new address is sent as not primary unless the extra said otherwise.
        if (code != 0) {
            llSetDefault.setVisibility(View.VISIBLE);
            tvToolbarTitle.setText(R.string.tv_edit_address);
        }else {
            llSetDefault.setVisibility(View.GONE);
            tvToolbarTitle.setText(R.string.tv_add_address);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_add_phone:
                // The result comes back to onActivityResult, which does not check the request code
                // 0 used here.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
                break;
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.toolbar_right_tv:
                // Checks run in order and each failure shows a toast and returns before the model
                // is built, so only the first failing field is reported.
                if (TextUtils.isEmpty(editName.getText().toString().trim())){
                    ToastUtils.showShortToast(this, R.string.tv_empty_name_hint);
                    return;
                }

                // The accepted number format is decided by Util.isMobileNO on the trimmed text.
                if (!Util.isMobileNO(editPhone.getText().toString().trim())){
                    ToastUtils.showShortToast(this, "手机号有误");
                    return;
                }

                // Checks the displayed region label, which stays empty until initView or the
                // picker fills it.
                if (TextUtils.isEmpty(tvRegion.getText().toString().trim())){
                    ToastUtils.showShortToast(this, R.string.tv_empty_region_hint);
                    return;
                }

                // The street must have at least 5 characters after trimming; for example a
                // four-character entry is rejected.
                if (TextUtils.isEmpty(editAddress.getText().toString().trim()) ||
                        editAddress.getText().toString().trim().length() < 5){
                    ToastUtils.showShortToast(this, R.string.tv_empty_address_hint);
                    return;
                }

                // 组装地址数据
                AddAddressModel model = new AddAddressModel();
                // Values are sent untrimmed, although validation above used the trimmed text.
                model.setRecipients(editName.getText().toString());
                model.setMobile(editPhone.getText().toString());
                model.setProvince(province);
                model.setCity(city);
                model.setDistrict(district);
                model.setStreet(editAddress.getText().toString());
                model.setIs_primary(tbSetDefault.isChecked());

                // Only an edit carries the id, so the presenter can tell which stored address to
                // update.
                if (code == 1){
                    // 编辑地址
                    model.setId(id);
                    presenter.editAddress(model);
                }else {
                    presenter.addAddress(model);
                }
                break;
            case R.id.ll_region:
                // 选择地区
                InputMethodManager immHidden = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  //强制隐藏键盘
                // Hiding the keyboard first keeps it from covering the wheel picker that opens
                // next.
                immHidden.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // The wheel always opens on the fixed default province, city and district below;
                // it does not start from the current province, city or district fields.
                CityConfig cityConfig = new CityConfig.Builder(this)
                        .title("选择地区")//标题
                        .titleBackgroundColor("#E9E9E9")//标题栏背景色
                        .textSize(18)//字体大小
                        .titleTextColor("#585858")//标题字体颜色
                        .confirTextColor("#06acf9")//确认按钮字体颜色
                        .cancelTextColor("#000000")//取消按钮字体颜色
                        .province("湖北")//默认显示的省份
                        .city("武汉")//默认显示省份下面的城市
                        .district("江岸")//默认显示省市下面的区县数据

                        .visibleItemsCount(3)//显示item的数量
                        .provinceCyclic(true)//省级滚轮是否循环滚动
                        .cityCyclic(true)//市级滚轮是否循环滚动
                        .districtCyclic(true)//区(县)级滚轮是否循环滚动

                        .itemPadding(25)
                        .setCityInfoType(CityConfig.CityInfoType.BASE)//设置城市数据展示方式
                        .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//设置滚轮展示模式
                        .build();
                CityPickerView mPicker = new CityPickerView(cityConfig);

                mPicker.show();
                //监听方法，获取选择结果
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // The hint is hidden once a region is chosen, and onCancel shows it again.
                        tvChoose.setVisibility(View.GONE);

                        EditAddressActivity.this.province = province.getName();
                        EditAddressActivity.this.city = city.getName();

                                // A district with no name becomes an empty string, so neither the
                                // field nor the label holds null.
                                String dis = "";
                                if (district.getName() != null)
                                    dis = district.getName();
                                EditAddressActivity.this.district = dis;

                                // Uses the same label format as initView, so a reopened address
                                // and a fresh pick look alike.
                                tvRegion.setText(EditAddressActivity.this.province+"省"+EditAddressActivity.this.city+"市"+dis);
                    }

                    @Override
                    public void onCancel() {
                        tvChoose.setVisibility(View.VISIBLE);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Any RESULT_OK is treated as a contact pick, since this screen starts no other activity
        // for a result.
        if (resultCode == RESULT_OK) {
            ContentResolver cr = getContentResolver();
            Uri contactData = data.getData();
            Cursor cursor = managedQuery(contactData, null, null,
                    null, null);
            // The picked contact's first row supplies its _ID, which is then used as CONTACT_ID to
            // find its phone rows.
            cursor.moveToFirst();
            cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            Cursor phone = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId}, null);

            // Each phone row overwrites the field, so when the contact has several numbers the
            // last row read wins.
            while (phone.moveToNext()) {
                String strPhoneNumber = phone
                        .getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                editPhone.setText(getPhone(strPhoneNumber));
            }
            phone.close();
        }
    }

    /**
     * Example: "+86 138 1234 5678" drops its first three characters to " 138 1234 5678", then
     * spaces are removed, giving "13812345678"; text without "+" only loses spaces.
     */
    private String getPhone(String phone){
        // 判断字符串中有没有"+",有就去掉前三位（国家区号），没有就直接返回
        if (phone.contains("+")){
            phone = phone.substring(3, phone.length());
        }
        // 去除phone中空格
        return phone.replace(" ", "");
    }

    @Override
    public void showSuccessful() {
        // SetAddressActivity reacts to this RESULT_OK, together with its EDIT_ADDRESS request
        // code, by reloading from page 1.
        setResult(RESULT_OK);
        finish();
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

}
