/*
 * Turns a layout id plus its inflated root view into a binding object. Only activity_login_sign_up
 * yields one, an ActivityLoginSignUpBinding wrapping that root. Every other lookup gets null or 0:
 * other layout ids, multi-root inflation, tag lookup and BR id naming.
 */
package androidx.databinding;

import android.view.View;

import com.example.admin.fox_jekdriver.databinding.ActivityLoginSignUpBinding;
import com.fenralor.driver.R;

/**
 * The mapper DataBindingUtil creates by this name: it hands out the binding class of each data
 * binding layout of the app, which is activity_login_sign_up alone.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_login_sign_up) {
            return new ActivityLoginSignUpBinding(component, view);
        }
        // Any other layout id, including one inflated without data binding, gets no binding
        // object.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
