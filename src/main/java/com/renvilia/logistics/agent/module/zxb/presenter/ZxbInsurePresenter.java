/*
 * Drives the insurance form: onCreate reads the saved token, creates the model and at once asks
 * for coverage options and provinces; users, cities, route price and the save are fetched later
 * when the view asks. Each request is registered through addRequest, parsed with Gson in its
 * callback and handed to the view, or turned into an error text. Image submission spans two
 * threads: a worker compresses each file and posts a message to mHandler, which starts one upload
 * per file, while requestTime and uploadFailed track the batch so loading ends only after every
 * upload has answered.
 */
package com.renvilia.logistics.agent.module.zxb.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.module.dchy.model.CityModel;
import com.renvilia.logistics.agent.module.dchy.model.ProvinceModel;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.dchy.view.InsureProtocolActivity;
import com.renvilia.logistics.agent.module.zxb.contract.IZxbInsureContract;
import com.renvilia.logistics.agent.module.zxb.entity.DistanceAndPriceBean;
import com.renvilia.logistics.agent.module.zxb.entity.SaveZxbBean;
import com.renvilia.logistics.agent.module.zxb.entity.ZxbCoverageBean;
import com.renvilia.logistics.agent.module.zxb.entity.ZxbSaveResultBean;
import com.renvilia.logistics.agent.module.zxb.model.ZxbInsureModel;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.io.File;
import java.util.List;

import net.bither.util.NativeUtil;

import okhttp3.Call;
import okhttp3.Request;

public class ZxbInsurePresenter extends BasePresenter<IZxbInsureContract.IView> implements IZxbInsureContract.IPresenter {

    private Context context;
    private String token;
    private IZxbInsureContract.IModel iModel;
    /**
     * Message code posted by the compression thread for each finished file; handleMessage starts
     * an upload only for this code.
     */
    private static final int COMPRESS_SUCCESS = 1;
    /**
     * Counts uploads of the current batch that have ended, successfully or not; submitImg resets
     * it to 0 and onAfter compares it with the batch size.
     */
    private int requestTime;
    /**
     * Set when any upload of the current batch fails. It is reset to false in submitImg.
     */
    private boolean uploadFailed;


    @Override
    public void onCreate() {
        // token stays null when no agent object is stored under this key; every request built
        // afterwards uses this value.
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        if (agent != null) {
            token = agent.getToken();
        }
        iModel = new ZxbInsureModel();
        context = mView.getContext();
        // Both lists are requested as soon as the presenter starts, so the view gets its coverage
        // and province choices without asking.
        getCoverageList();
        getProvinceList();
    }

