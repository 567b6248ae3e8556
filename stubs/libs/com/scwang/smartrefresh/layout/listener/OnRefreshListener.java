/** Stand-in for SmartRefreshLayout 1.1.x's OnRefreshListener: called on a pull down at the top. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
