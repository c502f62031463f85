/*
 * Collects a driver's vehicle details in one of two modes, chosen by the boolean extra
 * "keyIsUserFromHomeScreen" that getIntentData reads. In home mode it fetches the saved details,
 * fills the form and, on save, sends a multipart update. In registration mode it fetches the
 * vehicle types and required documents for the given serviceType, and on save packs the form into
 * a ModelManageVehicle for RequiredDocumentActivity. serviceType (1, 2 or 4) decides which extra
 * fields setData shows and isCompleteAllField checks. Front and back photos are chosen from a
 * bottom sheet opened after a permission check, written into photoFile and photoFileBack in
 * onActivityResult, and attached on save.
 */
package com.fenralor.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.model.ModelManageVehicle;
import com.fenralor.driver.pojo.getVehicleDetails.GetVehicleDetailsPojo;
import com.fenralor.driver.pojo.serviceTypeDocList.RequiredDocumentListItem;
import com.fenralor.driver.pojo.serviceTypeDocList.ServiceTypeDocListPojo;
import com.fenralor.driver.pojo.serviceTypeDocList.VehicleTypeListItem;
import com.fenralor.driver.pojo.updateVehicleDetails.UpdateVehicleDetailsPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * this activity is used in two scenarios
 * 1. user from home screen: get the driver's vehicle details using api and update them
 * 2. user from registration steps: get vehicle type list, doc list using api and open the required documents screen
 */

public class ManageVehicleActivity extends BaseActivity {

    /**
     * Log tag shared by all debug output in this activity.
     */
    private final static String TAG = "===manageVehicle";

    /**
     * JSON keys used by getSubServiceList to build the sub-service flags string.
     */
    private static final String BIKE_RIDE = "bike_ride";
    private static final String STORE_DELIVERY = "store_delivery";
    private static final String COURIER_SERVICE = "courier_service";

    /**
     * Tells which photo slot, front or back, the next camera or gallery pick fills. The upload
     * buttons set it, and the bottom-sheet buttons and the camera-cancel branch read it. Because
     * it is static, every instance shares the value, and it survives the activity being recreated
     * in the same process.
     */
    private static boolean IS_IMAGE_FRONT = true;
    /**
     * A result with this request code makes onActivityResult run the permission request again.
     */
    private static final int PER_CODE = 101;
    /**
     * Four distinct request codes let onActivityResult tell front from back and gallery from
     * camera results.
     */
    private static final int REQUEST_IMAGE_FROM_GALLERY = 6579;
    private static final int REQUEST_IMAGE_FROM_GALLERY_BACK = 6459;
    private static final int REQUEST_IMAGE_FROM_CAMERA = 6578;
    private static final int REQUEST_IMAGE_FROM_CAMERA_BACK = 6458;

