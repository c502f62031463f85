/*
 * Lets the driver pick an app language and a currency, either on first launch or from settings
 * when the "isTrue" extra is true. onCreate sends a logged-in driver straight to the splash screen
 * unless settings mode is on. Otherwise initialization fills the language spinner from fixed
 * arrays and fetches the currency list, which setCurrency turns into spinner labels. The button
 * runs updateSetting, which stores the currency and then either applies the locale and opens the
 * splash screen, or in settings mode sends language, country code and currency to the server first
 * and applies the locale only when CommonUtil.isApiStatus accepts the reply. The currencyList
 * field is shared by the fetch callback and updateSetting, and it stays null until a fetch returns
 * a body.
 */
package com.fenralor.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.pojo.BaseModel;
import com.fenralor.driver.pojo.countryAndCurrencyList.CountryAndCurrencyListPojo;
import com.fenralor.driver.pojo.countryAndCurrencyList.CurrencyListItem;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.LocalizationUtil;

import java.util.AbstractList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLanguageAndCurrency extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.spn_selectCountry)
    AppCompatSpinner spnSelectCountry;
    @BindView(R.id.spn_selectLanguage)
    AppCompatSpinner spnSelectLanguage;
    @BindView(R.id.spn_selectCurrency)
    AppCompatSpinner spnSelectCurrency;
    @BindView(R.id.btn_selectLanAndCountry)
    Button btnSelectLanAndCountry;

    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    /**
     * language and language_code are parallel arrays: index i names the language whose code sits
     * at index i. Because of this, setLanguages and updateSetting can turn a spinner position
     * straight into a code, so a new language must go into both arrays at the same index.
     */
    private String[] language = {"English", "Filipino"};
    private String[] language_code = {"en", "fil"};
    /**
     * True only when the "isTrue" extra is set. It selects the settings flow (back arrow, Update
     * label, server update, return to HomeActivity) over the first-run flow (Next label, locale
     * set locally, splash screen).
     */
    private boolean isTrue;
    /**
     * Order matches the currency spinner's entries, so a spinner position indexes this list
     * directly.
     */
    List<CurrencyListItem> currencyList;
    private static final String TAG = "SelectLanguageAndCurren";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        ButterKnife.bind(this);
        isTrue = getIntent().getBooleanExtra("isTrue", false);
        Log.d(TAG, "onCreate:driverLogin "+MyApp.prefUtill.isDriverLogin());
        if (!isTrue && MyApp.prefUtill.isDriverLogin())
            openSplashActivity();
        else
            initialization();
    }

    private void openSplashActivity() {
        Intent intent = new Intent(SelectLanguageAndCurrency.this, SplashActivity.class);
        // The finish() that follows removes this screen, so Back from the splash screen does not
        // return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void setLanguages(String[] language) {
        ArrayAdapter array = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, language);
        spnSelectLanguage.setAdapter(array);

        String selectedLang = MyApp.prefUtill.getLanguageCode();
        // Preselects the stored code. If it matches neither code, for example when nothing is
        // stored, the spinner stays at position 0, English.
        for (int i = 0; i < language_code.length; i++) {
            if (language_code[i].equals(selectedLang)) {
                spnSelectLanguage.setSelection(i);
                break;
            }
        }
    }

    private void setCurrency() {
        if (currencyList != null) {
            // A read-only view over currencyList that toArray copies into labels of name, space,
            // symbol; a currency named "Dollar" with symbol "$" becomes "Dollar $".
            List<String> list = new AbstractList<String>() {
                @Override
                public String get(int index) {
                    return currencyList.get(index).getCurrencyName() + " " + currencyList.get(index).getCurrencySymbol();
                }

                @Override
                public int size() {
                    return currencyList.size();
                }
            };
            String[] currencies = list.toArray(new String[0]);
            ArrayAdapter array = new ArrayAdapter(this,
                    android.R.layout.simple_spinner_dropdown_item, currencies);
            spnSelectCurrency.setAdapter(array);
            String selectedCurrency = MyApp.prefUtill.getSelectedCurrency();
            Log.d(TAG, "setCurrency: " + selectedCurrency);
            Log.d(TAG, "setCurrency:lenght " + currencies.length);
            // Matches on the stored symbol, not the label. If no symbol matches, the spinner keeps
            // its first currency.
            for (int i = 0; i < currencyList.size(); i++) {
                String s = currencyList.get(i).getCurrencySymbol();
                Log.d(TAG, "setCurrency:=> " + s);
                if (s.equals(selectedCurrency)) {
                    spnSelectCurrency.setSelection(i);
                    break;
                }
            }
        }
    }

    private void initialization() {

        // The fetch runs asynchronously, so the language spinner and toolbar are set up before the
        // currency list arrives; until then the currency spinner has no adapter.
        getCountryAndLanguage();
        setLanguages(language);
        tvToolbarTitle.setText(getString(R.string.navPreference));

        if (!isTrue) {
            // INVISIBLE rather than GONE keeps the arrow's space in the toolbar while it is
            // hidden.
            ivToolbarBack.setVisibility(View.INVISIBLE);
            tvToolbarTitle.setGravity(Gravity.CENTER);
            btnSelectLanAndCountry.setText(getString(R.string.next));
        } else {
            btnSelectLanAndCountry.setText(getString(R.string.update));
        }
    }

    @OnClick({R.id.btn_selectLanAndCountry, R.id.iv_toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_selectLanAndCountry:
                updateSetting();
                break;
        }
    }

    private void updateCountryAndLanguage(String langCode, String currency) {

        if (CommonUtil.isInternetConnected(this)) {
            showProgress(true, "");
            // The country code gets a "+" prefix, so a stored "63" is sent as "+63".
            Call<BaseModel> countryAndCurrency = RetrofitClient.getApiInterface().updateCountryAndCurrency(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(),
                    MyApp.prefUtill.getDriverServiceId(), langCode, "+" + MyApp.prefUtill.getCountryCode(), currency);
            countryAndCurrency.enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    // msg stays empty when the body is null or the status is accepted, so
                    // showProgress then only hides the overlay and shows no message.
                    String msg = "";
                    if (response.isSuccessful()) {
                        BaseModel body = response.body();
                        if (body != null) {
                            if (CommonUtil.isApiStatus(SelectLanguageAndCurrency.this, body.getStatus(), body.getMessage(), true)) {
                                setLocale(langCode);
                            } else {
                                msg = CommonUtil.getApiMsg(SelectLanguageAndCurrency.this, body.getMessageCode(), body.getMessage());
                            }
                        }
                    } else {
                        msg = getString(R.string.api_fail_msg);
                    }
                    showProgress(false, msg);
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    showProgress(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            // Offline, only a message is shown; no progress overlay was raised, and nothing is
            // sent.
            showToast(getString(R.string.internet_conn_lost_title));
        }
    }

    private void updateSetting() {
        // Both positions are -1 when the spinner has nothing selected, as with the currency
        // spinner before the list loads.
        int langPos = spnSelectLanguage.getSelectedItemPosition();
        int currencyPos = spnSelectCurrency.getSelectedItemPosition();
        // The peso stays the currency until the list has come and one is selected.
        String currency = currencyList != null && currencyPos >= 0 ? currencyList.get(currencyPos).getCurrencySymbol() : "₱";
        // The currency is stored before any server call, so it stays saved even if the settings
        // update later fails.
        MyApp.prefUtill.setSelectedCurrency(currency);
        String langCode = language_code[0];
        // Falls back to the first code, English, when the position is past the end of
        // language_code.
        if (language_code.length > langPos) {
            langCode = language_code[langPos];
        }
        if (isTrue) {
            updateCountryAndLanguage(langCode, currency);
        } else setLocale(langCode);

    }

    /**
     * @param langCode - language code, "en" or "fil"
     */
    public void setLocale(String langCode) {
        // The toast text is read through the context returned by LocalizationUtil.setLocale, not
        // through this activity.
        Context context = LocalizationUtil.setLocale(this, langCode);
        if (isTrue) {
            Toast.makeText(this, context.getResources().getString(R.string.update_preferences), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else openSplashActivity();
    }

    public void getCountryAndLanguage() {
        // The overlay goes up before the connectivity check, so the offline branch has to hide it
        // again, which it does along with the message.
        showProgress(true, "");
        if (CommonUtil.isInternetConnected(this)) {
            Call<CountryAndCurrencyListPojo> getCountAndCurrency = RetrofitClient.getApiInterface().getCountryAndCurrency();
            getCountAndCurrency.enqueue(new Callback<CountryAndCurrencyListPojo>() {
                @Override
                public void onResponse(Call<CountryAndCurrencyListPojo> call, Response<CountryAndCurrencyListPojo> response) {
                    Log.d(TAG, "onResponse: " + response);
                    String msg = "";
                    if (response.isSuccessful()) {
                        CountryAndCurrencyListPojo body = response.body();
                        if (body != null) {
                            Log.d(TAG, "onResponse: " + body.toString());
                            // Only the currency list is taken from the reply; setCurrency must run
                            // after this assignment because it reads the field.
                            currencyList = body.getCurrencyList();
                            setCurrency();
                        } else {
                            msg = getString(R.string.api_fail_msg);
                        }
                    } else {
                        msg = getString(R.string.api_fail_msg);
                    }
                    showProgress(false, msg);
                }

                @Override
                public void onFailure(Call<CountryAndCurrencyListPojo> call, Throwable t) {
                    showProgress(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            showProgress(false, getString(R.string.internet_conn_lost_title));
        }
    }

    private void showProgress(boolean isShowProgress, String msg) {
        // When showing, msg is ignored; when hiding, a message is shown only if msg is non-empty.
        if (isShowProgress) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) showToast(msg);
        }
    }

    private void showToast(String msg) {
        // The snackbar is anchored to the toolbar title view.
        CommonUtil.snackbarToast(tvToolbarTitle, msg);
    }
}
