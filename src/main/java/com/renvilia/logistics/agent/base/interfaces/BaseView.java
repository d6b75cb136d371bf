/*
 * Lets presenters reach an Android Context through their attached view.
 */
package com.renvilia.logistics.agent.base.interfaces;

import android.content.Context;

public interface BaseView {

    Context getContext();
}
