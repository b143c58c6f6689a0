// Stand-in for Play services' ApplicationMetadata: the receiver app's id and name.
package com.google.android.gms.cast;

public class ApplicationMetadata {
    public String applicationId;
    public String name;
}
