/*
 * Holds, in public final fields set once by the constructor, the context, parent container, view
 * type, surface renderer, measure listener and mode as a RenderAction.
 */
package app.render;

import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

import app.surface.RenderAction;
import app.surface.SurfaceRenderer;

public final class VideoViewParams implements RenderAction {
    public final Context context;
    public final ViewGroup container;
    public final int viewType;
    public final MeasureHelper.MeasureFormVideoParamsListener measureListener;
    public final SurfaceRenderer renderer;
    public final int mode;

    /**
     * The renderer comes before the measure listener here, the reverse of the field order, so
     * callers must follow this signature rather than the field layout.
     */
    public VideoViewParams(Context context,
                           ViewGroup container, int viewType, SurfaceRenderer renderer, MeasureHelper.MeasureFormVideoParamsListener measureListener, int mode) {
        this.context = context;
        this.container = container;
        this.viewType = viewType;
        this.renderer = renderer;
        this.measureListener = measureListener;
        this.mode = mode;
    }
}
