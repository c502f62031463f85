/*
 * Callback for a click on a list row, giving its position and view.
 */
package com.fenralor.driver.interfaces;

import android.view.View;

public interface RecyclerViewClick{
    public void itemClick(int pos, View view);
}
