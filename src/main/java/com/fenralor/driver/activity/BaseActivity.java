/*
 * Gives activities that extend it the context returned by LocalizationUtil.onAttach in place of
 * the base context they are attached with.
 */
package com.fenralor.driver.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.fenralor.driver.util.LocalizationUtil;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocalizationUtil.onAttach(base));
    }

}
