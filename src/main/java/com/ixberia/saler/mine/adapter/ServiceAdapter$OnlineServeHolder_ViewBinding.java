/*
 * Connects the online-service row holder to its layout: the constructor finds the version text
 * view in the row and stores it in the holder, and unbind drops that reference.
 */
package com.ixberia.saler.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.saler.R;

public class ServiceAdapter$OnlineServeHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.OnlineServeHolder target;

  public ServiceAdapter$OnlineServeHolder_ViewBinding(ServiceAdapter.OnlineServeHolder target,
      View source) {
    this.target = target;

    target.versionTV = Utils.findRequiredViewAsType(source, R.id.versionTV, "field 'versionTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceAdapter.OnlineServeHolder target = this.target;
    // Because target is nulled just below, a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTV = null;
  }
}
