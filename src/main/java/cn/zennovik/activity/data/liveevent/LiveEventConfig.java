package cn.zennovik.activity.data.liveevent;

/** Keys of the app's LiveEventBus events. */
public interface LiveEventConfig {
    /** The picked city changed. */
    String EVENT_EMPTY_CITY_CHANGE = "event_empty_city_change";
}
