// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not served).
package androidx.databinding;

/** Supplies instance binding adapters; this app's layouts use static ones only. */
public interface DataBindingComponent {
}
