// Stand-in for Baidu search's com.baidu.mapapi.search.geocode.GeoCoder. reverseGeoCode looks the point up
// with Android's own android.location.Geocoder (off the main thread) and answers the listener on the
// main looper: the addresses found around the point as PoiInfo (name, address). When
// the geocoder finds nothing the result's error is RESULT_NOT_FOUND; when it cannot be reached,
// NETWORK_ERROR.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoCoder {

    private static final int MAX_PLACES = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGetGeoCoderResultListener listener;
    private volatile boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** @return false if there is no point to look up or this GeoCoder was destroyed */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final Context context = SDKInitializer.getContext();
        if (context == null) {
            throw new IllegalStateException("SDKInitializer.initialize(context) was not called");
        }
        final LatLng point = option.location;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ReverseGeoCodeResult result = lookUp(context, point);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnGetGeoCoderResultListener l = listener;
                        if (!destroyed && l != null) {
                            l.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        }, "GeoCoder").start();
        return true;
    }

    private static ReverseGeoCodeResult lookUp(Context context, LatLng point) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        List<Address> addresses;
        try {
            addresses = Geocoder.isPresent()
                    ? new Geocoder(context, Locale.getDefault()).getFromLocation(point.latitude, point.longitude, MAX_PLACES)
                    : null;
        } catch (IOException e) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            return result;
        } catch (IllegalArgumentException e) {
            addresses = null;
        }
        if (addresses == null || addresses.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        result.error = SearchResult.ERRORNO.NO_ERROR;
        result.poiList = new ArrayList<>();
        for (Address address : addresses) {
            PoiInfo poi = new PoiInfo();
            poi.address = address.getAddressLine(0);
            poi.name = address.getFeatureName() != null ? address.getFeatureName() : poi.address;
            result.poiList.add(poi);
        }
        return result;
    }

    /** Stops answering: results still on their way are dropped. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
