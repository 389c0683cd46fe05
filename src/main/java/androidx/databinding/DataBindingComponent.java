package androidx.databinding;

/**
 * The component through which bindings reach instance binding adapters; the data binding compiler would write it.
 * The app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
