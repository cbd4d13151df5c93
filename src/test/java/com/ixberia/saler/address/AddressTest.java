/*
 * Robolectric tests walk the address screens as a user would. Each test restarts the backend,
 * grants location and contacts permissions, and builds a plain Activity as host for ARouter
 * navigations. Tests log in a member and seed addresses straight through OrderService with save.
 * They open screens via routes or Robolectric.buildActivity, then wait with TestSupport.waitFor
 * for the adapters, results or toasts that the async calls produce. Child screens' results are fed
 * back with receiveResult; the trailing helpers build forms, pick contacts from Places.Contacts,
 * read LoopView items by reflection and swipe a wheel.
 */
package com.ixberia.saler.address;

import static com.ixberia.saler.TestSupport.open;
import static com.ixberia.saler.TestSupport.row;
import static com.ixberia.saler.TestSupport.text;
import static com.ixberia.saler.TestSupport.waitStarted;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.base.bean.Consignee;
import com.ixberia.saler.base.bean.Poi;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.mine.activity.AddressListActivity;
import com.ixberia.saler.mine.activity.EditAddressActivity;
import com.ixberia.saler.mine.activity.LocationSearchActivity;
import com.ixberia.saler.mine.activity.PoiSearchActivity;
import com.ixberia.service.http.ApiClient;
import com.weigan.loopview.LoopView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import java.util.List;

