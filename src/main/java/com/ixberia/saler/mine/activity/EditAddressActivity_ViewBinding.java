/*
 * Attaches EditAddressActivity's views to its fields and routes taps on seven views to the
 * activity's handler methods. The two-argument constructor does every lookup against a root view,
 * and the one-argument form passes the window's decor view as that root. Each clickable view is
 * also kept in a field of this class so unbind() can detach its listener later, including
 * imgLocation, which has no field on the activity. unbind() may run only once, and afterwards the
 * activity's view fields are null.
 */
package com.ixberia.saler.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.TitleView;

/**
 * Holds the bound activity until unbind() clears it; a null target marks the bindings as already
 * released.
 */
public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * These click-view fields hold only views that received a listener, so unbind() can reset each
   * one without looking it up again.
   */
  private View imgContactsClickView;

  private View edtRegionClickView;

  private View tvTagHomeClickView;

  private View tvTagCompanyClickView;

  private View tvTagSchoolClickView;

  private View btnSubmitClickView;

  private View imgLocationClickView;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the described field or method, if the id is missing from source,
   * and castView also throws if the view has the wrong type, so the layout must supply all of
   * these ids with matching types.
   */
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    View view;
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.edtContacts = Utils.findRequiredViewAsType(source, R.id.edtContacts, "field 'edtContacts'", EditText.class);
    // One lookup serves both the imgContacts field and its click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.imgContacts, "field 'imgContacts' and method 'onSelectContacts'");
    target.imgContacts = Utils.castView(view, R.id.imgContacts, "field 'imgContacts'", ImageView.class);
    imgContactsClickView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectContacts(p0);
      }
    });
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edtRegion, "field 'edtRegion' and method 'onLocation'");
    target.edtRegion = Utils.castView(view, R.id.edtRegion, "field 'edtRegion'", EditText.class);
    edtRegionClickView = view;
    // edtRegion goes to the same onLocation handler as imgLocation, so tapping either the field or
    // the icon takes the same path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation(p0);
      }
    });
    target.edtAddressDetails = Utils.findRequiredViewAsType(source, R.id.edtAddressDetails, "field 'edtAddressDetails'", EditText.class);
    target.edtPostCode = Utils.findRequiredViewAsType(source, R.id.edtPostCode, "field 'edtPostCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvTagHome, "field 'tvTagHome' and method 'onTagHome'");
    target.tvTagHome = Utils.castView(view, R.id.tvTagHome, "field 'tvTagHome'", TextView.class);
    tvTagHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTagCompany, "field 'tvTagCompany' and method 'onTagCompany'");
    target.tvTagCompany = Utils.castView(view, R.id.tvTagCompany, "field 'tvTagCompany'", TextView.class);
    tvTagCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagCompany(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTagSchool, "field 'tvTagSchool' and method 'onTagSchool'");
    target.tvTagSchool = Utils.castView(view, R.id.tvTagSchool, "field 'tvTagSchool'", TextView.class);
    tvTagSchoolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagSchool(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    // imgLocation is bound for its click only and no activity field receives it, so
    // imgLocationClickView is the only reference used to detach it.
    view = Utils.findRequiredView(source, R.id.imgLocation, "method 'onLocation'");
    imgLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind() call finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() sees the released state, even if a step below
    // fails.
    this.target = null;

    target.mTitleView = null;
    target.tvRight = null;
    target.edtContacts = null;
    target.imgContacts = null;
    target.edtPhoneNumber = null;
    target.edtRegion = null;
    target.edtAddressDetails = null;
    target.edtPostCode = null;
    target.tvTagHome = null;
    target.tvTagCompany = null;
    target.tvTagSchool = null;
    target.btnSubmit = null;

    // Removing the listeners means the views no longer keep the anonymous listeners, and through
    // them the activity, reachable after unbinding.
    imgContactsClickView.setOnClickListener(null);
    imgContactsClickView = null;
    edtRegionClickView.setOnClickListener(null);
    edtRegionClickView = null;
    tvTagHomeClickView.setOnClickListener(null);
    tvTagHomeClickView = null;
    tvTagCompanyClickView.setOnClickListener(null);
    tvTagCompanyClickView = null;
    tvTagSchoolClickView.setOnClickListener(null);
    tvTagSchoolClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    imgLocationClickView.setOnClickListener(null);
    imgLocationClickView = null;
  }
}
