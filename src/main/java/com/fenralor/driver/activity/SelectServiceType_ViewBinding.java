/*
 * Binds SelectServiceType's nine fields to views in the activity's window and attaches click
 * listeners to five views: the back arrow, the car, bike and truck rows, and the add button. All
 * five call the same onClick, which tells them apart by view id. The clickable views are not
 * fields on the activity; they are held here only so that unbind can detach their listeners. Each
 * lookup requires a view with that id and type, and the description string names the field or
 * method in the failure report. unbind nulls the fields and listeners, and may be called only
 * once.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class SelectServiceType_ViewBinding implements Unbinder {
  private SelectServiceType target;

  private View ivToolbarBackView;

  private View llRadioCarView;

  private View llRadioBikeBikeView;

  private View llRadioTruckView;

  private View btnServiceTypeAddView;

  @UiThread
  public SelectServiceType_ViewBinding(SelectServiceType target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectServiceType_ViewBinding(final SelectServiceType target, View source) {
    this.target = target;

    View view;
    // The radios and checkboxes must be the exact widget types named here, or the lookup fails.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.checkCar = Utils.findRequiredViewAsType(source, R.id.radioButton_car, "field 'checkCar'", RadioButton.class);
    target.checkBike = Utils.findRequiredViewAsType(source, R.id.radioButton_bike, "field 'checkBike'", RadioButton.class);
    target.checkTruck = Utils.findRequiredViewAsType(source, R.id.radioButton_truck, "field 'checkTruck'", RadioButton.class);
    target.checkStore = Utils.findRequiredViewAsType(source, R.id.radioButton_store, "field 'checkStore'", RadioButton.class);
    target.chkBikeBikeRide = Utils.findRequiredViewAsType(source, R.id.chkBike_bikeRide, "field 'chkBikeBikeRide'", CheckBox.class);
    target.chkBikeStoreDelivery = Utils.findRequiredViewAsType(source, R.id.chkBike_storeDelivery, "field 'chkBikeStoreDelivery'", CheckBox.class);
    target.chkBikeCourierService = Utils.findRequiredViewAsType(source, R.id.chkBike_courierService, "field 'chkBikeCourierService'", CheckBox.class);
    target.cLayoutServiceBikeSelect = Utils.findRequiredViewAsType(source, R.id.cl_serviceBikeSelect, "field 'cLayoutServiceBikeSelect'", ConstraintLayout.class);
    // The back arrow is wired only for clicks here; this binder assigns no activity field for it.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    // Each listener drops a click that arrives before the previous one is handled, so a double tap
    // does not start ManageVehicleActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio_car, "method 'onClick'");
    llRadioCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio_bikeBike, "method 'onClick'");
    llRadioBikeBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio_truck, "method 'onClick'");
    llRadioTruckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_serviceTypeAdd, "method 'onClick'");
    btnServiceTypeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceType target = this.target;
    // target is nulled on the first call, so calling unbind again throws instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.checkCar = null;
    target.checkBike = null;
    target.checkTruck = null;
    target.checkStore = null;
    target.chkBikeBikeRide = null;
    target.chkBikeStoreDelivery = null;
    target.chkBikeCourierService = null;
    target.cLayoutServiceBikeSelect = null;

    // Detaching the listeners stops the five views from holding a reference to the activity
    // through these callbacks.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    llRadioCarView.setOnClickListener(null);
    llRadioCarView = null;
    llRadioBikeBikeView.setOnClickListener(null);
    llRadioBikeBikeView = null;
    llRadioTruckView.setOnClickListener(null);
    llRadioTruckView = null;
    btnServiceTypeAddView.setOnClickListener(null);
    btnServiceTypeAddView = null;
  }
}
