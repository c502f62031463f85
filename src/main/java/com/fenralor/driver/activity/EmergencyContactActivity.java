/*
 * Shows the emergency contact number saved in preferences and places a call to it when the panic
 * area is tapped. The number is read again from MyApp.prefUtill both when the screen is set up and
 * on each tap, so a change saved elsewhere is used without caching. A blank or null number shows a
 * snackbar instead of calling. The call goes through Dexter's CALL_PHONE permission check.
 */
package com.fenralor.driver.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.util.CommonUtil;

public class EmergencyContactActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ll_emergency_panic_call)
    LinearLayout llEmergencyPanic_call;
    @BindView(R.id.tv_emergency_contactNo)
    TextView tvEmergencyContactNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {

        tvToolbarTitle.setText(getString(R.string.emergency_con));

        String contactNo = MyApp.prefUtill.getEmergencyContact();

        // The label is built before the null check, so it can read "Mobile : null". It is only
        // displayed when the number is non-blank, as in "Mobile : 12345".
        String phoneText = "Mobile : " + contactNo;

        // A whitespace-only number counts as missing, and the text view then keeps whatever text
        // the layout gives it.
        if (contactNo != null && !TextUtils.isEmpty(contactNo.trim())) {

            tvEmergencyContactNo.setText(phoneText);
        }

    }


    @OnClick({R.id.iv_toolbar_back, R.id.ll_emergency_panic_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;

            case R.id.ll_emergency_panic_call:

                String contactNo = MyApp.prefUtill.getEmergencyContact();

                // Same blankness rule as initialization. The snackbar is anchored on the number's
                // text view.
                if (contactNo == null || TextUtils.isEmpty(contactNo.trim())) {
                    CommonUtil.snackbarToast(tvEmergencyContactNo, getString(R.string.noContactAdded));
                } else {
                    // The untrimmed stored number is passed on to the permission request and then
                    // to the call.
                    requestPhoneCallPermission(contactNo);

                }

                break;
        }
    }



    private void requestPhoneCallPermission(final String contactNo) {

        Context mContext = EmergencyContactActivity.this;

        // Dexter checks the permission and asks the system if it is needed. If the permission is
        // already granted, onPermissionGranted runs straight away.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        CommonUtil.call(EmergencyContactActivity.this, contactNo);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        new Handler().postDelayed(() -> {
                            if (response.isPermanentlyDenied()) {
                                // navigate to app settings
                                CommonUtil.showSettingsDialog(EmergencyContactActivity.this, false);
                            }
                        }, 100L);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing the request lets the system permission dialog appear without
                        // showing a custom rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }
}
