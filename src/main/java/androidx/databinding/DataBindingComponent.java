package androidx.databinding;

/**
 * The component that data-binding hands to each binding; the app's layouts use no instance binding
 * adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
