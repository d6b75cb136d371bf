/*
 * Groups the empty view, model and presenter roles for the wallet screen.
 */
package com.renvilia.logistics.agent.module.mywallet.contract;

public interface IMyWalletContract {
    interface IView{

    }

    interface IModel{

    }

    interface IPresenter{

    }
}
