/*
 * Inflates the views_dialog_user_auth layout and wires its cancel and ensure views to a single
 * click handler; either button closes the dialog, and only ensure then starts UserAuthActivity
 * from the dialog's context.
 */
package com.renvilia.logistics.agent.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.userauth.view.UserAuthActivity;

/**
 * Asks for real-name verification before the real name can be set; "verify" opens the
 * verification (bank card) screen.
 */
public class UserAuthDialog extends Dialog implements View.OnClickListener {

    public UserAuthDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.views_dialog_user_auth);
        findViewById(R.id.views_tv_cancel).setOnClickListener(this);
        findViewById(R.id.views_tv_ensure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is closed no matter which button was pressed, before
        // any activity is started.
        dismiss();
        if (v.getId() == R.id.views_tv_ensure) {
            getContext().startActivity(new Intent(getContext(), UserAuthActivity.class));
        }
    }
}
