/*
 * Attaches a ShopInfoActivity's views to its fields and wires debounced click handlers to four of
 * them, then undoes all of it in unbind. The constructor looks up each view by id under one root
 * view, and ButterKnife's required lookups throw when an id is missing or the view has the wrong
 * type. The four clicked views are kept in fields of this binder so unbind can detach their
 * listeners. Construction must come first, and unbind works once; after that the target field is
 * null and a second call throws.
 */
package com.ixberia.saler.car.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.app.view.widget.MyViewPager;
import com.ixberia.saler.R;

public class ShopInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here means the bindings are gone and is the check for a repeat
     * call.
     */
    private ShopInfoActivity target;

    /**
     * These four fields exist only so unbind can remove the click listeners; the activity fields
     * are nulled separately.
     */
    private View view7f090266;
    private View view7f09008d;
    private View view7f090268;
    private View view7f09015a;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set or every required lookup fails.
     */
    public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
        this.target = target;

        target.shopCoverImageView = Utils.findRequiredViewAsType(source, R.id.iv_shop_cover, "field 'shopCoverImageView'", ImageView.class);
        target.shopNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopNameTextView'", TextView.class);
        View view;
        // The view is fetched once as a plain View and then cast, so the same instance gets both
        // the field and the listener; the description text is only used in the error message when
        // the lookup fails.
        view = Utils.findRequiredView(source, R.id.rb_comment, "field 'commentRadioButton' and method 'onCommentRadioButton'");
        target.commentRadioButton = Utils.castView(view, R.id.rb_comment, "field 'commentRadioButton'", RadioButton.class);
        view7f090266 = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one from
        // the same dispatch is still pending, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentRadioButton(p0);
            }
        });
        target.shopLevelRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_shop_level, "field 'shopLevelRatingBar'", RatingBar.class);
        target.orderNumTextView = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'orderNumTextView'", TextView.class);
        target.shopDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_shop_description, "field 'shopDescriptionTextView'", TextView.class);
        target.shopCommentRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_shop_comment, "field 'shopCommentRadioGroup'", RadioGroup.class);
        target.shopCommentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_shop_comment, "field 'shopCommentViewPager'", MyViewPager.class);
        // Found and cast the same way as the comment button, so buyButton and its click handler
        // refer to one view.
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'buyButton' and method 'onBuyAction'");
        target.buyButton = Utils.castView(view, R.id.btn_buy, "field 'buyButton'", Button.class);
        view7f09008d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyAction(p0);
            }
        });
        // rb_shop and iv_back get only a click handler and no field on the target.
        view = Utils.findRequiredView(source, R.id.rb_shop, "method 'onShopRadioButton'");
        view7f090268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShopRadioButton(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        view7f09015a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopInfoActivity target = this.target;
        // A second unbind reaches here with target already null and fails fast instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopCoverImageView = null;
        target.shopNameTextView = null;
        target.commentRadioButton = null;
        target.shopLevelRatingBar = null;
        target.orderNumTextView = null;
        target.shopDescriptionTextView = null;
        target.shopCommentRadioGroup = null;
        target.shopCommentViewPager = null;
        target.buyButton = null;

        // The anonymous listeners capture the activity, so removing them drops the views'
        // references to it.
        view7f090266.setOnClickListener(null);
        view7f090266 = null;
        view7f09008d.setOnClickListener(null);
        view7f09008d = null;
        view7f090268.setOnClickListener(null);
        view7f090268 = null;
        view7f09015a.setOnClickListener(null);
        view7f09015a = null;
    }
}
