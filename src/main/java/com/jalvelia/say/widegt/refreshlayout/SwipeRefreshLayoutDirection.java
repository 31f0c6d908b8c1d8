package com.jalvelia.say.widegt.refreshlayout;

/**
 * The edge a list is pulled from to refresh it.
 */
public enum SwipeRefreshLayoutDirection {
    TOP
}