    @BindView(R.id.cl_main_manageVehicle)
    ConstraintLayout clMain;
    @BindView(R.id.cl_full_layout_MV)
    ConstraintLayout clFullLayout;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.shimmer_view)
    ShimmerFrameLayout shimmerView;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_vehicle_img)
    ImageView ivVehicleImg;
    @BindView(R.id.edt_manufacture_name)
    EditText edtManufactureName;
    @BindView(R.id.edt_model_name)
    EditText edtModelName;
    @BindView(R.id.edt_model_year)
    EditText edtModelYear;
    @BindView(R.id.spn_manageVehicle_serviceType)
    Spinner spnManageVehicleServiceType;
    /**
     * One spinner serves two roles: number of seats for a car (2) and supported weight for a truck
     * (4). carSelected and truckSelected swap in the matching adapter.
     */
    @BindView(R.id.spn_seat_and_s_weight)
    Spinner spnSeatAndSWeight;
    @BindView(R.id.edt_vehicle_plat_no)
    EditText edtVehiclePlatNo;
    @BindView(R.id.chk_manageVehicle_rentalEnable)
    CheckBox chkManageVehicleRentalEnable;
    @BindView(R.id.edt_vehicle_color)
    EditText edtVehicleColor;
    @BindView(R.id.chk_manageVehicle_handicapAccess)
    CheckBox chkManageVehicleHandicapAccess;
    @BindView(R.id.chk_manageVehicle_childSeatAccessibility)
    CheckBox chkManageVehicleChildSeatAccessibility;

    // vehicle image 2
    @BindView(R.id.iv_vehicle_img_back)
    ImageView ivVehicleImgBack;

    //bottom sheet
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    @BindView(R.id.view_bottom_sheet_bg_DS)
    View viewBottomSheetBg;

    /**
     * Drives the bottom sheet that holds the camera and gallery buttons. It is set in
     * setSelectCameraGalleryBs before any click can reach it.
     */
    private BottomSheetBehavior sheetBehavior;

    /**
     * True when opened from the home screen; this picks the fetch-and-update path instead of the
     * registration path.
     */
    private boolean isDriverFromHome;
    /**
     * Service kind as used by setData and validation: 1 bike, 2 car, 4 truck. Any other value
     * builds no spinners.
     */
    private int serviceType;
    /**
     * JSON text of sub-service flags, passed unchanged into the model for the next screen.
     */
    private String bikeRideSubServiceType;

    /**
     * Spinner contents where index 0 is a hint label hidden from the drop-down, so a selected
     * position of 0 means nothing was chosen.
     */
    private String[] arSupportWeight;
    private String[] arNoOfSeats;

    /**
     * Files the picked or captured front and back images are written to. They stay null until the
     * user picks an image and are handed to both the model and the upload.
     */
    private File photoFile;
    private File photoFileBack;

    /**
     * Order matches the vehicle-type spinner shifted by one: spinner position p maps to
     * listVehicleType.get(p - 1).
     */
    private List<VehicleTypeListItem> listVehicleType;
    /**
     * Filled only by the registration-mode fetch and forwarded inside the model.
     */
    private List<RequiredDocumentListItem> listRequiredDocument;
    private ModelManageVehicle model;
    /**
     * Kept after the fetch so the position helpers can look up the saved type, seats and weight.
     */
    private GetVehicleDetailsPojo getVehicleDetailsPojo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initUI, since every step there touches bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_vehicle);
        ButterKnife.bind(this);

        initUI();
    }

    /**
     * Order matters: initialization creates listVehicleType and the spinner arrays that setData
     * and both API callbacks use, and getIntentData must run before the mode check below.
     */
    private void initUI() {

        setSelectCameraGalleryBs();

        initialization();
        getIntentData();

        // The rental checkbox is hidden in both modes.
        chkManageVehicleRentalEnable.setVisibility(View.GONE);

        Log.d(TAG, "initUI: isDriverFromHome::" + isDriverFromHome);
        if (isDriverFromHome) {
            // Forcing 1 here means setData builds the bike layout for the fetched list in home
            // mode.
            serviceType = 1;//by default bike selected
            callGetVehicleDetails();
        } else {
            callServiceTypeAndDocListApi();
        }
    }

    /**
     * Dims the screen behind the sheet. onSlide shows the overlay with alpha equal to slideOffset
     * (0 collapsed, 1 fully open), and onStateChanged hides it once collapsed, so the overlay only
     * shows while the sheet is open or moving.
     */
    private void setSelectCameraGalleryBs() {
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.d(TAG, "onStateChanged: newState::" + newState);
                if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                    viewBottomSheetBg.setVisibility(View.GONE);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                viewBottomSheetBg.setVisibility(View.VISIBLE);
                viewBottomSheetBg.setAlpha(slideOffset);
            }
        });
    }

    /**
     * Offline, only a snackbar appears and no loading state is entered. Online, the shimmer shows
     * while the request runs with the driver id, token and service id from preferences.
     */
    private void callGetVehicleDetails() {

        if (CommonUtil.isInternetConnected(this)) {

            loadingVisibility(true, true, "");

            RetrofitClient.getApiInterface().callGetVehicleDetailsApi(MyApp.prefUtill.getDriverId(),
                    MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId())
                    .enqueue(new Callback<GetVehicleDetailsPojo>() {
                        @Override
                        public void onResponse(Call<GetVehicleDetailsPojo> call, Response<GetVehicleDetailsPojo> response) {
                            if (response.isSuccessful()) {

                                getVehicleDetailsPojo = response.body();

                                if (getVehicleDetailsPojo != null) {

                                    // The message is resolved before the status check so the same
                                    // text can be shown when the status fails.
                                    String msg = CommonUtil.getApiMsg(ManageVehicleActivity.this,
                                            getVehicleDetailsPojo.getMessageCode(), getVehicleDetailsPojo.getMessage());

                                    if (CommonUtil.isApiStatus(ManageVehicleActivity.this,
                                            getVehicleDetailsPojo.getStatus(), msg, true)) {

                                        Log.d(TAG, "onResponse: vTypeId::" + getVehicleDetailsPojo.getVehicleTypeId());

                                        // The details response has its own item type. Each entry
                                        // is copied into the serviceTypeDocList item type so one
                                        // list and one spinner builder serve both modes. Entries
                                        // are appended to the list made in initialization.
                                        List<com.fenralor.driver.pojo.getVehicleDetails.VehicleTypeListItem> tempList =
                                                getVehicleDetailsPojo.getVehicleTypeList();
                                        for (int i = 0; i < tempList.size(); i++) {
                                            VehicleTypeListItem itemManageVehicle = new VehicleTypeListItem();
                                            itemManageVehicle.setVehicleTypeId(tempList.get(i).getVehicleTypeId());
                                            itemManageVehicle.setVehicleTypeName(tempList.get(i).getVehicleTypeName());
                                            listVehicleType.add(itemManageVehicle);
                                        }


                                        // setData must run first so the spinner adapters exist
                                        // before setAllFieldsData selects positions in them.
                                        setData();
                                        setAllFieldsData(getVehicleDetailsPojo);

                                        // An empty message hides the shimmer and shows the form;
                                        // the failure branches below pass a message, which keeps
                                        // the form hidden.
                                        loadingVisibility(true, false, "");

                                    } else
                                        loadingVisibility(true, false, msg);
                                } else
                                    loadingVisibility(true, false, getString(R.string.api_fail_msg));
                            } else
                                loadingVisibility(true, false, getString(R.string.api_fail_msg));
                        }

                        @Override
                        public void onFailure(Call<GetVehicleDetailsPojo> call, Throwable t) {
                            Log.d(TAG, "onFailure: getVehicleDetails::" + t.getMessage());
                            loadingVisibility(true, false, getString(R.string.api_fail_msg));
                        }
                    });
        } else {
            CommonUtil.snackbarToast(clMain, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Fills the form from the fetched details. The model year goes through String.valueOf, so a
     * number such as 2018 shows as "2018". Both images are drawn with center crop and corners
     * rounded by the _5sdp dimension.
     */
    private void setAllFieldsData(GetVehicleDetailsPojo getVehicleDetailsPojo) {

        spnManageVehicleServiceType.setSelection(getPosOfServiceType());
        edtManufactureName.setText(getVehicleDetailsPojo.getManufactureName());
        edtModelName.setText(getVehicleDetailsPojo.getModelName());
        edtModelYear.setText(String.valueOf(getVehicleDetailsPojo.getModelYear()));
        edtVehiclePlatNo.setText(getVehicleDetailsPojo.getVehiclePlatNo());

        int rounded_dp = (int) getResources().getDimension(R.dimen._5sdp);
        Glide.with(getApplicationContext()).load(getVehicleDetailsPojo.getVehicleImage()).transform(new CenterCrop(),
                new RoundedCorners(rounded_dp)).into(ivVehicleImg);
        Glide.with(getApplicationContext()).load(getVehicleDetailsPojo.getVehicleImageBack()).transform(new CenterCrop(),
                new RoundedCorners(rounded_dp)).into(ivVehicleImgBack);

        // Rental counts as on only when the value is exactly 1; handicap access below counts as on
        // for any non-zero value.
        chkManageVehicleRentalEnable.setChecked(getVehicleDetailsPojo.getIsRental() == 1);

        if (serviceType == 2) { // car

            edtVehicleColor.setText(this.getVehicleDetailsPojo.getVehicleColor());
            spnSeatAndSWeight.setSelection(getNumOfSeatPos());
            chkManageVehicleHandicapAccess.setChecked(this.getVehicleDetailsPojo.getHandicapAccessibility() != 0);

        } else if (serviceType == 4) { //truck

            spnSeatAndSWeight.setSelection(getPosOfSupportWeight());
        }
    }

    /**
     * Returns the list index plus one because spinner position 0 is the hint. Example: type ids
     * [3, 7, 9] with saved id 7 match at i = 1 and return 2, the spinner row for id 7. No match
     * returns 0, leaving the hint selected.
     */
    private int getPosOfServiceType() {

        int vTypeId = getVehicleDetailsPojo.getVehicleTypeId();
        List<com.fenralor.driver.pojo.getVehicleDetails.VehicleTypeListItem> listItems =
                getVehicleDetailsPojo.getVehicleTypeList();
        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i).getVehicleTypeId() == vTypeId) {
                return ++i;
            }
        }

        return 0;
    }

    /**
     * Compares the numeric seat count as text with the array entries. A count of 4 becomes "4" and
     * matches index 4, since index 0 is the hint label. A count with no entry returns 0.
     */
    private int getNumOfSeatPos() {

        for (int i = 0; i < arNoOfSeats.length; i++) {
            if (String.valueOf(getVehicleDetailsPojo.getNoOfSeat()).equals(arNoOfSeats[i])) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Matches the saved weight text exactly; for example "1000+" returns 3 because "500+" is at
     * index 1. Anything else returns 0.
     */
    public int getPosOfSupportWeight() {
        for (int i = 0; i < arSupportWeight.length; i++) {
            if (arSupportWeight[i].equals(getVehicleDetailsPojo.getSupportWeight())) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Registration-mode fetch for the current serviceType. Unlike callGetVehicleDetails it does no
     * connectivity check before showing the shimmer.
     */
    private void callServiceTypeAndDocListApi() {

        loadingVisibility(true, true, "");

        RetrofitClient.getApiInterface().callServiceTypeDocListApi(MyApp.prefUtill.getDriverId(),
                MyApp.prefUtill.getAccessToken(), serviceType).enqueue(new Callback<ServiceTypeDocListPojo>() {
            @Override
            public void onResponse(Call<ServiceTypeDocListPojo> call, Response<ServiceTypeDocListPojo> response) {
                if (response.isSuccessful()) {
                    ServiceTypeDocListPojo pojo = response.body();
                    if (pojo != null) {

                        String msg = CommonUtil.getApiMsg(ManageVehicleActivity.this, pojo.getMessageCode(),
                                pojo.getMessage());

                        // Both lists are replaced from the response before the status check, so
                        // they hold whatever the response carried even when the status fails.
                        listVehicleType = pojo.getVehicleTypeList();
                        listRequiredDocument = pojo.getRequiredDocumentList();

                        if (CommonUtil.isApiStatus(ManageVehicleActivity.this, pojo.getStatus(),
                                msg, true)) {

                            Log.d(TAG, "onResponse: size::" + pojo.getVehicleTypeList().size());

                            setData();

                            loadingVisibility(true, false, "");

                        } else
                            loadingVisibility(true, false, msg);
                    } else
                        loadingVisibility(true, false, getString(R.string.api_fail_msg));
                } else
                    loadingVisibility(true, false, getString(R.string.api_fail_msg));
            }

            @Override
            public void onFailure(Call<ServiceTypeDocListPojo> call, Throwable t) {
                Log.d(TAG, "onFailure: ::" + t.getMessage());
                loadingVisibility(true, false, getString(R.string.api_fail_msg));
            }
        });
    }

    /**
     * Builds the spinners and field visibility for the current serviceType. Values other than 1, 2
     * and 4 fall through and leave the spinners without adapters.
     */
    private void setData() {
        Log.d(TAG, "setData:serviceType " + serviceType);
        switch (serviceType) {
            case 1:
                bikeSelected();
                break;

            case 2:
                carSelected();
                break;

            case 4:
                truckSelected();
                break;
        }
    }

    /**
     * In home mode, serviceType and bikeRideSubServiceType are not read here and keep their
     * defaults until initUI. In registration mode serviceType falls back to 1 when the extra is
     * missing.
     */
    private void getIntentData() {

        Intent intent = getIntent();
        if (intent != null) {
            isDriverFromHome = intent.getBooleanExtra("keyIsUserFromHomeScreen", false);
            if (!isDriverFromHome) {
                serviceType = intent.getIntExtra("serviceType", 1);//by default bike
                bikeRideSubServiceType = intent.getStringExtra("keyBikeRideSubServiceType");
                // The value used from here on is the JSON built with bike_ride 0, store_delivery 1
                // and courier_service 1, replacing the extra read on the line above.
                bikeRideSubServiceType = getSubServiceList(0, 1, 1);
                Log.d(TAG, "getIntentData: sType::" + serviceType + " subSer::" + bikeRideSubServiceType);
            }
        }
    }

    /**
     * Builds a JSON object with three integer flags and returns its text. If a put throws, the
     * exception is logged and the text holds only the flags added so far.
     */
    private String getSubServiceList(int bikeRide, int storeDelivery, int courierService) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BIKE_RIDE, bikeRide);
            jsonObject.put(STORE_DELIVERY, storeDelivery);
            jsonObject.put(COURIER_SERVICE, courierService);
        } catch (Exception e) {
            Log.d(TAG, "addVehicleInfo: sub service list exception::" + e.getMessage());
        }

        return jsonObject.toString();
    }

    /**
     * The first entry of each array is a localized hint label; the rest are the literal choices
     * shown and sent.
     */
    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.nav_manage_vehicles));

        model = new ModelManageVehicle();

        listVehicleType = new ArrayList<>();

        arSupportWeight = new String[]{getString(R.string.support_weight), "500+", "700+",
                "1000+", "5000+", "10000+", "20000+"};
        arNoOfSeats = new String[]{getString(R.string.no_of_seat), "1", "2", "3", "4", "5", "6"};
    }

    /**
     * The adapter swaps position 0 of the drop-down for a zero-height, gone TextView, so the hint
     * still shows in the closed spinner but cannot be picked. super.getDropDownView gets null
     * instead of convertView so a recycled zero-height hint view is never reused for a real row.
     */
    private void setServiceType(String[] vehicleName) {

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, vehicleName) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View view;
                if (position == 0) {
                    // Hide the hint item in the drop-down list
                    TextView tv = new TextView(getContext());
                    tv.setHeight(0);
                    tv.setVisibility(View.GONE);
                    view = tv;
                } else {
                    view = super.getDropDownView(position, null, parent);
                }
                parent.setVerticalScrollBarEnabled(false);
                return view;
            }
        };

        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // In home mode the vehicle type is locked, shown dimmed at 0.7 alpha and not clickable;
        // registration mode leaves it fully enabled.
        if (isDriverFromHome) {

            spnManageVehicleServiceType.setEnabled(false);
            spnManageVehicleServiceType.setClickable(false);
            spnManageVehicleServiceType.setAlpha(0.7f);

        } else {

            spnManageVehicleServiceType.setEnabled(true);
            spnManageVehicleServiceType.setClickable(true);
            spnManageVehicleServiceType.setAlpha(1.0f);
        }

        spnManageVehicleServiceType.setAdapter(typeAdapter);
    }

    /**
     * Same hint-hiding adapter as setServiceType, used for the seats or support-weight spinner.
     */
    private void setSupportType(String[] typeName) {

        ArrayAdapter<String> supportAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, typeName) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View view;
                if (position == 0) {
                    // Hide the hint item in the drop-down list
                    TextView tv = new TextView(getContext());
                    tv.setHeight(0);
                    tv.setVisibility(View.GONE);
                    view = tv;
                } else {
                    view = super.getDropDownView(position, null, parent);
                }
                parent.setVerticalScrollBarEnabled(false);
                return view;
            }
        };

        supportAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spnSeatAndSWeight.setAdapter(supportAdapter);
    }

    /**
     * Single handler for every bound button; dispatch is by view id.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.btn_manageVehicleSave, R.id.btn_upload_img,
            R.id.view_bottom_sheet_bg_DS, R.id.btn_upload_img_back, R.id.btnPicSelectFromCamera,
            R.id.btnPicSelectFromGallery})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_toolbar_back:
                onBackPressed();
                break;

            case R.id.btn_manageVehicleSave:
                checkDataAndOpenReqDocsActivity();
                break;

            case R.id.btn_upload_img:
                // The upload buttons only record the slot and ask for permissions; the sheet opens
                // from the permission callback once all are granted.
                IS_IMAGE_FRONT = true;
                requestStorageAndCameraPermission();
                break;

            // Tapping the dim background collapses the sheet, but only while it is fully expanded.
            case R.id.view_bottom_sheet_bg_DS:
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                    bottomSheet.post(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
                break;

            case R.id.btn_upload_img_back:
                IS_IMAGE_FRONT = false;
                requestStorageAndCameraPermission();
                break;


            // A new unique file is created for the chosen slot on every pick, replacing the
            // previous reference. For gallery picks it is made up front because setBitmapToFile
            // later writes the decoded image into it.
            case R.id.btnPicSelectFromCamera:
                if (IS_IMAGE_FRONT) {
                    photoFile = CommonUtil.createUniqueImageFile(ManageVehicleActivity.this);
                    openCamera(photoFile, REQUEST_IMAGE_FROM_CAMERA);
                } else {
                    photoFileBack = CommonUtil.createUniqueImageFile(ManageVehicleActivity.this);
                    openCamera(photoFileBack, REQUEST_IMAGE_FROM_CAMERA_BACK);
                }
                break;
            case R.id.btnPicSelectFromGallery:
                if (IS_IMAGE_FRONT) {
                    photoFile = CommonUtil.createUniqueImageFile(ManageVehicleActivity.this);
                    openGallery(REQUEST_IMAGE_FROM_GALLERY);
                } else {
                    photoFileBack = CommonUtil.createUniqueImageFile(ManageVehicleActivity.this);
                    openGallery(REQUEST_IMAGE_FROM_GALLERY_BACK);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Spinner position 0 is the hint, so a snackbar asks for a type; service types other than 1, 2
     * and 4 get no message. Otherwise a fresh model is built from the form, with the type id taken
     * from listVehicleType at position - 1 (position 2 gives index 1).
     */
    private void checkDataAndOpenReqDocsActivity() {

        int vehicleTypePosition = spnManageVehicleServiceType.getSelectedItemPosition();

        if (vehicleTypePosition == 0) {

            switch (serviceType) {

                case 1:
                    CommonUtil.snackbarToast(clFullLayout, getString(R.string.select_any_bike_type));
                    break;

                case 2:
                    CommonUtil.snackbarToast(clFullLayout, getString(R.string.select_any_car_type));
                    break;

                case 4:
                    CommonUtil.snackbarToast(clFullLayout, getString(R.string.select_any_truck_type));
                    break;
            }

        } else {

            model = new ModelManageVehicle();
            model.setServiceType(serviceType);
            model.setBikeRideSubServiceType(bikeRideSubServiceType);
            model.setVehicleTypeId(listVehicleType.get(vehicleTypePosition - 1).getVehicleTypeId());
            model.setManufactureName(edtManufactureName.getText().toString());
            model.setModelName(edtModelName.getText().toString());
            model.setModelYear(edtModelYear.getText().toString());
            model.setVehiclePlatNo(edtVehiclePlatNo.getText().toString());
            model.setListRequiredDocument(listRequiredDocument);
            model.setFile(photoFile);
            model.setFile_2(photoFileBack);

            // Colour, accessibility and rental flags go into the model only for a car.
            if (serviceType == 2) {
                model.setVehicleColor(edtVehicleColor.getText().toString());
                model.setHandicapAccessibility(chkManageVehicleHandicapAccess.isChecked() ? 1 : 0);
                model.setChildSeatAccessibility(chkManageVehicleChildSeatAccessibility.isChecked() ? 1 : 0);
                model.setRentalEnable(chkManageVehicleRentalEnable.isChecked() ? 1 : 0);
            }

            // isCompleteAllField also stores the seats or weight into the model, so it must run
            // before the model is sent or uploaded.
            if (isCompleteAllField(model)) {
                if (isDriverFromHome)
                    callUpdateVehicleDetails();
                else
                    openReqDocsActivity(model);
            }
        }
    }

    /**
     * Asks a picker for one image from external media. The chosen item's URI comes back through
     * onActivityResult under the given request code.
     */
    private void openGallery(int requstCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, requstCode);
    }

    /*==========Method for Capture image from camera====*/
    private void openCamera(File imgFile, int requstCode) {

        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        Log.d(TAG, "openCamera: ");
        if (imgFile != null) {
            Log.d(TAG, "Photo file not null ==>> " + imgFile);
            Uri photoURI = FileProvider.getUriForFile(this, "com.fenralor.driver.provider", imgFile);
            Bundle extras = new Bundle();
            if (photoURI != null) {
                extras.putParcelable(MediaStore.EXTRA_OUTPUT, photoURI);
            } else
                extras.putParcelable(MediaStore.EXTRA_OUTPUT, null);
            intent.putExtras(extras);
            startActivityForResult(intent, requstCode);
        }
    }

    /**
     * Home-mode save. It uses the progress overlay instead of the shimmer so the form stays
     * visible during the upload.
     */
    private void callUpdateVehicleDetails() {

        if (CommonUtil.isInternetConnected(this)) {

            loadingVisibility(false, true, "");

            // Each image part is null when that slot has no existing file.
            MultipartBody.Part mbImage = getMultipartBody("vehicle_image", photoFile);
            MultipartBody.Part mbImageBack = getMultipartBody("vehicle_image_back", photoFileBack);

            String astStr = MyApp.prefUtill.getAccessToken();
            String manufactureName = model.getManufactureName();
            String modelName = model.getModelName();
            String modelYear = model.getModelYear();
            String vehiclePlatNo = model.getVehiclePlatNo();
            String vehicleColour  = model.getVehicleColor();
            String supportWeight = model.getSupportWeight();


            // Every text field is sent as a text/plain body, and a null or empty value becomes an
            // empty string.
            RequestBody accessTkn = RequestBody.create(TextUtils.isEmpty(astStr) ? "" : astStr, MediaType.parse("text/plain"));
            RequestBody manufactureNm = RequestBody.create(TextUtils.isEmpty(manufactureName) ? "" : manufactureName, MediaType.parse("text/plain"));
            RequestBody modelNm = RequestBody.create(TextUtils.isEmpty(modelName) ? "" : modelName, MediaType.parse("text/plain"));
            RequestBody modelYr = RequestBody.create(TextUtils.isEmpty(modelYear) ? "" : modelYear, MediaType.parse("text/plain"));
            RequestBody vehicleNo = RequestBody.create(TextUtils.isEmpty(vehiclePlatNo) ? "" : vehiclePlatNo, MediaType.parse("text/plain"));
            RequestBody vehicleClr = RequestBody.create(TextUtils.isEmpty(vehicleColour) ? "" : vehicleColour, MediaType.parse("text/plain"));
            RequestBody suppWeight = RequestBody.create(TextUtils.isEmpty(supportWeight) ? "" : supportWeight, MediaType.parse("text/plain"));

            RetrofitClient.getApiInterface().callUpdateVehicleDetailsApi(MyApp.prefUtill.getDriverId(),
                    accessTkn, MyApp.prefUtill.getDriverServiceId(), model.getVehicleTypeId(),
                    manufactureNm, modelNm, modelYr, vehicleNo, vehicleClr,
                    model.getRentalEnable(), model.getHandicapAccessibility(), model.getChildSeatAccessibility(),
                    suppWeight,model.getNoOfSeat(), mbImage,mbImageBack).enqueue(new Callback<UpdateVehicleDetailsPojo>() {
                @Override
                public void onResponse(Call<UpdateVehicleDetailsPojo> call, Response<UpdateVehicleDetailsPojo> response) {

                    if (response.isSuccessful()) {
                        UpdateVehicleDetailsPojo pojo = response.body();
                        if (pojo != null) {

                            String msg = CommonUtil.getApiMsg(ManageVehicleActivity.this,
                                    pojo.getMessageCode(), pojo.getMessage());

                            if (CommonUtil.isApiStatus(ManageVehicleActivity.this, pojo.getStatus(), msg, true)) {

                                // On success the returned icon and type name are stored in
                                // preferences; the activity stays open and shows a success
                                // snackbar.
                                MyApp.prefUtill.setVehicleTypeIcon(pojo.getVehicleTypIcon());
                                MyApp.prefUtill.setVehicleTypeName(pojo.getVehicleTypeName());

                                loadingVisibility(false, false, "");

                                CommonUtil.snackbarToast(clMain, getString(R.string.upload_manage_vehicle_success_msg));

                            } else
                                loadingVisibility(false, false, msg);
                        } else
                            loadingVisibility(false, false, getString(R.string.api_fail_msg));
                    } else
                        loadingVisibility(false, false, getString(R.string.api_fail_msg));
                }

                @Override
                public void onFailure(Call<UpdateVehicleDetailsPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: updateDetails::" + t.getMessage());
                    loadingVisibility(false, false, getString(R.string.api_fail_msg));
                }
            });
        } else
            CommonUtil.snackbarToast(clMain, getString(R.string.internet_conn_lost_title));
    }

    /**
     * Returns null when the file is null or missing. Otherwise it sends the output of
     * CommonUtil.getCompressFile under the given form field name, keeping the original file name.
     */
    private MultipartBody.Part getMultipartBody(String name, File file) {
        MultipartBody.Part mbImage = null;
        if (file != null && file.exists()) {
            Log.d(TAG, "editProfileApiCall : " + file.isFile());
            Log.d(TAG, "editProfileApiCall: " + file.getName());
            RequestBody requestBody = RequestBody
                    .create(CommonUtil.getCompressFile(ManageVehicleActivity.this, file), MediaType.parse("multipart/form-data"));
            mbImage = MultipartBody.Part.createFormData(name,
                    file.getName(), requestBody);
        }
        return mbImage;
    }

    /**
     * The model goes to RequiredDocumentActivity as the "keySelectedServiceData" extra. This
     * activity stays on the back stack.
     */
    private void openReqDocsActivity(ModelManageVehicle model) {
        Intent intent = new Intent(this, RequiredDocumentActivity.class);
        intent.putExtra("keySelectedServiceData", model);
        startActivity(intent);

        Log.d(TAG, "openReqDocsActivity: " + model.toString());
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, so only one error shows per
     * tap. For a car it parses the selected seat text into the model, for example "4" becomes 4;
     * position 0 is rejected first, so the hint label is never parsed. For a truck it stores the
     * weight text, such as "1000+". Bikes need only the four common fields.
     */
    private boolean isCompleteAllField(ModelManageVehicle model) {

        if (CommonUtil.isStringEmpty(model.getManufactureName())) {
            edtManufactureName.setError(getString(R.string.enter_manufacture_name));
            return false;
        } else if (CommonUtil.isStringEmpty(model.getModelName())) {
            edtModelName.setError(getString(R.string.enter_model_name));
            return false;
        } else if (CommonUtil.isStringEmpty(model.getModelYear())) {
            edtModelYear.setError(getString(R.string.enter_model_year));
            return false;
        } else if (CommonUtil.isStringEmpty(model.getVehiclePlatNo())) {
            edtVehiclePlatNo.setError(getString(R.string.enter_vehicle_plat_no));
            return false;
        }

        else if(serviceType == 2) {
            if (spnSeatAndSWeight.getSelectedItemPosition() == 0) {
                CommonUtil.snackbarToast(clFullLayout, getString(R.string.select_no_of_seat));
                return false;
            } else
                model.setNoOfSeat(Integer.parseInt(spnSeatAndSWeight.getSelectedItem().toString()));

            if (TextUtils.isEmpty(model.getVehicleColor())) {
                edtVehicleColor.setError(getString(R.string.enter_vehicle_color));
                return false;
            }
        }else if(serviceType == 4) {
            if (spnSeatAndSWeight.getSelectedItemPosition() == 0) {
                CommonUtil.snackbarToast(clFullLayout, getString(R.string.select_support_weight));
                return false;
            } else
                model.setSupportWeight(spnSeatAndSWeight.getSelectedItem().toString());
        }
        return true;
    }

    /**
     * Toggles the sheet: collapsed becomes expanded, and any other state becomes collapsed. It
     * runs after a full permission grant to open the sheet and after every image result to close
     * it. Both changes go through bottomSheet.post.
     */
    private void openCloseSelectCameraGalleryBs() {
        Log.d(TAG, "openCloseSelectCameraGalleryBs: ");
        if (sheetBehavior != null) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                bottomSheet.post(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
            else
                bottomSheet.post(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
        }
    }

    //==================== SET DATA ACCORDING TO SERVICE ====================//

    private void bikeSelected() {

        //visibility manage according
        spnSeatAndSWeight.setVisibility(View.GONE);
        // Car-only and truck-only inputs are hidden for bikes.
        edtVehicleColor.setVisibility(View.GONE);
        chkManageVehicleHandicapAccess.setVisibility(View.GONE);
        chkManageVehicleChildSeatAccessibility.setVisibility(View.GONE);

        // Builds the spinner labels with the hint first; for example two types A and B give [hint,
        // A, B].
        String vType[] = new String[listVehicleType.size() + 1];
        for (int i = 0; i < listVehicleType.size() + 1; i++) {

            if (i == 0) {
                vType[i] = getString(R.string.vehicle_type);
            } else {
                vType[i] = listVehicleType.get(i - 1).getVehicleTypeName();
            }
        }
        setServiceType(vType);
    }

    /**
     * Visibility is left as the layout defines it, so the car-only fields show; the second spinner
     * gets the seat choices.
     */
    private void carSelected() {

        String vType[] = new String[listVehicleType.size() + 1];
        for (int i = 0; i < listVehicleType.size() + 1; i++) {

            if (i == 0) {
                vType[i] = getString(R.string.vehicle_type);
            } else {
                vType[i] = listVehicleType.get(i - 1).getVehicleTypeName();
            }
        }

        setServiceType(vType);
        setSupportType(arNoOfSeats);
    }

    private void truckSelected() {

        String vType[] = new String[listVehicleType.size() + 1];

        for (int i = 0; i < listVehicleType.size() + 1; i++) {

            if (i == 0) {
                vType[i] = getString(R.string.vehicle_type);
            } else {
                vType[i] = listVehicleType.get(i - 1).getVehicleTypeName();
            }
        }

        // Trucks use only the weight spinner beyond the common fields; car-only inputs are hidden.
        chkManageVehicleRentalEnable.setVisibility(View.GONE);
        setServiceType(vType);

        edtVehicleColor.setVisibility(View.GONE);
        chkManageVehicleHandicapAccess.setVisibility(View.GONE);
        chkManageVehicleChildSeatAccessibility.setVisibility(View.GONE);

        setSupportType(arSupportWeight);
    }

    /**
     * Two loading styles: the shimmer for the first fetch, which hides the whole form, and the
     * progress overlay for updates. When a shimmer load ends, the form is shown only if there is
     * no error, so a failed fetch leaves an empty screen and a snackbar. Any non-empty message is
     * shown as a snackbar in either style.
     */
    private void loadingVisibility(boolean isViewSimmer, boolean isLoading, String errorMsg) {
        if (isLoading) {

            if (isViewSimmer) {
                shimmerView.setVisibility(View.VISIBLE);
                shimmerView.startShimmer();
                clFullLayout.setVisibility(View.GONE);

            } else
                rlProgressbarFull.setVisibility(View.VISIBLE);

        } else {

            if (isViewSimmer) {
                shimmerView.setVisibility(View.GONE);
                shimmerView.stopShimmer();

                if (CommonUtil.isStringEmpty(errorMsg)) {
                    clFullLayout.setVisibility(View.VISIBLE);
                } else
                    clFullLayout.setVisibility(View.GONE);

            } else
                rlProgressbarFull.setVisibility(View.GONE);

            if (!CommonUtil.isStringEmpty(errorMsg)) {
                CommonUtil.snackbarToast(clFullLayout, errorMsg);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);
        // Each image result closes the sheet whatever the result code. A gallery result decodes
        // the returned URI into the slot's file and view.
        if (requestCode == REQUEST_IMAGE_FROM_GALLERY) {
            openCloseSelectCameraGalleryBs();
            if (resultCode == RESULT_OK) {
                setBitmapToFile(data.getData(), photoFile, ivVehicleImg);
            }
        }

        // This chain starts a separate if after the front-gallery check; request codes are
        // distinct, so only one branch acts per result.
        if (requestCode == REQUEST_IMAGE_FROM_GALLERY_BACK) {
            openCloseSelectCameraGalleryBs();
            if (resultCode == RESULT_OK) {
                setBitmapToFile(data.getData(), photoFileBack, ivVehicleImgBack);
            }
        } else if (requestCode == REQUEST_IMAGE_FROM_CAMERA) {
            openCloseSelectCameraGalleryBs();
            if (resultCode == RESULT_OK) {

                // The camera app has already written the file, so it is loaded with disk and
                // memory caches off so a reused path never shows an old image.
                int rounded_dp = (int) getResources().getDimension(R.dimen._5sdp);

                Glide.with(getApplicationContext()).load(photoFile)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.img_error_doc)
                        .transform(new CenterCrop(), new RoundedCorners(rounded_dp)).into(ivVehicleImg);

            } else if (resultCode == RESULT_CANCELED) {
                // On cancel, the file of the slot IS_IMAGE_FRONT points to is deleted.
                CommonUtil.checkAndDeleteFile(IS_IMAGE_FRONT ? photoFile : photoFileBack);
            }
        } else if (requestCode == REQUEST_IMAGE_FROM_CAMERA_BACK) {
            openCloseSelectCameraGalleryBs();
            if (resultCode == RESULT_OK) {

                int rounded_dp = (int) getResources().getDimension(R.dimen._5sdp);

                Glide.with(getApplicationContext()).load(photoFileBack)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.img_error_doc)
                        .transform(new CenterCrop(), new RoundedCorners(rounded_dp)).into(ivVehicleImgBack);

            } else if (resultCode == RESULT_CANCELED) {
                CommonUtil.checkAndDeleteFile(photoFileBack);
            }
        } else if (requestCode == PER_CODE) {
            requestStorageAndCameraPermission();
        }
    }

    /**
     * Asks for camera and both storage permissions. The sheet toggles only when all are granted;
     * otherwise a settings dialog is posted after 100 ms. Rationale callbacks continue the request
     * without an extra explanation.
     */
    private void requestStorageAndCameraPermission() {

        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                if (report.areAllPermissionsGranted()) {

                    openCloseSelectCameraGalleryBs();

                } else {
                    new Handler().postDelayed(() -> CommonUtil.showSettingsDialog(ManageVehicleActivity.this, true), 100);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }

        }).check();
    }

    /**
     * Shows a progress animation in the view, then decodes the picked URI into a bitmap with
     * caching off. When ready, it draws the bitmap with rounded corners and saves it into the
     * slot's file, which the upload or model later reads. onLoadCleared does nothing because no
     * reference to the bitmap is kept.
     */
    private void setBitmapToFile(Uri data, File file, ImageView imageView) {

        Glide.with(getApplicationContext()).load(R.drawable.gif_progress)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);

        Glide.with(getApplicationContext()).asBitmap().load(data)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.img_error_doc)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        int rounded_dp = (int) getResources().getDimension(R.dimen._5sdp);
                        Glide.with(getApplicationContext()).load(resource)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new CenterCrop(), new RoundedCorners(rounded_dp))
                                .skipMemoryCache(true)
                                .into(imageView);

                        CommonUtil.saveBitmapToFile(file, resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }
}
