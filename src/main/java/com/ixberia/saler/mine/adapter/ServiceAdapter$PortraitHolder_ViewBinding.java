/*
 * Connects the portrait row holder to its layout: the constructor finds the portrait image,
 * nickname text and question text in the row and assigns them to the holder, and unbind releases
 * all three and the holder itself.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class ServiceAdapter$PortraitHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.PortraitHolder target;

  public ServiceAdapter$PortraitHolder_ViewBinding(ServiceAdapter.PortraitHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks the id or holds a view of
    // another type.
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.imgPortrait, "field 'imgPortrait'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.questionTV = Utils.findRequiredViewAsType(source, R.id.questionTV, "field 'questionTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceAdapter.PortraitHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPortrait = null;
    target.tvNickName = null;
    target.questionTV = null;
  }
}
