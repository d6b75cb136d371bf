/*
 * Declares the paged poster list: the presenter fetches a page of rows for a category id, and the
 * view gets those rows or an error message.
 */
package com.renvilia.logistics.agent.module.poster.contract;

import com.renvilia.logistics.agent.module.poster.model.PosterModel;

import java.util.List;

public interface IPosterContract {
    interface IModel {
    }

    interface IView {
        void showSuccessful(List<PosterModel.RowsBean> list);

        void showError(String msg);
    }

    interface IPresenter {
        void getPosterList(int page, int size, int id);
    }
}
