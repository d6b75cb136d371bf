/*
 * Holds the observable toolbar state that layouts bind to. By default the title, right text and
 * right button are hidden, the right text is black, the backgrounds are white and a back arrow
 * sits on the left. Screens set the fields they need after construction. onBackClick decides how
 * the back arrow leaves the owning activity.
 */
package com.renvilia.logistics.agent.toolbar

import android.app.Activity
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import android.view.View
import com.renvilia.logistics.agent.R
import com.renvilia.logistics.agent.base.utils.ResourceUtil
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity
import com.renvilia.logistics.agent.module.quickprice.PriceSolutionWebViewActivity

class ViewTitleViewModel(private val mActivity: Activity)
{

    var title: ObservableField<String> = ObservableField()
    var titleVisible: ObservableBoolean = ObservableBoolean(false)

    var rightText: ObservableField<String> = ObservableField()
    var rightTextColor: ObservableField<Int> = ObservableField(ResourceUtil.getColor(R.color.black))
    var rightTextVisible: ObservableBoolean = ObservableBoolean(false)
    var onRightTextClickListener: View.OnClickListener? = null

    var rightBtnVisible: ObservableBoolean = ObservableBoolean(false)
    var rightBtnClickListener: View.OnClickListener? = null

    var backgroundColor: ObservableField<Int> = ObservableField(ResourceUtil.getColor(R.color.white))

    var toolbarLeftBackgroundColor: ObservableField<Int> = ObservableField(ResourceUtil.getColor(R.color.white))

    var leftDrawable: ObservableField<Drawable> = ObservableField(ResourceUtil.getDrawable(R.drawable.ic_back))

    var rightDrawable: ObservableField<Drawable> = ObservableField()

    fun onBackClick() {
        // These two activity types go through onBackPressed so their own back handling runs; every
        // other activity is finished directly.
        if (mActivity is CodeLoginActivity || mActivity is PriceSolutionWebViewActivity) {
            mActivity.onBackPressed()
        } else {
            mActivity.finish()
        }
    }

}
