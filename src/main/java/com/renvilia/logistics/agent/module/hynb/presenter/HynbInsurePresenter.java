/*
 * Drives an insurance purchase screen: it reads the saved agent's token, loads the salesperson
 * list and the product prices for one of two product names picked by the insure_id extra, and
 * builds the clickable protocol text. Photos taken or picked through addImage come back through
 * onActivityResult, are compressed to a temporary JPEG and posted to the upload endpoint, and each
 * stored result is handed to the view. onCreate must run before initView, because initView and the
 * authorized requests use the activity and token it sets. Every network reply is parsed with Gson
 * and routed to the view, with err_code 0 taken as success.
 */
package com.renvilia.logistics.agent.module.hynb.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.adapter.MyItemDecoration;
import com.renvilia.logistics.agent.base.adapter.SelectNameAdapter;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.RequestCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.base.utils.MyClickableSpan;
import com.renvilia.logistics.agent.base.utils.PickPhotoUtil;
import com.renvilia.logistics.agent.base.view.ISCameraNoCropActivity;
import com.renvilia.logistics.agent.base.view.ImageSelectorDialog;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.dchy.view.InsureProtocolActivity;
import com.renvilia.logistics.agent.module.hynb.contract.IHynbInsureContract;
import com.renvilia.logistics.agent.module.hynb.model.HynbModel;
import com.renvilia.logistics.agent.module.hynb.model.HynbRequestModel;
import com.renvilia.logistics.agent.module.hynb.model.HynbResultModel;
import com.renvilia.logistics.agent.module.person.pojo.CompanyBean;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.ScreenUtil;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class HynbInsurePresenter extends BasePresenter<IHynbInsureContract.IView> implements IHynbInsureContract.IPresenter {
    /**
     * Last single path returned by the camera request.
     */
    private String path;
    /**
     * Bearer token of the agent stored in preferences; stays null when no agent object is stored
     * under that key.
     */
    String token;
    private Activity activity;
    /**
     * insure_id extra read in initView; 16 selects the first product branch in every method, and
     * any other value, including the default 0, selects the second.
     */
    private int intentId;
    /**
     * Set from the index passed to onActivityResult; for an index with no case, such as 4, the
     * name from the previous call is kept.
     */
    private String uploadName;
    /**
     * Gets one entry per successful upload; onAfter compares its size with pathList to decide when
     * the batch is done.
     */
    private List<Integer> requestList = new ArrayList<>();
    /**
     * Latest parsed upload reply, shared between onResponse and onAfter and passed to
     * showUploadSuccessful.
     */
    private UploadResultModel model;
    private PopupWindow popupWindow;
    /**
     * Paths of the current image batch; cleared on every activity result and replaced by the
     * picker's list for request 101.
     */
    private List<String> pathList = new ArrayList<>();
    private ImageSelectorDialog imageDialog;

    @Override
    public void onCreate() {
        // The view must itself be an Activity, since it is cast here and used for intents, windows
        // and strings.
        activity = (Activity) mView;
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");

        if (agent != null) {
            token = agent.getToken();
        }
    }

    public void initView() {
        // Defaults to 0 when the extra is absent, which falls into the non-16 branch everywhere.
        intentId = activity.getIntent().getIntExtra("insure_id", 0);
        String productName;
        if (intentId == 16) {
            productName = "货车重大事故保";
        } else {
            productName = "定车货运年保";
        }
        // The same product name is sent to both the user list and the price list requests.
        requestUserList(productName);
        getPriceProject(productName);
        // The dialog and popup are created only here, so addImage and showPopWindow need initView
        // to have run first.
        imageDialog = new ImageSelectorDialog(activity);
        popupWindow = new PopupWindow(mView.getContext());
        // Runs after intentId is set, because the protocol text branches on it.
        initProtocolView();
    }

    /**
     * 显示弹框列表
     */
    public void showPopWindow(final List<UserModel.RowsBean> userList) {
        // The single PopupWindow from initView is reused; each call replaces its content with a
        // new list built from userList.
        View popupView = View.inflate(mView.getContext(), R.layout.pop_check_name, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mView.getContext()));
        MyItemDecoration itemDecoration = new MyItemDecoration(mView.getContext(), 1);
        recyclerView.addItemDecoration(itemDecoration);
        final SelectNameAdapter adapter = new SelectNameAdapter(userList, mView.getContext());
        recyclerView.setAdapter(adapter);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(DisplayUtil.getScreenWidth(mView.getContext()));
        // Full screen width and a fixed 200dp height, whatever the number of rows.
        popupWindow.setHeight(ScreenUtil.dp2px(200));
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_item_white_shape));
        // Focusable plus outside-touchable lets a tap outside close the popup, which also fires
        // the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Dims the window to half opacity while the popup is open; the dismiss listener restores
        // full opacity whether the popup closes by a pick or by an outside tap.
        setBackground(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackground(1f);
            }
        });
        mView.showPopWindow(popupWindow);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes userList directly, so the adapter has to show rows in the same
                // order as the list it was given.
                mView.setPopWindow(userList.get(position));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 弹框时 设置黑色背景
     */
    public void setBackground(float alpha) {
        // The alpha applies to the whole activity window: 0.5 dims it and 1 restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void initProtocolView() {
        // Text is the prefix, then the product clause, then the third-party clause only for 16,
        // then the notification clause; spans are placed by character offsets into this string.
        SpannableStringBuilder result = new SpannableStringBuilder(activity.getString(R.string.accident_insure_protocol));
        int start = 0, end = 0;
        if (intentId == 16) {
            result.append(activity.getString(R.string.cargo_transport_insurance));
            // The first span starts at the prefix length and ends after the product clause; with a
            // prefix of 10 characters and a clause of 8, it covers offsets 10 to 18.
            start = activity.getString(R.string.accident_insure_protocol).length();
            end = activity.getString(R.string.accident_insure_protocol).length() + activity.getString(R.string.cargo_transport_insurance).length();
        } else {
            result.append(activity.getString(R.string.cargo_transport_person_insurance));
            start = activity.getString(R.string.accident_insure_protocol).length();
            end = activity.getString(R.string.accident_insure_protocol).length() + activity.getString(R.string.cargo_transport_person_insurance).length();
        }

        // The third-party clause is appended right after the product clause, so its span can start
        // at the previous end.
        if (intentId == 16) {
            result.append(activity.getString(R.string.cargo_transport_third_insurance));
        }
        result.append(activity.getString(R.string.with_insure_notification));

        // Opens the protocol page whose title matches the product branch.
        result.setSpan(new MyClickableSpan(activity, R.color.blue_mine) {
            @Override
            public void onClick(View view) {
                if (intentId == 16){
                    intentProtocolActivity("公路货物运输定额保险条款");
                }else {
                    intentProtocolActivity("公路货运承运人责任保险条款");
                }
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if (intentId == 16) {
            // Continues from the end of the product clause; with the earlier example and a
            // third-party clause of 12 characters, this span covers 18 to 30.
            start = end;
            end = end + activity.getString(R.string.cargo_transport_third_insurance).length();
            result.setSpan(new MyClickableSpan(activity, R.color.blue_mine) {
                @Override
                public void onClick(View view) {
                    intentProtocolActivity("公路货物运输保险附加第三者责任保险条款");
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // The notification span starts one past the previous end and ends at that end plus the
        // notification length; with end 18 and a notification length of 6, it runs from 19 to 24.
        start = end + 1;
        end = end + activity.getString(R.string.with_insure_notification).length();
        result.setSpan(new MyClickableSpan(activity, R.color.blue_mine) {
            @Override
            public void onClick(View view) {
                intentProtocolActivity("投保须知");
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The finished text with all its spans is handed to the view to display.
        mView.setProtocolView(result);
    }

    private void intentProtocolActivity(String title){
        // insure_id is passed along with the title so the protocol page gets the same product id
        // as this screen.
        Intent intent = new Intent(activity, InsureProtocolActivity.class);
        intent.putExtra("insure_id", intentId);
        intent.putExtra("product_title", title);
        activity.startActivity(intent);
    }

    public void onActivityResult(final int requestCode, int resultCode, Intent data, int index) {
        // Cleared on every result, including delete and order results, so each image batch starts
        // from an empty list.
        pathList.clear();
        // Maps the slot index to the name sent as the uploaded file's name.
        switch (index) {
            case 0:
                uploadName = "租赁合同或者挂靠说明";
                break;
            case 1:
                uploadName = "运输车辆行驶证正本";
                break;
            case 2:
                uploadName = "运输车辆行驶证副本";
                break;
            case 3:
                uploadName = "运输证";
                break;
            case 5:
                uploadName = "营业执照";
                break;
            default:
                break;
        }
        // 100 is the camera request started in addImage; its result extra holds one path.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                path = data.getStringExtra("result");
                // checkImagePath shows a toast and returns null for a missing file, and then
                // nothing is uploaded.
                File oldFile = checkImagePath(path);
                if (oldFile == null) {
                    return;
                }
                pathList.add(oldFile.getPath());
                // A compressed copy, named by the current time in milliseconds, goes in the
                // compressImg folder; only this copy is uploaded, while the original is passed on
                // for the view.
                File newFile = new File(FileUtils.getPicPath("compressImg"), "compress_" + System.currentTimeMillis() + ".jpg");
                NativeUtil.compressBitmap(oldFile.getAbsolutePath(), newFile.getAbsolutePath());
                // pathList holds one entry here, so one successful upload completes the batch.
                uploadFile(uploadName, oldFile, newFile, pathList);
            }
            return;
        }

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // 101 is the gallery request; pathList is replaced by the picker's list, which may
                // be null or empty.
                pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() > 0) {
                    // Each existing image gets its own compressed copy and its own upload call.
                    for (int i = 0; i < pathList.size(); i++) {
                        File oldFile = checkImagePath(pathList.get(i));
                        // A missing file is dropped from the list, so the remaining selected images
                        // are still uploaded and counted.
                        if (oldFile == null) {
                            // The i-- keeps the index on the next element: with [a, missing, c],
                            // removing index 1 moves c to index 1, which the loop then visits.
                            pathList.remove(i--);
                            continue;
                        }
                        File newFile = new File(FileUtils.getPicPath("compressImg"), "compress_" + System.currentTimeMillis() + ".jpg");
                        NativeUtil.compressBitmap(oldFile.getAbsolutePath(), newFile.getAbsolutePath());
                        uploadFile(uploadName, oldFile, newFile, pathList);
                    }
                }
            }
            return;
        }
        // A true is_delete flag tells the view to drop the image at the returned path.
        if (requestCode == RequestCode.DELETE_IMAGE) {
            if (data == null) {
                return;
            }
            boolean deletePic = data.getBooleanExtra("is_delete", false);
            if (deletePic) {
                mView.setNotifyView(data.getStringExtra("path"));
            }
            return;
        }
        if (requestCode == 1004) {
            if (data == null) {
                return;
            }
            // The order id defaults to 0 when the extra is absent.
            int orderId = data.getIntExtra("order_id", 0);
            mView.setOrderId(orderId);
            return;
        }
    }

    /**
     * Returns the file when it exists; otherwise shows a toast and returns null, which callers
     * treat as a signal to skip the image.
     */
    private File checkImagePath(String imagePath) {
        File imageFile = new File(imagePath);
        if (!imageFile.exists()) {
            ToastUtils.showShortToast(activity, "文件不存在，请修改文件路径");
            return null;
        }
        return imageFile;
    }

    /**
     * The camera always uses request code 100 and the gallery 101; only index 0 allows multiple
     * selection, matching the list handling of 101 in onActivityResult.
     */
    public void addImage(final int index) {
        imageDialog.show();
        imageDialog.setListener(new ImageSelectorDialog.OnPickPictureListener() {
            @Override
            public void onTakePicture() {
                ISCameraNoCropActivity.startForResult(activity, PickPhotoUtil.configCamera, 100);
            }

            @Override
            public void onPickPicture() {
                if (index == 0) {
                    ISListActivity.startForResult(activity, PickPhotoUtil.isMulti(true), 101);
                } else {
                    ISListActivity.startForResult(activity, PickPhotoUtil.isMulti(false), 101);
                }

            }
        });
    }

    /**
     * GET /v1/cmn/channel/user/list 渠道业务员列表
     */
    @Override
    public void requestUserList(String productName) {
        // Lists users for the product name, sending the bearer token; on err_code 0 the whole
        // model goes to the view, otherwise the server message is shown.
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/channel/user/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("product_name", productName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures are turned into a user message through ErrorCode.
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserModel userModel = new Gson().fromJson(response, UserModel.class);
                        if (userModel.getErr_code() == 0) {
                            mView.showUserSuccessful(userModel);
                        } else {
                            mView.showError(userModel.getErr_msg());
                        }
                    }
                });
    }

    /**
     * GET /v1/cmn/company/list 服务公司列表
     */
    @Override
    public void requestCompanyInfo(String name) {
        // Looks up companies by name, authorized by the bearer token.
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/company/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("name", name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CompanyBean model = new Gson().fromJson(response, CompanyBean.class);
                        if (model.getErr_code() == 0) {
                            // With no match, nothing on screen changes.
                            if (model.getRows() == null || model.getRows().isEmpty()) {
                                return;
                            }
                            // Only the first matching row is passed to the view, even when several
                            // come back.
                            mView.showCompanyInfoSuccessful(model.getRows().get(0));
                        } else {
                            mView.showError(model.getErr_msg());
                        }
                    }
                });
    }

    /**
     * GET  /v1/cmn/productprice/list 业务列表
     */
    @Override
    public void getPriceProject(String projectId) {
        // The loading indicator is shown before the price request is sent.
        mView.showLoading();
        // The argument is sent as product_name, the same value initView passes to the user list.
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/productprice/list")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("product_name", projectId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HynbModel model = new Gson().fromJson(response, HynbModel.class);
                        if (model.getErr_code() == 0) {
                            // intentId is passed along so the view can lay out the prices per
                            // product branch.
                            mView.showProjectSuccessful(model, intentId);
                        } else {
                            mView.showError(model.getErr_msg());
                        }
                    }
                });
    }

    /**
     * POST  /res/file/upload 文件上传
     *
     * @param name      type
     */
    @Override
    public void uploadFile(String name, final File imageFile, final File thumbFile, final List<String> pathList) {
        // The success count is reset at the start of each upload call.
        requestList.clear();
        // Sends no Authorization header; only the compressed copy is posted, under the form field
        // fileVal with the upload name as its file name.
        OkHttpUtils.post().url(UrlConstant.baseHttpsUrl + "/res/file/upload")
                .addHeader("Content-Disposition", "form-data;filename=enctype")
                .addFile("fileVal", name, thumbFile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The temporary compressed file is removed on failure as well.
                        FileUtils.deleteFile(thumbFile);
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // The compressed copy is deleted once any response arrives, whether it
                        // reports success or an error code, as it is when onError fires.
                        FileUtils.deleteFile(thumbFile);
                        model = gson.fromJson(response, UploadResultModel.class);
                        if (model.getErr_code() == 0) {
                            // Records one success for the count that onAfter compares.
                            requestList.add(1);
                            // The view gets the server's data together with the original,
                            // uncompressed file.
                            mView.setRequestImageList(model.getData(), imageFile);
                        } else {
                            mView.showUploadError(model.getErr_msg());
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // Loading is shown before each upload request is sent.
                        mView.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        // For a single camera image, pathList has size 1 and one success makes
                        // requestList size 1, so the view gets the final result; a failed upload
                        // leaves the size at 0 and skips this step.
                        if (pathList.size() == requestList.size()) {
                            mView.showUploadSuccessful(model);
                        }
                    }
                });
    }

    /**
     * POST /v1/hynb/order/channel/save 渠道订单保存
     */
    @Override
    public void saveAccidentInfo(HynbRequestModel requestModel) {
        // Posts the whole request model as a UTF-8 JSON body with the bearer token.
        OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl + "/v1/hynb/order/channel/save")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(requestModel))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HynbResultModel model = new Gson().fromJson(response, HynbResultModel.class);
                        if (model.getErr_code() == 0) {
                            // On success the new order's id is read from the reply and handed to
                            // the view.
                            mView.showSaveSuccessful(model.getData().getId());
                        } else {
                            mView.showError(model.getErr_msg());
                        }
                    }
                });
    }

    /**
     * No teardown runs here; the popup, dialog and callbacks set up earlier are left as they are.
     */
    @Override
    public void onDestroy() {

    }
}
