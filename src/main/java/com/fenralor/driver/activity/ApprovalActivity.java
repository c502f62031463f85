/*
 * Shows the driver the approval status screen, filling its message from the launching intent and,
 * when the store is flagged unverified, offering a button that asks the server to resend the
 * verification mail. onCreate binds the views before reading the intent, because getIntentData
 * writes into the bound TextView and Button. Logout and resend taps both arrive through onClick.
 * Resend toggles the full-screen progress overlay through showProgressbar, which also shows any
 * result message as a snackbar.
 */
package com.fenralor.driver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.pojo.BaseModel;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovalActivity extends BaseActivity {

    private static final String TAG = "ApprovalActivity";
    @BindView(R.id.tv_approvalMessage)
    TextView tvApprovalMessage;
    @BindView(R.id.btn_approvalResendMail)
    Button btnApprovalResendMail;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.iv_approval_icon)
    ImageView ivApprovalIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        ButterKnife.bind(this);
        getIntentData();
        initialization();
    }

    private void getIntentData() {
        String message = getIntent().getStringExtra("statusMessage");
        // A missing extra defaults to true, so the screen is treated as verified and the resend
        // button keeps the visibility the layout gave it.
        boolean isStoreVerified = getIntent().getBooleanExtra("storeVerified",true);
        if (message != null) {
            tvApprovalMessage.setText(message);
        }
        // When unverified, this text replaces any statusMessage set just above, so the
        // verification text wins.
        if(!isStoreVerified) {
            btnApprovalResendMail.setVisibility(View.VISIBLE);
            tvApprovalMessage.setText(getString(R.string.verified_msg));
        }
        Log.d(TAG, "initialization:message=> " + message);
    }

    private void initialization() {

    }

    @OnClick({R.id.btn_approvalLogout, R.id.btn_approvalResendMail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_approvalLogout:
                CommonUtil.logout(this);
                break;
            case R.id.btn_approvalResendMail:
                resendMailApiCall();
                break;
        }
    }

    /**
     * Sends the stored driver id and access token as the store id and token. The overlay is shown
     * first, and every outcome path in the callback hides it again.
     */
    private void resendMailApiCall() {
        showProgressbar(true,null);

        int storeID = MyApp.prefUtill.getDriverId();
        String accessToken = MyApp.prefUtill.getAccessToken();
        Log.d(TAG, "resendMailApiCall:  storeID "+storeID);

        RetrofitClient.getApiInterface().reSendVerificationLink(storeID, accessToken).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {

                Log.d(TAG, "onResponse: " + response);

                if (response.isSuccessful()) {
                    BaseModel body = response.body();
                    if (body != null) {
                        Log.d(TAG, "onResponse: " + body.toString());
                        int status = body.getStatus();
                        int message_code = body.getMessageCode();
                        String message = "";
                        // The message code and raw server message are resolved into the text to
                        // display, which isApiStatus also receives along with the status.
                        message = CommonUtil.getApiMsg(ApprovalActivity.this, message_code,
                                body.getMessage());
                        // Both outcomes of the status check end the same way on screen: the
                        // overlay is hidden and the resolved message is shown if it is non-empty.
                        if (CommonUtil.isApiStatus(ApprovalActivity.this, status, message, true)) {
                            showProgressbar(false, message);
                        } else {
                            showProgressbar(false, message);
                        }
                    } else {
                        // An empty body or a non-2xx response falls back to the generic failure
                        // text.
                        showProgressbar(false, getString(R.string.api_fail_msg));
                    }
                } else {
                    showProgressbar(false, getString(R.string.api_fail_msg));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // Network errors and unreadable responses end here with the generic failure text.
                showProgressbar(false, getString(R.string.api_fail_msg));
            }
        });
    }

    /**
     * A null or empty errorMsg only hides the overlay; a non-empty one is also shown as a snackbar
     * anchored to the message view.
     */
    private void showProgressbar(boolean isShow,String errorMsg) {
        if(isShow) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        }else {
            rlProgressbarFull.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(errorMsg))
                CommonUtil.snackbarToast(tvApprovalMessage,errorMsg);
        }
    }
}
