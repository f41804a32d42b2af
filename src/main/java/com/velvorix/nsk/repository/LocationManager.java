/*
 * Wraps the location SDK's LocationClient as a lazily created singleton. The constructor builds
 * the client on the application context, applies high-accuracy options that also ask for address,
 * description and POI data, and registers an internal receiver. Each result the receiver gets is
 * logged. GPS, network and offline fixes are stored as the last location and passed to the single
 * registered LocationListener, while three error types are reported to it as a LocationErrorKind.
 * start begins a request, or restarts one if the client is already running.
 */
package com.velvorix.nsk.repository;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位SDK管理类
 */
public class LocationManager {
  /**
   * Error kinds handed to listeners: server errors and criteria failures both map to PERMISSIONS,
   * and network exceptions map to NET.
   */
  public enum LocationErrorKind {
    NET, // 网络错误
    PERMISSIONS // 定位权限缺失
  }

  private static LocationManager instance;
  private          Context       appContext;
  private          LocationClient client;
  /**
   * A single listener slot that may be null; setting a new listener replaces the old one.
   */
  private          LocationListener listener;
  /**
   * Set from the most recent GPS, network or offline result, so it is null until one arrives.
   */
  private BDLocation lastLocation;

  LocationManager(Context context) {
    appContext = context.getApplicationContext();
    client = new LocationClient(appContext);
    // Options are applied before the receiver is registered and before any start call.
    configureOptions();
    client.registerLocationListener(new LocationReceiver());
  }

  public static LocationManager getInstance(Context context) {
    // Only the first caller's context is used; later contexts are ignored once the instance
    // exists.
    if (instance == null) {
      instance = new LocationManager(context);
    }
    return instance;
  }

  public BDLocation getLastLocation() {
    return lastLocation;
  }

  /**
   * 开始定位
   */
  public void start() {
    // Either branch leads to new results being delivered to LocationReceiver.
    if (client.isStarted()) {
      client.restart();
    } else {
      client.start();
    }
  }

  public void setLocationListener(LocationListener listener) {
    this.listener = listener;
  }

  public interface LocationListener {
    /**
     * 获取定位信息
     */
    void onLocation(BDLocation location);

    /**
     * 定位错误
     */
    void onLocationError(LocationErrorKind error);
  }

  class LocationReceiver implements BDLocationListener {

    /**
     * Runs for each SDK result; the loc type decides whether the location is stored and which
     * listener method fires.
     */
    @Override public void onReceiveLocation(BDLocation location) {
      StringBuffer sb = new StringBuffer(256);
      sb.append("time : ");
      /**
       * 时间也可以使用systemClock.elapsedRealtime()方法 获取的是自从开机以来，每次回调的时间；
       * location.getTime() 是指服务端出本次结果的时间，如果位置不发生变化，则时间不变
       */
      sb.append(location.getTime());
      sb.append("\nerror code : ");
      sb.append(location.getLocType());
      sb.append("\nlatitude : ");
      sb.append(location.getLatitude());
      sb.append("\nlontitude : ");
      sb.append(location.getLongitude());
      sb.append("\nradius : ");
      sb.append(location.getRadius());
      if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
        sb.append("\nspeed : ");
        sb.append(location.getSpeed());// 单位：公里每小时
        sb.append("\nsatellite : ");
        sb.append(location.getSatelliteNumber());
        sb.append("\nheight : ");
        sb.append(location.getAltitude());// 单位：米
        sb.append("\ndirection : ");
        sb.append(location.getDirection());
        sb.append("\naddr : ");
        sb.append(location.getAddrStr());
        sb.append("\ndescribe : ");
        sb.append("gps定位成功");
        // Only the three success types update lastLocation, so an error result leaves the previous
        // fix in place.
        lastLocation = location;
        if (listener != null) {
          listener.onLocation(location);
        }
      } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
        sb.append("\naddr : ");
        sb.append(location.getAddrStr());
        //运营商信息
        sb.append("\noperationers : ");
        sb.append(location.getOperators());
        sb.append("\ndescribe : ");
        sb.append("网络定位成功");
        lastLocation = location;
        if (listener != null) {
          listener.onLocation(location);
        }
      } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
        sb.append("\ndescribe : ");
        sb.append("离线定位成功，离线定位结果也是有效的");
        lastLocation = location;
        if (listener != null) {
          listener.onLocation(location);
        }
      } else if (location.getLocType() == BDLocation.TypeServerError) {
        sb.append("\ndescribe : ");
        sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        if (listener != null) {
          listener.onLocationError(LocationErrorKind.PERMISSIONS);
        }
      } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
        sb.append("\ndescribe : ");
        sb.append("网络不同导致定位失败，请检查网络是否通畅");
        if (listener != null) {
          listener.onLocationError(LocationErrorKind.NET);
        }
      } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
        sb.append("\ndescribe : ");
        sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        if (listener != null) {
          listener.onLocationError(LocationErrorKind.PERMISSIONS);
        }
      }
      // Types outside the six checked above are only logged: no location is stored and no listener
      // is called.
      Log.i("BaiduLocationApiDem", sb.append(
          "\nlocationdescribe : " + location.getLocationDescribe()).toString());
    }
  }

  private void configureOptions() {
    LocationClientOption option = new LocationClientOption();
    // 高精度定位模式：这种定位模式下，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果；
    // 以及对应的地址描述信息。
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    // 设置是否需要地址信息，默认不需要
    option.setIsNeedAddress(true);
    // 设置定位间隔，小于1S则为单次定位，大于等于1S则为定时定位
    option.setScanSpan(0);
    // 坐标格式：bd09ll 百度经纬度坐标
    option.setCoorType("bd09ll");
    /**
     * 是否使用gps
     */
    option.setOpenGps(true);
    /**
     * 设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
     */
    option.setLocationNotify(false);
    /**
     * 可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
     */
    option.setIsNeedLocationDescribe(true);
    /**
     * 可选，设置是否需要发给你Poi数据，默认不需要
     * BDLocation.getPoiList去获取当前位置周边的POI
     */
    option.setIsNeedLocationPoiList(true);
    option.setIgnoreKillProcess(false);
    option.SetIgnoreCacheException(false);
    option.setEnableSimulateGps(false);
    // The options take effect only once the finished option object is handed to the client here.
    client.setLocOption(option);
  }
}
