/*
 * Stand-in for androidx data binding's DataBindingComponent (the data binding runtime is not on
 * Maven Central): the binding adapters' holder that a build may generate; bindings get null.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
