package app.support;

import java.util.HashMap;
import java.util.Map;

/**
 * The push error codes by table key; a key with no entry gives 0.
 */
public class ErrorCodeTable {
    public static final ErrorCodeTable table = new ErrorCodeTable();

    public final Map<Integer, Integer> codes = new HashMap<>();

    public int lookup(int key) {
        Integer code = codes.get(key);
        return code == null ? 0 : code;
    }
}
