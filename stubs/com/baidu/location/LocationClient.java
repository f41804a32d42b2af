// Stand-in for Baidu location's com.baidu.location.LocationClient. start() (and restart()) gives one fix
// to the registered listeners on the main looper, taken as the device has it: the newest last-known
// location of Android's GPS (if openGps) and network providers, with the address looked up through
// android.location.Geocoder when asked for. With no location permission or no known location it reports
// a BDLocation of type TypeServerError (167), as the SDK does when it cannot locate.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        locate();
    }

    public void restart() {
        started = true;
        locate();
    }

    private void locate() {
        final LocationClientOption opt = option;
        final Location fix = lastKnownFix(opt);
        if (fix == null || (!opt.isNeedAddress && !opt.isNeedLocationDescribe)) {
            deliver(toBDLocation(fix, null, opt));
            return;
        }
        // The address lookup may go to the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(toBDLocation(fix, lookUpAddress(fix), opt));
            }
        }, "LocationClient").start();
    }

    private void deliver(final BDLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private Location lastKnownFix(LocationClientOption opt) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        // With openGps off only the network provider's last fix is read, so a device that has only
        // a GPS fix reports TypeServerError, where the SDK can still locate by Wi-Fi or cell
        // towers.
        String[] providers = opt.openGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        Location best = null;
        for (String provider : providers) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (location == null
                    || (!opt.enableSimulateGps && Build.VERSION.SDK_INT >= 18 && location.isFromMockProvider())) {
                continue;
            }
            if (best == null || location.getTime() > best.getTime()) {
                best = location;
            }
        }
        return best;
    }

    private Address lookUpAddress(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static BDLocation toBDLocation(Location fix, Address address, LocationClientOption opt) {
        BDLocation location = new BDLocation();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        if (fix == null) {
            location.locType = BDLocation.TypeServerError;
            location.time = format.format(new Date());
            return location;
        }
        location.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        location.time = format.format(new Date(fix.getTime()));
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.radius = fix.getAccuracy();
        // Android gives speed in m/s, so 10 m/s becomes 36 km/h.
        location.speed = fix.getSpeed() * 3.6f;
        location.altitude = fix.getAltitude();
        location.direction = fix.getBearing();
        location.satelliteNumber = fix.getExtras() == null ? 0 : fix.getExtras().getInt("satellites", 0);
        if (address != null) {
            if (opt.isNeedAddress) {
                location.addrStr = address.getAddressLine(0);
                location.city = address.getLocality();
            }
            if (opt.isNeedLocationDescribe && address.getFeatureName() != null) {
                // The description is built from the Geocoder's feature name, often just a house
                // number, not from a nearby landmark as the SDK gives.
                location.locationDescribe = "在" + address.getFeatureName() + "附近";
            }
        }
        return location;
    }
}
