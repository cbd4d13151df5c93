/*
 * Supplies fixed geography to the address tests: three places in Guangdong, a Geocoder replacement
 * that answers from them, a helper that injects one GPS fix through Robolectric's LocationManager
 * shadow, and a minimal contacts ContentProvider. The injected fix lies beside the first known
 * place, so a reverse lookup from it ranks that place first. KNOWN is filled once in the static
 * initializer. The lookups never change it; they sort or filter copies.
 */
package com.ixberia.saler.address;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/** The places the address tests' Geocoder knows, the fix fed through LocationManager, and a contacts book. */
public final class Places {
    private Places() {
    }

    /**
     * Shared list that both geocoder lookups read. Name lookups keep its insertion order in their
     * results.
     */
    static final List<Address> KNOWN = new ArrayList<>();

    static {
        KNOWN.add(place("南山书城", "南山大道2076号", "深圳市", "南山区", 22.5335, 113.9305));
        KNOWN.add(place("海岸城", "文心五路33号", "深圳市", "南山区", 22.5350, 113.9350));
        KNOWN.add(place("天河城", "天河路208号", "广州市", "天河区", 23.1320, 113.3220));
    }

    private static Address place(String name, String line, String city, String county, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, line);
        a.setAdminArea("广东省");
        a.setLocality(city);
        a.setSubLocality(county);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    /** A GPS fix in Nanshan, Shenzhen, as the device would report it. */
    static void fixInNanshan() {
        // Both the provider switch and the fix go through the shadow of the application's own
        // LocationManager, so code asking that system service sees them.
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // This point is under 100 m from the first known place and several hundred metres from the
        // second, which decides the reverse-lookup order.
        fix.setLatitude(22.5330);
        fix.setLongitude(113.9300);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /** Geocoder answering from KNOWN: places nearest a point first; names containing the keyword in "keyword, city". */
    @Implements(Geocoder.class)
    public static class ShadowPlacesGeocoder {
        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            List<Address> near = new ArrayList<>(KNOWN);
            // Sorts by metres from the query point. From the Nanshan fix the order is the two
            // Shenzhen places, then the Guangzhou one, so maxResults 1 returns only the nearest.
            near.sort(Comparator.comparingDouble(a -> distance(a, latitude, longitude)));
            // When maxResults is 0, the listener gets an empty list rather than no call.
            listener.onGeocode(near.subList(0, Math.min(maxResults, near.size())));
        }

        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            // A query such as "海岸, 深圳市" splits into a keyword and a city. A query without the
            // separator keeps one part and matches on the keyword alone, in every city.
            String[] parts = name.split(", ");
            List<Address> found = new ArrayList<>();
            for (Address a : KNOWN) {
                // The keyword only needs to occur inside the feature name, while the city must
                // equal the locality exactly.
                if (a.getFeatureName().contains(parts[0]) && (parts.length < 2 || parts[1].equals(a.getLocality()))) {
                    found.add(a);
                }
            }
            listener.onGeocode(found.subList(0, Math.min(maxResults, found.size())));
        }

        private static double distance(Address a, double latitude, double longitude) {
            float[] m = new float[1];
            // distanceBetween writes the distance in metres into m[0]. The float is widened here
            // for the comparator.
            Location.distanceBetween(a.getLatitude(), a.getLongitude(), latitude, longitude, m);
            return m[0];
        }
    }

    /** The contacts book: contact 1 "李四" with a spaced number, contact 2 "王五" with none. */
    public static class Contacts extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone queries are recognised by URI prefix, and the contact id is read from the
            // first selection argument.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // Only contact 1 has a number, stored with spaces. Any other id gets a cursor with
                // the column but no rows.
                if ("1".equals(args[0])) {
                    phones.addRow(new Object[]{"138 0000 1111"});
                }
                return phones;
            }
            // Every other URI is answered as a single-contact lookup. The id comes from the last
            // path segment: id 1 gets the first name, and any other id gets the second.
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID});
            String id = uri.getLastPathSegment();
            contact.addRow(new Object[]{"1".equals(id) ? "李四" : "王五", id});
            return contact;
        }

        /**
         * The provider only answers queries: type, insert, delete and update return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
