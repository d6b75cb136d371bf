/*
 * Declares the view, model and presenter roles for showing one order. The model fetches the order
 * as an OrderBean and hands it back through a CallBack. The view exposes setters for the total
 * price, the party names, and two employee lists with their counts and visibility. The presenter
 * receives taps and activity results. ConfirmModel is the model implementation.
 */
package com.renvilia.logistics.agent.module.person.contract;

import android.content.Intent;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.person.pojo.Employee;
import com.renvilia.logistics.agent.module.person.pojo.OrderBean;

import java.util.List;

public interface IConfirmContract
{
    interface IView extends BaseView
    {
        // 展开员工列表 的更换按钮
        void setFieldEmployeeRelativeLayout(int visibility);

        // 展示非车险列表按钮
        void setNotFieldEmployeeRelativeLayout(int visibility);

        // 展开员工列表的列表控件
        void setFieldListView(List<Employee> list);

        // 展开员工列表的人数
        void setFieldEmployeeCount(int count);

        // 非车险
        void setNotFieldListViewVisibility(int visibility);

        // 展示非车险人员信息
        void setNotFieldListView(List<Employee> list);

        // 非车险 的人数
        void setNotFieldEmployeeCount(int count);

        // 展开员工列表
        void setFieldListViewVisibility(int visibility);

        // 展开员工列表的箭头是-还是+
        void setShowingEmployeeImageView(int visibility);

        // 展示总金额
        void setTotalInsurePriceTextView(int price);

        // 保险人 投保公司
        void setPolicyHolderTextView(String name);

        // 被保险人  公司
        void setTheInsuredTextView(String name);

        // 投保简称
        void setSupportConceptTextView(String name);

        // 设置语音信息
        void setVoiceInfo(OrderBean data);

        // 所有人员信息
        void showEmployeeInfo(List<Employee> field, List<Employee> notField, List<Employee> allTruck);

        void showDetailView();

    }

    interface IModel
    {
        /**
         * ConfirmModel sends agentId as the id query parameter of an authorized GET. The order or
         * an error message arrives later through callBack, not as a return value.
         */
        void requestOrderDetail(int agentId, CallBack<OrderBean> callBack);
    }

    interface IPresenter
    {
        // 展开员工列表
        void clickExpandEmployeeList();

        // 添加按钮
        void clickConfirmAndContinue();

        /**
         * Takes the same three arguments as Activity.onActivityResult, so a host can forward its
         * own result unchanged.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
