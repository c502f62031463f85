/*
 * Wraps the inflated login and sign-up root and looks up its TextureVideoView once, in the
 * constructor. No variable, observed field or pending update ever exists, so each runtime hook
 * does nothing or answers false.
 */
package com.example.admin.fox_jekdriver.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenralor.driver.R;
import com.fenralor.driver.customView.TextureVideoView;

/**
 * Binding of activity_login_sign_up: holds its background video view. The layout has no
 * variables or expressions, so there is nothing to execute.
 */
public class ActivityLoginSignUpBinding extends ViewDataBinding {

    public final TextureVideoView tvv;

    public ActivityLoginSignUpBinding(DataBindingComponent component, View root) {
        // The 0 is the count of observable local fields the base class tracks, and here there are
        // none.
        super(component, root, 0);
        // If the layout has no R.id.tvv view, findViewById returns null and tvv stays null.
        tvv = root.findViewById(R.id.tvv);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // False for every id means no variable was accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
