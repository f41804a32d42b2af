/*
 * Tests the place picker activity. Geocoder is shadowed by Places, whose static AROUND list setUp
 * refills before each test, and a GPS fix is installed on the shadow LocationManager. open builds
 * the picker the way an editor would, with a no-selection item as the current address. It then
 * calls onRequestPermissionsResult directly, giving one grant value to all three location
 * permissions. One test grants permission and picks a geocoded place; the other denies permission
 * and expects the empty view and a refusal toast.
 */
package com.velvorix.nsk.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;
import com.velvorix.nsk.adapter.POIResultAdapter;
import com.velvorix.nsk.ui.activity.POIResultActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** The place picker: the device's position, the places around it, and no location permission. */
@Config(shadows = PlaceTest.Places.class)
public class PlaceTest extends ServerTest {
    /** The map service's answer: the addresses around any point. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Static, so it is shared by all shadow instances and both tests; setUp clears it first so
         * entries never pile up across tests.
         */
        static final List<Address> AROUND = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The coordinates are ignored. The first max entries come back in a new list, so a max
            // of 1 gives only the first place, and a caller that changes the result leaves AROUND
            // untouched.
            return new ArrayList<>(AROUND.subList(0, Math.min(max, AROUND.size())));
        }
    }

    /**
     * These are the permissions passed to onRequestPermissionsResult; the grant array in open
     * matches them position by position.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};

    @Before
    public void setUp() {
        Places.AROUND.clear();
        Places.AROUND.add(address("人民广场", "上海市黄浦区人民大道200号"));
        Places.AROUND.add(address("上海博物馆", "上海市黄浦区人民大道201号"));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is only a last known location. The shadow geocoder answers the same two places
        // whatever point it is asked about.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static Address address(String name, String line) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, line);
        a.setLocality("上海市");
        return a;
    }

    /** Opens the picker as the editor does and answers its permission request. */
    private POIResultActivity open(int grant) {
        // The item holding the no-selection text stands for the editor's current choice and is
        // sent under EXTRA_ADDRESS.
        POIResultAdapter.PoiItem none = new POIResultAdapter.PoiItem();
        none.setAddress(app.getString(R.string.activity_diary_editor_no_select_location));
        Intent intent = new Intent(app, POIResultActivity.class).putExtra(POIResultActivity.EXTRA_ADDRESS, none);
        POIResultActivity picker = Robolectric.buildActivity(POIResultActivity.class, intent).setup().get();
        // The same grant value fills all three results, so a test can only grant or deny all of
        // them together.
        picker.onRequestPermissionsResult(101, LOCATION, new int[]{grant, grant, grant});
        return picker;
    }

    @Test
    public void listsThePlacesAroundTheDeviceAndReturnsTheChosenOne() {
        // The shadow application's grants match the callback's values, so the picker sees the
        // permission both when it checks it and when it reads the result.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        POIResultActivity picker = open(PackageManager.PERMISSION_GRANTED);
        RecyclerView rv = picker.findViewById(R.id.rv_list);
        // Three rows are expected, with the two geocoded places last, so row 2 is the second
        // place.
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 3));
        Notes.clickRow(rv, 2);
        // The toolbar button returns the highlighted row as the result.
        Notes.save(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The choice comes back serialized under the same EXTRA_ADDRESS key it was sent with.
        POIResultAdapter.PoiItem chosen = (POIResultAdapter.PoiItem) shadowOf(picker).getResultIntent()
                .getSerializableExtra(POIResultActivity.EXTRA_ADDRESS);
        assertEquals("上海博物馆", chosen.getName());
        assertEquals("上海市黄浦区人民大道201号", chosen.getAddress());
    }

    @Test
    public void withoutLocationPermissionItSaysSoAndListsNothing() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Denied permissions leave the list empty: the no-data view appears and the refusal text
        // is the latest toast.
        POIResultActivity picker = open(PackageManager.PERMISSION_DENIED);
        assertTrue(Screens.waitFor(() -> picker.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE));
        assertEquals(app.getString(R.string.permissions_refuse_location), ShadowToast.getTextOfLatestToast());
    }
}
