// Stand-in for CityPickerView (not served here): only what this app calls.
// How the picker looks and which province, city and district it starts on.
package com.lljjcoder.citywheel;

import android.content.Context;

public class CityConfig {
    /**
     * Each enum holds only the one constant the app passes. The library's enums also offer others,
     * such as a DETAIL info type and wheels for province or province and city alone.
     */
    public enum CityInfoType { BASE }

    public enum WheelType { PRO_CITY_DIS }

    final Context context;
    final String title;
    final String titleBackgroundColor;
    final String titleTextColor;
    final String confirmTextColor;
    final String cancelTextColor;
    final int textSize;
    final String province;
    final String city;
    final String district;
    final boolean provinceCyclic;
    final boolean cityCyclic;
    final boolean districtCyclic;

    private CityConfig(Builder b) {
        context = b.context;
        title = b.title;
        titleBackgroundColor = b.titleBackgroundColor;
        titleTextColor = b.titleTextColor;
        confirmTextColor = b.confirmTextColor;
        cancelTextColor = b.cancelTextColor;
        textSize = b.textSize;
        province = b.province;
        city = b.city;
        district = b.district;
        provinceCyclic = b.provinceCyclic;
        cityCyclic = b.cityCyclic;
        districtCyclic = b.districtCyclic;
    }

    public static class Builder {
        private final Context context;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String titleTextColor = "#585858";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private int textSize = 18;
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder textSize(int size) {
            textSize = size;
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        /** Rows each wheel shows at once; the platform picker shows its own number. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        /** Room around each row; the platform picker keeps its own. */
        public Builder itemPadding(int padding) {
            return this;
        }

        /** Only the BASE data (names) exists here. */
        public Builder setCityInfoType(CityInfoType type) {
            return this;
        }

        /** Only the province-city-district wheels exist here. */
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
