// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClientOption (not served here):
// what LocationClient is asked for.
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;
    int scanSpan;
    boolean openGps;
    String coorType = "gcj02";

    public LocationClientOption() {
    }

    /** true: fixes carry city, street and address text. Without it they carry none. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Interval in ms between fixes; below 1000 (the default 0) means a single fix per start(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** "gcj02", "bd09" or "bd09ll"; the device file's coordinates are reported as they are. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
