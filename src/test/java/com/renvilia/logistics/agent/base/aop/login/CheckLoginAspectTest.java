/*
 * Drives CheckLoginAspect's around advice directly with a join point built by hand from the
 * AspectJ runtime, using a fresh activity as both this and target. A closure records whether the
 * advice proceeded, and the tests vary only the agent stored through SpUtil before each call.
 */
package com.renvilia.logistics.agent.base.aop.login;

import android.app.Activity;
import android.content.Intent;

import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login gate: the marked method runs only for a stored, unexpired agent with a token;
 * otherwise the login screen opens and the current screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckLoginAspectTest {

    private Activity activity;
    /**
     * Set only by the closure in callGate; JUnit makes a new instance per test, so it starts false
     * each time.
     */
    private boolean proceeded;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void callGate() {
        // Describes an execution of a void method named open on a type named Host, as if the
        // advice had intercepted it.
        Factory factory = new Factory("CheckLoginAspectTest.java", getClass());
        Object joinPoint = Factory.makeJP(factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "open", "Host", "", "", "", "void"), 1), activity, activity);
        // Calling proceed on the linked point runs this closure instead of any real method body.
        ProceedingJoinPoint point = new AroundClosure(new Object[]{joinPoint}) {
            @Override
            public Object run(Object[] state) {
                proceeded = true;
                return null;
            }
        }.linkClosureAndJoinPoint(0);
        CheckLoginAspect.aspectOf().AroundJoinPoint(point);
    }

    /**
     * A redirect means three things: the method did not run, the next started activity is
     * CodeLoginActivity, and the current one is finishing.
     */
    private void assertSentToLogin() {
        assertFalse(proceeded);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CodeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutStoredAgentOpensLogin() {
        // A fresh environment has no agent stored under "agent".
        callGate();
        assertSentToLogin();
    }

    @Test
    public void expiredAgentOpensLogin() {
        Agent agent = new Agent(new UserInfo(), "token-1");
        // Has a token but is marked expired, which still sends the user to login.
        agent.setExpired(true);
        SpUtil.putObject(activity, "agent", agent);
        callGate();
        assertSentToLogin();
    }

    @Test
    public void agentWithTokenRunsTheMethod() {
        // An unexpired agent with a token: the method runs and the activity stays open.
        SpUtil.putObject(activity, "agent", new Agent(new UserInfo(), "token-1"));
        callGate();
        assertTrue(proceeded);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
