/*
 * Callback that receives the selected item's position, as OnItemSelectedRunnable delivers it.
 */
package com.renvilia.logistics.agent.base.view.loopview;

/**
 * Description:选中事件监听类
 */
public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
