// Stand-in for Play services' Cast device state (obfuscated name zzav).
package com.google.android.gms.cast;

public class zzav {
}
