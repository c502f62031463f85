/*
 * Shows one support page taken from the launching intent's extras: the page name becomes the
 * toolbar title and the description is rendered as HTML in a WebView. The back arrow returns to
 * the previous screen.
 */
package com.fenralor.driver.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.R;

public class SupportDetailActivity extends BaseActivity {

    private static final String TAG = "SupportDetailActivity";
    @BindView(R.id.iv_toolbar_back)
    ImageView btnHeaderBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvHeaderLayout;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.tv_supportDetail)
    TextView tvSupportDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_detail);
        ButterKnife.bind(this);

        initialize();
    }

    private void initialize() {

        Bundle bundle = getIntent().getExtras();
        // Without extras, both the title and the WebView stay empty.
        if (bundle != null) {

            //get bundle data
            String pageName = bundle.getString("pageName");
            String pageDetail = bundle.getString("pageDetail");


            Log.d(TAG, "initialize: " + pageName);
            Log.d(TAG, "initialize: " + pageDetail);

            // A missing key gives null, which the title shows as empty text.
            tvHeaderLayout.setText(pageName);

            //set webView data, read as plain HTML ('%' and '#' are text, not URL escapes)
            webView.loadDataWithBaseURL(null, pageDetail, "text/html", "UTF-8", null);
        }

    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_toolbar_back)
            onBackPressed();
    }
}
