/*
 * Exposes the mask painter screen's back, clear, done and undo buttons, the annotation view and
 * the seek bar as typed fields. The subclass fills them from the inflated layout; no field is
 * observed.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.gq.sy.widget.AnnotationView;

/**
 * Binding for the manual erase (mask painter) screen.
 */
public abstract class ActivityMakingBinding extends ViewDataBinding {

    @NonNull
    public final View btnBack;

    @NonNull
    public final View btnClear;

    @NonNull
    public final View btnDone;

    @NonNull
    public final View btnUndo;

    @NonNull
    public final AnnotationView ivImg;

    @NonNull
    public final SeekBar seekBar;

    protected ActivityMakingBinding(Object _bindingComponent, View _root, View btnBack, View btnClear, View btnDone, View btnUndo, AnnotationView ivImg, SeekBar seekBar) {
        // Zero local fields: the binding tracks no observable values.
        super(_bindingComponent, _root, 0);
        this.btnBack = btnBack;
        this.btnClear = btnClear;
        this.btnDone = btnDone;
        this.btnUndo = btnUndo;
        this.ivImg = ivImg;
        this.seekBar = seekBar;
    }
}
