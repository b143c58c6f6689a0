// Stand-in (glue) for Play services' API manager: its clients by key.
package api;

import java.util.HashMap;
import java.util.Map;

public class ApiManager {
    public final Map clientMap = new HashMap();
}
