/*
 * Concrete binding for the FragmentHomeWatermarkV2 layout. The constructor forwards fourteen
 * already-located views to the base class without clearing tags or invalidating. mDirtyFlags, the
 * only state, starts at zero. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings then takes and clears the flags under the instance lock. When that bit was set,
 * it calls BindingAdapterKt.setStatusBarPaddingTop on statusBarPaddingView. Variables and field
 * changes are ignored.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.common.frame.base.BindingAdapterKt;
import com.common.frame.widget.RoundFrameLayout;
import com.gq.sy.R;
import com.gq.sy.widget.EmptyVideoPlayer;

public class FragmentHomeWatermarkV2BindingImpl extends FragmentHomeWatermarkV2Binding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Twenty-two ids take slots 2 to 23, leaving 0 and 1 outside the table. The constructor
        // receives its views directly and does not read it.
        sViewsWithIds.put(R.id.scrollWmHome, 2);
        sViewsWithIds.put(R.id.cardWmHeroVideo, 3);
        sViewsWithIds.put(R.id.flWmHeroVideoHost, 4);
        sViewsWithIds.put(R.id.playerWmHeroVideo, 5);
        sViewsWithIds.put(R.id.tvWmHomeTitle, 6);
        sViewsWithIds.put(R.id.tvWmHomeSubtitle, 7);
        sViewsWithIds.put(R.id.btnWmUpload, 8);
        sViewsWithIds.put(R.id.btnWmBatchUpload, 9);
        sViewsWithIds.put(R.id.layoutWmUploadProgress, 10);
        sViewsWithIds.put(R.id.tvWmUploadProgressTitle, 11);
        sViewsWithIds.put(R.id.pbWmUploadProgress, 12);
        sViewsWithIds.put(R.id.tvWmUploadProgressBytes, 13);
        sViewsWithIds.put(R.id.tvWmUploadProgressPercent, 14);
        sViewsWithIds.put(R.id.rowLinkImport, 15);
        sViewsWithIds.put(R.id.ivLinkImportChevron, 16);
        sViewsWithIds.put(R.id.tvLinkImport, 17);
        sViewsWithIds.put(R.id.layoutLinkImportExpand, 18);
        sViewsWithIds.put(R.id.etWmParseUrl, 19);
        sViewsWithIds.put(R.id.btnWmParseLinkConfirm, 20);
        sViewsWithIds.put(R.id.cbWmLinkRights, 21);
        sViewsWithIds.put(R.id.tvWmLinkRightsDetail, 22);
        sViewsWithIds.put(R.id.flWmInterstitialAdPlaceholder, 23);
    }

    /**
     * Arguments are forwarded in exactly the order received, so the caller must match the base
     * constructor's parameter order.
     */
    public FragmentHomeWatermarkV2BindingImpl(Object bindingComponent, View root, AppCompatButton firstButton,
            AppCompatButton secondButton, FrameLayout frameLayout, RoundFrameLayout roundFrameLayout,
            ImageView imageView, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
            ProgressBar progressBar, EmptyVideoPlayer videoPlayer, AppCompatButton thirdButton, TextView firstText,
            TextView secondText, TextView thirdText) {
        super(bindingComponent, root, firstButton, secondButton, frameLayout, roundFrameLayout, imageView,
                firstLayout, secondLayout, thirdLayout, progressBar, videoPlayer, thirdButton, firstText, secondText,
                thirdText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Right after construction this returns false, since the field has no initializer and no
     * invalidateAll has run yet.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id while storing nothing, so setting a variable never marks the binding
     * dirty.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock pairs with the locked write in invalidateAll. An
            // invalidation racing with this pass is therefore kept for the next one rather than
            // overwritten after the check.
            mDirtyFlags = 0;
        }
        // Only bit 0x1 is used. With mDirtyFlags at 1 the padding call runs, and with 0 the pass
        // does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                BindingAdapterKt.setStatusBarPaddingTop(this.statusBarPaddingView, true);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
