/*
 * Makes four user-auth server calls: supported bank list, SMS code preparation, authentication
 * confirmation and user info. Every call sends the token as a "Bearer " header, goes through
 * RxUtils.applyFSchedulers and a buffered backpressure strategy, and reports failure by posting a
 * keyed EventMessage on the default EventBus. Three of the calls also report success that way.
 * User-info success is instead saved with SpUtil and broadcast as an Intent to the calling app. No
 * state is kept between calls, so callers get results only by listening for these event keys or
 * the broadcast.
 */
package com.renvilia.logistics.agent.module.userauth.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.rxhttp.HttpFactory;
import com.renvilia.logistics.agent.module.dchy.model.BaseModel;
import com.renvilia.logistics.agent.module.login.entity.UserInfoResult;
import com.renvilia.logistics.lib.http.RxUtils;
import com.renvilia.logistics.lib.utils.SpUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserAuthRequestModel {

    /**
     * Fetches the supported bank list. The raw body goes through convert2Map, so a nonzero
     * err_code or malformed JSON becomes an exception. That exception reaches the Throwable
     * consumer, which posts support_bank_list_response_error with its message.
     */
    @SuppressLint("CheckResult")
    public void getSupportBankList(String token){
        HttpFactory.getAppHttpService()
                .requestSupportBankList( "Bearer " + token)
                .map( new Function<ResponseBody, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply( ResponseBody responseBody ){
                        return convert2Map(responseBody);
                    }
                } )
                .compose( RxUtils.applyFSchedulers() )
                .compose( RxUtils.backStrategy(BackpressureStrategy.BUFFER) )
                .subscribe( new Consumer<Map<String, String>>() {
                    @Override
                    public void accept( Map<String, String> data ){
                        EventMessage<Map<String, String>> message = new EventMessage<>("support_bank_list_response_success",data);
                        EventBus.getDefault().post( message );
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept( Throwable throwable ){
                        EventMessage<String> message = new EventMessage<>("support_bank_list_response_error",throwable.getMessage());
                        EventBus.getDefault().post( message );
                    }
                } );
    }

    /**
     * Reads the body once as a string, then takes "data" and "err_code". When err_code is 0, Gson
     * parses the data string as a String-to-String HashMap. Otherwise it throws with err_msg, or
     * with a fallback built from the code: err_code 3 with no err_msg gives "err_code 3".
     */
    @Nullable
    private Map<String, String> convert2Map( ResponseBody data ){
        String error = null;
        try{
            String string = data.string();
            JSONObject jsonObject = new JSONObject( string );
            // "data" is read before err_code is checked. A response without "data" therefore fails
            // with a JSONException, wrapped below, even when err_code is nonzero.
            String data_json = jsonObject.getString( "data" );
            int err_code = jsonObject.getInt( "err_code" );
            if (err_code == 0){
                Gson gson = new Gson();
                return gson.fromJson( data_json, new TypeToken<HashMap<String, String>>(){}.getType() );
            }
            error = jsonObject.optString( "err_msg", "err_code " + err_code );
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException( e );
        }
        // Reached only for a nonzero err_code. It sits outside the try, so this exception is not
        // caught and wrapped a second time.
        throw new RuntimeException( error );
    }

    /**
     * Asks the server to prepare authentication for the card details in AuthGetCodeModel. If
     * err_code is 0, it posts prepare_sms_code_response_success carrying the whole UserAuthModel.
     * Otherwise it posts the error key with err_msg. Transport failures reuse the same error key.
     */
    @SuppressLint("CheckResult")
    public void getSmsCode( String token, AuthGetCodeModel model ){
        HttpFactory.getAppHttpService().requestPrepareAuthBank( "Bearer " + token, model )
                .compose( RxUtils.applyFSchedulers() )
                .compose( RxUtils.backStrategy(BackpressureStrategy.BUFFER) )
                .subscribe( new Consumer<UserAuthModel>() {
                    @Override
                    public void accept( UserAuthModel baseModel ){
                        // Left as a raw type because the two branches carry different payloads:
                        // the model on success, a String on error.
                        EventMessage message;
                        if (baseModel.getErr_code() == 0){
                            message = new EventMessage<>( "prepare_sms_code_response_success",baseModel);
                        }else{
                            message = new EventMessage<>("prepare_sms_code_response_error",baseModel.getErr_msg());
                        }
                        EventBus.getDefault().post( message );
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept( Throwable throwable ){
                        EventMessage<String> message = new EventMessage<>("prepare_sms_code_response_error",throwable.getMessage());
                        EventBus.getDefault().post( message );
                    }
                } );
    }

    /**
     * Submits the bound-card id and SMS code. The success event has no payload, so subscribers
     * only check its key. Server errors and transport failures both post
     * confirm_auth_response_error with a message string.
     */
    @SuppressLint("CheckResult")
    public void authConfirm( String token, AuthRequestModel model ){
        HttpFactory.getAppHttpService().requestAuthConfirm( "Bearer " + token, model )
                .compose( RxUtils.applyFSchedulers() )
                .compose( RxUtils.backStrategy(BackpressureStrategy.BUFFER) )
                .subscribe( new Consumer<BaseModel>() {
                    @Override
                    public void accept( BaseModel baseModel ){
                        EventMessage message;
                        if (baseModel.getErr_code() == 0){
                            message = new EventMessage<>( "confirm_auth_response_success" );
                        }else{
                            message = new EventMessage<>( "confirm_auth_response_error",baseModel.getErr_msg() );
                        }
                        EventBus.getDefault().post( message );
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept( Throwable throwable ){
                        EventMessage<String> message = new EventMessage<>("confirm_auth_response_error",throwable.getMessage());
                        EventBus.getDefault().post( message );
                    }
                } );
    }

    /**
     * Loads the profile and wraps it with the same token in an Agent. The Agent is stored before
     * it is broadcast, and any failure is posted as get_user_info_response_error.
     */
    @SuppressLint("CheckResult")
    public void getUserInfo( final String token, final Activity activity ){
        HttpFactory.getAppHttpService()
                .requestUserInfo( "Bearer " + token )
                .map( new Function<UserInfoResult, Agent>() {
                    @Override
                    public Agent apply( UserInfoResult userInfoResult ){
                        // A nonzero err_code becomes an exception, so nothing is stored or
                        // broadcast. Its text, for example "err_code: 5", is what
                        // ErrorCode.getErrorMessage later receives in the error consumer.
                        if (userInfoResult.getErr_code() == 0){
                            return new Agent( userInfoResult.getData(),token );
                        }
                        throw new IllegalStateException( "err_code: " + userInfoResult.getErr_code() );
                    }
                } )
                .doOnNext(new Consumer<Agent>() {
                    @Override
                    public void accept( Agent agent ){
                        SpUtil.putObject( activity,"agent",agent );
                    }
                })
                .compose( RxUtils.applyFSchedulers() )
                .compose( RxUtils.backStrategy( BackpressureStrategy.BUFFER ) )
                .subscribe( new Consumer<Agent>() {
                    @Override
                    public void accept( Agent agent ){
                        Intent intent = new Intent( "com.renvilia.action.userinfo" );
                        intent.putExtra( "agent",agent );
                        // setPackage limits delivery to receivers in this app's package, so the
                        // Agent extra does not go to other apps.
                        intent.setPackage( activity.getPackageName() );
                        activity.sendBroadcast( intent );
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept( Throwable throwable ){
                        String msg = throwable.getMessage();
                        EventMessage<String> message = new EventMessage<>( "get_user_info_response_error", ErrorCode.getErrorMessage( msg ) );
                        EventBus.getDefault().post( message );
                    }
                } );
    }
}
