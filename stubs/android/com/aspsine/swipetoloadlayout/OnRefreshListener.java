// Stand-in for Aspsine's SwipeToLoadLayout listener (not served by Maven Central): called when a pull down asks for a refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
