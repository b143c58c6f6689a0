// Stand-in for the Cast seek bar's progress listener (obfuscated name f0): b marks a seek in
// progress, e() refreshes the bar.
package com.google.android.gms.internal.cast;

public class f0 {
    public boolean b;
    public int refreshCount;

    public void e() {
        refreshCount++;
    }
}
