package app.support;

/**
 * One event handed to a dispatcher.
 */
public class DataEvent {
    public Object data;
}