    @Override
    public void getUserList() {

        // The product name is fixed, so the user list is always asked for this one product.
        RequestCall call = iModel.requestUserList(token, "专线保");
        addRequest(call).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                UserModel model = new Gson().fromJson(response, UserModel.class);
                // An err_code of 0 means success here; only then is the popup filled and shown,
                // otherwise the server's err_msg is shown.
                if (model.getErr_code() == 0) {
                    mView.setupPopWindow(model.getRows());
                    mView.showUserPop();
                } else {
                    mView.showError(model.getErr_msg());
                }
            }
        });
    }

    @Override
    public void getProvinceList() {

        RequestCall call = iModel.requestProvinceList();
        addRequest(call).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                mView.showError(ErrorCode.getErrorMessage(e.getMessage()));

            }

            @Override
            public void onResponse(String response, int id) {

                ProvinceModel model = new Gson().fromJson(response, ProvinceModel.class);
                mView.loadProvinceSuccess(model.getData());
            }
        });
    }

    @Override
    public void getCityList(String province, boolean isStart) {

        RequestCall call = iModel.requestCityList(province);
        addRequest(call).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                mView.showError(ErrorCode.getErrorMessage(e.getMessage()));

            }

            @Override
            public void onResponse(String response, int id) {

                CityModel model = new Gson().fromJson(response, CityModel.class);
                // isStart is passed back unchanged so the view can tell which route end the cities
                // belong to.
                mView.loadCitySuccess(model.getData(), isStart);

            }
        });
    }

    @Override
    public void getDistanceAndPrice(String startProvince, String startCities, String endProvince, String endCities, int coverage) {

        RequestCall call = iModel.requestDistanceAndPrice(startProvince, startCities, endProvince, endCities, coverage);
        addRequest(call).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showError(ErrorCode.getErrorMessage(e.getMessage()));

            }

            @Override
            public void onResponse(String response, int id) {

                DistanceAndPriceBean bean = new Gson().fromJson(response, DistanceAndPriceBean.class);
                mView.updateDistanceAndPrice(bean.getData());

            }
        });

    }


    @Override
    public void getCoverageList() {

        RequestCall call = iModel.requestCoverageList(token);
        addRequest(call).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                mView.showError(ErrorCode.getErrorMessage(e.getMessage()));

            }

            @Override
            public void onResponse(String response, int id) {

                ZxbCoverageBean bean = new Gson().fromJson(response, ZxbCoverageBean.class);
                mView.updateCoverageView(bean.getRows());
            }
        });
    }

    /**
     * Uploads one compressed image for a batch of size files: the compressed copy thumbFile is
     * sent, while file, the source image, is only handed back to the view on success. Each call's
     * callbacks share requestTime and uploadFailed with the other uploads of the same batch.
     */
    public void uploadImg(File file, File thumbFile, int size) {

        addRequest(iModel.upLoadImg("专线保.jpg", thumbFile)).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // Failures count toward the batch too, otherwise requestTime could never reach
                // size after an error and the batch would never be reported as finished.
                requestTime++;
                uploadFailed = true;
                FileUtils.deleteFile(thumbFile);
                mView.showError(ErrorCode.getErrorMessage(e.getMessage()));

            }

            @Override
            public void onResponse(String response, int id) {

                // Counted on every response, including ones with a nonzero err_code. onError also
                // counts.
                requestTime++;
                // The compressed copy is deleted once the server answers, as it is after a
                // transport error.
                FileUtils.deleteFile(thumbFile);
                UploadResultModel model = new Gson().fromJson(response, UploadResultModel.class);
                // A reply with err_code 0 is a successful upload; any other code marks the whole
                // batch as failed and shows the server's message.
                if (model.getErr_code() == 0) {
                    mView.upLoadImgSuccess(model, file);
                } else {
                    uploadFailed = true;
                    mView.showError(model.getErr_msg());
                }

            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // The check assumes requestTime was already raised in onResponse or onError. For a
                // batch of three, the uploads end with requestTime at 1, 2 and 3; only the third
                // reaches this block, which hides loading and reports success if none failed. With
                // size 1 the block runs after the single upload regardless of the count.
                if (size == 1 || requestTime == size) {//当时多张照片上传的时候只当所有照片都上传成功的时候才允许点击下一步
                    mView.hideLoading();
                    if (!uploadFailed) {
                        mView.showUploadSuccess();
                    }
                }
            }
        });
    }

    @Override
    public void submitImg(final List<File> list) {

        mView.showLoading();
        // Reset before the worker thread starts, so counts and failures from an earlier batch
        // don't carry into this one.
        requestTime = 0;
        uploadFailed = false;
        // Compression runs off the calling thread; results come back through mHandler, so uploads
        // start on the handler's thread in list order.
        new Thread(new Runnable() {
            @Override
            public void run() {

                for (File ChangedFile : list) {
                    // Each compressed copy is named from the current time in milliseconds and
                    // placed in the directory FileUtils.getPicPath returns for compressImg.
                    File file = new File(FileUtils.getPicPath("compressImg"), "compress_" + System.currentTimeMillis() + ".jpg");
                    // Writes a compressed version of the source image to the new file's path; the
                    // source file is kept and later returned to the view.
                    NativeUtil.compressBitmap(ChangedFile.getAbsolutePath(), file.getAbsolutePath());
                    Message message = new Message();
                    message.what = COMPRESS_SUCCESS;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("thumbFile", file);
                    bundle.putSerializable("file", ChangedFile);
                    // Every message carries the full list size, which uploadImg uses as the number
                    // of uploads to wait for.
                    bundle.putInt("size", list.size());
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            }
        }).start();
    }


    /**
     * Created with the no-argument constructor, so it runs messages on the looper of the thread
     * that builds the presenter; this moves each upload start off the compression thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case COMPRESS_SUCCESS:

                    Bundle data = msg.getData();
                    // Unpacks the source file, the compressed copy and the batch size that
                    // submitImg put in the bundle, and starts that file's upload.
                    uploadImg((File) data.getSerializable("file"), (File) data.getSerializable("thumbFile"), data.getInt("size"));
                    break;
                default:
                    super.handleMessage(msg);

            }
        }
    };

    @Override
    public void clickInsureNotice(String s) {

        // Opens the protocol screen with a fixed insure_id and the given title as product_title,
        // started from the context saved in onCreate.
        Intent intent = new Intent(context, InsureProtocolActivity.class);
        intent.putExtra("insure_id", 18);
        intent.putExtra("product_title", s);
        context.startActivity(intent);
    }

    @Override
    public void saveZxbInfo(SaveZxbBean localInfo) {

        RequestCall call = iModel.saveZxbInfo(token, localInfo);
        addRequest(call).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showError(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {

                ZxbSaveResultBean bean = new Gson().fromJson(response, ZxbSaveResultBean.class);
                // Only an err_code of 0 counts as saved; the whole bean, not just its data, goes
                // to the view.
                if (bean.getErr_code() == 0) {
                    mView.showSaveSuccessful(bean);
                } else {
                    mView.showError(bean.getErr_msg());
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
