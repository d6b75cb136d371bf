/*
 * Soft keyboard helpers: one guesses whether the keyboard is showing from the window geometry, and
 * one hides it for an EditText.
 */
package com.renvilia.logistics.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoradUtil {

    /**
     * True when the soft keyboard covers more than a quarter of the window.
     */
    public static boolean isSoftInputShow(Activity activity) {
        View decor = activity.getWindow().peekDecorView();
        // peekDecorView is null before the window has a decor view, which counts as no keyboard.
        if (decor == null) {
            return false;
        }
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getRootView().getHeight();
        // e.g. root height 2000 and visible bottom 1200 leave 800 hidden pixels, more than 500, so
        // the keyboard counts as shown.
        return height - visible.bottom > height / 4;
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With an EditText not attached to a window the token is null, and nothing is hidden.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
