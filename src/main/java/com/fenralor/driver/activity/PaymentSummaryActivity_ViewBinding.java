/*
 * Connects the payment summary screen's layout to the activity. Each required view is looked up by
 * id in a root view, cast to its widget type and stored in a field of the activity. Two views also
 * get click listeners that forward to the activity's onClick. The binding has to be built after
 * the activity's layout is in place, because every lookup is required and a missing id throws
 * instead of leaving a field null. The activity and the two clickable views are held until unbind,
 * which clears every field it set, detaches both listeners and drops its own references; unbind
 * works only once.
 */
package com.fenralor.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.driver.R;

/**
 * Implements Unbinder so the owner can release every binding with a single unbind call.
 */
public class PaymentSummaryActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views. Unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private PaymentSummaryActivity target;

    /**
     * Kept only so unbind can remove the click listener from the reject button, because the
     * activity's own field for it is cleared separately.
     */
    private View btnRiderRequestRejectView;
    /**
     * The booking view is bound for clicks only and has no field on the activity, so this is the
     * only reference to it.
     */
    private View ccBookingView;

    /**
     * Uses the window's decor view as the search root, so each id below is found anywhere in the
     * activity's content. Calling this before the window has its layout makes the required lookups
     * fail.
     */
    public PaymentSummaryActivity_ViewBinding(PaymentSummaryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any view can serve as source when the views sit under a root other than the decor view.
     * Lookups run in the order written, so the first missing id stops binding and leaves every
     * later field unset.
     */
    public PaymentSummaryActivity_ViewBinding(final PaymentSummaryActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error thrown when the id is absent or the view is
        // not a ProgressBar.
        target.progressPayment = Utils.findRequiredViewAsType(source, R.id.progress_payment, "field 'progressPayment'", ProgressBar.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main_payment_summary, "field 'clMain'", ConstraintLayout.class);
        target.clFullLayout = Utils.findRequiredViewAsType(source, R.id.cl_full_layout_paymentSummary, "field 'clFullLayout'", ConstraintLayout.class);
        target.tvRideFare = Utils.findRequiredViewAsType(source, R.id.tv_ride_fare, "field 'tvRideFare'", TextView.class);
        target.tvRideFareAmount = Utils.findRequiredViewAsType(source, R.id.tv_ride_fare_amount_PS, "field 'tvRideFareAmount'", TextView.class);
        target.tvPaymentSummeryCostPerKm = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_cost_per_km, "field 'tvPaymentSummeryCostPerKm'", TextView.class);
        target.tvPaymentSummeryCostPerKmValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_cost_per_kmValue, "field 'tvPaymentSummeryCostPerKmValue'", TextView.class);
        target.tvPaymentSummaryBookingID = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummaryBookingID, "field 'tvPaymentSummaryBookingID'", TextView.class);
        target.tvPaymentSummaryDateTime = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummaryDateTime, "field 'tvPaymentSummaryDateTime'", TextView.class);
        target.tvPaymentSummeryServiceChange = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_serviceChange, "field 'tvPaymentSummeryServiceChange'", TextView.class);
        target.tvPaymentSummeryServiceChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_serviceChangeValue, "field 'tvPaymentSummeryServiceChangeValue'", TextView.class);
        // The reject button is both a field and a click target. It is found as a plain View first
        // and cast separately, so one lookup serves both uses.
        View view = Utils.findRequiredView(source, R.id.btn_riderRequest_Reject, "field 'btnRiderRequestReject' and method 'onClick'");
        target.btnRiderRequestReject = Utils.castView(view, R.id.btn_riderRequest_Reject, "field 'btnRiderRequestReject'", Button.class);
        btnRiderRequestRejectView = view;
        // A debouncing listener drops clicks that arrive while an earlier one is still being
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so onClick has to tell the reject button and the
                // booking view apart by the view it receives, for example by its id.
                target.onClick(p0);
            }
        });
        target.tvPaymentSummeryDistanceFareValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_DistanceFareValue, "field 'tvPaymentSummeryDistanceFareValue'", TextView.class);
        target.tvPaymentSummeryTimeTakenValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_TimeTakenValue, "field 'tvPaymentSummeryTimeTakenValue'", TextView.class);
        target.tvPaymentSummeryBaseFare = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_BaseFare, "field 'tvPaymentSummeryBaseFare'", TextView.class);
        target.tvPaymentSummeryBaseFareValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_BaseFareValue, "field 'tvPaymentSummeryBaseFareValue'", TextView.class);
        target.tvPaymentSummeryTimeFare = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_timeFare, "field 'tvPaymentSummeryTimeFare'", TextView.class);
        target.tvPaymentSummeryTimeFareValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_timeFareValue, "field 'tvPaymentSummeryTimeFareValue'", TextView.class);
        target.tvPaymentSummeryTax = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_tax, "field 'tvPaymentSummeryTax'", TextView.class);
        target.tvPaymentSummeryTaxValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_taxValue, "field 'tvPaymentSummeryTaxValue'", TextView.class);
        target.tvPaymentSummerySubTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_subTotalValue, "field 'tvPaymentSummerySubTotalValue'", TextView.class);
        target.tvPaymentSummeryTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_totalValue, "field 'tvPaymentSummeryTotalValue'", TextView.class);
        target.tvPaymentTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_payment_type_value_paymentSummary, "field 'tvPaymentTypeValue'", TextView.class);
        target.tvTotalDS = Utils.findRequiredViewAsType(source, R.id.tv_total_DS_paymentSummary, "field 'tvTotalDS'", TextView.class);
        target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
        target.tvPaymentSummeryRideFare = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_rideFare, "field 'tvPaymentSummeryRideFare'", TextView.class);
        target.tvPaymentSummeryRideFareValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_rideFareValue, "field 'tvPaymentSummeryRideFareValue'", TextView.class);
        target.tvPaymentSummeryDiscount = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_discount, "field 'tvPaymentSummeryDiscount'", TextView.class);
        target.tvPaymentSummeryDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_discountValue, "field 'tvPaymentSummeryDiscountValue'", TextView.class);
        target.tvPaymentSummeryMinAdjustmentAmt = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_MinAdjustmentAmt, "field 'tvPaymentSummeryMinAdjustmentAmt'", TextView.class);
        target.tvPaymentSummeryMinAdjustmentAmtValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_MinAdjustmentAmtValue, "field 'tvPaymentSummeryMinAdjustmentAmtValue'", TextView.class);
        target.tvPaymentSummeryTip = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_tip, "field 'tvPaymentSummeryTip'", TextView.class);
        target.tvPaymentSummeryTipValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_tipValue, "field 'tvPaymentSummeryTipValue'", TextView.class);
        target.tvCashTypeCashTxt = Utils.findRequiredViewAsType(source, R.id.tv_cash_type_cash_txt, "field 'tvCashTypeCashTxt'", TextView.class);
        target.tvCashTypeCash = Utils.findRequiredViewAsType(source, R.id.tv_cash_type_cash, "field 'tvCashTypeCash'", TextView.class);
        target.tvPaymentSummeryPromoValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_promoValue, "field 'tvPaymentSummeryPromoValue'", TextView.class);
        target.tvPaymentSummeryPromo = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_promo, "field 'tvPaymentSummeryPromo'", TextView.class);
        target.clPaymentDetail = Utils.findRequiredViewAsType(source, R.id.cl_payment_detail, "field 'clPaymentDetail'", ConstraintLayout.class);
        target.clTotalDS = Utils.findRequiredViewAsType(source, R.id.cl_total_DS_paymentSummary, "field 'clTotalDS'", ConstraintLayout.class);
        // Only the RecyclerView itself is bound here. No adapter or layout manager is set, so the
        // list shows nothing until the activity attaches them.
        target.rvLocations = Utils.findRequiredViewAsType(source, R.id.rv_locations, "field 'rvLocations'", RecyclerView.class);
        // The variable is reused for the booking view. It has no matching field, so no cast is
        // done and only the click listener is attached.
        view = Utils.findRequiredView(source, R.id.cc_booking, "method 'onClick'");
        ccBookingView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards to the same onClick as the reject button, so both clickable views share
                // one handler.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentSummaryActivity target = this.target;
        // A null target marks bindings as already released, so a second unbind throws here rather
        // than failing on the cleared views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means that if clearing below throws, a later unbind
        // still reports the bindings as already cleared.
        this.target = null;

        // Each field set in the constructor is reset to null so the activity keeps no views from a
        // torn-down layout. After this, any code that reads these fields gets null.
        target.progressPayment = null;
        target.clMain = null;
        target.clFullLayout = null;
        target.tvRideFare = null;
        target.tvRideFareAmount = null;
        target.tvPaymentSummeryCostPerKm = null;
        target.tvPaymentSummeryCostPerKmValue = null;
        target.tvPaymentSummaryBookingID = null;
        target.tvPaymentSummaryDateTime = null;
        target.tvPaymentSummeryServiceChange = null;
        target.tvPaymentSummeryServiceChangeValue = null;
        target.btnRiderRequestReject = null;
        target.tvPaymentSummeryDistanceFareValue = null;
        target.tvPaymentSummeryTimeTakenValue = null;
        target.tvPaymentSummeryBaseFare = null;
        target.tvPaymentSummeryBaseFareValue = null;
        target.tvPaymentSummeryTimeFare = null;
        target.tvPaymentSummeryTimeFareValue = null;
        target.tvPaymentSummeryTax = null;
        target.tvPaymentSummeryTaxValue = null;
        target.tvPaymentSummerySubTotalValue = null;
        target.tvPaymentSummeryTotalValue = null;
        target.tvPaymentTypeValue = null;
        target.tvTotalDS = null;
        target.rlProgressbarFull = null;
        target.tvPaymentSummeryRideFare = null;
        target.tvPaymentSummeryRideFareValue = null;
        target.tvPaymentSummeryDiscount = null;
        target.tvPaymentSummeryDiscountValue = null;
        target.tvPaymentSummeryMinAdjustmentAmt = null;
        target.tvPaymentSummeryMinAdjustmentAmtValue = null;
        target.tvPaymentSummeryTip = null;
        target.tvPaymentSummeryTipValue = null;
        target.tvCashTypeCashTxt = null;
        target.tvCashTypeCash = null;
        target.tvPaymentSummeryPromoValue = null;
        target.tvPaymentSummeryPromo = null;
        target.clPaymentDetail = null;
        target.clTotalDS = null;
        target.rvLocations = null;

        // Listeners are removed through the views kept in this object, because the booking view
        // has no activity field and the reject button's field was nulled above. Both anonymous
        // listeners capture the activity, so leaving them attached would keep it reachable through
        // the views.
        btnRiderRequestRejectView.setOnClickListener(null);
        btnRiderRequestRejectView = null;
        ccBookingView.setOnClickListener(null);
        ccBookingView = null;
    }
}
