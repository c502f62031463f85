package androidx.databinding;

/**
 * The per-app component that the data binding runtime refers to. This app's only binding
 * (activity_login_sign_up) uses no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
