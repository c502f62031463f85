/*
 * Drives the driver app's service registration through Robolectric screens against an in-memory
 * backend. The flow runs from the splash to the vehicle form, then to the required-documents list,
 * then to the pending, approval or home screen. Each test seeds a logged-in driver and then checks
 * both the UI and the backend's "services" and "documents" tables. The helpers at the bottom fill
 * the vehicle form, answer gallery and camera requests with real JPEG files, and wait for async
 * answers before anything is read. Backend driver fields changed between steps are what the next
 * status request sees.
 */
package com.fenralor.driver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.driver.activity.ApprovalActivity;
import com.fenralor.driver.activity.DriverPendingActivity;
import com.fenralor.driver.activity.HomeActivity;
import com.fenralor.driver.activity.ManageVehicleActivity;
import com.fenralor.driver.activity.OTPActivity;
import com.fenralor.driver.activity.RequiredDocumentActivity;
import com.fenralor.driver.activity.SelectLanguageAndCurrency;
import com.fenralor.driver.activity.SelectServiceType;
import com.fenralor.driver.model.ModelManageVehicle;
import com.fenralor.driver.util.CommonUtil;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceRegistrationTest extends AppTest {

    /**
     * The type spinner offers three entries here, with "Motorcycle" at index 2. Saving a filled
     * Motorcycle form opens the documents screen, which asks for two documents.
     */
    @Test
    public void driverWithoutVehicleRegistersOneAndIsAskedForItsDocuments() {
        loggedInDriver(4);
        ManageVehicleActivity vehicle = vehicleScreen();
        Spinner types = vehicle.findViewById(R.id.spn_manageVehicle_serviceType);
        assertEquals(3, types.getAdapter().getCount());
        assertEquals("Motorcycle", types.getAdapter().getItem(2));

        fillVehicle(vehicle, 2, "Honda", "Click 125", "2022", "NBC 1234");
        save(vehicle);
        RequiredDocumentActivity documents = follow(RequiredDocumentActivity.class);
        assertEquals(List.of("Driving licence", "Vehicle registration"), documentNames(documents));
    }

    @Test
    public void uploadedDocumentsRegisterTheServiceAndTheDriverWaits() throws Exception {
        JsonObject driver = loggedInDriver(4);
        RequiredDocumentActivity documents = documentsScreen();
        tap(documents.findViewById(R.id.btn_submit_req_doc));
        assertTrue(snackbars(documents).contains(documents.getString(R.string.upload_all_documents)));
        assertTrue(backend.store.table("services").isEmpty());

        pickFromGallery(documents, 0);
        takePhoto(documents, 1);
        tap(documents.findViewById(R.id.btn_submit_req_doc));
        DriverPendingActivity pending = follow(DriverPendingActivity.class);
        assertEquals(pending.getString(R.string.pending_message), pendingMessage(pending));

        JsonObject service = backend.store.table("services").values().iterator().next();
        assertEquals("NBC 1234", service.get("vehicle_plat_no").getAsString());
        assertEquals(11, service.get("vehicle_type_id").getAsInt());
        // The driver_service_id the backend assigned is the one kept in the app's preferences.
        assertEquals(service.get("driver_service_id").getAsInt(), MyApp.prefUtill.getDriverServiceId());
        // Registration leaves the backend driver at service_status 0, which is also the status the
        // pending-screen tests seed.
        assertEquals(0, driver.get("service_status").getAsInt());
        assertEquals(2, backend.store.table("documents").size());
        // Each stored document is the Base64 of the uploaded file. Both helpers write JPEGs, so
        // the decoded bytes must open with the JPEG start-of-image marker FF D8.
        for (JsonObject document : backend.store.table("documents").values()) {
            byte[] file = Base64.getDecoder().decode(document.get("document_data").getAsString());
            assertEquals((byte) 0xFF, file[0]);
            assertEquals((byte) 0xD8, file[1]);
        }
    }

    @Test
    public void approvedDriverManagesTheVehicleAndDocumentsFromHome() throws Exception {
        JsonObject driver = loggedInDriver(4);
        RequiredDocumentActivity registration = documentsScreen();
        pickFromGallery(registration, 0);
        takePhoto(registration, 1);
        tap(registration.findViewById(R.id.btn_submit_req_doc));
        pendingMessage(follow(DriverPendingActivity.class));
        driver.addProperty("service_status", 1);
        relaunch();
        HomeActivity home = follow(HomeActivity.class);

        HomeTest.drawer(home, R.id.ll_nav_manage_vehicle);
        ManageVehicleActivity vehicle = follow(ManageVehicleActivity.class);
        EditText model = vehicle.findViewById(R.id.edt_model_name);
        waitUntil(() -> model.getText().toString().equals("Click 125"));
        assertEquals("Scooter", ((Spinner) vehicle.findViewById(R.id.spn_manageVehicle_serviceType)).getSelectedItem());
        model.setText("");
        save(vehicle);
        assertEquals(vehicle.getString(R.string.enter_model_name), String.valueOf(model.getError()));
        model.setText("Beat");
        save(vehicle);
        waitUntil(() -> snackbars(vehicle).contains(vehicle.getString(R.string.upload_manage_vehicle_success_msg)));
        HomeTest.drawer(home, R.id.ll_nav_manage_vehicle);
        ManageVehicleActivity reopened = follow(ManageVehicleActivity.class);
        waitUntil(() -> text(reopened, R.id.edt_model_name).equals("Beat"));

        // The first stored document is marked approved, and the list's first row reports it.
        // Re-uploading row 0 adds a new record with a new id and status 0 rather than editing the
        // approved one. A fresh documents screen therefore shows that row as pending.
        JsonObject licence = backend.store.table("documents").values().iterator().next();
        licence.addProperty("document_status", 1);
        HomeTest.drawer(home, R.id.ll_nav_manage_document);
        RequiredDocumentActivity documents = follow(RequiredDocumentActivity.class);
        assertEquals(List.of("Driving licence", "Vehicle registration"), documentNames(documents));
        RecyclerView list = documents.findViewById(R.id.rv_requiredDoc);
        assertEquals(documents.getString(R.string.approved), text(row(list, 0), R.id.tv_reqDocStatus));
        pickFromGallery(documents, 0);
        JsonObject replaced = backend.store.table("documents").values().stream()
                .filter(document -> document.get("document_id").getAsInt() == 1).findFirst().get();
        assertEquals(0, replaced.get("document_status").getAsInt());
        assertNotEquals(licence.get("id"), replaced.get("id"));
        HomeTest.drawer(home, R.id.ll_nav_manage_document);
        RequiredDocumentActivity documentsAgain = follow(RequiredDocumentActivity.class);
        RecyclerView reopenedList = documentsAgain.findViewById(R.id.rv_requiredDoc);
        waitUntil(() -> reopenedList.getAdapter() != null);
        assertEquals(documents.getString(R.string.pending), text(row(reopenedList, 0), R.id.tv_reqDocStatus));

        // Offline, a picked document is not sent and the screen is left usable.
        HomeTest.offline();
        // Row 1 is asked for while offline. The connection-lost snackbar must appear, and the
        // full-screen progress overlay must not stay visible.
        askForPicture(documentsAgain, 1);
        galleryHandsBackAPicture(documentsAgain);
        waitUntil(() -> snackbars(documentsAgain).contains(documentsAgain.getString(R.string.internet_conn_lost_title)));
        assertFalse(documentsAgain.findViewById(R.id.rl_progressbar_full).isShown());
    }

    @Test
    public void waitingDriverSeesThePendingTextAndLogsOut() {
        JsonObject driver = loggedInDriver(0);
        String token = driver.get("access_token").getAsString();
        DriverPendingActivity pending = screenAfter(DriverPendingActivity.class, () -> { });
        assertEquals(pending.getString(R.string.pending_message), pendingMessage(pending));

        tap(pending.findViewById(R.id.btn_logout_DP));
        clickInDialog(R.id.btn_right_simple_dialog);
        follow(SelectLanguageAndCurrency.class);
        assertFalse(MyApp.prefUtill.isDriverLogin());
        assertNotEquals(token, driver.get("access_token").getAsString());
    }

    @Test
    public void approvalScreenResendsTheVerificationLinkAndLogsOut() {
        JsonObject driver = loggedInDriver(0);
        DriverPendingActivity pending = screenAfter(DriverPendingActivity.class, () -> { });
        CommonUtil.goToApprovalActivity(pending, "Your account waits for approval", false);
        ApprovalActivity approval = follow(ApprovalActivity.class);
        assertEquals(approval.getString(R.string.verified_msg),
                ((TextView) approval.findViewById(R.id.tv_approvalMessage)).getText().toString());

        tap(approval.findViewById(R.id.btn_approvalResendMail));
        waitUntil(() -> snackbars(approval).contains("A verification link has been sent to juan@example.com"));
        assertEquals(1, driver.get("verification_links_sent").getAsInt());

        tap(approval.findViewById(R.id.btn_approvalLogout));
        follow(SelectLanguageAndCurrency.class);
        assertFalse(MyApp.prefUtill.isDriverLogin());
    }

    @Test
    public void chosenServiceTypeGoesOnToTheVehicleScreen() {
        loggedInDriver(4);
        Activity select = launch(SelectServiceType.class);
        tap(select.findViewById(R.id.ll_radio_truck));
        tap(select.findViewById(R.id.btn_serviceTypeAdd));
        ManageVehicleActivity vehicle = follow(ManageVehicleActivity.class);
        Spinner types = vehicle.findViewById(R.id.spn_manageVehicle_serviceType);
        waitUntil(() -> types.getAdapter() != null);
        assertEquals("Box truck", types.getAdapter().getItem(2));
        assertFalse(vehicle.findViewById(R.id.edt_vehicle_color).isShown());

        fillVehicle(vehicle, 2, "Isuzu", "Elf", "2019", "TRK 778");
        save(vehicle);
        assertTrue(snackbars(vehicle).contains(vehicle.getString(R.string.select_support_weight)));
        ((Spinner) vehicle.findViewById(R.id.spn_seat_and_s_weight)).setSelection(3);
        save(vehicle);
        RequiredDocumentActivity documents = follow(RequiredDocumentActivity.class);
        assertEquals(List.of("Driving licence", "Vehicle registration", "Goods carrier permit"),
                documentNames(documents));
        ModelManageVehicle chosen = (ModelManageVehicle) documents.getIntent().getSerializableExtra("keySelectedServiceData");
        assertEquals(4, chosen.getServiceType());
        assertEquals(42, chosen.getVehicleTypeId());
        assertEquals("1000+", chosen.getSupportWeight());
    }

    @Test
    public void storeIsChosenAloneAndSentAsABikeForStoreDelivery() {
        loggedInDriver(4);
        Activity select = launch(SelectServiceType.class);
        tap(select.findViewById(R.id.ll_radio_car));
        tap(select.findViewById(R.id.radioButton_store));
        assertFalse(((RadioButton) select.findViewById(R.id.radioButton_car)).isChecked());
        tap(select.findViewById(R.id.btn_serviceTypeAdd));
        Intent vehicle = expectStarted(ManageVehicleActivity.class);
        assertEquals(1, vehicle.getIntExtra("serviceType", 0));
        assertEquals("{\"bike_ride\":0,\"store_delivery\":1,\"courier_service\":0}",
                vehicle.getStringExtra("keyBikeRideSubServiceType"));
    }

    @Test
    public void vehicleFieldsAreCheckedInOrder() {
        loggedInDriver(4);
        ManageVehicleActivity vehicle = vehicleScreen();
        save(vehicle);
        assertTrue(snackbars(vehicle).contains(vehicle.getString(R.string.select_any_bike_type)));

        fillVehicle(vehicle, 1, "", "", "", "");
        int[] fields = {R.id.edt_manufacture_name, R.id.edt_model_name, R.id.edt_model_year, R.id.edt_vehicle_plat_no};
        int[] errors = {R.string.enter_manufacture_name, R.string.enter_model_name, R.string.enter_model_year,
                R.string.enter_vehicle_plat_no};
        for (int i = 0; i < fields.length; i++) {
            EditText field = vehicle.findViewById(fields[i]);
            save(vehicle);
            assertEquals(vehicle.getString(errors[i]), String.valueOf(field.getError()));
            field.setText("x");
        }
        assertNull(nextStarted());
    }

    @Test
    public void carNeedsItsSeatsAndColour() {
        loggedInDriver(4);
        Activity select = launch(SelectServiceType.class);
        tap(select.findViewById(R.id.ll_radio_car));
        tap(select.findViewById(R.id.btn_serviceTypeAdd));
        ManageVehicleActivity vehicle = follow(ManageVehicleActivity.class);
        Spinner types = vehicle.findViewById(R.id.spn_manageVehicle_serviceType);
        waitUntil(() -> types.getAdapter() != null);
        fillVehicle(vehicle, 1, "Toyota", "Vios", "2021", "CAR 512");
        save(vehicle);
        assertTrue(snackbars(vehicle).contains(vehicle.getString(R.string.select_no_of_seat)));

        ((Spinner) vehicle.findViewById(R.id.spn_seat_and_s_weight)).setSelection(4);
        save(vehicle);
        EditText colour = vehicle.findViewById(R.id.edt_vehicle_color);
        assertEquals(vehicle.getString(R.string.enter_vehicle_color), String.valueOf(colour.getError()));

        colour.setText("White");
        ((CheckBox) vehicle.findViewById(R.id.chk_manageVehicle_handicapAccess)).setChecked(true);
        save(vehicle);
        RequiredDocumentActivity documents = follow(RequiredDocumentActivity.class);
        assertEquals(List.of("Driving licence", "Vehicle registration", "Passenger insurance"),
                documentNames(documents));
        ModelManageVehicle chosen = (ModelManageVehicle) documents.getIntent().getSerializableExtra("keySelectedServiceData");
        assertEquals(4, chosen.getNoOfSeat());
        assertEquals("White", chosen.getVehicleColor());
        assertEquals(1, chosen.getHandicapAccessibility());
    }

    @Test
    public void pendingScreenShowsTheAdminsDecision() {
        JsonObject driver = loggedInDriver(3);
        driver.addProperty("service_message", "Your licence photo is unreadable, please call support");
        DriverPendingActivity pending = screenAfter(DriverPendingActivity.class, () -> { });
        assertEquals("Your licence photo is unreadable, please call support", pendingMessage(pending));

        screenAfter(DriverPendingActivity.class, () -> driver.addProperty("service_status", 1));
        follow(HomeActivity.class);
        assertEquals(1, MyApp.prefUtill.getServiceStatus());
    }

    @Test
    public void registrationFollowsTheStatusAnswerRedirects() {
        JsonObject driver = loggedInDriver(4);
        driver.addProperty("driver_verified", 0);
        screenAfter(ManageVehicleActivity.class, () -> { });
        follow(OTPActivity.class);

        driver.addProperty("driver_verified", 1);
        screenAfter(ManageVehicleActivity.class, () -> driver.addProperty("service_status", 0));
        follow(DriverPendingActivity.class);

        driver.addProperty("service_status", 4);
        screenAfter(ManageVehicleActivity.class, () -> driver.addProperty("access_token", "signed in elsewhere"));
        follow(SelectLanguageAndCurrency.class);
        assertFalse(MyApp.prefUtill.isDriverLogin());
    }

    /**
     * Through the splash to the screen the driver's status leads to; what changes in the meantime
     * (an admin's decision, a sign-in elsewhere) is what that screen hears.
     */
    private static <T extends Activity> T screenAfter(Class<T> screen, Runnable change) {
        relaunch();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        change.run();
        return follow(screen);
    }

    /** The pending screen's message, once the status answer has come. */
    private static String pendingMessage(Activity pending) {
        TextView message = pending.findViewById(R.id.tv_msg_DP);
        // The message view stays hidden until the status answer arrives. Reading it earlier would
        // return stale text.
        waitUntil(message::isShown);
        return message.getText().toString();
    }

    /** From the splash of a driver without a vehicle to the vehicle screen, its types loaded. */
    private static ManageVehicleActivity vehicleScreen() {
        ManageVehicleActivity vehicle = screenAfter(ManageVehicleActivity.class, () -> { });
        Spinner types = vehicle.findViewById(R.id.spn_manageVehicle_serviceType);
        // The vehicle types arrive asynchronously. Until the adapter is set, setSelection in
        // fillVehicle would have nothing to select.
        waitUntil(() -> types.getAdapter() != null);
        return vehicle;
    }

    private static void save(Activity vehicle) {
        // Every save goes through tap, so the validation and navigation it triggers have run by
        // the time the caller asserts.
        tap(vehicle.findViewById(R.id.btn_manageVehicleSave));
    }

    /** A tap, and the main looper's work after it (ButterKnife re-enables clicks there). */
    private static void tap(View view) {
        view.performClick();
        // Idling the main looper runs everything posted by the click before the caller looks at
        // snackbars, errors or started screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A bike (Scooter) filled in on the vehicle screen and saved: the documents screen. */
    private static RequiredDocumentActivity documentsScreen() {
        ManageVehicleActivity vehicle = vehicleScreen();
        // Type index 1 is the one the home test later reads back as "Scooter".
        fillVehicle(vehicle, 1, "Honda", "Click 125", "2022", "NBC 1234");
        save(vehicle);
        return follow(RequiredDocumentActivity.class);
    }

    private static void fillVehicle(Activity vehicle, int type, String manufacturer, String model, String year,
                                    String plate) {
        ((Spinner) vehicle.findViewById(R.id.spn_manageVehicle_serviceType)).setSelection(type);
        ((EditText) vehicle.findViewById(R.id.edt_manufacture_name)).setText(manufacturer);
        ((EditText) vehicle.findViewById(R.id.edt_model_name)).setText(model);
        ((EditText) vehicle.findViewById(R.id.edt_model_year)).setText(year);
        ((EditText) vehicle.findViewById(R.id.edt_vehicle_plat_no)).setText(plate);
    }

    /**
     * The names are read from the laid-out child views in row order. The wait ensures every
     * adapter item has a child before reading, so a partly bound list is never returned.
     */
    private static List<String> documentNames(Activity documents) {
        RecyclerView list = documents.findViewById(R.id.rv_requiredDoc);
        waitUntil(() -> list.getChildCount() == list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_documentName)).getText().toString());
        }
        return names;
    }

    /** Taps a document's upload; the permissions being granted, the picker sheet opens. */
    private static View askForPicture(Activity documents, int row) {
        // This waits for the requested row to be bound. The row's view is returned so callers can
        // later watch its status text.
        RecyclerView list = documents.findViewById(R.id.rv_requiredDoc);
        waitUntil(() -> list.getChildCount() > row);
        View item = list.getChildAt(row);
        tap(item.findViewById(R.id.tv_btnReqDoc_upload));
        return item;
    }

    /** Picks a document from the gallery, which hands back a real image file. */
    private static void pickFromGallery(Activity documents, int row) throws Exception {
        // The picture counts as uploaded only once the row shows pending and the overlay is gone
        // (see waitForPicture).
        View item = askForPicture(documents, row);
        galleryHandsBackAPicture(documents);
        waitForPicture(documents, item);
    }

    private static void galleryHandsBackAPicture(Activity documents) throws Exception {
        tap(documents.findViewById(R.id.btnPicSelectFromGallery));
        ShadowActivity.IntentForResult picker = shadowOf(documents).getNextStartedActivityForResult();
        nextStarted();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // A blank 64×48 RGB image is encoded as JPEG into the cache directory. It is handed back
        // as a file Uri, like a gallery result.
        File image = File.createTempFile("gallery", ".jpg", documents.getCacheDir());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", image);
        shadowOf(documents).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** Takes a document's photo: the camera writes it to the file the app hands it. */
    private static void takePhoto(Activity documents, int row) throws Exception {
        View item = askForPicture(documents, row);
        tap(documents.findViewById(R.id.btnPicSelectFromCamera));
        ShadowActivity.IntentForResult camera = shadowOf(documents).getNextStartedActivityForResult();
        nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app chooses where the camera writes through EXTRA_OUTPUT, so the test writes the
        // photo to that place.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage photo = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // The camera writes through the app's FileProvider: external_files is external storage.
        assertEquals("external_files", output.getPathSegments().get(0));
        // The path after "/external_files/" is relative to the external storage directory. Writing
        // there puts the file where the app will read it back.
        ImageIO.write(photo, "jpg", new File(Environment.getExternalStorageDirectory(),
                output.getPath().substring("/external_files/".length())));
        // The result data is null because a capture with EXTRA_OUTPUT returns the photo through
        // the file, not through the intent.
        shadowOf(documents).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitForPicture(documents, item);
    }

    private static void waitForPicture(Activity documents, View item) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = item.findViewById(R.id.tv_reqDocStatus);
        // Both conditions are needed. The status can read pending before the upload's progress
        // overlay is hidden, and later taps would land under the overlay.
        waitUntil(() -> documents.getString(R.string.pending).equals(status.getText().toString())
                && !documents.findViewById(R.id.rl_progressbar_full).isShown());
    }

    /** The texts of the snackbars shown on the screen. */
    private static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectSnackbars(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectSnackbars(View view, List<String> texts) {
        // This is a depth-first walk of the decor view, so texts come in view-tree order and an
        // empty list means no snackbar is showing. The walk does not descend into a snackbar's own
        // layout once its message has been taken.
        if (view instanceof SnackbarContentLayout) {
            texts.add(((SnackbarContentLayout) view).getMessageView().getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
