/*
 * Holds the app's shared constants: preference and intent-extra keys, action strings, tab indices,
 * product and screen identifiers, event codes for several screens, and status codes for orders and
 * insurance. Almost every field is a static final compile-time constant; APP_ID, TRAINNING_ID and
 * MARKETING_ID are plain static fields. Several groups reuse small numbers such as 0 to 6, so a
 * value only has meaning together with the group or key it was read under.
 */
package com.renvilia.logistics.agent.base.common;

public class AppConstant {

    /**
     * Not final, so any code may reassign it and every later reader sees the new value; unlike the
     * final int constants, it is not inlined into other classes at compile time.
     */
    public static int APP_ID = 1;
    public static final int OS_TYPE = 1;//操作系统类型 1 安卓 2 IOS
    public static final int POSTER_TYPE = 1;//海报类型 1 公众号海报 2 小程序海报
    public static final int PRODUCTS_TYPE = 3;//精品类型

    /**
     * Intent action strings; a receiver or filter matches only on this exact text, so changing one
     * requires every sender and listener to change with it.
     */
    public static final String ACTION_LOGIN = "com.renvilia.action.login";
    public static final String ACTION_USER_INFO = "com.renvilia.action.userinfo";
    public static final String ACTION_INTENT_MINE_PREMIUM = "com.renvilia.action.premium";
    public static final String ACTION_INTENT_EXIT = "com.renvilia.action.exit";
    public static final String ACTION_INSURANCE_DETAIL= "com.renvilia.action.insurance.detail";

    /**
     * CheckLoginAspect reads the stored Agent object through SpUtil under this key, so login
     * checks depend on this text staying the same.
     */
    public static final String KEY_AGENT = "agent";
    public static final String KEY_SMS_CODE = "sms_code";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_HEADER_AUTH = "Authorization";
    public static final String KEY_PRODUCT_MODEL="product";
    public static final String KEY_MINE_PREMIUM="premium";
    public static final String KEY_APP_CONFIG = "config_model";

    public static final String SP_HYNB_ORDER_ID = "hynb_order_id"; // 黄页能保订单号
    public static final String SP_DCHY_ORDER_ID = "dchy_order_id"; // 滴滴环游订单号
    public static final String FIRST_OPEN = "first_open";

    /**
     * Intent extra keys; the sender and the receiver must use the same constant, because extras
     * are looked up by this exact string.
     */
    public static final String INTENT_INSURE_TITLE = "product_title";
    public static final String INTENT_IS_DEFAULT = "default";

    /**
     * Same text as PRODUCT_NAME, so extras stored under both keys in one Intent would overwrite
     * each other.
     */
    public static final String INTENT_NAME = "name";
    public static final String INTENT_ADDRESS = "address";
    public static final String INTENT_PHONE = "phone";
    public static final String INTENT_PROVINCE = "province";
    public static final String INTENT_CITY = "city";
    public static final String INTENT_DISTRICT = "district";
    public static final String INTENT_EDIT_ADDRESS = "edit_address";
    public static final String INTENT_EMAIL = "email";
    public static final String INTENT_BANK_NUMBER = "bank_number";
    public static final String INTENT_SETTLE_MONEY = "settle_money";
    public static final String INTENT_BY_INSURE_DETAIL = "insure_detail";
    public static final String INTENT_ENSURE_INFO_INTERNET = "ensure_info_internet";
    /**
     * Distinct from RequestCode.EDIT_ADDRESS (1002); the two values are not interchangeable.
     */
    public static final int CODE_EDIT_ADDRESS = 1;

    public static final String PRODUCT_NAME = "name";
    public static final String POLICYHOLDER_ID = "policyholder_id";
    public static final String POLICYHOLDER_NAME = "policyholder_name";

    public static final String EDIT_TEXT = "edit_text";
    public static final String EDIT_TYPE = "edit_type";
    /**
     * Values for the EDIT_TYPE extra key, numbered 1 through 3.
     */
    public static final int EDIT_NICK_NAME = 1;
    public static final int EDIT_PERSONAL_INTRODUCE = 2;
    public static final int EDIT_BUSINESS_CARD = 3;

    /**
     * Login modes 1 and 2; no 0 value is defined for this pair.
     */
    public static final int MODE_PASSWORD_LOGIN = 1;
    public static final int MODE_VERIFICATION_LOGIN = 2;

    /**
     * 推广奖励 ---- */
    public static final String INTENT_ID = "id";
    public static final String INVOICE_PERIODS = "periods";
    public static final String INVOICE_SUM_AMOUNT = "sum_amount";
    public static final String INVOICE_MIN_AMOUNT = "min_amount";

    // 首页bar
    public static final int INDEX_FRAGMENT_HOME_PAGE = 0;
    /**
     * Bottom tab indices start at INDEX_FRAGMENT_HOME_PAGE (0) and end with the mine tab at 3, so
     * four positions, 0 to 3, are named.
     */
    public static final int INDEX_FRAGMENT_PRODUCTS_CENTER = 1;
    public static final int INDEX_FRAGMENT_TRAINING = 2;
    /**
     * Equal to INDEX_FRAGMENT_TRAINING (2), so both names select the same tab position.
     */
    public static final int INDEX_FRAGMENT_MARKETING_CENTER = 2;// 服务市场
    public static final int INDEX_FRAGMENT_MINE = 3;

