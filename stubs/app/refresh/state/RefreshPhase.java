// Stand-in (glue) for SmartRefreshLayout's refresh state.
package app.refresh.state;

public enum RefreshPhase {
    RESET, LOADING, LOAD_FINISH
}
