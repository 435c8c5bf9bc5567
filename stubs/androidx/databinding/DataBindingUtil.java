/*
 * Stand-in for androidx data binding's DataBindingUtil (the data binding runtime is not on Maven
 * Central): a binding layout's root view carries the tag "layout/<name>_0"; bind asks the build's
 * generated mapper (androidx.databinding.DataBinderMapperImpl) for that layout's binding.
 */
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent component) {
        // Unlike the library, this stub never returns a binding the view already has; every call
        // makes a new one.
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        String name = ((String) tag).substring("layout/".length());
        name = name.substring(0, name.lastIndexOf('_'));
        int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
        try {
            DataBinderMapper mapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance();
            return (T) mapper.getDataBinder(component, root, layoutId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No data binder mapper in this build", e);
        }
    }
}
