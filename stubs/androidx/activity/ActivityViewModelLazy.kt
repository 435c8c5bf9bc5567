/*
 * Stand-in for activity-ktx's viewModels() (activity-ktx is not on Maven Central): the activity's
 * view model of the given class, made on first use by the given factory or the Android one.
 */
package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> ComponentActivity.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = lazy {
    // With no factory this gives AndroidViewModelFactory; activity-ktx uses the activity's default
    // factory.
    val factory = factoryProducer?.invoke() ?: ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    ViewModelProvider(this, factory).get(VM::class.java)
}
