package cn.stzp.framework.widget.tip;

/**
 * Click callback of a dialog button (one listener per button, in button order).
 */
public interface OnBtnClickL {
    void onBtnClick();
}
