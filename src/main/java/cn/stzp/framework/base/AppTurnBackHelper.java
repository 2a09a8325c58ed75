package cn.stzp.framework.base;

/**
 * Back handling: {@code onTurnBack()} of an activity or fragment answers what the back press
 * does.
 */
public class AppTurnBackHelper {

    public enum BackPress {
        /** The page handled the back press itself: nothing else happens. */
        CANCEL,
        /** The page may be closed: the activity finishes. */
        CLOSE
    }

    private AppTurnBackHelper() {
    }
}
