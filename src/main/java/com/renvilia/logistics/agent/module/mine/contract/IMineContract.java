/*
 * Declares the contract between the mine screen and its presenter: the presenter fetches the
 * unread message count and the premium statistics, and the view receives each result or an error
 * message.
 */
package com.renvilia.logistics.agent.module.mine.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.mine.model.MinePremiumModel;

public interface IMineContract
{
    interface IView extends BaseView
    {
        void    showMessageSuccessful(int unread);
        void    showDataSuccessful(MinePremiumModel model);
        void    showError(String message);
    }

    interface IPresenter
    {
        void getMessageUnread();
        void getPremiumData();
    }

    interface IModel
    {

    }
}
