package com.fenralor.driver.pojo.verifyOtp;

import com.fenralor.driver.pojo.BaseModel;

/**
 * Gson response body of the contact-verification (OTP check) request: only the status triple.
 */
public class VerifyOtpPojo extends BaseModel {
}
