package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for the app; no layout of this app
 * declares a binding adapter, so it has no getters.
 */
public interface DataBindingComponent {
}
