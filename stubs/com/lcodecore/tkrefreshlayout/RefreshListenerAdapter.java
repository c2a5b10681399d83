// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (library not served by any
// registry): what a pull down and a pull up on the layout call; both do nothing by default.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
