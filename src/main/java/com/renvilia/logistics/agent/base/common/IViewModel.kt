/*
 * Contract requiring implementers to provide creation and teardown hooks.
 */
package com.renvilia.logistics.agent.base.common

/**
 *  页面功能：每个ViewModel一些共有必须的方法
 */
interface IViewModel {
    fun onCreate()
    fun onDestroy()
}
