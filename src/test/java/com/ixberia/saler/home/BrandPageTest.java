/*
 * Opens BrandActivity directly with the brand_id, brand_code and brand_name extras, with the stub
 * backend running and a region saved, and checks what the page loads. Loading is asynchronous, so
 * the tests wait on the product grid's adapter or the image strip before asserting. The brand ids
 * chosen pick records with three, two or no products. One test logs in and adds to the cart from
 * the grid. Another stops StubServer so the load fails and a toast appears.
 */
package com.ixberia.saler.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.brand.BrandActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** J9 and J4 on the brand page, opened with the extras the brand list puts on "/home/brand/details". */
@RunWith(RobolectricTestRunner.class)
public class BrandPageTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.saveRegion("广东省", "深圳市", "南山区");
    }

    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    private BrandActivity open(String id, String code, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra("brand_id", id).putExtra("brand_code", code).putExtra("brand_name", name);
        ActivityController<BrandActivity> controller = Robolectric.buildActivity(BrandActivity.class, intent);
        return controller.setup().get();
    }

    @Test
    public void brandPageShowsTitleImagesAndProducts() {
        BrandActivity activity = open("1", "baisuishan", "百泉山");
        RecyclerView grid = activity.findViewById(R.id.recycler_product);
        // Waiting on the adapter count gives the product request time to land; the title and image
        // asserts run only after that.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("百泉山", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.layout_image)).getChildCount());
    }

    @Test
    public void addToCartFromTheBrandGridToastsAndFreesTheButton() {
        TestSupport.login("13800000001");
        BrandActivity activity = open("2", "jingtian", "景山泉");
        RecyclerView grid = activity.findViewById(R.id.recycler_product);
        // Both counts are checked because the click needs laid-out child views, not just adapter
        // items.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        android.view.View add = grid.getChildAt(0).findViewById(R.id.layout_put_to_car);
        add.performClick();
        // The button stays disabled while the cart request is in flight. waitFor returns once it
        // is enabled again, and by then the success toast is the latest one.
        assertTrue(!add.isEnabled());
        TestSupport.waitFor(add::isEnabled);
        assertEquals(activity.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadIsToasted() {
        // Stopping the server after startBackend in setUp makes the page's requests fail.
        StubServer.stop();
        BrandActivity activity = open("1", "baisuishan", "百泉山");
        TestSupport.waitFor(() -> activity.getString(R.string.load_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void brandWithNoProductsKeepsAnEmptyGrid() {
        BrandActivity activity = open("4", "shanquan", "山泉新品");
        // Brand 4 has one image and no products. Waiting on the image count first makes sure the
        // load has finished before the empty grid is checked.
        TestSupport.waitFor(() -> ((LinearLayout) activity.findViewById(R.id.layout_image)).getChildCount() == 1);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_product)).getAdapter().getItemCount());
    }
}
