/*
 * Single-method contract returning an Intent from getSetting(); ViVo implements it.
 */
package com.renvilia.logistics.agent.base.aop.permission.interf;

import android.content.Intent;

public interface ISetting {
    Intent getSetting();
}
