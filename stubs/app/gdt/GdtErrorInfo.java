// Stand-in (glue) for the GroMore GDT error wrapper: code and message of an AdError.
package app.gdt;

import com.qq.e.comm.util.AdError;

public class GdtErrorInfo {
    public final int code;
    public final String message;

    public GdtErrorInfo(AdError error) {
        this.code = error == null ? 0 : error.getErrorCode();
        this.message = error == null ? null : error.getErrorMsg();
    }
}
