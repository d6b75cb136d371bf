/*
 * Holds the app's relative API endpoint paths and web page paths as string constants, plus two
 * mutable base hosts that those paths are meant to be joined to; no joining happens here. The
 * static initializer picks the two bases once, when the class is first initialized: first from the
 * build type, then from a system property that overrides both. Because the bases are public,
 * non-final static fields, any code may reassign them afterwards. All other members are
 * compile-time constants and never change.
 */
package com.renvilia.logistics.agent.base.common;

import com.renvilia.logistics.agent.BuildConfig;

/**
 * Only static members; there is no instance state.
 */
public class UrlConstant {

    /**
     * Not final: the static block below may replace it with the debug host for build type qa, the
     * release host for pd, or the agent.baseUrl property value; for any other build type it keeps
     * this initial value.
     */
    public static String baseHttpsUrl = "https://www.insure-portal.example";
    /**
     * Starts on plain http and differs from baseHttpsUrl unless the build type is qa or the
     * property override applies, in which case both bases get the same value.
     */
    public static String baseShareUrl = "http://www.insure-portal.example";
    /**
     * Used for both bases on qa builds, so API calls and share pages then go to the same host.
     */
    public static final String BASE_DEBUG_URL = "http://test.insure-portal.example";
    public static final String BASE_RELEASE_URL = "https://www.insure-portal.example";
    public static final String BASE_SHARE_URL = "http://www.insure-portal.example";
    /**
     * Compared with equals on the constant side, so a null BuildConfig.BUILD_TYPE matches neither
     * qa nor pd and throws nothing.
     */
    public static final String BUILD_TYPE_QA = "qa";
    public static final String BUILD_TYPE_PD = "pd";


    /**
     * 客服电话
     */
    public static final String CUSTOMER_PHONE = "4000000000";
    /**
     * A complete file URL into the app's bundled assets on its own, unlike the relative paths
     * below, so it needs no base host in front.
     */
    public static final String PROTOCOL_PATH = "file:///android_asset/html/agreement.html";

    /**
     * 获取APP服务配置信息
     */
    public static final String APP_CONFIG_URL = "/v1/cmn/service/config";
    /**
     * 检查版本更新
     */
    public static final String UPDATE_VERSION = "/v1/cmn/app/upgrade/check";

    /**
     * Distinct from AGENT_ACCOUNT_REGISTER and CODE_REGISTER, which point at the channel
     * registration paths rather than the user path.
     */
    public static final String ACCOUNT_REGISTER = "/v1/cmn/user/register";

    //登录
    public static final String AGENT_ACCOUNT_LOGIN = "/v1/cmn/biz/channel/login";
    //注册
    public static final String AGENT_ACCOUNT_REGISTER = "/v1/cmn/biz/channel/register";
    //首次注册的接口 保存密码
    public static final String FIRST_SAVE_PASSWORD = "/v1/cmn/biz/channel/info/save";
    //注册第一步 验证手机号
    public static final String AGENT_ACCOUNT_REGISTER_VERIFY = "/v1/cmn/biz/channel/verify";
    //找回密码
    public static final String RETRIEVE_PASSWORD = "/v1/cmn/user/recover";
    //获取短信验证码
    public static final String GET_SMS_CODE = "/v1/api/cmn/biz/sms/send";
    //验证码登录
    public static final String CODE_LOGIN_OR_REGISTER = "/v1/api/cmn/biz/channel/login";
    //验证码注册
    public static final String CODE_REGISTER = "/v1/api/cmn/biz/channel/register";
    //获取用户信息
    public static final String GET_USER_INFO = "/v1/cmn/biz/channel/info";
    //获取首页数据
    public static final String GET_HOME_DATA = "/v1/cmn/biz/index";
    //修改用户名
    public static final String UPDATE_USER_INFO = "/v1/cmn/biz/channel/update";
    //获取banner列表
    public static final String GET_BANNER_LIST = "/v1/cmn/biz/banner/list";
    //产品列表
    public static final String USER_PRODUCT_LIST = "/v1/cmn/product/list";
    //咨询数目
    public static final String MINE_PREMIUM = "/v1/cmn/biz/statistics/all";

