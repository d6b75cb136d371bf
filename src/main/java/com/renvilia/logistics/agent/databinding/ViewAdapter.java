/*
 * Lets layouts drive android:selected from a binding expression by passing the boolean to
 * View.setSelected.
 */
package com.renvilia.logistics.agent.databinding;

import android.databinding.BindingAdapter;
import android.view.View;

public class ViewAdapter {
    /**
     * 设置View的selected属性
     */
    @BindingAdapter("android:selected")
    public static void setViewSelected(View view, boolean isSelect){
        view.setSelected(isSelect);
    }
}
