/*
 * Shows the documents a driver must supply and lets the driver attach an image to each one, taken
 * with the camera or picked from the gallery. The intent extra "keyIsUserFromHomeScreen" picks one
 * of two modes. In home-screen mode the list is fetched from the server, and each picked image is
 * uploaded at once. Otherwise the required list comes from a serialized ModelManageVehicle, and
 * each image's local file URI is stored on its item; submit then sends the vehicle data and all
 * files in one registration request, saves the returned service data to preferences and opens
 * DriverPendingActivity. An item click stores docSelectedPos, requests permissions and opens a
 * bottom sheet; the camera or gallery result then comes back through onActivityResult, which reads
 * that position.
 */
package com.fenralor.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.fenralor.driver.MyApp;
import com.fenralor.driver.R;
import com.fenralor.driver.adapter.AdapterRequiredDocument;
import com.fenralor.driver.model.ModelManageVehicle;
import com.fenralor.driver.pojo.manageDocumentList.DocumentListItem;
import com.fenralor.driver.pojo.manageDocumentList.ManageDocumentListPojo;
import com.fenralor.driver.pojo.serviceRegister.ServiceRegisterPojo;
import com.fenralor.driver.pojo.serviceTypeDocList.RequiredDocumentListItem;
import com.fenralor.driver.pojo.uploadSingleDoc.UploadSingleDocPojo;
import com.fenralor.driver.retrofit.RetrofitClient;
import com.fenralor.driver.util.CommonUtil;
import com.fenralor.driver.util.GPSTrackerUtill;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequiredDocumentActivity extends BaseActivity {
    private final static String TAG = "===reqDocs";
    /**
     * Request codes that onActivityResult uses to route results: the camera and gallery codes go
     * to image handling, and PER_CODE re-runs the permission request.
     */
    private static final int REQUEST_IMAGE_FROM_CAMERA = 6578;
    private static final int REQUEST_IMAGE_FROM_GALLERY = 6579;
    private static final int PER_CODE = 101;

    @BindView(R.id.rv_requiredDoc)
    RecyclerView rvRequiredDoc;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.btn_submit_req_doc)
    Button btnSubmitReqDoc;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.view_bottom_sheet_bg_DS)
    View viewBottomSheetBg;

    @BindView(R.id.cl_main_req_doc)
    ConstraintLayout clMainReqDoc;


    /**
     * Used only in registration mode and filled in setDocList from modelManageVehicle. An item's
     * doc URI stays null until an image is attached, which is what isUploadedAllDocs checks before
     * submit.
     */
    private List<RequiredDocumentListItem> listRequiredDocument;
    /**
     * Used only in home-screen mode. It is assigned from the manage-documents response, indexed by
     * docSelectedPos when uploading, and its items are overwritten in place after each successful
     * upload.
     */
    private List<DocumentListItem> listDocument;
    private AdapterRequiredDocument adapterRequiredDocument;
    private BottomSheetBehavior sheetBehavior;

    private ModelManageVehicle modelManageVehicle;

    private GPSTrackerUtill gpsTrackerUtil;
    private Location location;
    /**
     * Read once in getIntentData, before anything else in initUI, and then consulted by every
     * branch that differs between the two modes.
     */
    private boolean isUserFromHomeScreen;

    /**
     * Set by the adapter's item click before the permission request. It must still point at the
     * same item when the asynchronous image result arrives, because both modes index their list
     * with it then.
     */
    private int docSelectedPos;
    /**
     * Target file for the camera capture. openCamera creates it, onActivityResult compresses it on
     * success, and it is deleted on cancel.
     */
    private File photoFile;
    private Uri photoURI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requeried_documnet);
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * getIntentData runs first because the mode flag and modelManageVehicle decide the branch
     * below. Home-screen mode hides the submit button and builds the adapter only inside the API
     * callback. Registration mode builds it immediately. The bottom sheet is wired in both modes.
     */
    private void initUI() {
        getIntentData();
        initialization();
        if (isUserFromHomeScreen) {
            btnSubmitReqDoc.setVisibility(View.GONE);
            callManageDocumentsListApi();
        } else {
            setDocList();
        }

        setSelectCameraGalleryBs();
    }

    /**
     * The dim background follows the sheet's slide offset, so its alpha moves from 0 when
     * collapsed toward 1 when expanded. It is hidden again once the sheet reports STATE_COLLAPSED,
     * so it no longer lies over the list.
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
     * Toggles the sheet and does nothing while sheetBehavior is still null. The state change is
     * posted to the sheet view's queue, so it runs after the current event is handled. The
     * permission callback and both image results call this, so the sheet opens for choosing a
     * source and closes when the image returns.
     */
    private void openCloseSelectCameraGalleryBs() {
        if (sheetBehavior != null) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheet.post(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
            } else {
                bottomSheet.post(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
            }
        }

    }

    /*Call Manage Documents API from Home Screen where user can modify and add new document*/
    private void callManageDocumentsListApi() {
        // Uses the small progress bar, not the full overlay. Only the success path assigns
        // listDocument and builds the adapter. Every failure path hides the bar and passes a
        // message to loadingVisibility to show. When offline, only a snackbar is shown and no list
        // is built.
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(false, true, "");
            RetrofitClient.getApiInterface().callManageDocumentListApi(
                    MyApp.prefUtill.getDriverId(),
                    MyApp.prefUtill.getAccessToken(),
                    MyApp.prefUtill.getDriverServiceId()).
                    enqueue(new Callback<ManageDocumentListPojo>() {
                        @Override
                        public void onResponse(Call<ManageDocumentListPojo> call, Response<ManageDocumentListPojo> response) {
                            if (response.isSuccessful()) {
                                ManageDocumentListPojo pojo = response.body();
                                if (pojo != null) {
                                    // The displayed message is resolved from the response's
                                    // message code and message. CommonUtil.isApiStatus then
                                    // decides success from the status, and on failure that same
                                    // message is shown.
                                    String apiMsg = CommonUtil.getApiMsg(RequiredDocumentActivity.this, pojo.getMessageCode(), pojo.getMessage());
                                    if (CommonUtil.isApiStatus(RequiredDocumentActivity.this, pojo.getStatus(), apiMsg, true)) {

                                        listDocument = pojo.getDocumentList();
                                        setDocList();
                                        loadingVisibility(false, false, "");
                                    } else {
                                        loadingVisibility(false, false, apiMsg);
                                    }
                                } else {
                                    loadingVisibility(false, false, getString(R.string.api_fail_msg));
                                }
                            } else {
                                loadingVisibility(false, false, getString(R.string.api_fail_msg));
                            }
                        }

                        @Override
                        public void onFailure(Call<ManageDocumentListPojo> call, Throwable t) {
                            loadingVisibility(false, false, getString(R.string.api_fail_msg));
                            Log.d(TAG, "onFailure: manageDocs::" + t.getMessage());
                        }
                    });

        } else {
            CommonUtil.snackbarToast(clMainReqDoc, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Shows the full-screen overlay before leaving for the picker. onActivityResult hides it again
     * on cancel, on a Glide load failure, after storing the image locally, or when the upload
     * finishes.
     */
    private void openGallery() {
        loadingVisibility(true, true, "");
        Intent openGalleryIntent = new Intent(Intent.ACTION_PICK);
        openGalleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        openGalleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(openGalleryIntent, REQUEST_IMAGE_FROM_GALLERY);
    }

    /**
     * The camera app writes the full image into photoFile through the FileProvider URI passed as
     * EXTRA_OUTPUT, so the result intent's data is not read afterwards. If no file can be created,
     * nothing is launched. Unlike openGallery, no overlay is shown here.
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = CommonUtil.createUniqueImageFile(this);
        Log.d(TAG, "openCamera: ");
        if (photoFile != null) {
            Log.d(TAG, "Photo file not null ==>> " + photoFile);
            // The authority string must match a FileProvider declared with that authority in the
            // app manifest, otherwise getUriForFile throws.
            photoURI = FileProvider.getUriForFile(this, "com.fenralor.driver.provider", photoFile);
            Log.d(TAG, "openCamera: " + photoURI);
            Bundle extras = new Bundle();
            if (photoURI != null)
                extras.putParcelable(MediaStore.EXTRA_OUTPUT, photoURI);
            else extras.putParcelable(MediaStore.EXTRA_OUTPUT, null);
            cameraIntent.putExtras(extras);
            startActivityForResult(cameraIntent, REQUEST_IMAGE_FROM_CAMERA);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both image branches first toggle the sheet closed, whatever the result code is.
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);
        if (requestCode == REQUEST_IMAGE_FROM_GALLERY) {
            openCloseSelectCameraGalleryBs();
            if (resultCode == RESULT_OK) {
                Uri selectedImageUri = data.getData();
                adapterRequiredDocument.setLoading();

                // Glide decodes the picked content URI into a bitmap asynchronously. Disk and
                // memory caches are both skipped, so picking the same URI again reads it afresh.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(selectedImageUri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The bitmap is written to a new unique file, and
                                // CommonUtil.getCompressFile produces the compressed file that is
                                // actually uploaded or stored.
                                File imageFile = CommonUtil.createUniqueImageFile(RequiredDocumentActivity.this);
                                CommonUtil.saveBitmapToFile(imageFile, resource);
                                File compressedFile = CommonUtil.getCompressFile(RequiredDocumentActivity.this, imageFile);
                                if (isUserFromHomeScreen) {//Call upload single document api
                                    callUploadSingleDocumentApi(compressedFile);
                                } else {
                                    loadingVisibility(true, false, "");
                                    listRequiredDocument.get(docSelectedPos).setDocUri(Uri.fromFile(compressedFile));
                                    adapterRequiredDocument.setDocImage(Uri.fromFile(compressedFile));
                                }


                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A decode failure hides the overlay that openGallery showed and
                                // shows the generic failure message.
                                loadingVisibility(true, false, getString(R.string.api_fail_msg));
                            }
                        });

            } else if (resultCode == RESULT_CANCELED) {
                // The picker was cancelled, so only the overlay shown by openGallery is hidden.
                loadingVisibility(true, false, "");
            }
        } else if (requestCode == REQUEST_IMAGE_FROM_CAMERA) {
            openCloseSelectCameraGalleryBs();
            if (resultCode == RESULT_OK) {
                // photoFile now holds the captured image. In registration mode no overlay needs
                // hiding, because openCamera never showed one.
                File compressedFile = CommonUtil.getCompressFile(this, photoFile);
                if (isUserFromHomeScreen) {
                    //Call upload single document
                    callUploadSingleDocumentApi(compressedFile);
                } else {
                    listRequiredDocument.get(docSelectedPos).setDocUri(Uri.fromFile(compressedFile));
                    adapterRequiredDocument.setDocImage(Uri.fromFile(compressedFile));
                }

            } else if (resultCode == RESULT_CANCELED) {
                // Deletes the file created for the capture, since the camera returned nothing.
                CommonUtil.checkAndDeleteFile(photoFile);
            }
        } else if (requestCode == PER_CODE) {
            // A PER_CODE result re-runs the permission request, so the sheet opens if the
            // permissions are now granted.
            requestStorageAndCameraPermission();
        }
    }

    //call Api For Upload image one by one
    private void callUploadSingleDocumentApi(File imgFile) {

        // Sends one file as the "document_file" part, together with the driver id, the access
        // token as a text body, the service id and the document id of listDocument at
        // docSelectedPos. If the file is null or missing, the part stays null.
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, true, "");
            MultipartBody.Part requestImage = null;
            if (imgFile != null && imgFile.exists()) {
                RequestBody fileReqBody = RequestBody.create(imgFile, MediaType.parse("multipart/form-data"));
                requestImage = MultipartBody.Part.createFormData("document_file", imgFile.getName(),
                        fileReqBody);
            }

            RequestBody driverAccToken = RequestBody.create(MyApp.prefUtill.getAccessToken(), MediaType.parse("text/plain"));
            Log.d(TAG, "callUploadSingleDocumentApi: dId::" + MyApp.prefUtill.getDriverId() + " aToken::" + driverAccToken + " dServiceId::" + MyApp.prefUtill.getDriverServiceId() + " documentId::" + listDocument.get(docSelectedPos).getDocumentId() + " documentFile::" + requestImage);
            RetrofitClient.getApiInterface().callUploadSingleDocumentApi(
                    MyApp.prefUtill.getDriverId(),
                    driverAccToken,
                    MyApp.prefUtill.getDriverServiceId(),
                    listDocument.get(docSelectedPos).getDocumentId(),
                    requestImage
            ).enqueue(new Callback<UploadSingleDocPojo>() {
                @Override
                public void onResponse(Call<UploadSingleDocPojo> call, Response<UploadSingleDocPojo> response) {
                    Log.d(TAG, "onResponse: singleDoc::" + response.body());
                    if (response.isSuccessful()) {
                        UploadSingleDocPojo pojo = response.body();
                        if (pojo != null) {
                            String apiMsg = CommonUtil.getApiMsg(RequiredDocumentActivity.this, pojo.getMessageCode(), pojo.getMessage());
                            if (CommonUtil.isApiStatus(RequiredDocumentActivity.this, pojo.getStatus(), apiMsg, true)) {
                                // On success the local compressed file is deleted. The response
                                // carries the whole document list, and it is copied field by field
                                // into the existing items by index; for example, three returned
                                // entries overwrite items 0, 1 and 2. The response therefore must
                                // not hold more entries than listDocument.
                                CommonUtil.checkAndDeleteFile(imgFile);
                                List<com.fenralor.driver.pojo.uploadSingleDoc.DocumentListItem> listDoc = pojo.getDocumentList();
                                for (int i = 0; i < listDoc.size(); i++) {
                                    listDocument.get(i).setDocumentId(listDoc.get(i).getDocumentId());
                                    listDocument.get(i).setDocumentName(listDoc.get(i).getDocumentName());
                                    listDocument.get(i).setDocumentFile(listDoc.get(i).getDocumentFile());
                                    listDocument.get(i).setDocumentStatus(listDoc.get(i).getDocumentStatus());

                                }
                                Log.d(TAG, "onResponse: size::" + listDocument.size());
                                // The adapter gets the same list reference and the home-screen
                                // flag, followed by a full refresh.
                                adapterRequiredDocument.listDocument = listDocument;
                                adapterRequiredDocument.isUserFromHomeScreen = true;
                                adapterRequiredDocument.notifyDataSetChanged();
                                loadingVisibility(true, false, "");

                            } else {
                                loadingVisibility(true, false, apiMsg);
                            }
                        } else {
                            loadingVisibility(true, false, getString(R.string.api_fail_msg));
                        }
                    } else {
                        loadingVisibility(true, false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<UploadSingleDocPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: uploadSingleDoc::" + t.getMessage());
                    loadingVisibility(true, false, getString(R.string.api_fail_msg));
                }
            });

        } else {
            // When offline, the overlay is hidden before the snackbar, because the gallery path
            // showed it before this call.
            loadingVisibility(true, false, "");
            CommonUtil.snackbarToast(clMainReqDoc, getString(R.string.internet_conn_lost_title));
        }

    }

    /*Check user come from Home Screen or SelectVehicle Screen and set RV According to it*/
    private void setDocList() {
        // The home-screen adapter gets the server list plus the mode flag. The registration
        // adapter gets the model's required list. On an item click, the position is stored before
        // the permission request, because the image result that follows is applied to that
        // position.
        if (isUserFromHomeScreen) {
            adapterRequiredDocument = new AdapterRequiredDocument(RequiredDocumentActivity.this, listDocument, isUserFromHomeScreen);
        } else {
            listRequiredDocument = modelManageVehicle.getListRequiredDocument();
            adapterRequiredDocument = new AdapterRequiredDocument(RequiredDocumentActivity.this, listRequiredDocument);
        }
        rvRequiredDoc.setLayoutManager(new LinearLayoutManager(RequiredDocumentActivity.this));
        rvRequiredDoc.setAdapter(adapterRequiredDocument);

        adapterRequiredDocument.onItemClickListener(position -> {
            docSelectedPos = position;
            requestStorageAndCameraPermission();
            Log.d(TAG, "onClickListener:");
        });
    }


    /**
     * Registration mode needs "keySelectedServiceData" to hold a serialized ModelManageVehicle.
     * The log line dereferences it right away, and setDocList and submit read it later.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            isUserFromHomeScreen = intent.getBooleanExtra("keyIsUserFromHomeScreen", false);
            if (!isUserFromHomeScreen) {
                modelManageVehicle = (ModelManageVehicle) getIntent().getSerializableExtra("keySelectedServiceData");
                Log.d(TAG, "getIntentData: name::" + modelManageVehicle.getManufactureName() +
                        " size::" + modelManageVehicle.getListRequiredDocument().size());
            }

        }
    }


    /**
     * Takes a first location fix at startup. callServiceRegisterApi reads the location again right
     * before sending.
     */
    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.document));
        gpsTrackerUtil = new GPSTrackerUtill(this);
        location = gpsTrackerUtil.getLocation();
    }


    /**
     * rl_progressbar_full and view_bottom_sheet_bg_DS have no case, but because they are
     * registered for clicks they become clickable and consume taps. This stops taps from reaching
     * the views under the overlay or the dim background.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.btn_submit_req_doc, R.id.btnPicSelectFromCamera, R.id.btnPicSelectFromGallery, R.id.rl_progressbar_full, R.id.view_bottom_sheet_bg_DS})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back: {
                onBackPressed();
                break;
            }
            case R.id.btn_submit_req_doc: {
                // Submit proceeds only when every required item has an attached URI; otherwise a
                // snackbar asks for all documents.
                if (isUploadedAllDocs()) {
                    callServiceRegisterApi();
                } else {
                    CommonUtil.snackbarToast(clMainReqDoc, getString(R.string.upload_all_documents));
                }
                break;
            }

            case R.id.btnPicSelectFromCamera: {
                openCamera();
                break;
            }
            case R.id.btnPicSelectFromGallery: {
                openGallery();
                break;
            }
        }
    }


    /**
     * Sends the whole registration as one multipart request: text bodies for the vehicle fields,
     * front and back vehicle images built by CommonUtil.getMultipartBody, the document ids and one
     * file part per document. The request carries the full overlay; success stores the result and
     * opens DriverPendingActivity, and failure shows a message.
     */
    private void callServiceRegisterApi() {
        if (CommonUtil.isInternetConnected(this)) {
            location = gpsTrackerUtil.getLocation();
            loadingVisibility(true, true, "");

            // When no location is available, 0.0 is sent for both coordinates.
            double latitude = location == null ? 0.0 : location.getLatitude();
            double longitude = location == null ? 0.0 : location.getLongitude();

            Log.d(TAG, "openReqDocsActivity: driverID::" + MyApp.prefUtill.getDriverId() +
                    " lat::" + latitude +
                    " long::" + longitude +
                    " docId::" + getDocId()
            );
            Log.d(TAG, "callServiceRegisterApi:modelManageVehicle==> " + modelManageVehicle.toString());

            MultipartBody.Part vehicleFront = CommonUtil.getMultipartBody(this, "vehicle_image", modelManageVehicle.getFile());
            MultipartBody.Part vehicleBack = CommonUtil.getMultipartBody(this, "vehicle_image_back", modelManageVehicle.getFile_2());

            RequestBody aToken = RequestBody.create(MyApp.prefUtill.getAccessToken(), MediaType.parse("text/plain"));
            RequestBody manufactureName = RequestBody.create(modelManageVehicle.getManufactureName(), MediaType.parse("text/plain"));
            RequestBody modelName = RequestBody.create((modelManageVehicle.getModelName()), MediaType.parse("text/plain"));
            RequestBody modelYear = RequestBody.create((modelManageVehicle.getModelYear()), MediaType.parse("text/plain"));
            RequestBody vehiclePlateNo = RequestBody.create(modelManageVehicle.getVehiclePlatNo(), MediaType.parse("text/plain"));
            // These fields are sent as empty text bodies when the model's value is empty, so the
            // part is always present.
            RequestBody subServiceType = !CommonUtil.isStringEmpty(modelManageVehicle.getBikeRideSubServiceType()) ? RequestBody.create(modelManageVehicle.getBikeRideSubServiceType(), MediaType.parse("text/plain")) : RequestBody.create("", MediaType.parse("text/plain"));
            RequestBody vehicleColor = !CommonUtil.isStringEmpty(modelManageVehicle.getVehicleColor()) ? RequestBody.create(modelManageVehicle.getVehicleColor(), MediaType.parse("text/plain")) : RequestBody.create("", MediaType.parse("text/plain"));
            RequestBody modelSupportWeight = !CommonUtil.isStringEmpty(modelManageVehicle.getSupportWeight()) ? RequestBody.create(modelManageVehicle.getSupportWeight(), MediaType.parse("text/plain")) : RequestBody.create("", MediaType.parse("text/plain"));


            // The ids in this string and the file parts from getDocList both follow the order of
            // listRequiredDocument, so the nth id and the nth file part belong to the same item.
            String docId = getDocId();
            RequestBody modelDocId = !CommonUtil.isStringEmpty(docId)
                    ? RequestBody.create(docId, MediaType.parse("text/plain"))
                    : RequestBody.create(docId, MediaType.parse("text/plain"));

            Log.d(TAG, "callServiceRegisterApi: ");
            RetrofitClient.getApiInterface().callServiceRegisterApi(MyApp.prefUtill.getDriverId(),
                    aToken,
                    modelManageVehicle.getServiceType(),
                    latitude,
                    longitude,
                    modelManageVehicle.getVehicleTypeId(),
                    manufactureName,
                    modelName,
                    modelYear,
                    vehiclePlateNo,
                    subServiceType,
                    modelManageVehicle.getNoOfSeat(),
                    0,
                    vehicleColor,
                    modelManageVehicle.getHandicapAccessibility(),
                    modelManageVehicle.getChildSeatAccessibility(),
                    modelSupportWeight,
                    modelDocId,
                    getDocList(),
                    vehicleFront,
                    vehicleBack
            ).enqueue(new Callback<ServiceRegisterPojo>() {
                @Override
                public void onResponse(Call<ServiceRegisterPojo> call, Response<ServiceRegisterPojo> response) {
                    Log.d(TAG, "onResponse: " + response);
                    if (response.isSuccessful()) {
                        ServiceRegisterPojo pojo = response.body();
                        if (pojo != null) {
                            String apiMsg = CommonUtil.getApiMsg(RequiredDocumentActivity.this, pojo.getMessageCode(), pojo.getMessage());
                            if (CommonUtil.isApiStatus(RequiredDocumentActivity.this, pojo.getStatus(), apiMsg, true)) {

                                // Preferences are written before the next screen opens, and that
                                // screen is opened with earlier activities cleared.
                                storeDataInPref(pojo);
                                CommonUtil.openActivityWithClearPreviousActivity(RequiredDocumentActivity.this, new DriverPendingActivity());
                                loadingVisibility(true, false, "");
                            } else {
                                loadingVisibility(true, false, apiMsg);
                            }
                        } else {
                            loadingVisibility(true, false, getString(R.string.api_fail_msg));
                        }
                    } else {
                        loadingVisibility(true, false, getString(R.string.api_fail_msg));
                    }

                }

                @Override
                public void onFailure(Call<ServiceRegisterPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    loadingVisibility(true, false, getString(R.string.api_fail_msg));
                }
            });

        } else {
            // When offline, the snackbar is anchored to the overlay layout, and nothing is sent.
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
        }
    }

    /*Store the registered service data in pref*/
    private void storeDataInPref(ServiceRegisterPojo pojo) {
        // Saves the service id, statuses, service and vehicle-type details returned by
        // registration. The selected service category is taken from the local model's service
        // type, not from the response.
        Log.d(TAG, "storeDataInPref: " + pojo.toString());
        Log.d(TAG, "storeDataInPref:==> " + modelManageVehicle.getServiceType());
        MyApp.prefUtill.setDriverServiceId(pojo.getDriverServiceId());
        MyApp.prefUtill.setServiceStatus(pojo.getServiceStatus());
        MyApp.prefUtill.setDriverCurrentStatus(pojo.getDriverCurrentStatus());
        MyApp.prefUtill.setDriverService(pojo.getDriverService());
        MyApp.prefUtill.setVehicleTypeIcon(pojo.getVehicleTypeIcon());
        MyApp.prefUtill.setVehicleTypeName(pojo.getVehicleTypeName());
        MyApp.prefUtill.setSelectedServiceCateId(modelManageVehicle.getServiceType());

    }

    /**
     * Fails at the first item that has no URI. An empty list returns true; for example, URIs [set,
     * null, set] return false at index 1.
     */
    private boolean isUploadedAllDocs() {
        for (int i = 0; i < listRequiredDocument.size(); i++) {
            if (listRequiredDocument.get(i).getDocUri() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a comma-joined id string with no leading comma, because the first id is assigned
     * rather than appended. For example, ids 3, 5 and 8 give "3,5,8", and an empty list gives "".
     */
    private String getDocId() {
        String docId = "";
        for (int i = 0; i < listRequiredDocument.size(); i++) {
            if (i == 0) {
                docId = String.valueOf(listRequiredDocument.get(i).getDocumentId());
            } else {
                docId = docId + "," + String.valueOf(listRequiredDocument.get(i).getDocumentId());
            }
        }
        return docId;
    }

    /**
     * Adds one "document_list[]" part per required item, in list order. Every item must already
     * have a URI, which isUploadedAllDocs ensures before submit, because prepareFilePart reads the
     * URI's path.
     */
    private List<MultipartBody.Part> getDocList() {
        List<MultipartBody.Part> imgParts = new ArrayList();
        for (int i = 0; i < listRequiredDocument.size(); i++) {
            imgParts.add(prepareFilePart("document_list[]", listRequiredDocument.get(i).getDocUri()));
            Log.d(TAG, "uploadImages: images===============::" + imgParts.get(i));
        }
        return imgParts;
    }

    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, Uri mediaUri) {
        File documentFile = new File(mediaUri.getPath());
        Log.d(TAG, "prepareFilePart: file::" + documentFile);
        RequestBody fileRequestBody = RequestBody.create(documentFile, MediaType.parse("multipart/form-data"));
        Map<String, RequestBody> map = new HashMap<>();
        map.put("dirname", fileRequestBody);
        return MultipartBody.Part.createFormData(partName, documentFile.getName(), fileRequestBody);
    }


    /**
     * isFullLoading chooses between the full-screen overlay and the small bar, and flag true shows
     * that view. When hiding, a non-empty errorMsg is also shown as a snackbar. For example,
     * (true, false, "") hides the overlay silently, while (false, false, msg) hides the bar and
     * shows msg.
     */
    private void loadingVisibility(boolean isFullLoading, boolean flag, String errorMsg) {
        if (flag) {
            if (isFullLoading) {
                rlProgressbarFull.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (isFullLoading) {
                rlProgressbarFull.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
            if (!CommonUtil.isStringEmpty(errorMsg)) {
                CommonUtil.snackbarToast(rlProgressbarFull, errorMsg);
            }
        }

    }

    /**
     * Asks for all three permissions together. Only when every one is granted does the sheet
     * toggle open. Otherwise the settings dialog is posted 100 ms later. A rationale request
     * simply continues, so the system prompt is shown again without an extra explanation.
     */
    private void requestStorageAndCameraPermission() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            openCloseSelectCameraGalleryBs();

                        } else {
                            new Handler().postDelayed(() -> CommonUtil.showSettingsDialog(RequiredDocumentActivity.this, true), 100);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On each press while the sheet is expanded, a touch point outside the sheet's on-screen
        // rectangle collapses it. Raw screen coordinates are compared with the global visible
        // rect, so both are in screen space. The event is still dispatched as usual, so the
        // touched view also receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {

                Rect outRect = new Rect();
                bottomSheet.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                    bottomSheet.post(() -> sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));

            }

        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtil.deletePictureTmpFile();
    }
}
