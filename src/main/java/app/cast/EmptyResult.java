package app.cast;

/**
 * A Cast call that had nothing to give back.
 */
public class EmptyResult extends Exception {
}