    /* 视频分类  */
    public static final String GET_COLUMN_LIST = "/v1/cmn/biz/category/list";
    /*学习视频*/
    public static final String LEARNING_VIDEO_LIST = "/v1/cmn/biz/video/list";
    /**
     * Detail path paired with LEARNING_VIDEO_LIST above; both sit under /v1/cmn/biz/video.
     */
    public static final String LEARNING_VIDEO_DETAIL = "/v1/cmn/biz/video/info";

    /* 获取栏目信息 */
    public static final String GET_COLUMN_INFO = "/v1/cmn/biz/category/info";
    /* 视频列表  */
    public static final String GET_VIDEO_LIST = "/v1/cmn/biz/media/list";
    /* 视频详情  */
    public static final String GET_AUDIO_VIDEO_DETAIL = "/v1/cmn/biz/media/info";
    /* 课程列表  */
    public static final String GET_COURSE_LIST = "/v1/cmn/biz/course/list";
    /* 课程详情  */
    public static final String GET_COURSE_DETAIL = "/v1/cmn/biz/course/info";
    /* 文章列表  */
    public static final String GET_ARTICLE_LIST = "/v1/cmn/biz/article/list";
    /* 文章详情  */
    public static final String GET_ARTICLE_DETAIL = "/v1/cmn/biz/article/info";
    /* 培训列表  */
    public static final String GET_TRAINING_LIST = "/v1/cmn/biz/train/list";
    /* 文件列表  */
    public static final String GET_FILE_LIST = "/v1/cmn/file/list";
    /* 专属海报  */
    public static final String USER_POSTER_LIST = "/v1/cmn/biz/poster/list";
    /* 专属海报Tag  */
    public static final String USER_POSTER_TAG = "/v1/cmn/biz/poster/category/list";
    /**
     * 邀请二维码
     */
    public static final String USER_QR_CODE = "/m/#/home";

    /* 专属群分享 */
    public static final String USER_ZONE_LIST = "/v1/cmn/biz/moments/list";
    /* 我的群 */
    public static final String USER_ZONE_SHARE = "/v1/cmn/biz/moments/share";
    /* 专属活动   */
    public static final String USER_SPECIAL_EVENT = "/v1/cmn/biz/promotion/list";
    /* 专属活动详情  */
    public static final String USER_SPECIAL_EVENT_DETAIL = "/v1/cmn/biz/promotion/info";
    /**
     * 专属活动分享地址
     */
    public static final String SHARE_EVENT_DETAIL = "/m/vueStatic/share/active.html";

    /**
     * Sits under a different root from the other share pages, which live under /m/vueStatic/share.
     */
    public static final String URL_PRODUCT_DETAIL_HTML = "/newjubao/vueStatic/share/common.html";
    /**
     * 文章分享地址
     */
    public static final String SHARE_ARTICLE_DETAIL = "/m/vueStatic/share/article.html";
    /**
     * 视频分享详情
     */
    public static final String SHARE_VIDEO_DETAIL = "/m/vueStatic/share/studyvideo.html";

    /**
     * 我的消息列表
     */
    public static final String MY_MESSAGE = "/v1/cmn/biz/message/list";

    /**
     * 阅读消息
     */
    public static final String READ_MESSAGE = "/v1/cmn/biz/message/info";

    /**
     * 保险顾问地址
     */
    public static final String SHARE_BUSINESS_CARD = "/m/vueStatic/share/businessCard.html";

    /* 保险产品页面 */
    public static final String URL_ACCIDENT_INSURANCE = "/share/hcb.html";
    /**
     * Each product page in this group has a counterpart with the same file name under
     * /m/vueStatic/share in the URL_SHARE_* constants below; for example this wnb.html page pairs
     * with URL_SHARE_BOOKING_INSURANCE.
     */
    public static final String URL_BOOKING_INSURANCE = "/share/wnb.html";
    public static final String URL_CAR_INSURANCE = "/share/zcb.html";
    public static final String URL_DING_CAR_INSURANCE = "/share/dchynb.html";
    public static final String URL_PERSONAL_INSURANCE = "/share/ygb.html";
    public static final String URL_PHB_INSURANCE = "/share/phb.html";
    public static final String URL_STORE_INSURANCE = "/share/spb.html";
    public static final String URL_ZXB_INSURANCE = "/share/zxb.html";


