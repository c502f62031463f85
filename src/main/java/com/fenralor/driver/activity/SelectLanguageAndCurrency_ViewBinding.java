/*
 * Connects SelectLanguageAndCurrency's seven annotated fields to views found by id in the
 * activity's window, and routes clicks on the button and the back arrow to onViewClicked. Each
 * lookup requires a view with that id and type to exist, and the description string names the
 * field in the failure report. The two clickable views are also kept here so that unbind can
 * detach their listeners. unbind clears every field and listener, and may be called only once.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

public class SelectLanguageAndCurrency_ViewBinding implements Unbinder {
  private SelectLanguageAndCurrency target;

  private View btnSelectLanAndCountryView;

  private View ivToolbarBackView;

  @UiThread
  public SelectLanguageAndCurrency_ViewBinding(SelectLanguageAndCurrency target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLanguageAndCurrency_ViewBinding(final SelectLanguageAndCurrency target,
      View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.spnSelectCountry = Utils.findRequiredViewAsType(source, R.id.spn_selectCountry, "field 'spnSelectCountry'", AppCompatSpinner.class);
    target.spnSelectLanguage = Utils.findRequiredViewAsType(source, R.id.spn_selectLanguage, "field 'spnSelectLanguage'", AppCompatSpinner.class);
    target.spnSelectCurrency = Utils.findRequiredViewAsType(source, R.id.spn_selectCurrency, "field 'spnSelectCurrency'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_selectLanAndCountry, "field 'btnSelectLanAndCountry' and method 'onViewClicked'");
    target.btnSelectLanAndCountry = Utils.castView(view, R.id.btn_selectLanAndCountry, "field 'btnSelectLanAndCountry'", Button.class);
    btnSelectLanAndCountryView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap does not run updateSetting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLanguageAndCurrency target = this.target;
    // target is nulled on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.spnSelectCountry = null;
    target.spnSelectLanguage = null;
    target.spnSelectCurrency = null;
    target.btnSelectLanAndCountry = null;
    target.rlProgressbarFull = null;
    target.ivToolbarBack = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // these callbacks.
    btnSelectLanAndCountryView.setOnClickListener(null);
    btnSelectLanAndCountryView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
