/*
 * Walks from a brand grid to a product's detail page and adds that product to the cart. A
 * logged-in user with a saved region opens BrandActivity for brand 3 and taps the first product
 * card. The captured intent carries the Product as a serializable extra, and ProductActivity is
 * built from that same intent. Before the add the cart-count badge is hidden; afterwards it reads
 * 1 and the add-success toast is the latest one.
 */
package com.ixberia.saler.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.saler.R;
import com.ixberia.saler.TestSupport;
import com.ixberia.saler.base.bean.Product;
import com.ixberia.saler.brand.BrandActivity;
import com.ixberia.saler.home.product.ProductActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J5 + J11: a product card opens the detail page, which adds to the cart and shows the cart count. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cardOpensDetailThatAddsToCart() {
        TestSupport.startBackend();
        TestSupport.saveRegion("广东省", "深圳市", "南山区");
        TestSupport.login("13800000002");
        Intent brand = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra("brand_id", "3").putExtra("brand_code", "benlaiwang").putExtra("brand_name", "本源旺");
        BrandActivity brandActivity = Robolectric.buildActivity(BrandActivity.class, brand).setup().get();
        RecyclerView grid = brandActivity.findViewById(R.id.recycler_product);
        // The click needs laid-out rows, so the wait checks the child count rather than the
        // adapter count.
        TestSupport.waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).performClick();

        // The card starts ProductActivity directly, so the intent is read at once without the
        // polling that interceptor-routed starts need.
        Intent intent = shadowOf(brandActivity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), intent.getComponent().getClassName());
        // Product 301 is the first card of brand 3; the detail page below shows its name from this
        // extra.
        assertEquals("301", ((Product) intent.getSerializableExtra("product")).getId());
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        assertEquals("本源旺山泉水 18.9L", ((TextView) activity.findViewById(R.id.tv_product_name)).getText().toString());
        TextView carNum = activity.findViewById(R.id.tv_car_num);
        assertEquals(View.GONE, carNum.getVisibility());

        activity.findViewById(R.id.btn_add_car).performClick();
        // The cart add answers asynchronously. Waiting on the badge text avoids a race before the
        // visibility and toast are checked.
        TestSupport.waitFor(() -> "1".equals(carNum.getText().toString()));
        assertEquals(View.VISIBLE, carNum.getVisibility());
        assertEquals(activity.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
    }
}
