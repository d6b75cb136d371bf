// Stand-in for JPush SDK internals (not served here): just what cn/jiguang/g/b/e.java uses.
package cn.jiguang.g;

import android.content.Context;

public class a_2 {
    /** No provider is declared here, so e.java keeps its values in shared preferences. */
    public static Boolean b(Context context) {
        return false;
    }
}
