/*
 * Stand-in for androidx data binding's DataBinderMapper (the data binding runtime is not on Maven
 * Central): what the build generates (DataBinderMapperImpl) to make a layout's binding.
 */
package androidx.databinding;

import android.view.View;

/**
 * Declares only the one-view lookup, unlike the library's mapper.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
