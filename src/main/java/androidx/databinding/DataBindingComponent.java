package androidx.databinding;

/**
 * The app's binding component, in the generated form the data-binding compiler gives it (there is
 * no such compiler in this build): no layout here uses a binding adapter, so it has no members.
 */
public interface DataBindingComponent {
}
