/*
 * Holds one CastClient reference, null until assigned.
 */
package app.castclient;

public class CastClientHolder {
    public CastClient client;
}
