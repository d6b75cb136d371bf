/*
 * Builds cancelable custom dialogs in the MyDialog style: a titled text message, a titled image,
 * and a confirm/cancel prompt. Each method inflates its own layout without a parent and sets it as
 * the dialog content. It then finds views by id, wires buttons to dismiss the dialog, and shows
 * it. Only the confirm/cancel prompt reports back, through ActionClickListener, and only when its
 * confirm button is pressed.
 */
package com.renvilia.logistics.agent.base.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.renvilia.logistics.agent.R

/**
 *  页面功能：自定义dialog显示
 */
object DialogUtils {
    fun showMessageDialog(ctx: Context, title: String, content: String) {
        val view = LayoutInflater.from(ctx).inflate(R.layout.dialog_message, null)
        val dialog = Dialog(ctx, R.style.MyDialog)
        dialog.setContentView(view)
        dialog.setCancelable(true)

        // The casts require msg_title, msg_content and positive in dialog_message to be TextViews;
        // any other view type throws ClassCastException.
        val tvTitle = view.findViewById(R.id.msg_title) as TextView
        val tvMessage = view.findViewById(R.id.msg_content) as TextView
        val tvPositive = view.findViewById(R.id.positive) as TextView
        tvPositive.setOnClickListener { dialog.dismiss() }
        tvTitle.text = title
        tvMessage.text = content
        dialog.show()
    }

    fun showImageDialog(ctx: Context, title: String, resId: Int) {
        val view = LayoutInflater.from(ctx).inflate(R.layout.dialog_image, null)
        val dialog = Dialog(ctx, R.style.MyDialog)
        dialog.setContentView(view)
        dialog.setCancelable(true)

        val tvTitle = view.findViewById(R.id.msg_title) as TextView
        // Here msg_content must be an ImageView in dialog_image. Its drawable is resolved from
        // resId through ResourceUtil.
        val ivMessage = view.findViewById(R.id.msg_content) as ImageView
        val tvPositive = view.findViewById(R.id.positive) as TextView
        tvPositive.setOnClickListener { dialog.dismiss() }
        tvTitle.text = title
        ivMessage.setImageDrawable(ResourceUtil.getDrawable(resId))
        dialog.show()
    }

    /**
     * 解绑银行卡
     */
    fun showUnBindBankDialog(ctx: Context, ensureText: String, content: String, listener: ActionClickListener?) {
        val view = LayoutInflater.from(ctx).inflate(R.layout.dialog_my_wallet, null)
        val dialog = Dialog(ctx, R.style.MyDialog)
        dialog.setContentView(view)
        dialog.setCancelable(true)

        val tvMessage = view.findViewById<TextView>(R.id.tv_message)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvEnsure = view.findViewById<TextView>(R.id.tv_ensure)
        tvMessage.text = content
        tvEnsure.text = ensureText
        // The confirm text colour is forced to ensure_bind whatever the layout declares.
        tvEnsure.setTextColor(ResourceUtil.getColor(R.color.ensure_bind))
        dialog.show()
        tvCancel.setOnClickListener { dialog.dismiss() }
        // The dialog is dismissed before the listener runs. With a null listener, confirm behaves
        // like cancel.
        tvEnsure.setOnClickListener {
            dialog.dismiss()
            listener?.ensureClick()
        }
    }

    /**
     * Invoked only by the confirm button of showUnBindBankDialog. Cancel, back press and
     * outside-touch dismissals never call it.
     */
    interface ActionClickListener {
        fun ensureClick()
    }
}
