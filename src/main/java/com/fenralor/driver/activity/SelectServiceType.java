/*
 * Lets a driver choose a vehicle or service type and hands the choice to ManageVehicleActivity.
 * The four radio buttons are made mutually exclusive by their own listeners: each one clears the
 * others and sets serviceTypeId. Taps on the car, bike and truck rows check the matching radio.
 * Choosing bike reveals checkboxes for its sub-services. The add button runs addVehicleInfo, which
 * sends the numeric type plus a JSON string of 0/1 sub-service flags for the bike type, or an
 * empty string for the others.
 */
package com.fenralor.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.driver.R;

import org.json.JSONObject;

public class SelectServiceType extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.radioButton_car)
    RadioButton checkCar;
    @BindView(R.id.radioButton_bike)
    RadioButton checkBike;
    @BindView(R.id.radioButton_truck)
    RadioButton checkTruck;
    @BindView(R.id.radioButton_store)
    RadioButton checkStore;
    @BindView(R.id.chkBike_bikeRide)
    CheckBox chkBikeBikeRide;
    @BindView(R.id.chkBike_storeDelivery)
    CheckBox chkBikeStoreDelivery;
    @BindView(R.id.chkBike_courierService)
    CheckBox chkBikeCourierService;
    @BindView(R.id.cl_serviceBikeSelect)
    ConstraintLayout cLayoutServiceBikeSelect;

    /**
     * Defaults to 2 (taxi), so that value is sent if the driver never picks an option; the values
     * 1, 2 and 4 are passed on as they are.
     */
    private int serviceTypeId = TAXI_RIDE_SERVICE_TYPE;
    private static final int BIKE_RIDE_SERVICE_TYPE = 1;
    private static final int TAXI_RIDE_SERVICE_TYPE = 2;
    private static final int COURIER_SERVICE_TYPE = 4;
    private static boolean STORE_BIKE_RIDE_SERVICE_TYPE;

    private static final String BIKE_RIDE = "bike_ride";
    private static final String STORE_DELIVERY = "store_delivery";
    private static final String COURIER_SERVICE = "courier_service";

    private static final String TAG = "SelectServiceType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_service_type);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.select_vehicle));
        setCheckBoxListener();
    }

    private void setCheckBoxListener() {

        // Calling setChecked(false) on the other radios fires their listeners with isChecked
        // false; of those, only the bike listener acts, by hiding the sub-service panel.
        checkCar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkBike.setChecked(false);
                checkTruck.setChecked(false);
                checkStore.setChecked(false);
                serviceTypeId = TAXI_RIDE_SERVICE_TYPE;
            }
        });

        checkBike.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkCar.setChecked(false);
                checkTruck.setChecked(false);
                checkStore.setChecked(false);
                cLayoutServiceBikeSelect.setVisibility(View.VISIBLE);
                serviceTypeId = BIKE_RIDE_SERVICE_TYPE;
            } else {
                cLayoutServiceBikeSelect.setVisibility(View.GONE);
            }
        });
        checkTruck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkCar.setChecked(false);
                checkBike.setChecked(false);
                checkStore.setChecked(false);
                serviceTypeId = COURIER_SERVICE_TYPE;
            }
        });
        // Store delivery is offered on a bike, sent as the bike type with only store delivery.
        checkStore.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkCar.setChecked(false);
                checkBike.setChecked(false);
                checkTruck.setChecked(false);
                // This shares type 1 with the bike option, and addVehicleInfo tells the two apart
                // with checkStore.isChecked().
                serviceTypeId = BIKE_RIDE_SERVICE_TYPE;
            }
        });
    }

    /**
     * Only the car, bike and truck rows are listed here; the store option changes only through its
     * own radio button.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.ll_radio_car, R.id.ll_radio_bikeBike, R.id.ll_radio_truck, R.id.btn_serviceTypeAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.ll_radio_car:
                checkCar.setChecked(true);
                break;
            case R.id.ll_radio_bikeBike:
                checkBike.setChecked(true);
                break;
            case R.id.ll_radio_truck:
                checkTruck.setChecked(true);
                break;
            case R.id.btn_serviceTypeAdd:
                addVehicleInfo();
                break;
        }
    }

    private void addVehicleInfo() {

        Log.d(TAG, "addVehicleInfo: serType::" + serviceTypeId);
        Intent intent = new Intent(this, ManageVehicleActivity.class);
        intent.putExtra("serviceType", serviceTypeId);
        if (serviceTypeId == BIKE_RIDE_SERVICE_TYPE) {

            // Store checked gives {"bike_ride":0,"store_delivery":1,"courier_service":0}. Bike
            // with ride and courier checked gives 1, 0, 1, and bike with no boxes checked gives
            // all zeros.
            String subServiceList = checkStore.isChecked() ? getSubServiceList(0, 1, 0)
                    : getSubServiceList(chkBikeBikeRide.isChecked() ? 1 : 0, chkBikeStoreDelivery.isChecked() ? 1 : 0,
                    chkBikeCourierService.isChecked() ? 1 : 0);

            intent.putExtra("keyBikeRideSubServiceType", subServiceList);

        } else {
            intent.putExtra("keyBikeRideSubServiceType", "");
        }
        startActivity(intent);
    }

    private String getSubServiceList(int bikeRide, int storeBikeRide, int courierService) {

        JSONObject jsonObject = new JSONObject();

        // The catch exists for put's declared JSONException; if one is thrown, the keys already
        // put are still returned.
        try {
            jsonObject.put(BIKE_RIDE, bikeRide);//bike ride
            jsonObject.put(STORE_DELIVERY, storeBikeRide);//store delivery
            jsonObject.put(COURIER_SERVICE, courierService);//courier service
        } catch (Exception e) {
            Log.d(TAG, "addVehicleInfo: sub service list exception::" + e.getMessage());
        }
        return jsonObject.toString();
    }
}
