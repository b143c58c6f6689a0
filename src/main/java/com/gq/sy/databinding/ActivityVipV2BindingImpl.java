/*
 * Data-binding implementation for one layout: a static table gives each view id a slot number, the
 * constructor hands its views to the superclass, and one dirty flag tracks whether a rebind is
 * due. invalidateAll sets the flag and asks the library for a rebind, executeBindings clears it
 * without touching any view, and hasPendingBindings reports it. Variables and field changes are
 * ignored, so only invalidateAll can mark the binding dirty.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.gq.sy.R;

public class ActivityVipV2BindingImpl extends ActivityVipV2Binding {

    /**
     * Maps each view's resource id to a slot from 1 to 33; keys must be distinct, since a second
     * put for the same id replaces the earlier slot.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tvTabCycle, 3);
        sViewsWithIds.put(R.id.tvTabPerUse, 4);
        sViewsWithIds.put(R.id.vTabUnderlineCycle, 5);
        sViewsWithIds.put(R.id.vTabUnderlinePerUse, 6);
        sViewsWithIds.put(R.id.tvTabStackableHint, 7);
        sViewsWithIds.put(R.id.panelCycleMember, 8);
        sViewsWithIds.put(R.id.cardCompare, 9);
        sViewsWithIds.put(R.id.tvColHeadPro, 10);
        sViewsWithIds.put(R.id.tvColHeadMax, 11);
        sViewsWithIds.put(R.id.rvCompareRows, 12);
        sViewsWithIds.put(R.id.tvTierPro, 13);
        sViewsWithIds.put(R.id.tvTierFlagship, 14);
        sViewsWithIds.put(R.id.vTierIndicatorPro, 15);
        sViewsWithIds.put(R.id.vTierIndicatorFlagship, 16);
        sViewsWithIds.put(R.id.tvPlanSelectLabel, 17);
        sViewsWithIds.put(R.id.tvCycleEmpty, 18);
        sViewsWithIds.put(R.id.rvVip, 19);
        sViewsWithIds.put(R.id.panelPerUse, 20);
        sViewsWithIds.put(R.id.tvPerUseEmpty, 21);
        sViewsWithIds.put(R.id.rvVipPerUse, 22);
        sViewsWithIds.put(R.id.tvPerUseOrderTotal, 23);
        sViewsWithIds.put(R.id.clPay, 24);
        sViewsWithIds.put(R.id.llAliPay, 25);
        sViewsWithIds.put(R.id.ivAliPay, 26);
        sViewsWithIds.put(R.id.llWechatPay, 27);
        sViewsWithIds.put(R.id.ivWechatPay, 28);
        sViewsWithIds.put(R.id.tvPurchaseHint, 29);
        sViewsWithIds.put(R.id.tvOpen, 30);
        sViewsWithIds.put(R.id.llAgreement, 31);
        sViewsWithIds.put(R.id.ivSelect, 32);
        sViewsWithIds.put(R.id.tvPayAgree, 33);
    }

    /**
     * Starts at Java's default 0, meaning no rebind is pending; invalidateAll sets it to 1 and
     * executeBindings puts it back to 0.
     */
    public long mDirtyFlags;

    public ActivityVipV2BindingImpl(
            Object bindingComponent,
            View root,
            NestedScrollView svRoot,
            View btnBack,
            View tvTitle,
            View tvTabCycle,
            View tvTabPerUse) {
        // The superclass takes these views by position, so the argument order must mirror its
        // parameter list.
        super(bindingComponent, root,
                svRoot,
                btnBack,
                tvTitle,
                tvTabCycle,
                tvTabPerUse);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Uses the same lock that guards the flag's writes; after invalidateAll this returns true,
        // after executeBindings false.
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
        // Runs after the lock is released, so the lock is not held while the rebind is requested.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as handled and the value is dropped.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notice never leads to a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only ends the pending state; no view is updated.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
