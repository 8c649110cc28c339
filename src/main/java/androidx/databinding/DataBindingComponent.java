package androidx.databinding;

/**
 * The data-binding compiler writes this interface for each app; this app binds no adapters through it,
 * so it has no members.
 */
public interface DataBindingComponent {
}
