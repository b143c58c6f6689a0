/*
 * Data-binding implementation for a subtitle-region layout. A static table numbers each view id
 * from 1 to 20, and the constructor passes its typed views, including a SubtitleRegionOverlayView,
 * to the superclass by position. One long flag records whether a rebind is pending: invalidateAll
 * raises it and requests the rebind, executeBindings lowers it, and hasPendingBindings reads it.
 * Nothing else changes the flag, because variables and field changes are accepted and ignored.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.gq.sy.R;
import com.gq.sy.widget.SubtitleRegionOverlayView;

public class ActivityWmSubtitleRegionBindingImpl extends ActivityWmSubtitleRegionBinding {

    /**
     * Each id maps to its own slot; a slot number is a position in the binding's view array, not a
     * resource id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnSubtitleRegionBack, 1);
        sViewsWithIds.put(R.id.tvSubtitleRegionTitle, 2);
        sViewsWithIds.put(R.id.tvSubtitleRegionSubtitle, 3);
        sViewsWithIds.put(R.id.btnSubtitleRegionChangeFrame, 4);
        sViewsWithIds.put(R.id.cardSubtitleRegionPlayer, 5);
        sViewsWithIds.put(R.id.flSubtitleRegionPlayerHost, 6);
        sViewsWithIds.put(R.id.ivSubtitleRegionFrame, 7);
        sViewsWithIds.put(R.id.overlaySubtitleRegion, 8);
        sViewsWithIds.put(R.id.pbSubtitleRegionLoading, 9);
        sViewsWithIds.put(R.id.tvSubtitleRegionPresetLabel, 10);
        sViewsWithIds.put(R.id.llPresetChips, 11);
        sViewsWithIds.put(R.id.tvPresetMultiLogo, 12);
        sViewsWithIds.put(R.id.tvPresetBottom, 13);
        sViewsWithIds.put(R.id.tvPresetTop, 14);
        sViewsWithIds.put(R.id.tvPresetCustom, 15);
        sViewsWithIds.put(R.id.tvLogoMultiDesc, 16);
        sViewsWithIds.put(R.id.tvSubtitleRegionHint, 17);
        sViewsWithIds.put(R.id.cbRegionApplySame, 18);
        sViewsWithIds.put(R.id.btnSubtitleRegionConfirm, 19);
        sViewsWithIds.put(R.id.tvSubtitleRegionUseDefault, 20);
    }

    /**
     * 0 means idle and any nonzero value means pending; this class only ever stores 0 or 1.
     */
    public long mDirtyFlags;

    public ActivityWmSubtitleRegionBindingImpl(
            Object bindingComponent,
            View root,
            ImageButton btnSubtitleRegionBack,
            TextView tvSubtitleRegionTitle,
            AppCompatButton tvSubtitleRegionSubtitle,
            AppCompatCheckBox btnSubtitleRegionChangeFrame,
            FrameLayout cardSubtitleRegionPlayer,
            FrameLayout flSubtitleRegionPlayerHost,
            ImageView ivSubtitleRegionFrame,
            SubtitleRegionOverlayView overlaySubtitleRegion,
            ProgressBar pbSubtitleRegionLoading,
            TextView tvSubtitleRegionPresetLabel,
            TextView llPresetChips,
            TextView tvPresetMultiLogo,
            TextView tvPresetBottom,
            TextView tvPresetTop,
            TextView tvPresetCustom,
            TextView tvLogoMultiDesc,
            TextView tvSubtitleRegionHint,
            TextView cbRegionApplySame) {
        // Positional hand-off: each argument fills the superclass parameter in the same place, so
        // adding or removing a view means editing both lists together.
        super(bindingComponent, root,
                btnSubtitleRegionBack,
                tvSubtitleRegionTitle,
                tvSubtitleRegionSubtitle,
                btnSubtitleRegionChangeFrame,
                cardSubtitleRegionPlayer,
                flSubtitleRegionPlayerHost,
                ivSubtitleRegionFrame,
                overlaySubtitleRegion,
                pbSubtitleRegionLoading,
                tvSubtitleRegionPresetLabel,
                llPresetChips,
                tvPresetMultiLogo,
                tvPresetBottom,
                tvPresetTop,
                tvPresetCustom,
                tvLogoMultiDesc,
                tvSubtitleRegionHint,
                cbRegionApplySame);
    }

    @Override
    public final boolean hasPendingBindings() {
        // The check runs inside the lock, but the return happens after it is released, so the
        // answer can be stale if another thread changes the flag right after.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 rather than OR-ing bits is enough because the flag carries only one
            // meaning here.
            mDirtyFlags = 1L;
        }
        // Asks the library to schedule a rebind, which later reaches executeBindings and clears
        // the flag.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, so a caller cannot use the result to detect an unknown
        // variable.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag under the same lock invalidateAll uses, so a concurrent invalidate
            // either happens before and is cleared, or after and leaves the flag at 1.
            mDirtyFlags = 0L;
        }
    }
}
