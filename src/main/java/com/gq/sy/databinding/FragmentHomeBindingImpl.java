/*
 * Concrete binding for the home fragment. Its constructor passes fifteen already-located views to
 * the base class in parameter order and does nothing else, leaving mDirtyFlags at zero. Once
 * invalidateAll sets bit 0x1 and requests a rebind, executeBindings copies and clears the flags
 * under the instance lock. It then calls BindingAdapterKt.setStatusBarPaddingTop on the base
 * class's statusBarPaddingView. No variables or observable fields are tracked.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.common.frame.base.BindingAdapterKt;
import com.common.frame.widget.MediumBoldTextView;
import com.common.frame.widget.SlidingTabLayout;
import com.gq.sy.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen ids fill slots 2 to 18, and slots 0 and 1 are not in the table. The
        // constructor below takes its views directly instead of reading it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clRoot, 2);
        sViewsWithIds.put(R.id.clIntroduce, 3);
        sViewsWithIds.put(R.id.ivBg, 4);
        sViewsWithIds.put(R.id.etContent, 5);
        sViewsWithIds.put(R.id.tvClear, 6);
        sViewsWithIds.put(R.id.tvParse, 7);
        sViewsWithIds.put(R.id.tvButton, 8);
        sViewsWithIds.put(R.id.clHelp, 9);
        sViewsWithIds.put(R.id.tvHelp, 10);
        sViewsWithIds.put(R.id.tvDemoVideo, 11);
        sViewsWithIds.put(R.id.space, 12);
        sViewsWithIds.put(R.id.clLogoResult, 13);
        sViewsWithIds.put(R.id.rvLogo, 14);
        sViewsWithIds.put(R.id.clResult, 15);
        sViewsWithIds.put(R.id.tabLayout, 16);
        sViewsWithIds.put(R.id.viewPager, 17);
        sViewsWithIds.put(R.id.banner, 18);
    }

    /**
     * Nothing here calls invalidateAll, so the padding call in executeBindings waits until some
     * caller does.
     */
    public FragmentHomeBindingImpl(Object bindingComponent, View root, FrameLayout frameLayout,
            ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout,
            EditText editText, RecyclerView recyclerView, NestedScrollView scrollView, View plainView,
            SlidingTabLayout tabLayout, MediumBoldTextView firstBoldText, TextView firstText, TextView secondText,
            MediumBoldTextView secondBoldText, MediumBoldTextView thirdBoldText, ViewPager2 viewPager) {
        super(bindingComponent, root, frameLayout, firstLayout, secondLayout, thirdLayout, editText, recyclerView,
                scrollView, plainView, tabLayout, firstBoldText, firstText, secondText, secondBoldText, thirdBoldText,
                viewPager);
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
            // Snapshotting and then zeroing under the lock means an invalidateAll that lands
            // during the pass sets the bit again, and the next pass handles it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll mDirtyFlags is 1, so this branch runs once. An immediate
        // second pass reads 0 and skips it.
        if ((dirtyFlags & 0x1L) != 0) {
                BindingAdapterKt.setStatusBarPaddingTop(this.statusBarPaddingView, true);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
