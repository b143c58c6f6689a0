package com.gq.sy.ui.record;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import z4.d_2;

/** Forwards adapter item clicks and activity results to the fragment. */
public final class RecordFragmentCallbacks implements d_2, z4.b, ActivityResultCallback {
    /**
     * Held for this object's whole life; every callback passes it as the first argument to a
     * static RecordFragment handler.
     */
    public final RecordFragment fragment;

    public RecordFragmentCallbacks(RecordFragment recordFragment) {
        this.fragment = recordFragment;
    }

    @Override // z4.d_2
    public final void a(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        RecordFragment.handleItemClick(this.fragment, baseQuickAdapter, view, position);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The cast requires the launcher to deliver an ActivityResult; any other type throws
        // ClassCastException here.
        RecordFragment.handleActivityResult(this.fragment, (ActivityResult) obj);
    }
}
