/*
 * Fills the nine view fields of one cart row holder from the row's root view by id, and unbind
 * sets every one of them back to null. Each lookup needs the id to exist and to hold the given
 * widget type; otherwise it fails with the quoted field description. A layout change that drops or
 * retypes one of these views therefore breaks row creation.
 */
package com.ixberia.saler.car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class ShoppingCarAdapter$CarViewHolder_ViewBinding implements Unbinder {
  private ShoppingCarAdapter.CarViewHolder target;

  @UiThread
  public ShoppingCarAdapter$CarViewHolder_ViewBinding(ShoppingCarAdapter.CarViewHolder target,
      View source) {
    this.target = target;

    target.selectCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'selectCheckBox'", CheckBox.class);
    target.productCoverImageView = Utils.findRequiredViewAsType(source, R.id.iv_product_cover, "field 'productCoverImageView'", ImageView.class);
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'productNameTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTextView'", TextView.class);
    // et_number has to be an EditText, because the adapter reads typed quantities from it.
    target.numberEditText = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'numberEditText'", EditText.class);
    target.addImageView = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'addImageView'", ImageView.class);
    target.removeImageView = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'removeImageView'", ImageView.class);
    target.deleteImageView = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarAdapter.CarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call stops at the check above.
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.selectCheckBox = null;
    target.productCoverImageView = null;
    target.productNameTextView = null;
    target.amountTextView = null;
    target.priceTextView = null;
    target.numberEditText = null;
    target.addImageView = null;
    target.removeImageView = null;
    target.deleteImageView = null;
  }
}
