package com.fenralor.driver.pojo.resendOtp;

import com.fenralor.driver.pojo.BaseModel;

/**
 * Gson response body of the resend-otp-verification request: only the status triple.
 */
public class ResendOtpPojo extends BaseModel {
}
