/*
 * Maps a layout id to its generated binding for the data binding runtime; only activity_about gets
 * one, which is built over the given root view.
 */
package androidx.databinding;

import android.view.View;

import com.sybeto.lemoncoffee.R;
import com.syronix.airclass.databinding.ActivityAboutBindingImpl;

/**
 * The app's binding layouts and their bindings, as the data binding build makes this class:
 * activity_about is the one binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_about) {
            return new ActivityAboutBindingImpl(component, view);
        }
        // Any other layout id, zero included, falls through to null, which tells the caller that
        // this mapper has no binding for that layout.
        return null;
    }
}
