/*
 * Shows the signed-in driver's stored profile and lets the driver change name, gender, phone,
 * email, emergency contact, home address and photo, then sends the edits to the server as one
 * multipart request. On create, values are read from MyApp.prefUtill into the form. A save writes
 * back to prefs only from the server's reply, then refills the form from them. A photo comes from
 * the camera or gallery through a bottom sheet opened after camera and storage permissions are
 * granted, and both paths leave the image in the temporary photoFile that the save uploads. The
 * address comes from AddLocationActivity and is held in selectedLocationName and selectedLatLng
 * until the next save.
 */
package com.fenralor.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hbb20.CountryCodePicker;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.pojo.editProfile.EditProfilePojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseActivity {
    private static final String TAG = "===editProfile";
    /**
     * These request codes tell apart the results that come back to onActivityResult: the settings
     * screen, a gallery pick, a camera capture and the address picker.
     */
    private static final int PER_CODE = 101;
    private static final int REQUEST_IMAGE_FROM_GALLERY = 6579;
    private static final int REQUEST_IMAGE_FROM_CAMERA = 6578;
    private static final int REQ_CODE_ADDRESS = 1003;

    @BindView(R.id.iv_toolbar_more)
    ImageView ivToolbarMore;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_editProfilePic)
    ImageView ivEditProfilePic;
    @BindView(R.id.edt_main_editProfile_firstName)
    EditText edtMainEditProfileFirstName;
    @BindView(R.id.edt_main_editProfile_lastName)
    EditText edtMainEditProfileLastName;
    @BindView(R.id.radio_group_profile)
    RadioGroup radioGroup;
    @BindView(R.id.radio_male_profile)
    RadioButton radioMale;
    @BindView(R.id.radio_female_profile)
    RadioButton radioFemale;
    @BindView(R.id.edt_main_editProfile_contactNo)
    EditText edtMainEditProfileContactNo;
    @BindView(R.id.ccpEditProfile)
    CountryCodePicker ccpEditProfile;
    @BindView(R.id.edt_main_editProfile_email)
    EditText edtMainEditProfileEmail;
    @BindView(R.id.edt_main_editProfile_emergencyContactNo)
    EditText edtMainEditProfileEmergencyContactNo;
    @BindView(R.id.cl_main_profile)
    ConstraintLayout clMain;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    private PopupMenu popupMenu;
    @BindView(R.id.edt_main_editProfile_address)
    TextView edtMainEditProfileaddress;
    @BindView(R.id.view_bottom_sheet_bg_DS)
    View viewBottomSheetBg;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;

    /**
     * Temporary image file filled by both the camera and gallery paths. The save uploads it when
     * it exists. It is deleted after a successful save, on a cancelled capture and in onDestroy.
     */
    private File photoFile;
    /**
     * Content URI for photoFile, handed to the camera app as its output target and later loaded
     * into the avatar preview.
     */
    private Uri photoURI;
    private String driverLAtlong;
    private String driverAddress;
    private BottomSheetBehavior sheetBehavior;
    /**
     * Address picked in this screen. It is null until AddLocationActivity returns a result, and is
     * then reused by every later save until the next pick.
     */
    private String selectedLocationName;
    private LatLng selectedLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        initialization();
        // Fills the form from stored prefs. The same setData call refreshes the form after a
        // successful save.
        setData(MyApp.prefUtill.getProfileImg(), MyApp.prefUtill.getName());
        CommonUtil.setCountrycodeFontFamily(this, ccpEditProfile);
    }

    /**
     * The image check reads the stored image, not the argument. On the save path both hold the
     * same value because prefs are written just before this call.
     */
    private void setData(String profileImg, String name) {
        if (!CommonUtil.isStringEmpty(MyApp.prefUtill.getProfileImg()))
            Glide.with(getApplicationContext()).load(profileImg).into(ivEditProfilePic);

        // For example, "Ana Maria Lopez" gives "Ana" and "Maria Lopez". A one-word name leaves the
        // last name null, so that field is set empty.
        String fistAndLastName[] = getFirstAndLastName(name);
        edtMainEditProfileFirstName.setText(fistAndLastName[0]);
        edtMainEditProfileLastName.setText(fistAndLastName[1]);

        edtMainEditProfileEmail.setText(MyApp.prefUtill.getEmail());
        edtMainEditProfileContactNo.setText(MyApp.prefUtill.getContactNum());
        edtMainEditProfileEmergencyContactNo.setText(MyApp.prefUtill.getEmergencyContact());
        Log.d(TAG, "setData: =======================" + MyApp.prefUtill.getCountryCode());
        // The country code is stored as a number without the plus sign, which is how the success
        // path writes it back.
        ccpEditProfile.setCountryForPhoneCode(MyApp.prefUtill.getCountryCode());

        edtMainEditProfileaddress.setText(MyApp.prefUtill.getProviderAddress());


        // Only email logins can edit the email. For other login types the field takes no focus or
        // input and its icon is removed.
        if (!MyApp.prefUtill.getLoginType().equals("email")) {
            edtMainEditProfileEmail.setFocusable(false);
            edtMainEditProfileEmail.setFocusableInTouchMode(false);
            edtMainEditProfileEmail.setInputType(InputType.TYPE_NULL);
            edtMainEditProfileEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // getGender sends 1 for male and 2 for female. Here a stored 0 also checks male, and any
        // other value leaves the group as it was.
        int gender = MyApp.prefUtill.getGender();
        Log.d(TAG, "setProfileData: " + gender);
        if (gender == 0) {
            radioMale.setChecked(true);
        } else if (gender == 1) {
            radioMale.setChecked(true);
        } else if (gender == 2) {
            radioFemale.setChecked(true);
        }

        // Runs on every setData call, so for non-social logins a fresh PopupMenu is built after
        // each successful save as well.
        setMoreOption();

    }

    /**
     * Splits on single spaces. The first piece becomes the first name, and every later piece is
     * joined back with single spaces as the last name.
     */
    private String[] getFirstAndLastName(String name) {
        String[] lNames = name.split(" ");
        String[] fnls = new String[2];
        for (int i = 0; i < lNames.length; i++) {
            if (i == 0) {
                fnls[0] = lNames[i];
            } else {
                if (CommonUtil.isStringEmpty(fnls[1])) {
                    fnls[1] = lNames[i];
                } else {
                    fnls[1] = fnls[1] + " " + lNames[i];
                }

            }
        }
        return fnls;
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.my_profile));

        // The address field is tapped to open the picker and is filled only from its result, so no
        // cursor is shown.
        edtMainEditProfileaddress.setCursorVisible(false);
        setSelectCameraGalleryBs();
    }

    /**
     * While the sheet slides, the dim background is shown with alpha equal to slideOffset, which
     * runs from 0 when collapsed to 1 when expanded. Once the sheet is collapsed, the background
     * is hidden again so it stops covering the form.
     */
    private void setSelectCameraGalleryBs() {
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.d(TAG, "onStateChanged: newState::" + newState);
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    viewBottomSheetBg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                viewBottomSheetBg.setVisibility(View.VISIBLE);
                viewBottomSheetBg.setAlpha(slideOffset);
            }
        });
    }

    /**
     * Collapsed becomes expanded, and any other state collapses. The change is posted so it runs
     * after the current event is handled.
     */
    private void openCloseSelectCameraGalleryBs() {
        if (sheetBehavior != null) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheet.post(() ->
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
            } else {
                bottomSheet.post(() ->
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
            }
        }
    }

    /**
     * Taps on the progress overlay and the dim background are bound here but match no case, so
     * they do nothing beyond being taken by that view.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.tv_main_editProfile_changePic,
            R.id.edt_main_editProfile_address, R.id.iv_toolbar_more, R.id.btnPicSelectFromCamera,
            R.id.btnPicSelectFromGallery, R.id.btn_main_editProfile, R.id.rl_progressbar_full, R.id.view_bottom_sheet_bg_DS})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_main_editProfile_changePic:
                // The photo sheet is toggled only from the permission result, so the camera and
                // gallery buttons are reached after the check.
                requestStorageAndCameraPermission();
                break;
            case R.id.edt_main_editProfile_address:
                startActivityForResult(new Intent(this, AddLocationActivity.class),
                        REQ_CODE_ADDRESS);
                break;
            case R.id.iv_toolbar_more:
                // popupMenu is built only for non-social logins. For the others the icon is
                // invisible and receives no taps.
                popupMenu.show();
                break;
            case R.id.btnPicSelectFromCamera:
                // A temporary file is made before the other app starts, so the camera output or
                // the gallery copy has a place to land.
                photoFile = CommonUtil.createTempImageFile(this, photoFile);
                openCamera();
                break;
            case R.id.btnPicSelectFromGallery:
                photoFile = CommonUtil.createTempImageFile(this, photoFile);
                openGallery();
                break;
            case R.id.btn_main_editProfile:
                // The names are read with null messages because validData has just checked them,
                // so getText returns the raw text.
                if (validData()) {
                    editProfileApiCall(getText(edtMainEditProfileFirstName, null),
                            getText(edtMainEditProfileLastName, null));
                }
                break;
        }
    }

    /**
     * Codes the radio choice the way the server receives it: 1 for male, 2 for female, 0 when
     * neither is checked.
     */
    private int getGender() {
        int g = 0;
        if (radioMale.isChecked()) {
            g = 1;
        } else if (radioFemale.isChecked()) {
            g = 2;
        } else {
            g = 0;
        }
        return g;
    }

    private void requestStorageAndCameraPermission() {
        // All three permissions are requested together. The report counts as granted only when
        // every one of them is.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    openCloseSelectCameraGalleryBs();
                } else {
                    // Show the settings dialog after a short delay
                    new Handler().postDelayed(() ->
                                    CommonUtil.showSettingsDialog(ProfileActivity.this, true),
                            100);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions
                    , PermissionToken token) {
                // Continuing the request lets the system permission dialog appear again instead of
                // a custom rationale.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Checks fields in a fixed order and stops at the first failure: first name, last name,
     * contact number, email present, email format, then address. Each failure shows its own error
     * on the field, or a snackbar for the address.
     */
    private boolean validData() {
        if (getText(edtMainEditProfileFirstName, getString(R.string.first_name_req)) == null) {
            return false;
        } else if (getText(edtMainEditProfileLastName, getString(R.string.last_name_req)) == null) {
            return false;
        } else if (!CommonUtil.validContactNumber(this, edtMainEditProfileContactNo)) {
            return false;
        } else {
            String email = getText(edtMainEditProfileEmail, getString(R.string.enter_email));
            if (email == null) {
                return false;
            } else if (!CommonUtil.isValidEmail(email)) {
                edtMainEditProfileEmail.setError(getString(R.string.email_not_valid));
                return false;
            }
        }
        if (TextUtils.isEmpty(edtMainEditProfileaddress.getText().toString())) {
            CommonUtil.snackbarToast(tvToolbarTitle
                    , getString(R.string.add_home_address));
            return false;
        }
        return true;
    }

    /**
     * With a message, this acts as a required-field check: empty text sets the error and yields
     * null. With a null message it only reads the text, empty included. A null field yields null.
     */
    private String getText(EditText editText, String msg) {
        String data = null;
        if (editText != null) {
            data = editText.getText().toString();
            if (TextUtils.isEmpty(editText.getText()) && msg != null) {
                editText.setError(msg);
                data = null;
            }
        }
        return data;
    }

    private void editProfileApiCall(String firstName, String lastName) {
        // With no connection nothing is sent, the loader is never shown, and only a snackbar
        // explains why.
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, "");
            MultipartBody.Part imagePart = null;
            // photoFile exists only after a camera or gallery pick in this screen and until a
            // successful save deletes it. A text-only edit therefore sends no image part.
            if (photoFile != null && photoFile.exists()) {
                Log.d(TAG, "editProfileApiCall : " + photoFile.isFile());
                Log.d(TAG, "editProfileApiCall: " + photoFile.getName());
                // The compressed file replaces photoFile, so that file is the one uploaded and
                // later deleted.
                photoFile = CommonUtil.getCompressFile(this,photoFile);
                RequestBody fileBody = RequestBody.create(photoFile, MediaType.parse("multipart/form-data"));
                imagePart = MultipartBody.Part.createFormData("profile_image",
                        photoFile.getName(), fileBody);
            }
            String contactNo = edtMainEditProfileContactNo.getText().toString().trim();
            String countryCode = ccpEditProfile.getSelectedCountryCodeWithPlus();
            String email = edtMainEditProfileEmail.getText().toString().trim();
            String emergencyCont = edtMainEditProfileEmergencyContactNo.getText().toString();

            // Address and lat/long are the picker's result, else the stored ones; prefs take them
            // only from a successful save. A lat/long is sent as "lat,lng", e.g. "12.97,77.59". If
            // no LatLng came back, the previous lat/long stays paired with the new address name.
            String address = selectedLocationName != null ? selectedLocationName : MyApp.prefUtill.getProviderAddress();
            String laLong = selectedLatLng != null ? selectedLatLng.latitude + "," + selectedLatLng.longitude : MyApp.prefUtill.getProviderLatlong();
            // Text fields go as text/plain parts. Driver id, gender and service id are passed as
            // they are, and imagePart is null when no photo was chosen.
            Call<EditProfilePojo> edtApiCall = RetrofitClient.
                    getApiInterface().editProfile(
                    MyApp.prefUtill.getDriverId(),
                    RequestBody.create(String.valueOf(MyApp.prefUtill.getAccessToken()),
                            MediaType.parse("text/plain")),//aToken
                    RequestBody.create(firstName + " " + lastName,
                            MediaType.parse("text/plain")),//name
                    getGender(),//gender
                    MyApp.prefUtill.getDriverServiceId(),//dServiceId
                    RequestBody.create(contactNo,
                            MediaType.parse("text/plain")),//contactNum
                    RequestBody.create(countryCode,
                            MediaType.parse("text/plain")),//country_code
                    RequestBody.create(email,
                            MediaType.parse("text/plain")),//email
                    RequestBody.create(address,
                            MediaType.parse("text/plain")),//address
                    RequestBody.create(laLong,
                            MediaType.parse("text/plain")),//address_latlong
                    RequestBody.create(emergencyCont,
                            MediaType.parse("text/plain")),//emergency_contact
                    imagePart,//profile_image
                    ""
            );
            Log.d(TAG, "editProfileApiCall: dId::" + MyApp.prefUtill.getDriverId() +
                    " name::" + RequestBody.create(
                    firstName + " " + lastName,
                    MediaType.parse("text/plain")) +
                    " address::" + address +
                    " gender::" + getGender() +
                    " contactNum::" + contactNo +
                    " countryCode::" + countryCode +
                    " email::" + email +
                    " dServiceId::" + MyApp.prefUtill.getDriverServiceId() +
                    " profile::" + imagePart
            );
            // Retrofit delivers this callback on the main thread on Android, so it updates the
            // views directly.
            edtApiCall.enqueue(new Callback<EditProfilePojo>() {
                @Override
                public void onResponse(@NonNull Call<EditProfilePojo> call
                        , @NonNull Response<EditProfilePojo> response) {
                    // Nothing is saved unless three checks pass: HTTP success, a non-null body,
                    // and a status accepted by isApiStatus. Each failure hides the loader and
                    // shows a message.
                    if (response.isSuccessful()) {
                        EditProfilePojo editProfilePojo = response.body();
                        if (editProfilePojo != null) {
                            String message = CommonUtil.getApiMsg(ProfileActivity.this,
                                    editProfilePojo.getMessageCode(), editProfilePojo.getMessage());
                            int status = editProfilePojo.getStatus();
                            if (CommonUtil.isApiStatus(ProfileActivity.this, status, message, true)) {
                                Log.d(TAG, "onResponse: gender===" + editProfilePojo.getGender());

                                // The uploaded file is removed. photoFile still points at it, so
                                // the next save finds it missing and sends no image unless a new
                                // photo is picked.
                                CommonUtil.checkAndDeleteFile(photoFile);
                                MyApp.prefUtill.setContactNum(editProfilePojo.getContactNumber());
                                // The reply's country code carries a leading plus, which is cut
                                // before parsing. For example, "+91" is stored as 91, the form
                                // setData passes back to the picker.
                                MyApp.prefUtill.setCountryCode(Integer.parseInt(editProfilePojo.getSelectCountryCode().substring(1)));
                                MyApp.prefUtill.setEmail(editProfilePojo.getEmail());
                                MyApp.prefUtill.setName(editProfilePojo.getFirstName());
                                MyApp.prefUtill.setProfileImg(editProfilePojo.getProfileImage());

                                MyApp.prefUtill.setGender(editProfilePojo.getGender());
                                MyApp.prefUtill.setProviderAddress(editProfilePojo.getProviderAddress());
                                MyApp.prefUtill.setProviderLatlong(editProfilePojo.getProviderLatlong());
                                MyApp.prefUtill.setEmergencyContact(editProfilePojo.getEmergencyContact());

                                // Refills the form, name split and photo included, from the values
                                // just saved.
                                setData(editProfilePojo.getProfileImage(), editProfilePojo.getFirstName());
                                loadingVisibility(false, "");
                                CommonUtil.snackbarToast(clMain, getString(R.string.profile_updated_successfully));
                            } else {
                                loadingVisibility(false, message);
                            }
                        } else {
                            loadingVisibility(false, getString(R.string.api_fail_msg));
                        }
                    } else {
                        loadingVisibility(false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EditProfilePojo> call, @NonNull Throwable t) {
                    Log.d(TAG, "onFailure: " + t.toString());
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * true shows the full-screen loader. false hides it and shows error in a snackbar unless error
     * is empty, which is how success and start calls pass "".
     */
    private void loadingVisibility(boolean b, String error) {
        if (b) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(error))//if occur error then show msg
                CommonUtil.snackbarToast(rlProgressbarFull, error);
        }
    }

    /**
     * Opens the system image picker. The chosen image is decoded and copied into photoFile in
     * onActivityResult.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_IMAGE_FROM_GALLERY);
    }

    /**
     * The camera app writes the full image into photoFile through a FileProvider content URI,
     * whose authority must match the provider the app declares. If photoFile is null, no camera is
     * started.
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String authority = "com.fenralor.driver.provider";
        Log.d(TAG, "openCamera: ");
        if (photoFile != null) {
            Log.d(TAG, "Photo file not null ==>> " + photoFile);
            photoURI = FileProvider.getUriForFile(this, authority, photoFile);
            Log.d(TAG, "openCamera: " + photoURI);
            Bundle bundle = new Bundle();
            if (photoURI != null) {
                bundle.putParcelable(MediaStore.EXTRA_OUTPUT, photoURI);
            } else {
                bundle.putParcelable(MediaStore.EXTRA_OUTPUT, null);
            }
            cameraIntent.putExtras(bundle);

            startActivityForResult(cameraIntent, REQUEST_IMAGE_FROM_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);

        if (requestCode == REQUEST_IMAGE_FROM_GALLERY) {
            // Both photo results toggle the sheet, which is expanded while its buttons are in use,
            // so it collapses here whether or not a photo came back.
            openCloseSelectCameraGalleryBs();
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                // A progress animation shows first, then the picked image replaces it. Both caches
                // are skipped so every pick loads fresh rather than an earlier image.
                Glide.with(getApplicationContext()).load(R.drawable.gif_progress)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(ivEditProfilePic);

                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.avatar_driver)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Glide.with(getApplicationContext())
                                        .load(resource)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(ivEditProfilePic);
                                // Saving the decoded bitmap into photoFile gives the gallery path
                                // the same upload file that the camera path fills.
                                CommonUtil.saveBitmapToFile(photoFile, resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        } else if (requestCode == REQUEST_IMAGE_FROM_CAMERA) {
            openCloseSelectCameraGalleryBs();
            if (resultCode == RESULT_OK) {
                // The camera has already written into photoFile, so only the preview is loaded
                // here.
                Glide.with(getApplicationContext()).load(photoURI)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.avatar_driver)
                        .into(ivEditProfilePic);
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled capture leaves the temporary file unused, so it is deleted and the
                // next save finds no image to send.
                CommonUtil.checkAndDeleteFile(photoFile);
            }
        }
        if (requestCode == REQ_CODE_ADDRESS) {
            if (resultCode == RESULT_OK) {
                // The picked name is shown at once, but prefs change only after a successful save.
                // selectedLatLng may be null, in which case the stored lat/long is sent.
                selectedLocationName = data.getStringExtra("current_place");
                selectedLatLng = data.getParcelableExtra("lat_long");
                edtMainEditProfileaddress.setText(selectedLocationName);

                Log.d(TAG, "onActivityResult: currentLocationName::" + selectedLocationName + " lat===" + selectedLatLng);
            }
        }

        // Back from the app's settings screen, which answers RESULT_CANCELED, permissions are asked again.
        if (requestCode == PER_CODE)
            requestStorageAndCameraPermission();
    }

    private void setMoreOption() {
        // Social logins get no change-password menu, and the icon keeps its space in the layout
        // but is hidden.
        if (MyApp.prefUtill.getLoginType().equals("google") || MyApp.prefUtill.getLoginType().equals("facebook")) {
            ivToolbarMore.setVisibility(View.INVISIBLE);
        } else {
            ivToolbarMore.setVisibility(View.VISIBLE);
            popupMenu = new PopupMenu(this, ivToolbarMore);
            popupMenu.getMenuInflater().inflate(R.menu.menu_profile, popupMenu.getMenu());

            // Any item in the menu opens the password change screen.
            popupMenu.setOnMenuItemClickListener(item -> {
                startActivity(new Intent(this, ChangePasswordActivity.class));
                return false;
            });
        }


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap outside the expanded sheet collapses it. The touch is still passed on below.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            Rect outRect = new Rect();
            bottomSheet.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                bottomSheet.post(() ->
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Delete the temporary photo file
        CommonUtil.checkAndDeleteFile(photoFile);
    }
}
