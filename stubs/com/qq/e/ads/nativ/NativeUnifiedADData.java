// Stand-in for the GDT SDK's native ad data; no ad is ever delivered here.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
}
