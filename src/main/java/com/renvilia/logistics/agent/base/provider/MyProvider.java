/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.renvilia.logistics.agent.base.provider;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
