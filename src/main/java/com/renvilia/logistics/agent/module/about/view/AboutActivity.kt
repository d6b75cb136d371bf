/*
 * Hosts the About screen: it inflates the data-bound layout, hands the layout an AboutViewModel
 * tied to this activity, and forwards create and destroy to that view model so its event-bus
 * registration lasts exactly as long as the activity.
 */
package com.renvilia.logistics.agent.module.about.view

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import com.renvilia.logistics.agent.R
import com.renvilia.logistics.agent.base.activity.StatusActivity
import com.renvilia.logistics.agent.databinding.ActivityNewAboutBinding
import com.renvilia.logistics.agent.module.about.viewmodel.AboutViewModel

class AboutActivity:StatusActivity() {

    private val mViewModel = AboutViewModel(this)

    private lateinit var mBinding:ActivityNewAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.activity_new_about,null,false)
        setContentView(mBinding.root)

        // Registering first lets the phone-number reply requested by renderView reach the view
        // model.
        mViewModel.onCreate()
        mBinding.viewModel = mViewModel

        mViewModel.renderView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.onDestroy()
    }
}
