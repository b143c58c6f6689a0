// Stand-in (glue) for the GroMore GDT native error wrapper: code and message of an AdError.
package nativead;

import com.qq.e.comm.util.AdError;

public class AdErrorWrapper {
    public final int code;
    public final String message;

    public AdErrorWrapper(AdError error) {
        this.code = error == null ? 0 : error.getErrorCode();
        this.message = error == null ? null : error.getErrorMsg();
    }
}
