package app.support;

/**
 * A push error: its kind, code and description.
 */
public class ErrorInfo {
    public final int kind;
    public int code;
    public String desc;

    public ErrorInfo(int kind) {
        this.kind = kind;
    }
}
