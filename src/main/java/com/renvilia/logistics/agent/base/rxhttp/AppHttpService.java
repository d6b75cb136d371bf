/*
 * Declares the Retrofit endpoints the agent app calls: password and SMS-code login, registration,
 * premium budget, income and coverage lists, user info and profile saving, password reset, app
 * config, and bank card listing, binding and removal. Each method is one request, and HttpFactory
 * builds the implementation. Most calls return Flowable, while requestResetPassword and
 * firstSaveUserInfo return Observable. Calls that return ResponseBody leave parsing to the caller.
 * Token-protected calls take the token as an explicit Authorization header argument.
 */
package com.renvilia.logistics.agent.base.rxhttp;

import com.renvilia.logistics.agent.base.pojo.AgentAccount;
import com.renvilia.logistics.agent.base.pojo.User;
import com.renvilia.logistics.agent.module.about.model.AppInfoModel;
import com.renvilia.logistics.agent.module.dchy.model.BaseModel;
import com.renvilia.logistics.agent.module.login.entity.FirstSaveUserInfo;
import com.renvilia.logistics.agent.module.login.entity.LoginBean;
import com.renvilia.logistics.agent.module.login.entity.LoginResult;
import com.renvilia.logistics.agent.module.login.entity.Phone;
import com.renvilia.logistics.agent.module.login.entity.RspResetPassword;
import com.renvilia.logistics.agent.module.login.entity.UserInfoResult;
import com.renvilia.logistics.agent.module.login.entity.Verification;
import com.renvilia.logistics.agent.module.login.entity.VerifyCodeBean;
import com.renvilia.logistics.agent.module.mybank.model.MyBankResponse;
import com.renvilia.logistics.agent.module.mybank.model.UnbindBankRequestModel;
import com.renvilia.logistics.agent.module.quickprice.response.RspBudget;
import com.renvilia.logistics.agent.module.quickprice.response.RspCompensateLimit;
import com.renvilia.logistics.agent.module.quickprice.response.RspIncome;
import com.renvilia.logistics.agent.module.userauth.model.AuthGetCodeModel;
import com.renvilia.logistics.agent.module.userauth.model.AuthRequestModel;
import com.renvilia.logistics.agent.module.userauth.model.UserAuthModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host root and drops any path
 * segment in the base URL. Password login posts to /v1/cmn/biz/channel/login, while
 * requestVerifyCode posts to /v1/api/cmn/biz/channel/login. requestRegister and requestVerifyCode
 * send the same Verification body with an explicit JSON Content-Type header. Budget and income
 * both pass single_coverage as an int query value.
 */
public interface AppHttpService {

    /**
     * 账号密码登录
     */
    @POST("/v1/cmn/biz/channel/login")
    Flowable<LoginBean> requestPasswordLogin(@Body User phoneLogin);

    /**
     * 获取验证码（登陆界面）
     *
     * @param phone
     * @return
     */
    @POST("/v1/api/cmn/biz/sms/send")
    Flowable<VerifyCodeBean> requestCodeLoginSmsCode(@Body Phone phone);

    /**
     * 自定义注册
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/api/cmn/biz/channel/register")
    Flowable<LoginResult> requestRegister(@Body Verification verification);

    /**
     * 自定义登录
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/api/cmn/biz/channel/login")
    Flowable<LoginResult> requestVerifyCode(@Body Verification verification);

    /**
     * 获取保费预算
     */
    @GET("/v1/cmn/annual/insurance/budget/list")
    Flowable<RspBudget> requestBudget(@Query("single_coverage") int singleCoverage);

    /**
     * 获取收益
     */
    @GET("/v1/cmn/annual/insurance/income/list")
    Flowable<RspIncome> requestIncome(@Query("single_coverage") int singleCoverage);

    /**
     * 获取赔偿限额
     */
    @GET("/v1/cmn/annual/insurance/coverage/list")
    Flowable<RspCompensateLimit> requestCompensate();

    /**
     * 获取用户信息
     */
    @GET("/v1/cmn/biz/channel/info")
    Flowable<UserInfoResult> requestUserInfo(@Header("Authorization") String token);

    /**
     * 重置密码
     */
    @POST("/v1/cmn/user/recover")
    Observable<RspResetPassword> requestResetPassword(@Body AgentAccount agentAccount);

    /**
     * 获取app配置参数
     */
    @GET("/v1/cmn/service/config")
    Flowable<AppInfoModel> getAppInfo(@QueryMap Map<String, String> params);


    /**
     * 更新代理人资料
     * @param token
     * @param firstSaveUserInfo
     * @return
     */
    @POST("/v1/cmn/biz/channel/info/save")
    Observable<ResponseBody> firstSaveUserInfo(@Header("Authorization") String token, @Body FirstSaveUserInfo firstSaveUserInfo);

    /**
     * 请求银行列表
     * @param token
     * @return
     */
    @GET("/v1/api/cmn/baofu/agreementpay/bank/list")
    Flowable<ResponseBody> requestSupportBankList(@Header("Authorization") String token);

    /**
     * 请求绑定银行卡
     *
     * @param token
     * @param authGetCodeModel
     * @return
     */
    @POST("/v1/api/cmn/baofu/agreementpay/bindcard/prepare")
    Flowable<UserAuthModel> requestPrepareAuthBank(@Header("Authorization") String token, @Body AuthGetCodeModel authGetCodeModel);

    /**
     * Shares the bindcard path with requestPrepareAuthBank. It sends the token and an
     * AuthRequestModel and maps the reply to BaseModel.
     */
    @POST("/v1/api/cmn/baofu/agreementpay/bindcard/confirm")
    Flowable<BaseModel> requestAuthConfirm(@Header("Authorization") String token, @Body AuthRequestModel authRequestModel);

    /**
     * Removes a bound card. Despite its name, the authRequestModel parameter carries an
     * UnbindBankRequestModel, and the reply is a BaseModel.
     */
    @POST("/v1/api/cmn/baofu/agreementpay/bindcard/remove")
    Flowable<BaseModel> requestUnBindBankCard(@Header("Authorization") String token, @Body UnbindBankRequestModel authRequestModel);

    /**
     * Lists cards already bound, parsed into MyBankResponse. By contrast, requestSupportBankList
     * returns a raw ResponseBody for the caller to parse.
     */
    @GET("/v1/api/cmn/baofu/agreementpay/bindcard/list")
    Flowable<MyBankResponse> requestBindingBankList(@Header("Authorization") String token);
}
