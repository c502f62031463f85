/*
 * Shows the driver's wallet transaction history. onCreate binds the views. intiUI then builds an
 * empty list and its adapter, shows the balance text passed in by the caller, titles the toolbar,
 * attaches the adapter and sends one network request for the transactions. The Retrofit callback
 * either hands the returned list to the adapter or ends the loading shimmer and, when it has a
 * message, reveals the no-data panel. showShimmer is the one place that switches between the
 * loading state and the result state.
 */
package com.fenralor.driver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.adapter.AdapterTransaction;
import com.fenralor.driver.pojo.walletTransaction.TransactionsItem;
import com.fenralor.driver.pojo.walletTransaction.WalletTransactionPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_current_balance_wallet)
    TextView tvCurrentBalanceWallet;
    @BindView(R.id.rv_main_transactions)
    RecyclerView rvMainTransactions;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.tv_notDataMessage)
    TextView tvNotDataMessage;
    @BindView(R.id.shimmer_view)
    ShimmerFrameLayout shimmerView;
    @BindView(R.id.smView)
    RelativeLayout smView;

    /**
     * Created once in intiUI over the empty list. Later results reach it through
     * updateTransaction; the adapter itself is never replaced.
     */
    private AdapterTransaction adapterTransactions;
    /**
     * Starts as the list handed to the adapter. A successful response reassigns it to the server's
     * list, and a non-2xx response checks it to see whether anything is already loaded.
     */
    private List<TransactionsItem> transactions;
    private static final String TAG = "TransactionsActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        ButterKnife.bind(this);
        intiUI();
    }

    private void intiUI() {
        transactions = new ArrayList<>();
        // The cast holds because the list was just created as an ArrayList. The adapter must exist
        // before setTransactionDataInRv attaches it to the RecyclerView.
        adapterTransactions = new AdapterTransaction(this, (ArrayList<TransactionsItem>) transactions);
        getIntentData();
        setToolbarData();
        setTransactionDataInRv();
        // Runs last so the balance, toolbar and list are in place before the shimmer and the
        // response touch the views.
        getWalletTransactions();
    }

    private void getIntentData() {
        // Both the extra and the string inside it use the key "walleteAmount", matching what
        // WalletActivity puts in. The text is shown as received, already formatted by the caller.
        // Without the bundle, the balance view keeps its layout text.
        Bundle bundle = getIntent().getBundleExtra("walleteAmount");
        if (bundle != null) {
            String walletAmount = bundle.getString("walleteAmount");
            tvCurrentBalanceWallet.setText(walletAmount);
        }
    }

    private void setTransactionDataInRv() {
        rvMainTransactions.setLayoutManager(new LinearLayoutManager(this));
        rvMainTransactions.setAdapter(adapterTransactions);
    }

    private void setToolbarData() {
        tvToolbarTitle.setText(getString(R.string.view_transaction));
    }

    @OnClick({R.id.iv_toolbar_back})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    private void getWalletTransactions() {
        // Driver id, access token and service id all come from the preferences held by MyApp. The
        // shimmer starts right after the call is built, and each callback path stops it.
        Call<WalletTransactionPojo> call = RetrofitClient.getApiInterface().getWalletTransactions(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId());
        showShimmer(true, "");
        call.enqueue(new Callback<WalletTransactionPojo>() {
            @Override
            public void onResponse(Call<WalletTransactionPojo> call, Response<WalletTransactionPojo> response) {
                if (response.isSuccessful()) {
                    WalletTransactionPojo transactionPojo = response.body();
                    if (transactionPojo != null) {
                        Log.d(TAG, "onResponse: " + transactionPojo.toString());
                        String apiMsg = CommonUtil.getApiMsg(getApplicationContext(), transactionPojo.getMessageCode(), transactionPojo.getMessage());
                        // Only a status that CommonUtil.isApiStatus accepts lets the list through.
                        // Otherwise the shimmer ends with apiMsg and the same text is toasted.
                        if (CommonUtil.isApiStatus(TransactionActivity.this, transactionPojo.getStatus(), apiMsg, true)) {
                            transactions = transactionPojo.getTransactions();
                            // An absent or empty list counts as no data. Passing apiMsg to
                            // showShimmer then reveals llNoData if that message is non-empty.
                            if (transactions != null && transactions.size() > 0) {
                                adapterTransactions.updateTransaction(transactions);
                            } else {
                                showShimmer(false, apiMsg);
                            }
                        } else {
                            showShimmer(false, apiMsg);
                            Toast.makeText(TransactionActivity.this, "" + apiMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    // A non-2xx reply reveals the no-data panel only when nothing is loaded. On
                    // the first request, transactions still holds the initial empty list, so a
                    // first failure with a non-empty status message shows the panel.
                    if (transactions == null || transactions.size() <= 0) {
                        showShimmer(false, response.message());
                    }
                    Log.d(TAG, "onResponse: " + response);
                }
                // Runs after every response branch, so the shimmer also ends when data arrived.
                // The empty message leaves llNoData as the branches above set it.
                showShimmer(false, "");
            }

            @Override
            public void onFailure(Call<WalletTransactionPojo> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.toString());
                // On a network or parsing failure the shimmer ends, and the non-empty failure text
                // reveals llNoData.
                showShimmer(false, getResources().getString(R.string.api_fail_msg));
            }
        });
    }

    /**
     * Shows or hides both shimmer containers together. Hiding reveals llNoData only for a
     * non-empty message, and no code in this class hides that panel again afterwards.
     */
    private void showShimmer(boolean isShow, String errorMessage) {
        if (isShow) {
            shimmerView.startShimmer();
            shimmerView.setVisibility(View.VISIBLE);
            smView.setVisibility(View.VISIBLE);
        } else {
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
            smView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMessage)) {
                llNoData.setVisibility(View.VISIBLE);
            }
        }
    }


}