    /**
     * 意外险订单详情分享地址
     */
    public static final String URL_SHARE_ACCIDENT_INSURANCE = "/m/vueStatic/share/hcb.html";

    /**
     * 报销型保险订单详情分享地址
     */
    public static final String URL_SHARE_BOOKING_INSURANCE = "/m/vueStatic/share/wnb.html";

    /**
     * 汽车保险订单详情分享地址
     */
    public static final String URL_SHARE_CAR_INSURANCE = "/m/vueStatic/share/zcb.html";

    /**
     * 叮叮车保险订单详情分享地址
     */
    public static final String URL_SHARE_DING_CAR_INSURANCE = "/m/vueStatic/share/dchynb.html";

    /**
     * 商铺险订单详情分享地址
     */
    public static final String URL_SHARE_STORE_INSURANCE = "/m/vueStatic/share/spb.html";

    /**
     * 平航险订单详情分享地址
     */
    public static final String URL_SHARE_PHB_INSURANCE = "/m/vueStatic/share/phb.html";

    /**
     * 专线险订单详情分享地址
     */
    public static final String URL_SHARE_ZXB_INSURANCE = "/m/vueStatic/share/zxb.html";

    /**
     * 人身险订单详情分享地址
     */
    public static final String URL_SHARE_PERSONAL_INSURANCE = "/m/vueStatic/share/ygb.html";

    /**
     * 百分百理赔黄金的地址
     */
    public static final String URL_GOLD_CLAIMS = "/share/goldClaims.html";
    /**
     * 分割
     */
    public static final String URL_JUBAO_COMMINUTION = "/share/lapping.html";

    /**
     * 分享订单详情
     */
    public static final String SHARE_INSURANCE_DETAIL = "/m/vueStatic/paySuccess.html";
    /**
     * 分享产品视频详情
     */
    public static final String SHARE_PRODUCT_VIDEO_DETAIL = "/m/vueStatic/share/productvideo.html";

    /* 推广推荐 */
    /**
     * 我的保单
     */
    public static final String MY_PREMIUM = "/v1/cmn/biz/channel/income/settled/list";
    /**
     * 申请结算
     */
    public static final String USER_APPLY_SETTLE = "/v1/cmn/biz/channel/income/unsettled/requestall";
    /**
     * 收入明细
     */
    public static final String USER_INCOME_DETAIL = "/v1/cmn/biz/channel/income/unsettled/list";
    /**
     * 批次调取
     */
    public static final String USER_INSURANCE_LIST = "/v1/cmn/biz/channel/orderflow/list.v2";
    /**
     * 取消订单
     */
    public static final String INSURANCE_CANCEL_ORDER = "/v1/cmn/biz/channel/orderflow/update";
    /**
     * 佣金结算
     */
    public static final String COMMISSION_SETTLEMENT = "/v1/cmn/biz/channel/settlementrecord/list";
    /**
     * 结算进度
     */
    public static final String SETTLEMENT_PROGRESS = "/v1/cmn/biz/channel/settlementrecord/approvalhistory/list";
    /**
     * 用户协议
     */
    public static final String USER_AGREEMENT = "/share/agreement.html";
    /**
     * 服务协议
     */
    public static final String SERVICE_AGREEMENT = "/share/serverment.html";

