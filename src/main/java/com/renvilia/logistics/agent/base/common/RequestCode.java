/*
 * Integer request codes numbered 1000 through 1009, with no gaps or repeats; none overlaps the
 * small AppConstant code CODE_EDIT_ADDRESS (1).
 */
package com.renvilia.logistics.agent.base.common;

public class RequestCode {

    public static final int BIND_EMAIL_CODE = 1000; //邮箱绑定
    public static final int BIND_PWD_CODE = 1001; //手机绑定

    public static final int EDIT_ADDRESS = 1002; //编辑地址
    public static final int USER_AUTH_SUCCESSFUL = 1003; //认证成功回调
    public static final int ORDER_ID = 1004; //商铺险订单号回调

    public static final int DELETE_IMAGE = 1005; //删除图片
    public static final int EDIT_USER_NAME = 1006; //编辑用户名
    public static final int EDIT_PHONE = 1007; //编辑电话
    public static final int BIND_PHONE = 1008; //绑定电话

    public static final int EDIT_USER_INTRO = 1009; //个人简介
}
