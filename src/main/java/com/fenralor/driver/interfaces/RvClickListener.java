/*
 * Callback that reports a click with a session id.
 */
package com.fenralor.driver.interfaces;

public interface RvClickListener {

    public void onClickListener(int sessionId);
}
