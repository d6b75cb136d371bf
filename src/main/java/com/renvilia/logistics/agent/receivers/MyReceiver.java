/*
 * Handles push broadcasts: received notifications are only logged, and a tapped notification is
 * routed to a screen. If the app isn't running, a tap just relaunches it with the push extras
 * attached. If it is running but no stored agent with a token exists, the user is sent to code
 * login. Otherwise the JSON in the EXTRA bundle entry is parsed into a JpushBean, and its action
 * type picks either the main screen or openActivity, which uses the action URL's scheme and host
 * to choose the target activity and its query parameters to fill that activity's extras.
 */
package com.renvilia.logistics.agent.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.SystemUtils;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.card.view.BusinessCardActivity;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.marketing.view.ArticleDetailActivity;
import com.renvilia.logistics.agent.module.material.view.MarketingMaterialsActivity;
import com.renvilia.logistics.agent.module.message.view.EventDetailActivity;
import com.renvilia.logistics.agent.module.poster.view.MyPosterActivity;
import com.renvilia.logistics.agent.module.training.view.VideoTrainingActivity;
import com.renvilia.logistics.agent.module.zone.ui.JubaoZoneActivity;
import com.renvilia.logistics.agent.receivers.entity.JpushBean;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every activity started here carries FLAG_ACTIVITY_NEW_TASK, because a receiver's context has no
 * activity task to launch into.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * Values of JpushBean's action_type: 1 opens MainActivity and 2 hands the action URL to
     * openActivity; any other value does nothing.
     */
    private static final int TYPE_OPEN_APP = 1;
    private static final int TYPE_OPEN_ACTIVITY = 2;
    /**
     * Fetched on the first broadcast this instance handles and kept for later calls.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Both notification branches below use this same bundle.
        Bundle bundle = intent.getExtras();


        // Only the notification-received and notification-opened actions do any work; an action
        // not listed here is logged as an error.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // registration ids are not handled here

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // custom messages are not handled here

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

            receivingNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            // A tap is handled in one of three ways, checked in this order: cold start, login
            // redirect, then routing by the push payload.
            boolean isRunning = SystemUtils.isAppRunning(context, AppUtils.getAppPackageName());

            if (!isRunning) {
                // The app is not running, so it is relaunched through the package's launcher
                // intent with the whole push bundle attached; routing by action URL is skipped in
                // this case.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(AppUtils.getAppPackageName());
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                launchIntent.putExtras(bundle);
                context.startActivity(launchIntent);
                return;
            }

            // Login state is the persisted Agent object under the key "agent". A missing object or
            // a null token both count as logged out, so the user gets a toast and the code login
            // screen instead of the pushed target.
            Agent agent = (Agent) SpUtil.readObject(context, "agent");
            if (agent == null||agent.getToken()==null) {
                Intent login = new Intent(context, CodeLoginActivity.class);
                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ToastUtils.showLongToast(context, Util.getString(R.string.no_login));
                context.startActivity(login);
                return;
            }

            //打开自定义的Activity
            openNotification(context, bundle);

        } else {
            LogUtils.e(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtils.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 接收到推送下来的通知
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        LogUtils.e(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        LogUtils.e(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.e(TAG, "extras : " + extras);
    }

    // 用户点击打开了notification
    private void openNotification(Context context, Bundle bundle) {
        // Nothing is opened when EXTRA is absent or isn't valid JSON for JpushBean. It is also
        // skipped when the text parses to null, which Gson returns for empty input.
        String extras = bundle.getString("cn.jpush.android.EXTRA");

        Gson gson = new Gson();
        if (extras != null) {
            JpushBean jpushBean = null;
            try {
                jpushBean = gson.fromJson(extras, JpushBean.class);
            } catch (JsonParseException e) {
                LogUtils.e(TAG, "Get message extra JSON error!");
            }
            if (jpushBean == null) {
                return;
            }

            // An action type other than the two constants matches no case and is ignored.
            switch (jpushBean.getAction_type()) {
                case TYPE_OPEN_APP:
                    Intent app = new Intent(context, MainActivity.class);
                    app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(app);

                    break;
                case TYPE_OPEN_ACTIVITY:
                    openActivity(context, jpushBean);
                    break;
            }
        }

    }

    private void openActivity(Context context, JpushBean jpushBean) {
        Uri url = Uri.parse(jpushBean.getAction_url());
        String app = url.getScheme();
        String host = url.getHost();

        // One Bundle is made per call, and only the branch that is taken fills it.
        Bundle bundle = new Bundle();

        if ("jubao".equals(app)) {
            Intent intent = null;
            // A null host is mapped to "" so that the string switch, which would throw on null,
            // falls to default.
            switch (host != null ? host : "") {
                case "product":
                    openProduct(context, url);
                    break;
                case "marketing":
                    intent = new Intent(context, MainActivity.class);
                    // The "index" extra makes MainActivity open on the marketing center tab.
                    bundle.putInt("index", AppConstant.INDEX_FRAGMENT_MARKETING_CENTER);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "poster":
                    intent = new Intent(context, MyPosterActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "course":
                    // The course, activity and article hosts need a decimal "id" query parameter;
                    // a link with a missing or non-numeric value is ignored.
                    int id_course;
                    try {
                        id_course = Integer.parseInt(url.getQueryParameter("id"));
                    } catch (NumberFormatException e) {
                        break;
                    }
                    intent = new Intent(context, VideoTrainingActivity.class);

                    bundle.putInt("id", id_course);
                    bundle.putInt("category_id", 0);
                    bundle.putBoolean("isProduct", false);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "moments":
                    intent = new Intent(context, JubaoZoneActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                    break;
                case "activity":
                    // The intent is created before the id is parsed, but a bad id still breaks out
                    // before anything is started.
                    intent = new Intent(context, EventDetailActivity.class);
                    try {
                        bundle.putInt("id", Integer.parseInt(url.getQueryParameter("id")));
                    } catch (NumberFormatException e) {
                        break;
                    }
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case "article":
                    int article_id;
                    try {
                        article_id = Integer.parseInt(url.getQueryParameter("id"));
                    } catch (NumberFormatException e) {
                        break;
                    }

                    intent = new Intent(context, ArticleDetailActivity.class);
                    bundle.putInt("id", article_id);
                    bundle.putInt("category_id", 0);
                    bundle.putBoolean("is_index", false);
                    bundle.putBoolean("isFromTraining", false);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case "businesscard":
                    intent = new Intent(context, BusinessCardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            // The action URL is handed over unchanged under the key "url".
            bundle.putString("url", jpushBean.getAction_url());
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }

    private void openProduct(Context context, Uri url) {
        String product_name;

        product_name = url.getQueryParameter("name");
        int id;
        try {
            id = Integer.valueOf(url.getQueryParameter("id"));
        } catch (NumberFormatException e) {
            return;
        }
        Intent intent = new Intent(context, MarketingMaterialsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (product_name == null) {
            return;
        }
        intent.putExtra("name", product_name);
        intent.putExtra("product_id", id);
        context.startActivity(intent);
    }
}
