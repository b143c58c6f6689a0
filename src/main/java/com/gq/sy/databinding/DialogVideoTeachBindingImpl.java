/*
 * Concrete video-teaching dialog binding whose constructor forwards views found elsewhere straight
 * to the base class. It does no mapBindings, tag clearing or initial invalidateAll. Its only state
 * is mDirtyFlags, which starts at zero, so hasPendingBindings stays false until invalidateAll is
 * called. executeBindings just clears the flags because the layout binds no expressions.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.frame.widget.MediumBoldTextView;
import com.gq.sy.R;
import com.gq.sy.widget.VideoPlayer;

public class DialogVideoTeachBindingImpl extends DialogVideoTeachBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps three view ids to slots 1 to 3. The constructor below receives its views ready-made
        // and does not read this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.videoPlayer, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
    }

    public DialogVideoTeachBindingImpl(Object bindingComponent, View root, ImageView btnClose, ConstraintLayout clRoot,
            MediumBoldTextView tvTitle, VideoPlayer videoPlayer) {
        super(bindingComponent, root, btnClose, clRoot, tvTitle, videoPlayer);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
