/*
 * Adapts list-adapter clicks and activity results into calls on RecordFragment's static handlers,
 * passing along the stored fragment. Whole-row clicks and child-view clicks both end in
 * handleItemClick, so that handler must tell them apart by the view it receives.
 */
package com.gq.sy.ui.record;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/** Forwards adapter item clicks and activity results to the fragment. */
public final class RecordFragmentCallbacks implements OnItemClickListener, OnItemChildClickListener, ActivityResultCallback {
    /**
     * Set once in the constructor and passed to every handler call.
     */
    public final RecordFragment fragment;

    public RecordFragmentCallbacks(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecordFragment.handleItemClick(this.fragment, adapter, view, position);
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RecordFragment.handleItemClick(this.fragment, adapter, view, position);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        RecordFragment.handleActivityResult(this.fragment, (ActivityResult) result);
    }
}
