// Stand-in for Baidu location's com.baidu.location.BDLocation: one location result. getLocType() tells
// its kind with the SDK's codes (61 GPS fix, 161 network fix, 167 no fix could be given, ...).
// Coordinates are the device's own (WGS-84), not converted to Baidu's bd09ll.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType = TypeServerError;
    String time;
    double latitude;
    double longitude;
    float radius;
    float speed;
    int satelliteNumber;
    double altitude;
    float direction;
    String addrStr;
    String city;
    String locationDescribe;

    public int getLocType() {
        return locType;
    }

    /** Time of the fix, "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    /** The mobile operator; 0 = unknown, which is all this stand-in reports. */
    public int getOperators() {
        return 0;
    }

    /** Where the fix is, in words ("在…附近"), when an address was found. */
    public String getLocationDescribe() {
        return locationDescribe;
    }
}
