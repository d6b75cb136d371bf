/*
 * Runs each method annotated with @CheckLogin only while a stored agent session is valid. The
 * woven target object is resolved to an Activity, either directly or through a platform or support
 * Fragment; with no Activity the method is skipped. A session is valid when the Agent saved under
 * AppConstant.KEY_AGENT exists, has a non-empty token and is not expired. Otherwise a toast is
 * shown, the code login screen is started and the current Activity is finished instead.
 */
package com.renvilia.logistics.agent.base.aop.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class CheckLoginAspect {

    // ajc adds aspectOf() to an aspect; the callers are kept as already-woven source and built
    // by javac, so the single instance is declared here.
    private static final CheckLoginAspect INSTANCE = new CheckLoginAspect();

    public static CheckLoginAspect aspectOf() {
        return INSTANCE;
    }

    @Pointcut("execution(@com.renvilia.logistics.agent.base.aop.login.CheckLogin * *(..))")//方法切入点
    private void checkLogin() {
    }

    @Around("checkLogin()")//在连接点进行方法替换
    public void AroundJoinPoint(ProceedingJoinPoint joinPoint) {
        Activity activity;
        Object linstenObject = joinPoint.getThis();
        LogUtils.e(linstenObject.getClass().getName());
        //通过传递过来的对象来判断其归属的类是Activity还是Fragment
        if (linstenObject instanceof Context) {
            activity = (Activity) linstenObject;
        } else if (linstenObject instanceof Fragment) {
            Fragment fragment = (Fragment) linstenObject;
            activity = fragment.getActivity();
        } else if (linstenObject instanceof android.support.v4.app.Fragment) {
            android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) linstenObject;
            activity = fragment.getActivity();
        } else {
            activity = null;
        }
        // Without an Activity there is nowhere to show the toast or start the login screen, so the
        // method neither runs nor redirects.
        if (activity == null) {
            return;
        }
        Agent agent = (Agent) SpUtil.readObject(activity, AppConstant.KEY_AGENT);
        //判断token是否为空
        boolean noLogin = agent == null || TextUtils.isEmpty(agent.getToken()) || agent.isExpired();
        if (noLogin) {
            ToastUtils.showLongToast(activity, Util.getString(R.string.no_login));//提示没有登录
            Intent intent = new Intent(activity, CodeLoginActivity.class);
            activity.startActivity(intent);
            // The current screen is closed, so it is not left underneath the login screen.
            activity.finish();
        } else {
            try {
                // Anything the intercepted method throws is printed and stops here; its caller
                // never sees it.
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
