/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (JCenter only): the type the SDK's lists receive. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