    /**
     * "qa".equals("pd") is always false, so this evaluates to 8; as a plain static field it is not
     * a compile-time constant.
     */
    public static int TRAINNING_ID = "qa".equals("pd") ? 45 : 8;// 培训ID
    /**
     * The negation makes the condition true, so this evaluates to 17.
     */
    public static int MARKETING_ID = !"qa".equals("pd") ? 17 : 45;// 服务市场

    /**
     * A second index pair, 0 and 1, separate from the bottom tab indices above.
     */
    public static final int INDEX_SHOWING_FRAGMENT = 0;
    public static final int INDEX_SEARCH_FRAGMENT = 1;


    /*我的保单跟目页面跳转*/
    public static final int INTENT_WEIZHAN_ID = 100;
    /**
     * 100 and 101 sit above the product identifiers 10 to 22, so they never collide with them.
     */
    public static final int INTENT_INSURANCE_SCHEME_LIST_ID = 101;
    /**
     * Product identifiers run consecutively from 10 to 22, one for each product line.
     */
    public static final int INTENT_CAR_ID = 10;// 机动车
    public static final int INTENT_NORMAL_ID = 11;// 一般产品
    public static final int INTENT_COLD_ID = 12;// 冷链运输
    public static final int INTENT_LOT_ID = 13;// 货物运输
    public static final int INTENT_PERSONAL_ID = 14;// 个人
    public static final int INTENT_SHOP_ID = 15;// 店铺
    public static final int INTENT_ACCIDENT_ID = 16;// 意外
    public static final int INTENT_DING_CAR_ID = 17;// 叮当快车
    public static final int INTENT_ZXB_ID = 18;// 责任保
    public static final int INTENT_BOOKING_ID = 19;// 高铁预约
    public static final int INTENT_DD_NORMAL_ID = 20;// 普通交通意外险
    public static final int INTENT_AXJKX_ID = 21;// 爱心健康险
    public static final int INTENT_HYXNB_ID = 22;// 黄页险能保

    /**
     * Has the value 1, which several unrelated codes in this class also use.
     */
    public static final int INTENT_ORDER_ACTIVITY_ID = 1;

    public static final String INTENT_INSURE_ID = "insure_id";
    public static final String INTENT_ORDER_ID = "order_id";
    public static final String INTENT_PAY_ID = "pay_order_id";
    public static final String INTENT_ACTIVITY_ID = "activity_id";

    public static final String INTENT_TAIPING_URL = "taiping_url";


    /* 店铺 */
    public static final int SHOP_GEAR_DEFAULT = 0;
    /**
     * Shop setup steps run 1 through 6; SHOP_GEAR_DEFAULT (0) matches no step.
     */
    public static final int EVENT_SHOP_GEAR_NEWLY_INCREASED = 1; // 新版店铺保险设置相关事件 步骤1-新增
    public static final int EVENT_SHOP_GEAR_UPLOAD_BUSINESS_LICENSE = 2; // 步骤2-上传营业执照
    public static final int EVENT_SHOP_GEAR_INSURANCE_CLAUSE = 3; // 步骤3-保险条款
    public static final int EVENT_SHOP_GEAR_INSURANCE_NOTICE = 4; // 步骤4-投保须知
    public static final int EVENT_SHOP_GEAR_NEXT_STEP = 5; // 步骤5-下一步
    public static final int EVENT_SHOP_GEAR_POLICY_HOLDER = 6; // 步骤6-我是投保人


    public static final String INTENT_SHOP_INSURE = "shop_insure";

    /*首页*/
    public static final int TYPE_HOME_DEFAULT = 0;
    /**
     * Home events use 1, 2, 5, 6 and 7; 3 and 4 are not defined here.
     */
    public static final int TYPE_HOME_CUSTOMER_SERVICE = 1; // 客服
    public static final int TYPE_HOME_MESSAGE = 2; // 消息
    public static final int TYPE_HOME_JUMP_PRODUCT_CENTER = 5; // 产品中心
    public static final int TYPE_HOME_JUMP_MARKETING_CENTER = 6; // 服务市场
    public static final int TYPE_HOME_JUMP_TRAINING_CENTER= 7; // 职业培训

    /**
     * Forget-password events run 0 to 3 with 0 as the default, as in the register, login,
     * insurance, article, course and marketing groups below.
     */
    public static final int TYPE_FOREGET_PASSWD_DEFAULT = 0;
    public static final int TYPE_FOREGET_PASSWD_BACK = 1; // 忘记密码-返回
    public static final int TYPE_FOREGET_PASSWD_GET_VERIFICATION = 2; // 忘记密码-获取验证码
    public static final int TYPE_FORGET_PASSWD_CONFIRM = 3; // 忘记密码-确定

