// Stand-in for CityPickerView (not served here): only what this app calls.
// A dialog with three wheels (province, city, district) over the places in citypicker/cities.json on
// the class path; it starts on the configured place, and "确定" hands the shown place to the listener,
// "取消" (or dismissing) calls its onCancel.
package com.lljjcoder.citywheel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class CityPickerView {
    private static JSONArray sProvinces;

    private final CityConfig mConfig;
    private OnCityItemClickListener mListener;
    private NumberPicker mProvince;
    private NumberPicker mCity;
    private NumberPicker mDistrict;

    public CityPickerView(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The wheels here are platform NumberPickers inside an AlertDialog. The library instead shows
     * its own wheel views in a popup window, so look, scrolling and dismissal differ from it.
     */
    public void show() {
        final JSONArray provinces = provinces();
        LinearLayout wheels = new LinearLayout(mConfig.context);
        mProvince = wheel(wheels, mConfig.provinceCyclic);
        mCity = wheel(wheels, mConfig.cityCyclic);
        mDistrict = wheel(wheels, mConfig.districtCyclic);
        fill(mProvince, provinces, "name", mConfig.province);
        fillCities(mConfig.city, mConfig.district);
        mProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        mCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });

        TextView title = new TextView(mConfig.context);
        title.setText(mConfig.title);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        title.setTextSize(mConfig.textSize);
        title.setTextColor(Color.parseColor(mConfig.titleTextColor));
        title.setBackgroundColor(Color.parseColor(mConfig.titleBackgroundColor));
        AlertDialog dialog = new AlertDialog.Builder(mConfig.context)
                .setCustomTitle(title)
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (mListener != null) {
                            JSONObject province = provinces.optJSONObject(mProvince.getValue());
                            JSONObject city = province.optJSONArray("cities").optJSONObject(mCity.getValue());
                            // The beans handed to the listener carry only names. The library's
                            // beans also carry fields such as ids, which are absent here.
                            mListener.onSelected(new ProvinceBean(province.optString("name")),
                                    new CityBean(city.optString("name")),
                                    new DistrictBean(city.optJSONArray("districts").optString(mDistrict.getValue())));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        cancel();
                    }
                })
                .create();
        dialog.show();
        setColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), mConfig.confirmTextColor);
        setColor(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), mConfig.cancelTextColor);
    }

    private void cancel() {
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    private void fillCities(String city, String district) {
        fill(mCity, provinces().optJSONObject(mProvince.getValue()).optJSONArray("cities"), "name", city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        JSONObject province = provinces().optJSONObject(mProvince.getValue());
        fill(mDistrict, province.optJSONArray("cities").optJSONObject(mCity.getValue()).optJSONArray("districts"), null, district);
    }

    /** Shows the names of items (objects' key, or the strings themselves) and selects selected if present. */
    private static void fill(NumberPicker picker, JSONArray items, String key, String selected) {
        String[] names = new String[items.length()];
        int value = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = key == null ? items.optString(i) : items.optJSONObject(i).optString(key);
            if (names[i].equals(selected)) {
                value = i;
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(value);
    }

    private NumberPicker wheel(LinearLayout parent, boolean cyclic) {
        NumberPicker picker = new NumberPicker(mConfig.context);
        picker.setWrapSelectorWheel(cyclic);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void setColor(Button button, String color) {
        if (button != null) {
            button.setTextColor(Color.parseColor(color));
        }
    }

    private static synchronized JSONArray provinces() {
        if (sProvinces == null) {
            try (InputStream in = CityPickerView.class.getClassLoader().getResourceAsStream("citypicker/cities.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                sProvinces = new JSONArray(out.toString("UTF-8"));
            } catch (Exception e) {
                throw new IllegalStateException("citypicker/cities.json missing from the class path", e);
            }
        }
        return sProvinces;
    }
}
