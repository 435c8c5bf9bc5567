/*
 * Stand-in for androidx data binding's ObservableField (the data binding runtime is not on Maven
 * Central): one value that tells its callbacks when it is set to another.
 */
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
