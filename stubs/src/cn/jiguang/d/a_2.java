// Stand-in for JPush SDK internals (not served here): just what cn/jiguang/g/b/e.java uses.
package cn.jiguang.d;

import android.content.Context;

public class a_2 {
    public static Context e_2;
}
