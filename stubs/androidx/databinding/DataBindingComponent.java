// Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): the
// DataBindingComponent interface. The app declares no instance binding adapters, so it has no members.
package androidx.databinding;

/**
 * Handed to the generated bindings; carries instance binding adapters when an app declares any.
 */
public interface DataBindingComponent {
}
