package android.databinding;

/**
 * The app's own DataBindingComponent, which data binding 1.x leaves to the app. The app's binding
 * adapters are all static (ImageBinder.bindBitmap, TextViewBindingAdapter.setText), so it needs
 * no instance adapter getters.
 */
public interface DataBindingComponent {
}
