/*
 * Feeds PermissionAspect a hand-built join point plus the NeedPermission annotation read from
 * needsCamera, with HostActivity as this and target. Robolectric's shadow application decides
 * whether the camera permission is held; when it is not, the shadow activity records the aspect's
 * request and answer plays a result back into the activity. The closure's proceeded flag and
 * HostActivity's two bean fields show which outcome the aspect chose.
 */
package com.renvilia.logistics.agent.base.aop.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.renvilia.logistics.agent.base.aop.permission.annotation.NeedPermission;
import com.renvilia.logistics.agent.base.aop.permission.annotation.PermissionCanceled;
import com.renvilia.logistics.agent.base.aop.permission.annotation.PermissionDenied;
import com.renvilia.logistics.agent.base.aop.permission.bean.CancelBean;
import com.renvilia.logistics.agent.base.aop.permission.bean.DenyBean;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Granted permissions run the marked method; a refusal reaches @PermissionDenied, a dismissed
 * request @PermissionCanceled, and the method does not run.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionAspectTest {

    /**
     * Receives the outcomes; each field stays null until its annotated method is called with a
     * bean.
     */
    public static class HostActivity extends FragmentActivity {
        DenyBean denied;
        CancelBean canceled;

        @PermissionDenied
        private void onDenied(DenyBean bean) {
            denied = bean;
        }

        @PermissionCanceled
        private void onCanceled(CancelBean bean) {
            canceled = bean;
        }
    }

    private HostActivity activity;
    private boolean proceeded;

    /**
     * Carries the permission and request code the aspect reads; the code 7 is checked again in the
     * beans.
     */
    @NeedPermission(value = Manifest.permission.CAMERA, requestCode = 7)
    private void needsCamera() {
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    private void callAspect() throws Throwable {
        Factory factory = new Factory("PermissionAspectTest.java", getClass());
        // Built as an execution of a void method named needsCamera on Host, with the activity as
        // this and target.
        Object joinPoint = Factory.makeJP(factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "needsCamera", "Host", "", "", "", "void"), 1), activity, activity);
        // Proceeding runs this closure, which only records that the method would have run.
        ProceedingJoinPoint point = new AroundClosure(new Object[]{joinPoint}) {
            @Override
            public Object run(Object[] state) {
                proceeded = true;
                return null;
            }
        }.linkClosureAndJoinPoint(0);
        // getDeclaredMethod reaches the private method, so the annotation comes from its real
        // declaration.
        NeedPermission need = getClass().getDeclaredMethod("needsCamera").getAnnotation(NeedPermission.class);
        PermissionAspect.aspectOf().AroundJoinPoint(point, need);
    }

    private void answer(int... results) {
        // Takes the request the aspect made and checks that it asked for the camera alone.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        // Answers with the request's own code and permissions; an empty results array is how a
        // dismissed dialog arrives.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs any work the aspect posted in reply, so the asserts see its outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedPermissionRunsTheMethodWithoutAsking() throws Throwable {
        // Held up front: the method runs at once and no request is ever recorded.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        callAspect();
        assertTrue(proceeded);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void grantingTheRequestRunsTheMethod() throws Throwable {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        callAspect();
        // Denied at first: the aspect asks, and the method waits for the answer.
        assertFalse(proceeded);
        answer(PackageManager.PERMISSION_GRANTED);
        assertTrue(proceeded);
    }

    @Test
    public void refusalReachesPermissionDenied() throws Throwable {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        callAspect();
        // A refusal reports code 7 and the refused permission, and does not count as canceled.
        answer(PackageManager.PERMISSION_DENIED);
        assertFalse(proceeded);
        assertEquals(7, activity.denied.getRequestCode());
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), activity.denied.getDenyList());
        assertNull(activity.canceled);
    }

    @Test
    public void dismissedRequestReachesPermissionCanceled() throws Throwable {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        callAspect();
        // No results at all: reported as canceled with code 7, not as denied.
        answer();
        assertFalse(proceeded);
        assertEquals(7, activity.canceled.getRequestCode());
        assertNull(activity.denied);
    }
}
