// Stand-in for SmartRefreshLayout 1.x (not served here): only what this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
    /** The refresh is over: the header goes back to its idle look. Returns the delay before it hides (ms). */
    int onFinish(RefreshLayout layout, boolean success);
}
