/*
 * Shows the entry screen, with a looping, full-bleed background video and two choices that open
 * the sign-up or the login activity. The layout is inflated through data binding, and the video
 * view is reached as mBinding.tvv. The window flag is set right after the content view, and then
 * the video is configured and started.
 */
package com.fenralor.driver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.example.admin.fox_jekdriver.databinding.ActivityLoginSignUpBinding;
import com.fenralor.driver.R;
import com.fenralor.driver.customView.TextureVideoView;

public class LoginSignUpActivity extends BaseActivity {
    private static final String TAG = "LoginSignUpActivity";
    ActivityLoginSignUpBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_sign_up);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's decor areas, so the video
        // can fill the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setUpVideo();

    }

    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_signup_foxjek:
                startActivity(new Intent(this, SignUpActivity.class));
                break;
            case R.id.tv_login_foxjek:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    /**
     * The numeric path segment is read as a resource id of this package, so it is taken from R.
     */
    private void setUpVideo() {
        // background video bundled as a raw resource
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.bg_video);

        // The data source is set before looping and scaling are configured, and play comes last,
        // once the view is fully set up.
        mBinding.tvv.setDataSource(this, video);
        mBinding.tvv.setLooping(true);
        mBinding.tvv.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);

        mBinding.tvv.play();
    }


}
