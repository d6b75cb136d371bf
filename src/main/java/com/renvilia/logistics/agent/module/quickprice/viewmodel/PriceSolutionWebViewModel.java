/*
 * Sets up a transparent title bar with a share button for a web page and, when the button is
 * tapped, asks for an author name in a dialog and shares the page URL with that name attached.
 * renderView stores the URL and wires the button, showDialog collects the name, and showSharePanel
 * rewrites the URL and hands a web share item to ShareUtil. renderView must run before any share,
 * because it both sets mStarUrl and installs the only click listener that leads to the dialog.
 */
package com.renvilia.logistics.agent.module.quickprice.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class PriceSolutionWebViewModel {

    private final Activity mActivity;
    private ObservableBoolean loading = new ObservableBoolean(false);
    private ViewTitleViewModel titleViewModel;
    /**
     * Base URL of the shown page, set by renderView and read by showSharePanel as the start of
     * every shared link.
     */
    private String mStarUrl;

    public PriceSolutionWebViewModel(Activity mActivity) {
        this.mActivity = mActivity;
        this.titleViewModel = new ViewTitleViewModel(this.mActivity);
    }


    public ObservableBoolean getLoading() {
        return loading;
    }

    public ViewTitleViewModel getTitleViewModel() {
        return titleViewModel;
    }


    /**
     * Turns the toolbar background and left area transparent, uses a white back icon, and shows a
     * right-hand share icon whose click opens the author-name dialog.
     */
    public void renderView(String starUrl) {
        mStarUrl = starUrl;
        titleViewModel.getBackgroundColor().set(ResourceUtil.getColor(R.color.transparent));
        titleViewModel.getToolbarLeftBackgroundColor().set(ResourceUtil.getColor(R.color.transparent));
        titleViewModel.getLeftDrawable().set(ResourceUtil.getDrawable(R.drawable.ic_back_white));
        titleViewModel.getRightBtnVisible().set(true);
        titleViewModel.getRightDrawable().set(ResourceUtil.getDrawable(R.drawable.ic_price_share));
        titleViewModel.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    private void showDialog() {
        // Inflated with a null parent because the Dialog becomes its parent through setContentView
        // just below.
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_price_share, null);
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        final EditText editText = view.findViewById(R.id.et);
        View cancel = view.findViewById(R.id.tv_cancel);
        View submit = view.findViewById(R.id.tv_ensure);

        dialog.show();

        // Both buttons close the dialog and still go on to share, so neither one aborts the share.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel still shares, just with an empty author name.
                showSharePanel("");
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so leading and trailing spaces never reach the URL.
                String str = editText.getText().toString().trim();
                dialog.dismiss();
                showSharePanel(str);
            }
        });
    }

    private void showSharePanel(String str) {
        // Encoded so spaces, ampersands or non-ASCII text in the name cannot break the query
        // string.
        str = Uri.encode(str);
        String url;
        // Any existing author value is replaced rather than duplicated: for
        // "p?a=1&authorName=Bob", the code cuts at the last '&' to get "p?a=1", then appends
        // "&authorName=" plus the new name.
        if (mStarUrl.contains("&authorName=")) {
            int lastIndex = mStarUrl.lastIndexOf("&");
            String url1 = mStarUrl.substring(0, lastIndex);
            url = url1.concat("&authorName=" + str);
        } else {
            url = mStarUrl + "&authorName=" + str;
        }
        // String.replace swaps every "&os_type=1" in the link for "&os_type=2"; if the link has
        // none, it is left unchanged.
        String url1 = url.replace("&os_type=1", "&os_type=2");
        UMWeb web = new UMWeb(url1);
        web.setTitle(mActivity.getResources().getString(R.string.price_solution_share_title));
        web.setDescription(mActivity.getResources().getString(R.string.price_solution_share_desc));
        web.setThumb(new UMImage(mActivity, R.drawable.ic_price_solution_share));
        ShareUtil.showShareDialog(mActivity).withMedia(web);
    }
}
