// Stand-in (glue) for SmartRefreshLayout's finish-load task: the layout and whether the footer
// is held.
package app.refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FinishLoadTask {
    public SmartRefreshLayout layout;
    public boolean holdFooter;
}
