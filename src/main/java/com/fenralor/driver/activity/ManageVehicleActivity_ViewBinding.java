/*
 * Binds the views of ManageVehicleActivity's layout into its fields and sends clicks on seven
 * views to its single onClick method, and unbind undoes both. The constructor finds each view by
 * id under one root view, assigns nineteen fields on the activity, and keeps its own references to
 * the seven clickable views. unbind may run only once after construction: it clears the target,
 * nulls every assigned field, then removes each stored listener.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.driver.R;

public class ManageVehicleActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here is how unbind detects that
     * it has already run.
     */
    private ManageVehicleActivity target;

    /**
     * References to the seven clickable views, kept so unbind can detach their listeners; only
     * this first one also backs an activity field.
     */
    private View view7f0904a6;
    private View view7f090203;
    private View view7f0900b4;
    private View view7f0900c4;
    private View view7f0900c5;
    private View view7f0900a4;
    private View view7f0900a5;

    public ManageVehicleActivity_ViewBinding(ManageVehicleActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups below find nothing and fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    public ManageVehicleActivity_ViewBinding(final ManageVehicleActivity target, View source) {
        this.target = target;

        // Each required lookup searches under source by id and casts to the given class; if the
        // view is absent, Butter Knife throws an IllegalStateException whose message names the
        // field from the description string. Fields are assigned one at a time, so a failure
        // partway leaves the earlier fields already set on the activity.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.spnManageVehicleServiceType = Utils.findRequiredViewAsType(source, R.id.spn_manageVehicle_serviceType, "field 'spnManageVehicleServiceType'", Spinner.class);
        target.spnSeatAndSWeight = Utils.findRequiredViewAsType(source, R.id.spn_seat_and_s_weight, "field 'spnSeatAndSWeight'", Spinner.class);
        target.edtVehicleColor = Utils.findRequiredViewAsType(source, R.id.edt_vehicle_color, "field 'edtVehicleColor'", EditText.class);
        target.edtManufactureName = Utils.findRequiredViewAsType(source, R.id.edt_manufacture_name, "field 'edtManufactureName'", EditText.class);
        target.edtModelName = Utils.findRequiredViewAsType(source, R.id.edt_model_name, "field 'edtModelName'", EditText.class);
        target.edtModelYear = Utils.findRequiredViewAsType(source, R.id.edt_model_year, "field 'edtModelYear'", EditText.class);
        target.edtVehiclePlatNo = Utils.findRequiredViewAsType(source, R.id.edt_vehicle_plat_no, "field 'edtVehiclePlatNo'", EditText.class);
        target.ivVehicleImg = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_img, "field 'ivVehicleImg'", ImageView.class);
        target.ivVehicleImgBack = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_img_back, "field 'ivVehicleImgBack'", ImageView.class);
        target.chkManageVehicleHandicapAccess = Utils.findRequiredViewAsType(source, R.id.chk_manageVehicle_handicapAccess, "field 'chkManageVehicleHandicapAccess'", CheckBox.class);
        target.chkManageVehicleChildSeatAccessibility = Utils.findRequiredViewAsType(source, R.id.chk_manageVehicle_childSeatAccessibility, "field 'chkManageVehicleChildSeatAccessibility'", CheckBox.class);
        target.chkManageVehicleRentalEnable = Utils.findRequiredViewAsType(source, R.id.chk_manageVehicle_rentalEnable, "field 'chkManageVehicleRentalEnable'", CheckBox.class);
        target.clFullLayout = Utils.findRequiredViewAsType(source, R.id.cl_full_layout_MV, "field 'clFullLayout'", ConstraintLayout.class);
        target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view, "field 'shimmerView'", ShimmerFrameLayout.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main_manageVehicle, "field 'clMain'", ConstraintLayout.class);
        target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
        // This view is both assigned to an activity field and given a click listener, which is why
        // the description names a field and a method.
        view7f0904a6 = Utils.findRequiredView(source, R.id.view_bottom_sheet_bg_DS, "field 'viewBottomSheetBg' and method 'onClick'");
        target.viewBottomSheetBg = view7f0904a6;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a quick double tap does not call onClick twice.
        view7f0904a6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener holds the captured activity, so the view keeps the activity
                // reachable until unbind removes it. Every clickable view here calls the same
                // onClick, which must tell them apart by the view passed in.
                target.onClick(p0);
            }
        });

        // Views bound only for clicks get no activity field; this field is the only handle unbind
        // has to them.
        view7f090203 = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
        view7f090203.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view7f0900b4 = Utils.findRequiredView(source, R.id.btn_manageVehicleSave, "method 'onClick'");
        view7f0900b4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view7f0900c4 = Utils.findRequiredView(source, R.id.btn_upload_img, "method 'onClick'");
        view7f0900c4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view7f0900c5 = Utils.findRequiredView(source, R.id.btn_upload_img_back, "method 'onClick'");
        view7f0900c5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view7f0900a4 = Utils.findRequiredView(source, R.id.btnPicSelectFromCamera, "method 'onClick'");
        view7f0900a4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view7f0900a5 = Utils.findRequiredView(source, R.id.btnPicSelectFromGallery, "method 'onClick'");
        view7f0900a5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before anything else makes a second
        // unbind call fail fast with IllegalStateException.
        ManageVehicleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity no longer holds the views, and any activity code
        // that reads these fields afterwards gets null.
        target.tvToolbarTitle = null;
        target.spnManageVehicleServiceType = null;
        target.spnSeatAndSWeight = null;
        target.edtVehicleColor = null;
        target.edtManufactureName = null;
        target.edtModelName = null;
        target.edtModelYear = null;
        target.edtVehiclePlatNo = null;
        target.ivVehicleImg = null;
        target.ivVehicleImgBack = null;
        target.chkManageVehicleHandicapAccess = null;
        target.chkManageVehicleChildSeatAccessibility = null;
        target.chkManageVehicleRentalEnable = null;
        target.clFullLayout = null;
        target.shimmerView = null;
        target.clMain = null;
        target.rlProgressbarFull = null;
        target.bottomSheet = null;
        target.viewBottomSheetBg = null;

        // Each listener is removed before its reference is dropped, since the listener captures
        // the activity and would keep it reachable from the view.
        view7f0904a6.setOnClickListener(null);
        view7f0904a6 = null;
        view7f090203.setOnClickListener(null);
        view7f090203 = null;
        view7f0900b4.setOnClickListener(null);
        view7f0900b4 = null;
        view7f0900c4.setOnClickListener(null);
        view7f0900c4 = null;
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
    }
}
