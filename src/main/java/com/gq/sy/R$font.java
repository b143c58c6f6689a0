/*
 * Holds one font resource ID with type byte 0x09.
 */
package com.gq.sy;

public final class R$font {
    public static int alimamashuheiti = 0x7f090000;
    
    private R$font() {
    }
}
