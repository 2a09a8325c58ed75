// Stand-in for XPopup (com.lxj.xpopup, li-xiaojun), which no reachable registry serves.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Showing, Show, Dismissing, Dismiss
}
