/*
 * Payload for EventBus posts: a string tag identifying the event, an optional integer code
 * defaulting to -1, and either one nullable object or a list.
 */
package com.renvilia.logistics.agent.base.common

/**
 *  页面功能： eventbus消息类
 */
class EventMessage<T> {
    /**
     * 消息类型
     */
    var mTag: String = ""

    /**
     * 消息代码
     */
    var mCode: Int = -1

    /**
     * 数据返回时使用此变量来传递消息
     */
    var mObj: T? = null

    /**
     * 数据返回时此变量来传递列表消息
     */
    lateinit var mList: List<T>

    /**
     * Constructors without a list leave the lateinit mList unset, so reading it afterwards throws
     * UninitializedPropertyAccessException.
     */
    constructor(tag: String, mObj: T?) {
        this.mObj = mObj
        mTag = tag
    }

    constructor(tag: String, code: Int, mObj: T?) {
        this.mObj = mObj
        mTag = tag
        mCode = code
    }

    /**
     * List constructors leave mObj null, so receivers must read whichever field matches the tag.
     */
    constructor(tag: String, list: List<T>) {
        this.mList = list
        mTag = tag
    }

    constructor(tag: String, code: Int, list: List<T>) {
        this.mList = list
        mTag = tag
        mCode = code
    }

    constructor(tag: String) {
        mTag = tag
    }
}
