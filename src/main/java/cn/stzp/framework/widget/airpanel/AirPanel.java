package cn.stzp.framework.widget.airpanel;

/** Switching between the soft keyboard and an in-layout panel (emoji, more actions, ...). */
public final class AirPanel {
    private AirPanel() {
    }

    /** The layout that owns the panel. */
    public interface Boss {
        boolean isOpen();

        void openPanel();

        void closePanel();

        void setup(PanelListener panelListener);

        void setOnStateChangedListener(OnStateChangedListener listener);
    }

    /** Marks the panel view inside a {@link Boss}. */
    public interface Sub {
    }

    /** What the panel needs from its host. */
    public interface PanelListener {
        void requestHideSoftKeyboard();
    }

    public interface OnStateChangedListener {
        void onPanelStateChanged(boolean isOpen);

        void onSoftKeyboardStateChanged(boolean isOpen);
    }
}
