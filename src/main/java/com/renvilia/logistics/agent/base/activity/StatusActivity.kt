/*
 * Base activity that, on creation, tries to switch the status bar to light mode and colours it
 * white when that call returns nonzero, otherwise black.
 */
package com.renvilia.logistics.agent.base.activity

import android.app.Activity
import android.os.Bundle

import com.renvilia.logistics.agent.R
import com.renvilia.logistics.lib.utils.StatusBarUtil

/**
 *  页面功能：状态栏颜色
 */
open class StatusActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (StatusBarUtil.setStatusBarLightMode(this) != 0) {
            StatusBarUtil.changeStatusBarColor(this, R.color.white)
        } else {
            StatusBarUtil.changeStatusBarColor(this, R.color.black)
        }
        // Light mode is requested again after the colour is set, and this second result is
        // ignored.
        StatusBarUtil.setStatusBarLightMode(this)
    }
}
