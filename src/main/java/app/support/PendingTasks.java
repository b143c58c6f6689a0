package app.support;

import java.util.ArrayList;
import java.util.List;

/**
 * Push tasks waiting for a network.
 */
public class PendingTasks {
    public static final List taskList = new ArrayList();
}
