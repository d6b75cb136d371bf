/*
 * Holds the saved activity and join point so that, when the permission aspect proceeds, it runs
 * MainActivity.requestPermissionsBody with them and returns null.
 */
package com.renvilia.logistics.agent.module.main.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivity$AjcClosure3 extends AroundClosure {
    public MainActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MainActivity.requestPermissionsBody((MainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
