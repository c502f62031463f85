/*
 * Shows the driver's wallet balance and lets the driver top it up through a web payment page. One
 * request method, walletBalanceApiCall, serves both jobs: with zero it refreshes the balance, and
 * with a positive amount it gets payment URLs and opens WebViewActivity for a result. When that
 * page reports success, the balance is fetched again; a cancelled result shows a failure message.
 * The transactions link passes the displayed balance text on to TransactionActivity.
 */
package com.fenralor.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.pojo.WalletModel;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.DecimalDigitsInputFilter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletActivity extends BaseActivity {

    private static final String TAG = "WalletActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_view_transaction_wallet)
    TextView tvViewTransactionWallet;
    @BindView(R.id.tv_current_balance_wallet)
    TextView tvCurrentBalanceWallet;
    @BindView(R.id.edt_amount_wallet)
    EditText edtAmountWallet;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.rl_add_money_wallet)
    RelativeLayout rlAddMoneyWallet;
    /**
     * Reused for every transactions click; putString replaces the earlier balance under the same
     * key.
     */
    private Bundle bundle;
    /**
     * Request code that onActivityResult matches to recognise the payment page's result.
     */
    private final int REQUEST_PAYMENT = 1542;
    private final int ADD_MONEY_CODE = 2154;
    private double walletAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        tvToolbarTitle.setText(getString(R.string.nav_wallet));
        bundle = new Bundle();
        // The hint is prefixed with the currency selected in preferences.
        edtAmountWallet.setHint(MyApp.prefUtill.getSelectedCurrency() + " " + getString(R.string.add_amount));
        // The filter shapes the amount text before amountValidation reads it. The next line then
        // delays the first balance refresh, with amount 0, by 500 ms on the main thread.
        edtAmountWallet.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(50, 2)});
        (new Handler()).postDelayed(() -> runOnUiThread(() -> walletBalanceApiCall(0.0f)), 500);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.rl_add_money_wallet, R.id.tv_view_transaction_wallet})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.rl_add_money_wallet:
                // A zero result covers empty or invalid input and sends no request. Empty input
                // does nothing, while a zero value already shows an error on the field.
                float addAmount = amountValidation();
                if (addAmount != 0.0) {
                    walletBalanceApiCall(addAmount);
                }
                break;
            case R.id.tv_view_transaction_wallet:
                // The displayed balance text is passed under "walleteAmount", currency included.
                // TransactionActivity reads both the bundle extra and the string with that key, so
                // the key names must stay equal.
                bundle.putString("walleteAmount", tvCurrentBalanceWallet.getText().toString());
                CommonUtil.openActivity(this, new TransactionActivity(), bundle, "walleteAmount");
                break;
        }
    }

    /**
     * Returns the typed amount, or 0 for empty input or a value equal to zero. For example,
     * "12.50" gives 12.5, while "0.00" or "." sets an error on the field and gives 0.
     */
    private float amountValidation() {
        float addAmount = 0.0f;
        String amt = edtAmountWallet.getText().toString();
        // Empty text skips parsing and the error, so 0 comes back and the click does nothing.
        if (amt.length() > 0) {
            try {
                addAmount = Float.valueOf(amt);
            } catch (NumberFormatException e) {
                // Text such as "." alone is no number, and is refused as a zero amount.
            }
            // Reached both for a parsed 0 and for unparseable text, because addAmount then keeps
            // its initial 0.
            if (addAmount == 0.0) {
                edtAmountWallet.setError(getString(R.string.invalid_amount));
                addAmount = 0.0f;
            }
        }
        return addAmount;
    }

    private void walletBalanceApiCall(float addAmount) {
        setProgressBar(true);
        // The amount goes out with the driver id, access token and service id from preferences.
        Call<WalletModel> call = RetrofitClient.getApiInterface().addWalletBalance(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), addAmount, MyApp.prefUtill.getDriverServiceId());
        call.enqueue(new Callback<WalletModel>() {
            @Override
            public void onResponse(Call<WalletModel> call, Response<WalletModel> response) {
                // The spinner is cleared before any branch runs, so every response brings the
                // balance view back.
                setProgressBar(false);
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response);
                    WalletModel finalPojo = response.body();
                    if (finalPojo != null) {
                        Log.d(TAG, "onResponse: " + finalPojo.toString());
                        String apiMsg = CommonUtil.getApiMsg(getApplicationContext(), finalPojo.getMessageCode(), finalPojo.getMessage());
                        if (CommonUtil.isApiStatus(WalletActivity.this, finalPojo.getStatus(), apiMsg, true)) {
                            // A positive amount starts a top-up payment; zero only refreshes the balance
                            if (addAmount > 0.0f) {
                                // The payment page reports back through onActivityResult. A
                                // missing URL means nothing opens.
                                openPaymentActivity(finalPojo.getRedirectUrl(), finalPojo.getSuccessUrl(), finalPojo.getFailedUrl());
                            } else {
                                // After a refresh, the formatted balance is shown and the amount
                                // field is emptied for the next top-up.
                                tvCurrentBalanceWallet.setText(CommonUtil.getAmountWithCurrency(finalPojo.getWalletBalance()));
                                edtAmountWallet.setText("");
                            }
                        } else {
                            showToast(apiMsg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletModel> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.toString());
                setProgressBar(false);
                showToast(getResources().getString(R.string.api_fail_msg));
            }
        });
    }

    private void showToast(String message) {
        // Messages go through CommonUtil.snackbarToast with rlProgressbarFull as its view, not
        // through a Toast.
        CommonUtil.snackbarToast(rlProgressbarFull, message);
    }

    /**
     * INVISIBLE rather than GONE keeps the spinner and the balance in the same layout space, so
     * the screen does not shift while loading.
     */
    private void setProgressBar(boolean isShow) {
        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
            tvCurrentBalanceWallet.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            tvCurrentBalanceWallet.setVisibility(View.VISIBLE);
        }
    }

    private void openPaymentActivity(String redirectUrl, String successUrl, String failUrl) {
        // All three URLs must be non-empty for the payment page to open.
        if (!TextUtils.isEmpty(redirectUrl) && !TextUtils.isEmpty(successUrl) && !TextUtils.isEmpty(failUrl)) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra(WebViewActivity.REDIRECT_URL, redirectUrl);
            intent.putExtra(WebViewActivity.SUCCESS_URL, successUrl);
            intent.putExtra(WebViewActivity.FAIL_URL, failUrl);
            startActivityForResult(intent, REQUEST_PAYMENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WebViewActivity sets RESULT_OK on the success URL, which leads to a fresh balance.
        // RESULT_CANCELED comes from the fail URL, and also from leaving that page with back,
        // since that is an activity's default result.
        if (requestCode == REQUEST_PAYMENT) {
            if (resultCode == RESULT_OK) {
                walletBalanceApiCall(0.0f);
            }
            if (resultCode == RESULT_CANCELED) {
                showToast(getString(R.string.payment_transaction_fail));
            }
        }
    }
}
