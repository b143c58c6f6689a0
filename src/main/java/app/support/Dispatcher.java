/*
 * A single-method callback that receives each DataEvent passed in.
 */
package app.support;

public interface Dispatcher {
    void dispatch(DataEvent event);
}
