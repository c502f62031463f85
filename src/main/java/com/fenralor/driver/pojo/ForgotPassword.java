/*
 * Gson target for a forgot-password reply, holding driver_id, message_code, message and status.
 * The fields are declared between their accessors, but each @SerializedName still binds its key by
 * field.
 */
package com.fenralor.driver.pojo;

import com.google.gson.annotations.SerializedName;

public class ForgotPassword
{
    public int getDriverId(){
        return driverId;
    }

    /**
     * The parameter is called storeId but its value is written to driverId.
     */
    public void setDriverId(int storeId){
        driverId=storeId;
    }

    @SerializedName("driver_id")
    private int driverId;
    public void setMessageCode(int messageCode){
        this.messageCode = messageCode;
    }

    public int getMessageCode(){
        return messageCode;
    }

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("message")
    private String message;

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

    @SerializedName("status")
    private int status;

    public void setStatus(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
    }

    /**
     * Every value is wrapped in single quotes, including the ints. A default object therefore
     * prints driver_id = '0' and message = 'null'.
     */
    @Override
    public String toString(){
        return
                "ForgotPassword{" +
                "driver_id = '" + driverId + '\'' +
                ",message_code = '" + messageCode + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
