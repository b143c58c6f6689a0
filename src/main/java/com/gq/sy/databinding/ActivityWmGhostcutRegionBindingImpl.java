/*
 * Data-binding implementation for a region-selection layout. The static table gives each view id a
 * slot, the constructor forwards its typed views to the superclass by position, and mDirtyFlags is
 * the only state. invalidateAll sets the flag to 1 and requests a rebind, executeBindings resets
 * it to 0 without changing any view, and hasPendingBindings reports whether it is nonzero.
 * setVariable and onFieldChange never mark the binding dirty, so invalidateAll is the only way to
 * make a rebind pending.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.gq.sy.R;
import com.gq.sy.widget.MultiRegionOverlayView;

public class ActivityWmGhostcutRegionBindingImpl extends ActivityWmGhostcutRegionBinding {

    /**
     * Lookup from view resource id to slot number, with values running 1 through 23; putting the
     * same id twice would keep only the later slot.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnGhostcutRegionBack, 1);
        sViewsWithIds.put(R.id.tvGhostcutRegionTitle, 2);
        sViewsWithIds.put(R.id.tvGhostcutRegionSubtitle, 3);
        sViewsWithIds.put(R.id.cardGhostcutRegionPlayer, 4);
        sViewsWithIds.put(R.id.flGhostcutRegionPlayerHost, 5);
        sViewsWithIds.put(R.id.ivGhostcutRegionFrame, 6);
        sViewsWithIds.put(R.id.overlayGhostcutRegion, 7);
        sViewsWithIds.put(R.id.pbGhostcutRegionLoading, 8);
        sViewsWithIds.put(R.id.seekGhostcutRegion, 9);
        sViewsWithIds.put(R.id.tvGhostcutRegionTime, 10);
        sViewsWithIds.put(R.id.hsGhostcutLogoChips, 11);
        sViewsWithIds.put(R.id.tvGhostcutChipShortVideo, 12);
        sViewsWithIds.put(R.id.tvGhostcutChipManual, 13);
        sViewsWithIds.put(R.id.hsGhostcutSubtitleChips, 14);
        sViewsWithIds.put(R.id.tvGhostcutPresetBottom, 15);
        sViewsWithIds.put(R.id.btnGhostcutAddRegion, 16);
        sViewsWithIds.put(R.id.tvGhostcutDragAdjustHint, 17);
        sViewsWithIds.put(R.id.cbGhostcutApplySame, 18);
        sViewsWithIds.put(R.id.btnGhostcutRegionConfirm, 19);
        sViewsWithIds.put(R.id.layoutGhostcutRegionConfirmProcessing, 20);
        sViewsWithIds.put(R.id.flGhostcutReeraseModal, 21);
        sViewsWithIds.put(R.id.tvGhostcutReeraseModalTitle, 22);
        sViewsWithIds.put(R.id.btnGhostcutReeraseQuery, 23);
    }

    /**
     * Shared by the three flag methods below, each of which reads or writes it under this object's
     * lock.
     */
    public long mDirtyFlags;

    public ActivityWmGhostcutRegionBindingImpl(
            Object bindingComponent,
            View root,
            TextView btnGhostcutRegionBack,
            AppCompatButton tvGhostcutRegionTitle,
            ImageButton tvGhostcutRegionSubtitle,
            AppCompatButton cardGhostcutRegionPlayer,
            AppCompatCheckBox flGhostcutRegionPlayerHost,
            FrameLayout ivGhostcutRegionFrame,
            FrameLayout overlayGhostcutRegion,
            FrameLayout pbGhostcutRegionLoading,
            HorizontalScrollView seekGhostcutRegion,
            HorizontalScrollView tvGhostcutRegionTime,
            ImageView hsGhostcutLogoChips,
            LinearLayout tvGhostcutChipShortVideo,
            MultiRegionOverlayView tvGhostcutChipManual,
            ProgressBar hsGhostcutSubtitleChips,
            SeekBar tvGhostcutPresetBottom,
            TextView btnGhostcutAddRegion,
            TextView tvGhostcutDragAdjustHint,
            TextView cbGhostcutApplySame,
            TextView btnGhostcutRegionConfirm,
            TextView layoutGhostcutRegionConfirmProcessing,
            TextView flGhostcutReeraseModal,
            TextView tvGhostcutReeraseModalTitle) {
        // The superclass matches these views by position, not by name, so this order must mirror
        // its parameter list; swapping two arguments of the same type still compiles and puts a
        // view in the wrong field.
        super(bindingComponent, root,
                btnGhostcutRegionBack,
                tvGhostcutRegionTitle,
                tvGhostcutRegionSubtitle,
                cardGhostcutRegionPlayer,
                flGhostcutRegionPlayerHost,
                ivGhostcutRegionFrame,
                overlayGhostcutRegion,
                pbGhostcutRegionLoading,
                seekGhostcutRegion,
                tvGhostcutRegionTime,
                hsGhostcutLogoChips,
                tvGhostcutChipShortVideo,
                tvGhostcutChipManual,
                hsGhostcutSubtitleChips,
                tvGhostcutPresetBottom,
                btnGhostcutAddRegion,
                tvGhostcutDragAdjustHint,
                cbGhostcutApplySame,
                btnGhostcutRegionConfirm,
                layoutGhostcutRegionConfirmProcessing,
                flGhostcutReeraseModal,
                tvGhostcutReeraseModalTitle);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Example: right after invalidateAll the flag is 1, so this returns true; after
        // executeBindings it is 0 and this returns false.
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
            mDirtyFlags = 1L;
        }
        // The rebind is requested after leaving the synchronized block, so the lock stays free
        // while the library schedules it.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set and the value is dropped, so a variable is neither stored
        // nor marks anything dirty.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never schedules a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Resetting to 0 is the only effect; no view is touched.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
