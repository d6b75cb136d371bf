/*
 * Backs the About screen with observable fields for the title bar, app name, version and support
 * phone number. The phone number is requested in renderView and comes back later as an
 * EventMessage delivered on the main thread to onEventReceiveAbout, so onCreate's event-bus
 * registration has to come before it and onDestroy's unregistration ends it. A rapid triple tap,
 * tracked in a three-slot timestamp array, opens a confirmation dialog. Confirming toggles global
 * URL and ID constants between two environments and restarts the app at the login screen.
 */
package com.renvilia.logistics.agent.module.about.viewmodel

import android.app.Activity
import android.content.Intent
import android.databinding.ObservableField
import android.os.SystemClock
import com.blankj.utilcode.util.AppUtils
import com.renvilia.logistics.agent.R
import com.renvilia.logistics.agent.application.JuBaoApplication
import com.renvilia.logistics.agent.base.common.AppConstant
import com.renvilia.logistics.agent.base.common.EventMessage
import com.renvilia.logistics.agent.base.common.IViewModel
import com.renvilia.logistics.agent.base.common.UrlConstant
import com.renvilia.logistics.agent.base.utils.DisplayUtil
import com.renvilia.logistics.agent.base.utils.EventBusUtil
import com.renvilia.logistics.agent.base.utils.ResourceUtil
import com.renvilia.logistics.agent.module.about.model.AboutModel
import com.renvilia.logistics.agent.module.login.view.LoginActivity
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel
import com.renvilia.logistics.lib.utils.ToastUtils
import me.drakeet.materialdialog.MaterialDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AboutViewModel(private val mActivity: Activity) : IViewModel
{

    var tvSwitchEnv: ObservableField<String> = ObservableField()
    var tvVersion: ObservableField<String> = ObservableField()
    var tvPhone: ObservableField<String> = ObservableField()
    val titleViewModel: ViewTitleViewModel = ViewTitleViewModel(mActivity)

    // Holds the last three tap times, oldest first; it stays null until renderView sets it, so
    // onThreeClick depends on renderView having run.
    private var clickArrays: LongArray? = null

    override fun onCreate() {
        EventBusUtil.INSTANCE.register(this)
    }

    override fun onDestroy() {
        EventBusUtil.INSTANCE.unRegister(this)
    }

    fun renderView() {
        titleViewModel.title.set(ResourceUtil.getString(R.string.tv_about_us))
        titleViewModel.titleVisible.set(true)
        tvSwitchEnv.set(AppUtils.getAppName())
        // Prefixes the version name, so 1.2.0 shows as V1.2.0.
        tvVersion.set("V" + DisplayUtil.getAppVersionName(mActivity))
        initPhoneData()
        clickArrays = LongArray(3)
    }

    private fun initPhoneData() {
        AboutModel().requestPhoneNumData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveAbout(event: EventMessage<*>) {
        val mTag = event.mTag
        val mObject = event.mObj
        // Both handled tags carry a String: the number on success, the message (possibly null) on error.
        val phoneNum = mObject as? String
        if (mTag == ON_ABOUT_PHONE_NUM_RECEIVE) {
            tvPhone.set(phoneNum)
        } else if (mTag == ON_ABOUT_PHONE_NUM_ERROR) {
            ToastUtils.showShortToast(mActivity,phoneNum)
        }
    }

    // Three clicks within 500 ms open the environment switch dialog.
    fun onThreeClick() {
        // Shifting drops the oldest time and frees the last slot for this tap; e.g. taps at 1000,
        // 1200 and 1400 ms leave [1000, 1200, 1400], and 1000 >= 1400 - 500 opens the dialog,
        // while taps spread wider than 500 ms do not. The zeros from LongArray(3) pass only if
        // uptime is under 500 ms.
        System.arraycopy(clickArrays, 1, clickArrays, 0, clickArrays!!.size - 1)
        if (clickArrays != null) {
            clickArrays!![clickArrays!!.size - 1] = SystemClock.uptimeMillis()
        }
        if (clickArrays!![0] >= SystemClock.uptimeMillis() - 500) {
           showSwitchDialog()
        }
    }

    private fun showSwitchDialog() {
        val dialog = MaterialDialog(mActivity)
        dialog.setMessage("确定切换环境吗?")
                .setNegativeButton("取消") {
                    dialog.dismiss()

                }
                .setPositiveButton("确定") {
                    // Finishing every activity and then starting login rebuilds the app's screens
                    // under the newly switched constants.
                    switchEnv()
                    JuBaoApplication.getInstance().finishAllActivity()
                    val intent = Intent(mActivity, LoginActivity::class.java)
                    mActivity.startActivity(intent)
                }


        dialog.show()
    }

    private fun switchEnv() {

        try {
            // Toggles on the current base URL: if it equals the test address, the production URLs
            // and IDs 8 and 17 are set; any other value, including production, switches to the
            // test URL with both IDs set to 45.
            if (UrlConstant.baseHttpsUrl == "http://test.agent-app.example") {
                UrlConstant.baseHttpsUrl = "https://www.agent-app.example"
                UrlConstant.baseShareUrl = "http://www.agent-app.example"
                AppConstant.TRAINNING_ID = 8
                AppConstant.MARKETING_ID = 17
            } else {
                UrlConstant.baseHttpsUrl = "http://test.agent-app.example"
                UrlConstant.baseShareUrl = "http://test.agent-app.example"
                AppConstant.TRAINNING_ID = 45
                AppConstant.MARKETING_ID = 45
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {

        const val ON_ABOUT_PHONE_NUM_RECEIVE = "on_about_phone_num_receive"
        const val ON_ABOUT_PHONE_NUM_ERROR = "on_about_phone_num_error"
    }
}
