package android.databinding;

/**
 * What data binding's compiler would generate for this app, which has no binding adapters: an
 * empty component (the compiler does not run in this build).
 */
public interface DataBindingComponent {
}
