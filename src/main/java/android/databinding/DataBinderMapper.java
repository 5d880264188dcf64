/*
 * Routes DataBindingUtil's requests to the two binding classes. A layout id picks the class that
 * binds a root view, and a root's tag string maps back to its layout id. Only single-root layouts
 * are mapped: an unknown layout id gives null and an unknown tag gives 0.
 */
package android.databinding;

import android.view.View;

import net.dormevik.haihinhmotchu.BR;
import net.dormevik.haihinhmotchu.R;
import net.dormevik.haihinhmotchu.databinding.ActivityHomeBinding;
import net.dormevik.haihinhmotchu.databinding.ActivityMainBinding;

/**
 * What data binding's compiler would generate for this app (it does not run in this build): maps
 * each bound layout to its binding class for DataBindingUtil.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // ActivityHomeBinding.bind throws unless the view carries that layout's tag, so the view
        // and the id must come from the same inflation.
        switch (layoutId) {
            case R.layout.activity_home:
                return ActivityHomeBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/activity_home_0".equals(tag)) {
            return R.layout.activity_home;
        }
        if ("layout/activity_main_0".equals(tag)) {
            return R.layout.activity_main;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Only the built-in _all id has a name here, and every other id yields null.
        return id == BR._all ? "_all" : null;
    }
}
