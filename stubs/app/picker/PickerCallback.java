// Stand-in (glue): a marker interface.
package app.picker;

public interface PickerCallback {
}
