/*
 * MVP contract for the course screen hosting child fragments and a search box; the presenter reads
 * the query with getEditText and switches fragments through getAppChildFragmentManager.
 */
package com.renvilia.logistics.agent.module.training.contract;

import android.support.v4.app.FragmentManager;

import com.renvilia.logistics.agent.base.interfaces.BaseView;

/**
 * 课程界面mvp
 */

public interface ITrainingContract {

    /**
     * No IModel is declared; the presenter works only with view state.
     */
    interface IPresenter {
        /**
         * The int argument identifies which child fragment to show.
         */
        void selectFragment(int given);

        /**
         * Receives the id of the clicked view.
         */
        void doClickEvent(int id);

        /**
         * Forwards the fragment's hidden state to the presenter.
         */
        void onHidden(boolean hidden);

        /**
         * Reads the search text from IView.getEditText.
         */
        void doSearchTrainingCourse();
    }


    interface IView extends BaseView {

        String getEditText();

        void closeKeyBoard();

        /**
         * Gives the presenter the child fragment manager it needs for fragment transactions.
         */
        FragmentManager getAppChildFragmentManager();
        /**
         * A boolean switches the content view between its two states.
         */
        void setContentView(boolean flag);
    }
}