    /*注册*/
    public static final int TYPE_REGISTER_DEFAULT= 0;
    public static final int TYPE_REGISTER_BACK = 1; // 注册-返回
    public static final int TYPE_REGISTER_GET_VERIFICATION = 2; // 注册-获取验证码
    public static final int TYPE_REGISTER_NEXT_STEP = 3; // 注册-下一步
    public static final int TYPE_REGISTER_RROTOCOL_PRIVACY = 4; // 注册-用户协议和隐私保护条款

    /*注册完善信息*/
    public static final int TYPE_REGISTER_INFO_DEFAULT = 0;
    public static final int TYPE_REGISTER_INFO_BACK = 1; // 完善信息-返回
    public static final int TYPE_REGISTER_INFO_REGISTER = 2; // 完善信息-注册

    /*登录*/
    public static final int TYPE_LOGIN_DEFAULT = 0;
    public static final int TYPE_LOGIN_BACK = 1; // 登录-返回
    public static final int TYPE_LOGIN_REGISTER = 2; // 登录-注册账号
    public static final int TYPE_LOGIN_LOGIN = 3; // 登录
    public static final int TYPE_LOGIN_FORGET_PASSWORD = 4; // 登录-忘记密码
    public static final int TYPE_LOGIN_PASSWORD_OR_VERIFICATION = 5; // 登录-密码\验证码登录
    public static final int TYPE_LOGIN_GET_VERIFICATION = 6; // 登录-获取验证码

    /*我的保险*/
    public static final int TYPE_MY_INSURANCE_DEFAULT = 0;
    public static final int TYPE_MY_INSURANCE_BACK = 1; // 我的保险-返回
    public static final int TYPE_MY_INSURANCE_FILTER = 2; // 我的保险-筛选

    /*文章详情*/
    public static final int TYPE_ARTICLE_DETAIL_DEFAULT = 0;
    public static final int TYPE_ARTICLE_DETAIL_BACK = 1; // 文章详情-返回
    public static final int TYPE_ARTICLE_DETAIL_SHARE = 2; // 文章详情-分享

    /*课堂详情*/
    public static final int TYPE_COURSE_DETAIL_DEFAULT = 0;
    /**
     * Audio is 1 and back is 3 here, whereas the other groups all use 1 for back.
     */
    public static final int TYPE_COURSE_DETAIL_AUDIO = 1; // 课堂详情-音频
    public static final int TYPE_COURSE_DETAIL_SHARE = 2; // 课堂详情-分享
    public static final int TYPE_COURSE_DETAIL_BACK = 3; // 课堂详情-返回

    /*服务市场*/
    public static final int TYPE_MARKETING_DEFAULT = 0;
    public static final int TYPE_MARKETING_IMAGE_SEARCH = 1; // 服务市场-图片搜索
    public static final int TYPE_MARKETING_CLOSE = 2; // 服务市场-关闭
    public static final int TYPE_MARKETING_SEARCH = 3; // 服务市场-搜索

    /**
     * Item events 1 to 3 have no default 0 value.
     */
    public static final int EVENT_ITEM_LATEST_CHEAT = 1; // 最近优惠
    public static final int EVENT_ITEM_POWER_MARKETING = 2; // 活动营销
    public static final int EVENT_ITEM_REFINED_PRODUCT = 3; // 精品推荐

    /*事务状态枚举*/
    public static final int PHB_STATUS_UNDEFIND = 0;      //没有定状态
    /**
     * Statuses are distinct powers of two, so a combined mask keeps each one: PAYED | CLAIM = 4 |
     * 16 = 20, and 20 & PHB_STATUS_CLAIM is nonzero; 0 carries no bit.
     */
    public static final int PHB_STATUS_NON_PAY = 1;     //未支付
    public static final int PHB_STATUS_CANCEL = 2;        //已取消
    public static final int PHB_STATUS_PAYED = 4;         //已支付
    public static final int PHB_STATUS_EXPIRED = 8;           //已过期

    public static final int PHB_STATUS_CLAIM = 16;    //处于理赔
    public static final int PHB_STATUS_CLAIM_FINISH = 32;     //已完成理赔

    /*活动保状态*/
    //上传投保信息的状态
    public static final int INSURE_STATUS_UPLOAD_INFO = 1;        //办理
    /**
     * Upload statuses 1, 2, 4, 8 and 16 are separate bits, like the business statuses 128, 256 and
     * 512 below.
     */
    public static final int INSURE_STATUS_UPLOAD_INSURANCE = 2;    //再次上传
    public static final int INSURE_STATUS_WAIT_CHECK = 4;   //等待审核
    public static final int INSURE_STATUS_WAIT_PAY = 8;     //等待支付
    public static final int INSURE_STATUS_CANCEL = 16;    //取消

    //业务状态
    public static final int INSURE_STATUS_PAYED = 128;    //已支付
    /**
     * 32 and 64 are not assigned in this group, so no bit sits between CANCEL (16) and PAYED
     * (128).
     */
    public static final int INSURE_STATUS_EFFECT = 256;


    public static final int INSURE_STATUS_INVALID = 512;

}
