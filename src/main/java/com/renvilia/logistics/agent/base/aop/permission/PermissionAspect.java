package com.renvilia.logistics.agent.base.aop.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.renvilia.logistics.agent.base.aop.permission.annotation.NeedPermission;
import com.renvilia.logistics.agent.base.aop.permission.annotation.PermissionCanceled;
import com.renvilia.logistics.agent.base.aop.permission.annotation.PermissionDenied;
import com.renvilia.logistics.agent.base.aop.permission.bean.CancelBean;
import com.renvilia.logistics.agent.base.aop.permission.bean.DenyBean;
import com.renvilia.logistics.agent.base.aop.permission.interf.IPermission;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Around advice for methods marked with NeedPermission. The method runs at once when every
 * permission is already granted; otherwise an invisible fragment asks for them. Granting all runs
 * the method; a refusal calls the target's @PermissionDenied method with a DenyBean, a dismissed
 * request its @PermissionCanceled method with a CancelBean.
 */
@Aspect
public class PermissionAspect {

    private static final PermissionAspect INSTANCE = new PermissionAspect();
    private static final String FRAGMENT_TAG = "permission_request";

    // ajc would add aspectOf(); the woven callers are kept as source and built by javac.
    public static PermissionAspect aspectOf() {
        return INSTANCE;
    }

    @Pointcut("execution(@com.renvilia.logistics.agent.base.aop.permission.annotation.NeedPermission * *(..)) && @annotation(needPermission)")
    private void requestPermission(NeedPermission needPermission) {
    }

    @Around("requestPermission(needPermission)")
    public void AroundJoinPoint(final ProceedingJoinPoint joinPoint, NeedPermission needPermission) throws Throwable {
        final Object target = joinPoint.getThis();
        FragmentActivity activity;
        if (target instanceof FragmentActivity) {
            activity = (FragmentActivity) target;
        } else if (target instanceof Fragment) {
            activity = ((Fragment) target).getActivity();
        } else {
            activity = null;
        }
        // With no host activity there is nothing to ask from, so the method is skipped.
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : needPermission.value()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            joinPoint.proceed();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = new IPermission() {
            @Override
            public void PermissionGranted() {
                try {
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void PermissionDenied(int requestCode, List<String> permissions) {
                invokeAnnotated(target, PermissionDenied.class, new DenyBean(requestCode, permissions));
            }

            @Override
            public void PermissionCanceled(int requestCode) {
                invokeAnnotated(target, PermissionCanceled.class, new CancelBean(requestCode));
            }
        };
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), needPermission.requestCode());
    }

    /**
     * Calls every method of the target's class that carries the annotation and takes the bean.
     */
    private static void invokeAnnotated(Object target, Class<? extends Annotation> annotation, Object bean) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.isAnnotationPresent(annotation) && types.length == 1 && types[0].isInstance(bean)) {
                try {
                    method.setAccessible(true);
                    method.invoke(target, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Headless fragment that receives the answer to the request and then removes itself.
     */
    public static class PermissionFragment extends Fragment {

        IPermission callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // An empty answer means the request was interrupted rather than answered.
            if (grantResults.length == 0) {
                callback.PermissionCanceled(requestCode);
            } else if (denied.isEmpty()) {
                callback.PermissionGranted();
            } else {
                callback.PermissionDenied(requestCode, denied);
            }
        }
    }
}