    /* 地址管理 */
    public static final String USER_ADDRESS_LIST = "/v1/cmn/useraddress/list";
    /**
     * Add, delete, edit and set-default share the /v1/cmn/useraddress prefix with
     * USER_ADDRESS_LIST above.
     */
    public static final String USER_ADD_ADDRESS = "/v1/cmn/useraddress/add";
    public static final String USER_DELETE_ADDRESS = "/v1/cmn/useraddress/delete";
    public static final String USER_EDIT_ADDRESS = "/v1/cmn/useraddress/edit";
    public static final String SET_DEFAULT_ADDRESS = "/v1/cmn/useraddress/setdefaultaddr";
    /* 服务首页 */
    /**
     * 公司列表
     */
    public static final String COMPANY_LIST = "/v1/cmn/company/list";
    /**
     * 分类列表
     */
    public static final String CATEGORY_LIST = "/v1/cmn/service/category/list";
    /**
     * 产品列表
     */
    public static final String PRODUCT_CENTER_LIST = "/v1/cmn/service/product/list";
    /**
     * BannerList
     */
    public static final String PRODUCT_LIST = "/v1/cmn/service/refinedproduct/list";
    /**
     * 产品详情
     */
    public static final String PRODUCT_DETAIL = "/v1/cmn/service/product/info";
    /**
     * 常见问题
     */
    public static final String PRODUCT_FAQ_LIST = "/v1/cmn/service/product/faq/list";
    /**
     * 省份列表
     */
    public static final String INSURE_PROVINCE_LIST = "/v1/cmn/province/list";   //货物运输险
    public static final String INSURE_CITY_LIST = "/v1/cmn/city/list";
    /**
     * A separate endpoint from INSURE_PROVINCE_LIST, reached through the all/province path rather
     * than the plain province list.
     */
    public static final String INSURE_PHB_PROVINCE_LIST = "/v1/cmn/all/province/list";  //飞机险
    /**
     * 产品列表
     */
    public static final String INSURE_PRICE_PROJECT = "/v1/cmn/productprice/list";
    /**
     * Same path string as INSURE_PRICE_PROJECT; they are separate constants, so editing one leaves
     * the other unchanged.
     */
    public static final String INSURE_PRODUCT_PRICE = "/v1/cmn/productprice/list";
    /**
     * 用户列表
     */
    public static final String INSURE_USER_LIST = "/v1/cmn/channel/user/list";
    /**
     * 保费计算
     */
    public static final String INSURE_PRICE = "/v1/dchyb/order/price";
    /**
     * 确认
     */
    public static final String INSURE_DCHY_CONFIRMATION = "/v1/dchyb/order/confirmation";
    /**
     * 飞机
     */
    public static final String INSURE_PHB_INSURANCE = "/v1/dchyb/order/policy";
    /**
     * 保存投保单
     */
    public static final String INSURE_SAVE_DCHY = "/v1/dchyb/order/channel/save";
    /**
     * The save paths here follow /v1/<product>/order/channel/save with only the product segment
     * changing; YGB_CREATE_ORDER below uses the same form, while ZXB_INSURE_SAVE uses
     * order/try/save instead.
     */
    public static final String INSURE_SAVE_CAR = "/v1/zcb/order/channel/save";
    public static final String INSURE_SAVE_ACCIDENT = "/v1/hynb/order/channel/save";
    public static final String SPB_CREATE_ORDER = "/v1/spb/order/channel/save";
    /**
     * 电子保单
     */
    public static final String INSURE_ELECTRONIC_INSURANCE = "/v1/zcb/order/policy";
    /**
     * These two policy paths end in .pdf, whereas INSURE_ELECTRONIC_INSURANCE uses order/policy
     * and YGB_INBOUND_INSURANCE_POLICY uses order/policyfile.
     */
    public static final String HYNB_INBOUND_INSURANCE_POLICY = "/v1/hynb/order/hynb.pdf";
    public static final String SPB_INBOUND_INSURANCE_POLICY = "/v1/spb/order/spb.pdf";
    /**
     * 上传文件
     */
    public static final String INSURE_UPLOAD = "/res/file/upload";
    /**
     * Product-specific upload paths under /v1, separate from the generic INSURE_UPLOAD path, which
     * sits under /res.
     */
    public static final String HYNB_UPLOAD_FILES = "/v1/hynb/order/uploadfiles";
    public static final String SPB_UPLOAD_FILES = "/v1/spb/order/uploadfiles";

    /**
     * 保费计算
     */
    public static final String INSURE_CAR_PRICE = "/v1/zcb/order/price";
    /**
     * 确认
     */
    public static final String INSURE_CAR_CONFIRMATION = "/v1/zcb/order/confirmation";
    /**
     * 协议
     */
    public static final String INSURE_PROTOCOL = "/v1/cmn/admin/agreement/list";

