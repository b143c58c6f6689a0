// Stand-in (glue): a marker interface.
package app.widget;

public interface WidgetCallback {
}
