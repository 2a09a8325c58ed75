// Stand-in for XPopup (com.lxj.xpopup, li-xiaojun), which no reachable registry serves.
// The options a popup was built with (XPopup.Builder fills them in).
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean autoDismiss = true;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
}
