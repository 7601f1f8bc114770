package androidx.databinding;

/**
 * The app's binding component. Every binding adapter the layouts use is static, so it has no
 * getters; DataBindingUtil's default component is null.
 */
public interface DataBindingComponent {
}
