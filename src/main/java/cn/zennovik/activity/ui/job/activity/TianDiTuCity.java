package cn.zennovik.activity.ui.job.activity;

/**
 * A city located by the Tianditu geocoder: its centre point in the map's frame.
 */
public class TianDiTuCity {
    public String name;
    public double lat;
    public double lon;

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