    /**
     * Both deposit paths sit under the zcb prefix, like INSURE_CAR_PRICE and
     * INSURE_CAR_CONFIRMATION.
     */
    public static final String INSURE_TAIPING_PAY = "/v1/zcb/deposit/new";
    public static final String INSURE_TAIPING_PAY_INFO = "/v1/zcb/deposit/info";


    /* 险种价格计算器 */
    public static final String PRICE_PICKER_COMPENSATE = "/v1/cmn/annual/insurance/coverage/list";
    /**
     * The three calculator lists share the /v1/cmn/annual/insurance prefix and differ only in the
     * coverage, income or budget segment.
     */
    public static final String PRICE_PICKER_INCOME = "/v1/cmn/annual/insurance/income/list";
    public static final String PRICE_PICKER_BUDGET = "/v1/cmn/annual/insurance/budget/list";
    /* 开票 */
    public static final String INVOICE_OPEN_LIST = "/v1/cmn/invoice/common/order/list";
    /**
     * INVOICE_COMPANY_INFO uses the company path rather than an invoice path, unlike the other
     * invoice constants in this group.
     */
    public static final String INVOICE_PRODUCT_LIST = "/v1/cmn/invoice/setting/list";
    public static final String INVOICE_COMPANY_INFO = "/v1/cmn/company/info";
    public static final String INVOICE_POLICYHOLDER_LIST = "/v1/cmn/invoice/common/policyholder/list";
    public static final String INVOICE_INFO_REQUEST = "/v1/cmn/invoice/common/channel/request";

    /**
     * Uses order/try/save, the one save path in this file that does not follow the
     * order/channel/save form.
     */
    public static final String ZXB_INSURE_SAVE = "/v1/zxb/order/try/save";
    public static final String YGB_CREATE_ORDER = "/v1/ygb/order/channel/save";
    public static final String ZXB_DISTANCE_AND_PRICE = "/v1/zxb/route/price";
    public static final String ZXB_COVERAGE_LIST = "/v1/zxb/coverage/list";
    public static final String YGB_PRICE_LIST = "/v1/ygb/product/pricelist";
    public static final String YGB_UPLOAD_FILES = "/v1/ygb/order/uploadfiles";
    public static final String YGB_INBOUND_INSURANCE_POLICY = "/v1/ygb/order/policyfile";
    public static final String YGB_PROUDCT_LIST = "/v1/ygb/product/list";
    public static final String YGB_ORDER_DETAIL = "/v1/ygb/order/info";
    public static final String ZXB_ORDER_DETAIL = "/v1/zxb/order/info";
    public static final String INSURE_ACCIDENT_INFO = "/v1/hynb/order/info";
    public static final String INSURANCE_CAR_INFO = "/v1/zcb/order/info";
    public static final String SPB_ORDER_DETAIL = "/v1/spb/order/info";
    /**
     * Same path as SPB_ORDER_DETAIL just above, and INSURANCE_PERSONAL_INFO repeats
     * YGB_ORDER_DETAIL; each name is its own constant, so changing one path does not change its
     * twin.
     */
    public static final String INSURANCE_SHOP_INFO = "/v1/spb/order/info";
    public static final String INSURANCE_DCHY_INFO = "/v1/dchyb/order/info";
    public static final String INSURANCE_PERSONAL_INFO = "/v1/ygb/order/info";
    public static final String SPB_PRICE_LIST = "/v1/spb/price";


    /* 会员招展 */
    public static final String WEIZHAN_STATUS = "/v1/cmn/service/channel/userinfo/status";
    public static final String MODIFY_WEIZHAN_STATUS = "/v1/cmn/service/channel/userinfo/show";
    public static final String BAOFU_PREPARE_PAY = "/v1/cmn/baofu/pay/prepare";
    public static final String BAOFU_PAY = "/v1/cmn/baofu/pay/confirm";
    /**
     * The agreementpay paths sit under /v1/api, unlike BAOFU_PREPARE_PAY and BAOFU_PAY above,
     * which sit directly under /v1/cmn.
     */
    public static final String BAOFU_AGREEMENT_PREPARE_PAY = "/v1/api/cmn/baofu/agreementpay/pay/prepare";
    public static final String BAOFU_AGREEMENT_PAY_STATUS = "/v1/api/cmn/baofu/agreementpay/pay/status";
    public static final String BAOFU_AGREEMENT_CONFIRM_PAY = "/v1/api/cmn/baofu/agreementpay/pay/confirm";


