/*
 * Lists support pages fetched for the stored language code and opens a tapped page in
 * SupportDetailActivity. initialization hands an empty list to SupportAdapter and then calls the
 * API, but only when online. If isApiStatus accepts the status, the response's page list replaces
 * the field and goes to the adapter. itemClick reads that same field and passes the page's name
 * and description through a Bundle that is reused for every tap.
 */
package com.fenralor.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.adapter.SupportAdapter;
import com.fenralor.driver.interfaces.ApiInterface;
import com.fenralor.driver.interfaces.RecyclerViewClick;
import com.fenralor.driver.pojo.support.PagesItem;
import com.fenralor.driver.pojo.support.SupportPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportActivity extends BaseActivity implements RecyclerViewClick {

    @BindView(R.id.iv_toolbar_back)
    ImageView btnHeaderBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvHeaderLayout;

    @BindView(R.id.rv_support)
    RecyclerView rvSupport;
    @BindView(R.id.progress_support)
    ProgressBar progressSupport;

    private String TAG = "===SupportActivity";
    /**
     * Reused across taps. Each tap overwrites both keys, so no earlier page's values carry over.
     */
    private Bundle bundle;
    private ApiInterface apiInterface;
    /**
     * Starts empty and is replaced, not filled, by the response. It is null if the response has no
     * pages, which itemClick checks for.
     */
    private List<PagesItem> pagesItems;
    private SupportAdapter supportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_support);
        ButterKnife.bind(this);

        initialization();
    }

    private void initialization() {

        //bundle for pass data to another activity
        bundle = new Bundle();

        tvHeaderLayout.setText("Support");

        //init api
        apiInterface = RetrofitClient.getApiInterface();

        //init list
        pagesItems = new ArrayList<>();

        //init rv
        rvSupport.setLayoutManager(new LinearLayoutManager(this));
        supportAdapter = new SupportAdapter(pagesItems, this);
        rvSupport.setAdapter(supportAdapter);

        //check internet connection and call support pages api
        if (CommonUtil.isInternetConnected(this)) {
            // Offline: only a snackbar is shown, the list stays empty and nothing retries later.
            supportApiCall();
        } else {
            CommonUtil.snackbarToast(btnHeaderBack, getResources().getString(R.string.internet_conn_lost_title));
        }

    }


    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_toolbar_back)
            onBackPressed();
    }


    @Override
    public void itemClick(int position, View view) {
        // Does nothing before any pages have loaded.
        if (pagesItems != null && pagesItems.size() > 0) {
            //init intent
            Intent intent = new Intent(this, SupportDetailActivity.class);

            //get page datas
            String pageName = pagesItems.get(position).getPageName();
            String pageDetail = pagesItems.get(position).getDescription();

            //set bundle data
            bundle.putString("pageName", pageName);
            // These two keys must match the ones SupportDetailActivity.initialize reads.
            bundle.putString("pageDetail", pageDetail);

            //set bundle data to intent
            intent.putExtras(bundle);

            //activity start
            startActivity(intent);
        }
    }


    //support api call
    private void supportApiCall() {
        // Shown before the request and hidden in both callbacks, including for unsuccessful or
        // empty responses.
        progressSupport.setVisibility(View.VISIBLE);

        apiInterface.callSupportPagesApi(MyApp.prefUtill.getLanguageCode()).enqueue(new Callback<SupportPojo>() {
            @Override
            public void onResponse(Call<SupportPojo> call, Response<SupportPojo> response) {
                Log.d(TAG, "onResponse:SupportModel " + response);

                if (response.isSuccessful()) {
                    SupportPojo body = response.body();
                    if (body != null) {
                        String message = body.getMessage();
                        int messageCode = body.getMessageCode();

                        String apiMsg = CommonUtil.getApiMsg(SupportActivity.this, messageCode, message);
                        int status = body.getStatus();

                        // Pages change only when isApiStatus accepts the status; otherwise the
                        // list keeps what it already held.
                        if (CommonUtil.isApiStatus(SupportActivity.this, status, apiMsg, true)) {
                            pagesItems = body.getPages();
                            supportAdapter.updateData(pagesItems);
                        }
                    }
                }
                progressSupport.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<SupportPojo> call, Throwable t) {
                Log.d(TAG, "onFailure:SupportModel " + t.toString());
                progressSupport.setVisibility(View.GONE);
            }
        });

    }


}
