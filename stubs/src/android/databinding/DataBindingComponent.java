// Stand-in for the data-binding compiler's generated DataBindingComponent (3.x runtime shape): this app
// has no instance binding adapters, so the component carries nothing.
package android.databinding;

public interface DataBindingComponent {
}