    /*支付渠道*/
    public static final String WX_PAY = "/v1/api/cmn/weixin/payurl";//微信支付
    public static final String TONG_LIAN_PAY_URL = "/v1/cmn/tonglian/payurl";//通联支付
    /**
     * Sits under the dchyb order prefix rather than a shared cmn payment prefix like the other pay
     * channels here.
     */
    public static final String NORMAL_PAY_URL = "/v1/dchyb/order/pay";//普通支付加密方式
    public static final String WX_PAY_STATUS = "/v1/api/cmn/weixin/pay/status";//微信支付状态
    /**
     * The bank card list, unbind, lookup, confirm and prepare paths all share the
     * /v1/api/cmn/baofu/agreementpay prefix with the agreement pay paths above.
     */
    public static final String USER_BANK_LIST = "/v1/api/cmn/baofu/agreementpay/bank/list";//银行卡列表
    public static final String USER_UNBIND_BANK = "/v1/api/cmn/baofu/agreementpay/bindcard/remove";//解绑
    public static final String USER_BINDCARD_LIST = "/v1/api/cmn/baofu/agreementpay/bindcard/list";//查询绑卡
    public static final String USER_AUTH_CONFIRM = "/v1/api/cmn/baofu/agreementpay/bindcard/confirm";//确认绑卡
    public static final String USER_AUTH_PREPARE = "/v1/api/cmn/baofu/agreementpay/bindcard/prepare";//绑定银行卡接口
    public static final String SEND_EMAIL = "/v1/cmn/email/send";//发起申证

/* 发票部分 */

    /**
     * 开票申请
     */
    public static final String INVOICE_HISTORY_LIST_INFO = "/v1/cmn/invoice/common/history/orderinfo";
    /**
     * Detail and list paths that share the /v1/cmn/invoice/common/history prefix with
     * INVOICE_HISTORY_LIST_INFO above.
     */
    public static final String INVOICE_HISTORY_INFO = "/v1/cmn/invoice/common/history/info";
    public static final String INVOICE_HISTORY_LIST = "/v1/cmn/invoice/common/history";

    /**
     * 发票抬头
     */
    public static final String INVOICE_QUALIFICATION = "/v1/cmn/invoice/common/table.pdf";

    /**
     * 资质申请
     */
    public static final String INVOICE_QUALIFICATION_SAVE = "/v1/cmn/invoice/common/uploadfile";


    static {

        // An exception escaping a static initializer fails class initialization with
        // ExceptionInInitializerError, and any later use that needs this class initialized then
        // gets NoClassDefFoundError; the try keeps the build-type check from doing that.
        try {
            // Example: a qa build sets both bases to the debug host; a pd build sets the API base
            // to the release host and the share base to BASE_SHARE_URL; any other value falls
            // through both branches and leaves the field initializers in place.
            if (BUILD_TYPE_QA.equals(BuildConfig.BUILD_TYPE)) {
                baseHttpsUrl = BASE_DEBUG_URL;
                baseShareUrl = BASE_DEBUG_URL;
            } else if (BUILD_TYPE_PD.equals(BuildConfig.BUILD_TYPE)) {
                // Field initializers run before this block, and these are the same values they
                // already set, so a pd build ends with the same bases as an unmatched build type.
                baseHttpsUrl = BASE_RELEASE_URL;
                baseShareUrl = BASE_SHARE_URL;
            }
        } catch (Exception e) {
            // On an exception the bases keep whatever values they held before the failing line,
            // and initialization carries on to the property check below.
            e.printStackTrace();
        }
        // A base named by -Dagent.baseUrl (a local stand-in backend) replaces both hosts.
        String localBase = System.getProperty("agent.baseUrl");
        // Null means the property is not set, and the bases keep the build-type result; any
        // non-null value is used as given, with no scheme or trailing-slash check, so it must have
        // the same form as the hosts above for path joining to work.
        if (localBase != null) {
            baseHttpsUrl = localBase;
            baseShareUrl = localBase;
        }
    }
}
