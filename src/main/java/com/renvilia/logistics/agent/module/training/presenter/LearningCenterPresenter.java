/*
 * Loads paged course videos and the category list for the learning center screen and hands the
 * results to the view. onCreate must run first: it creates the model and reads the saved agent's
 * token, which getCategoryList sends and getVideoData does not. getVideoData picks the page from
 * the load state, and only a successful reply moves the shared page field forward, so a failed
 * load-more leaves the next attempt on the same page. getCategoryList scans the categories for two
 * fixed names and passes their ids to the view.
 */
package com.renvilia.logistics.agent.module.training.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.training.contract.ILearningCenterContract;
import com.renvilia.logistics.agent.module.training.model.LearningCenterModel;
import com.renvilia.logistics.agent.module.training.pojo.CategoryListResponse;
import com.renvilia.logistics.agent.module.training.pojo.CourseBean;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import okhttp3.Call;

public class LearningCenterPresenter extends BasePresenter<ILearningCenterContract.IView> implements ILearningCenterContract.IPresenter {
    /**
     * Page size sent with every video request.
     */
    public static final int ROWS = 5;
    private ILearningCenterContract.IModel model;
    /**
     * Last page that loaded successfully; starts at 1 and is only written in onResponse.
     */
    private int page = 1;
    private String token;
    /**
     * Scratch page number for the request being built, only meaningful inside getVideoData.
     */
    private int loadPage;

    @Override
    public void onCreate() {
        model = new LearningCenterModel();
        Agent agent = (Agent) SpUtil.readObject(mView.getContext(), "agent");
        if (agent != null) {
            token = agent.getToken();
        }
    }

    @Override
    public void getVideoData(final int loadState) {
        loadPage = page;
        // States 0 and 1 both restart at page 1; state 2 asks for the page after the last
        // successful one, e.g. page 3 loaded gives 4; any other value repeats the current page.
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
        // Copied into a final local so the callback commits the page this request asked for, even
        // if another call changes loadPage meanwhile.
        final int requestPage = loadPage;
        addRequest(model.requestVideoData(requestPage, ROWS))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The load state is passed back so the view can tell which kind of load
                        // failed.
                        mView.showError(ErrorCode.getErrorMessage(e.getMessage()), loadState);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CourseBean bean = new Gson().fromJson(response, CourseBean.class);
                        if (bean.getErr_code() == 0) {
                            // Only here does page advance, so the next load-more continues from
                            // the page just shown.
                            page = requestPage;
                            mView.loadVideosSuccess(bean.getRows(), loadState);
                        } else {
                            // A nonzero err_code shows a fixed message and leaves page unchanged.
                            mView.showError("数据请求失败，请重试", loadState);
                        }
                    }
                });
    }

    @Override
    public void getCategoryList() {
        // Requests the categories under a fixed parent name, authorized by the token read in
        // onCreate.
        addRequest(model.requestCategoryList(token, "学习中心"))
                .execute(new StringCallback() {
                    // Failures are ignored, so the view keeps whatever category ids it already
                    // had.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CategoryListResponse categoryListResponse = new Gson().fromJson(response, CategoryListResponse.class);
                        if (categoryListResponse.getErr_code() == 0) {
                            // Names are matched exactly; a row matching neither name is skipped,
                            // and if a name occurs twice the later id is the one the view ends up
                            // with.
                            for (int i = 0; i < categoryListResponse.getRows().size(); i++) {
                                if (categoryListResponse.getRows().get(i).getName().equals("公开课")) {
                                    mView.setOpenClassId(categoryListResponse.getRows().get(i).getId());
                                } else if (categoryListResponse.getRows().get(i).getName().equals("产品培训")) {
                                    mView.setProductTrainingId(categoryListResponse.getRows().get(i).getId());
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