/** Address book, address editing and the place pickers (issue 10), from the screens a user opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Places.ShadowPlacesGeocoder.class)
public class AddressTest {
    /**
     * Plain activity used only as the context for ARouter navigations; the intents it starts are
     * read back through TestSupport.waitStarted.
     */
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CONTACTS);
        // setup runs create, start and resume, so host is a resumed activity that navigations can
        // start from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    // Address book from the mine tab's route: the list ends with the add row; delete removes a row; add and edit open the form.
    @Test
    public void addressBookListsDeletesAndOpensTheForm() {
        String sid = TestSupport.login("13800000201").getSessionId();
        save(sid, "李四", "南山书城");
        // This later save is expected at row 0 below, so the list shows the newest address first.
        save(sid, "张三", "海岸城");
        ARouter.getInstance().build("/mine/address").withInt("type", 0).navigation(host);
        AddressListActivity list = open(AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.mXRecyclerView);
        // Two saved addresses plus the trailing add row give a count of 3.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("张三", text(row(rows, 0), R.id.tvConsignee));
        // The expected text is the place's address line followed by the "1号" detail from save,
        // without the region prefix that save also sent.
        assertEquals("文心五路33号海岸城1号", text(row(rows, 0), R.id.tvAddress));

        row(rows, 0).findViewById(R.id.tvDelete).performClick();
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Deleting row 0 leaves one address on the server as well as on screen.
        assertEquals(1, addresses(sid).size());

        // After the delete, row 1 is the add row. Its intent must carry isEdit false, and the
        // default of true makes a missing extra fail.
        row(rows, 1).performClick();
        Intent add = waitStarted();
        assertEquals(EditAddressActivity.class.getName(), add.getComponent().getClassName());
        assertFalse(add.getBooleanExtra("isEdit", true));
        // Lets the first navigation's work finish on the main looper before the next click.
        shadowOf(getMainLooper()).idle();
        row(rows, 0).findViewById(R.id.imgInfo).performClick();
        Intent edit = waitStarted();
        // The opposite default here also makes a missing isEdit fail; the remaining consignee
        // travels as a Serializable extra.
        assertTrue(edit.getBooleanExtra("isEdit", false));
        assertEquals("李四", ((Consignee) edit.getSerializableExtra("address")).getConsignee());
    }

    // Choose an address (checkout, mall preview): the tapped address comes back under "consignee".
    @Test
    public void chooseAddressReturnsTheTappedConsignee() {
        String sid = TestSupport.login("13800000202").getSessionId();
        save(sid, "李四", "南山书城");
        // type 1 opens the list in choose mode, and request code 10 starts it for a result.
        ARouter.getInstance().build("/mine/address").withInt("type", 1).navigation(host, 10);
        AddressListActivity list = open(AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.mXRecyclerView);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // In choose mode a tap on the address area finishes the list at once, so isFinishing needs
        // no wait.
        row(rows, 0).findViewById(R.id.rlAddress).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("13800000009", ((Consignee) shadowOf(list).getResultIntent().getSerializableExtra("consignee")).getPhone());
    }

    // New address: contact from the book, region from the map picker, a tag, then save.
    @Test
    public void newAddressFromContactAndMapIsSaved() {
        String sid = TestSupport.login("13800000203").getSessionId();
        EditAddressActivity form = form(false, new Consignee());
        // In Places.Contacts, contact 1 has both a name and a number, and the form copies both
        // into its fields.
        pickContact(form, "1");
        assertEquals("李四", text(form, R.id.edtContacts));
        assertEquals("13800001111", text(form, R.id.edtPhoneNumber));

        form.findViewById(R.id.edtRegion).performClick();
        Intent picker = waitStarted();
        assertEquals(LocationSearchActivity.class.getName(), picker.getComponent().getClassName());
        // The map picker itself is not run; its result is handed straight to the form as the Poi
        // built from Places.KNOWN entry 0.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("poi", poi(0)));
        shadowOf(getMainLooper()).idle();
        assertEquals("南山大道2076号", text(form, R.id.edtRegion));
        form.findViewById(R.id.tvTagCompany).performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.edtAddressDetails)).setText("3楼");
        // The form has changed and name, phone and address are all filled, so save is enabled.
        assertTrue(form.findViewById(R.id.btnSubmit).isEnabled());

        form.findViewById(R.id.btnSubmit).performClick();
        // Waiting for the form to finish lets the async save reach the server before addresses
        // reads it back.
        TestSupport.waitFor(form::isFinishing);
        Consignee saved = addresses(sid).get(0);
        assertEquals("深圳市", saved.getCity());
        assertEquals("南山书城", saved.getName());
        assertEquals("公司", saved.getTags());
        assertEquals(113.9305, saved.getLongitude(), 1e-6);
    }

    // Map picker: my position, places around the map centre, keyword search in my city, the pick under "poi".
    @Test
    public void mapPickerShowsNearbyAndKeywordPlaces() {
        TestSupport.login("13800000204");
        LocationSearchActivity picker = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        RecyclerView rows = picker.findViewById(R.id.mXRecyclerView);
        // The fix is fed after the picker is built, so the picker has to use a position that
        // arrives after it starts.
        Places.fixInNanshan();
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("深圳市", text(picker, R.id.tvCityName));
        assertEquals("南山书城", text(row(rows, 0), R.id.tvPoiName));

        ((EditText) picker.findViewById(R.id.edtKeyword)).setText("天河");
        // A keyword with no match in the picker's city empties the list rather than keeping the
        // old rows.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        ((EditText) picker.findViewById(R.id.edtKeyword)).setText("海岸");
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // While a keyword is in the box, the map container is hidden and the list shows search
        // results.
        assertEquals(View.GONE, picker.findViewById(R.id.flMapView).getVisibility());
        row(rows, 0).performClick();
        assertEquals("海岸城", ((Poi) shadowOf(picker).getResultIntent().getSerializableExtra("poi")).title);
    }

    // Keyword place search, from the map picker's search entry: a new keyword replaces the rows; the pick goes back through the map picker.
    @Test
    public void keywordSearchFromTheMapPickerReturnsThePlace() {
        TestSupport.login("13800000205");
        LocationSearchActivity picker = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        // The right-hand icon opens PoiSearchActivity, which is built from the started intent so
        // it gets the same extras.
        picker.findViewById(R.id.imgRight).performClick();
        Intent started = waitStarted();
        assertEquals(PoiSearchActivity.class.getName(), started.getComponent().getClassName());
        PoiSearchActivity search = Robolectric.buildActivity(PoiSearchActivity.class, started).setup().get();
        Places.fixInNanshan();
        // Idles so the search screen takes the position before a query is typed.
        shadowOf(getMainLooper()).idle();
        RecyclerView rows = search.findViewById(R.id.xrecycler_poi);
        SearchView box = search.findViewById(R.id.searchView);
        // setQuery without submit still runs the search, so the rows follow the text as it
        // changes.
        box.setQuery("城", false);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        box.setQuery("书城", false);
        // The longer keyword drops the list to one match, so new results replace the old rows
        // rather than adding to them.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("南山书城", ((Poi) result.getSerializableExtra("poi")).title);

        // The map picker passes the search screen's Poi on as its own result and finishes without
        // further input.
        shadowOf(picker).receiveResult(started, Activity.RESULT_OK, result);
        assertTrue(picker.isFinishing());
        assertEquals("南山书城", ((Poi) shadowOf(picker).getResultIntent().getSerializableExtra("poi")).title);
    }

    // Home area: "/home/search" from the home address row opens the keyword picker, which answers under "poi".
    @Test
    public void homeAreaRouteOpensTheKeywordPicker() {
        // Request code 100 starts the keyword picker for a result; this route needs no login.
        ARouter.getInstance().build("/home/search").navigation(host, 100);
        Intent started = waitStarted();
        assertEquals(PoiSearchActivity.class.getName(), started.getComponent().getClassName());
        PoiSearchActivity search = Robolectric.buildActivity(PoiSearchActivity.class, started).setup().get();
        Places.fixInNanshan();
        shadowOf(getMainLooper()).idle();
        RecyclerView rows = search.findViewById(R.id.xrecycler_poi);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("海岸", true);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        Poi poi = (Poi) shadowOf(search).getResultIntent().getSerializableExtra("poi");
        assertEquals("南山区", poi.adName);
    }

    // Rule: save stays disabled until something changed and name, phone and address are all filled.
    @Test
    public void saveIsDisabledUntilChangedAndFilled() {
        Consignee old = new Consignee();
        old.setConsignee("李四");
        old.setPhone("13800000009");
        old.setAddress("南山大道2076号");
        // Edit mode with a prefilled consignee: nothing has changed yet, so save starts disabled
        // although all three fields are filled.
        EditAddressActivity form = form(true, old);
        View save = form.findViewById(R.id.btnSubmit);
        assertEquals("李四", text(form, R.id.edtContacts));
        assertFalse(save.isEnabled());
        ((EditText) form.findViewById(R.id.edtPhoneNumber)).setText("");
        ((EditText) form.findViewById(R.id.edtContacts)).setText("王五");
        // The form has changed but the phone is empty, so save stays disabled.
        assertFalse(save.isEnabled());
        ((EditText) form.findViewById(R.id.edtPhoneNumber)).setText("13900000000");
        assertTrue(save.isEnabled());
    }

    // Rule: a contact with no number fills nothing and does not crash the form.
    @Test
    public void contactWithoutPhoneFillsNothing() {
        EditAddressActivity form = form(false, new Consignee());
        // Contact 2 has no phone number in Places.Contacts.
        pickContact(form, "2");
        assertEquals("", text(form, R.id.edtContacts));
        assertFalse(form.findViewById(R.id.btnSubmit).isEnabled());
    }

    // Rule: a delete the server refuses keeps the row and shows its message.
    @Test
    public void refusedDeleteKeepsTheRow() {
        String sid = TestSupport.login("13800000206").getSessionId();
        // The id is needed to delete this same address directly on the server.
        long id = save(sid, "李四", "南山书城").getId();
        ARouter.getInstance().build("/mine/address").navigation(host);
        AddressListActivity list = open(AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.mXRecyclerView);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Deleting through the service first makes the screen's later delete point at a missing
        // address, so the server refuses it.
        service().deleteConsigneeAddress(sid, String.valueOf(id)).blockingFirst();
        row(rows, 0).findViewById(R.id.tvDelete).performClick();
        // The refusal's message arrives as a toast from a background answer, so the test polls for
        // it.
        TestSupport.waitFor(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at 2 because the refused row and the add row both remain.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    // Rule: the region sheet loads provinces, then the cities of the wheel's province; turning the wheel reloads them.
    @Test
    public void regionSheetChainsProvinceToCity() {
        TestSupport.login("13800000207");
        LocationSearchActivity picker = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        picker.findViewById(R.id.tvCityName).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        LoopView provinces = sheet.findViewById(R.id.loopViewProvince);
        LoopView cities = sheet.findViewById(R.id.loopViewCity);
        // Waits until the provinces and the first province's cities have loaded, with the city
        // wheel on item 0.
        TestSupport.waitFor(() -> cities.getSelectedItem() == 0 && !citiesOf(sheet).isEmpty());
        String first = provinceAt(sheet, 0);
        // In the backend's data, 广东省 has two cities and every other province has one, so the
        // expected size depends on which province comes first.
        assertEquals(first.equals("广东省") ? 2 : 1, citiesOf(sheet).size());

        // Dragging one item up selects province index 1, whose cities must load in place of the
        // first ones.
        turnOneItem(provinces);
        String second = provinceAt(sheet, 1);
        TestSupport.waitFor(() -> citiesOf(sheet).size() == (second.equals("广东省") ? 2 : 1));
        sheet.findViewById(R.id.tvSure).performClick();
        // Confirming sets the picker's city label to the first item of the reloaded city list.
        assertEquals(citiesOf(sheet).get(0), text(picker, R.id.tvCityName));
    }

    /**
     * Rule: when the sheet's lists never load, confirming neither changes the city label nor
     * closes the sheet.
     */
    @Test
    public void regionSheetConfirmWaitsForItsLists() {
        TestSupport.login("13800000207");
        LocationSearchActivity picker = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        String city = text(picker, R.id.tvCityName);
        // Stopping the server before the sheet opens leaves its province and city requests without
        // answers.
        StubServer.stop();
        picker.findViewById(R.id.tvCityName).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();

        sheet.findViewById(R.id.tvSure).performClick();

        assertEquals(city, text(picker, R.id.tvCityName));
        assertTrue(sheet.isShowing());
    }

    // ---------------------------------------------------------------- helpers

    private static OrderService service() {
        return ApiClient.getService(OrderService.class);
    }

    /** Saves a known place for the member straight through the backend, as an earlier visit to the form would. */
    private static Consignee save(String sid, String name, String place) {
        // Finds the known place by feature name; get throws if nothing matches, so place must name
        // an entry in Places.KNOWN.
        android.location.Address a = Places.KNOWN.stream().filter(p -> p.getFeatureName().equals(place)).findFirst().get();
        // The address sent is the full region prefix plus the place's line, with "1号" as detail,
        // the place as name, a fixed phone and the known place's coordinates.
        return service().saveOrUpdateConsigneeAddress(sid, null, "广东省深圳市南山区" + a.getAddressLine(0), "1号", place, "",
                name, "13800000009", a.getLongitude(), a.getLatitude(), "").blockingFirst().getContent().get("address");
    }

    private static List<Consignee> addresses(String sid) {
        return service().getConsigneeAddresses(sid).blockingFirst().getContent().get("addressList");
    }

    private static Poi poi(int index) {
        // Wraps the indexed Places.KNOWN entry in an AMap PoiItem, with null as its second
        // argument, and converts it to the app's Poi.
        return new Poi(new com.amap.api.services.core.PoiItem(Places.KNOWN.get(index), null));
    }

    private static EditAddressActivity form(boolean isEdit, Consignee address) {
        // isEdit and address travel in the intent under the keys the form reads.
        return Robolectric.buildActivity(EditAddressActivity.class,
                new Intent().putExtra("isEdit", isEdit).putExtra("address", address)).setup().get();
    }

    private static void pickContact(EditAddressActivity form, String contactId) {
        // Registers Places.Contacts under the contacts authority, so the form's query for the
        // picked contact is answered by it.
        Robolectric.setupContentProvider(Places.Contacts.class, ContactsContract.AUTHORITY);
        Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        ResolveInfo book = new ResolveInfo();
        book.activityInfo = new ActivityInfo();
        book.activityInfo.packageName = "contacts";
        book.activityInfo.name = "contacts.Picker";
        // This resolve entry makes the pick intent resolve on the package manager, as if a
        // contacts app were installed.
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(pick, book);
        form.findViewById(R.id.imgContacts).performClick();
        Intent started = waitStarted();
        assertEquals(Intent.ACTION_PICK, started.getAction());
        // The result uri is Contacts.CONTENT_URI with the contact id appended, for example ending
        // in /1 for contact 1.
        shadowOf(form).receiveResult(started, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId)));
        // Idles so the form handles the result and fills its fields before the caller checks them.
        shadowOf(getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static List<String> citiesOf(BottomSheetDialog sheet) {
        return items(sheet.findViewById(R.id.loopViewCity));
    }

    private static String provinceAt(BottomSheetDialog sheet, int index) {
        return items(sheet.findViewById(R.id.loopViewProvince)).get(index);
    }

    @SuppressWarnings("unchecked")
    private static List<String> items(LoopView wheel) {
        try {
            java.lang.reflect.Field f = LoopView.class.getDeclaredField("items");
            // The private items field is read by reflection, and a missing field surfaces as an
            // AssertionError.
            f.setAccessible(true);
            return (List<String>) f.get(wheel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Drags the wheel up by one item and lets go, as a finger would. */
    private static void turnOneItem(LoopView wheel) {
        // The drag distance is twice 16 scaled pixels; at a scaledDensity of 2 that is 2 × 16 × 2
        // = 64 pixels up from y 200.
        float step = wheel.getResources().getDisplayMetrics().scaledDensity * 16 * 2;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share the down time t, with event times 10 ms apart, like one quick
        // finger drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200 - step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 200 - step, 0));
    }

}
