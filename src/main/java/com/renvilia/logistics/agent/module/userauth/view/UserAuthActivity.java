/*
 * Shows the user authentication screen. It inflates the data-bound layout, builds
 * UserAuthViewModel with this activity, and forwards create and destroy to it. Once the view model
 * has been created, the intent extras and a CountDown bound to tvGetCode are handed to renderView.
 */
package com.renvilia.logistics.agent.module.userauth.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.StatusActivity;
import com.renvilia.logistics.agent.base.view.CountDown;
import com.renvilia.logistics.agent.databinding.ActivityUserAuthBinding;
import com.renvilia.logistics.agent.module.userauth.viewmodel.UserAuthViewModel;

import org.jetbrains.annotations.Nullable;

public class UserAuthActivity extends StatusActivity {

    private ActivityUserAuthBinding mBinding;
    private UserAuthViewModel mViewModel;

    public static final String NAME_EXTRA = "name";
    public static final String ID_CARD_EXTRA = "id_card";
    public static final String ID_PREPARE_EXTRA = "prepare_id";

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        mBinding = DataBindingUtil.inflate( LayoutInflater.from( this ), R.layout.activity_user_auth, null, false );
        setContentView( mBinding.getRoot() );
        mViewModel = new UserAuthViewModel( this );
        mBinding.setViewModel( mViewModel );
        // Runs before init, so the view model is set up before renderView receives the extras.
        mViewModel.onCreate();
        init();
    }

    private void init(){
        // 60*1000L is 60 000 ms and 1000L is 1 000 ms; both go with tvGetCode into the CountDown
        // passed to renderView.
        CountDown countDown = new CountDown( 60*1000L,1000L,mBinding.tvGetCode );
        mViewModel.renderView( getIntent().getExtras(),countDown );
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        mViewModel.onDestroy();
    }
}
