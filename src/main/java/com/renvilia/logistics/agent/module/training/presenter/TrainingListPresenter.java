/*
 * Loads paged course videos of one category for a training list screen, six per page, reusing the
 * open class model and its request. onCreate must run first to create the model and read the saved
 * agent's token. The page field keeps the last page that loaded successfully; getVideoData derives
 * the page to request from it and the load state, and only a successful reply writes it back, so a
 * failed load-more asks for the same page next time.
 */
package com.renvilia.logistics.agent.module.training.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.training.contract.IOpenClassContract;
import com.renvilia.logistics.agent.module.training.contract.ITrainingListContract;
import com.renvilia.logistics.agent.module.training.model.OpenClassModel;
import com.renvilia.logistics.agent.module.training.pojo.CourseBean;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class TrainingListPresenter extends BasePresenter<ITrainingListContract.IView> implements ITrainingListContract.IPresenter {
    /**
     * Six rows per page, one more than the learning center and open class screens use.
     */
    public static final int ROWS = 6;
    /**
     * Typed by the open class contract because the same model serves this screen.
     */
    private IOpenClassContract.IModel model;
    private int page = 1;
    private String token;
    private int loadPage;

    @Override
    public void onCreate() {
        model = new OpenClassModel();
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        if (agent != null) {
            token = agent.getToken();
        }
    }

    @Override
    public void getVideoData(int categoryId, final int loadState) {
        loadPage = page;
        // States 0 and 1 reload from page 1, while 2 asks for the page after the last success,
        // e.g. 4 after 3; other states repeat the saved page.
        switch (loadState) {
            case 0:
                loadPage = 1;
                break;
            case 1:
                loadPage = 1;
                break;
            case 2:
                loadPage += 1;
                break;
        }
        // Frozen copy for the callback; the request itself is built from loadPage, which holds the
        // same value at this point.
        final int requestPage = loadPage;
        addRequest(model.requestVideoData(loadPage, ROWS, categoryId))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()), loadState);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CourseBean bean = new Gson().fromJson(response, CourseBean.class);
                        if (bean.getErr_code() == 0) {
                            page = requestPage;
                            mView.loadVideosSuccess(bean.getRows(), loadState);
                        } else {
                            // A nonzero err_code takes the same error path as a network failure,
                            // with a fixed message and the original load state.
                            mView.showError("数据请求失败，请重试", loadState);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
