/*
 * Declares the binding for the item_wm_workspace_file layout, holding its delete button and file
 * name view as final fields set once in the constructor. inflate goes through DataBindingUtil, so
 * the concrete binding class for the layout is chosen there rather than constructed here.
 */
package com.gq.sy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemWmWorkspaceFileBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ImageButton btnDelete;
    @NonNull
    public final TextView tvFileName;

    static {
        // No observable local fields are watched, which matches the 0 passed to the superclass
        // constructor.
        LOCAL_FIELD_COUNT = 0;
    }

    public ItemWmWorkspaceFileBinding(Object _bindingComponent, View _root
            , ImageButton btnDelete
            , TextView tvFileName
            ) {
        super(_bindingComponent, _root, 0);
        this.btnDelete = btnDelete;
        this.tvFileName = tvFileName;
    }

    @NonNull
    public static ItemWmWorkspaceFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        // attachToRoot has the usual LayoutInflater meaning, and root may be null when the row is
        // not attached yet.
        return DataBindingUtil.inflate(inflater, com.gq.sy.R.layout.item_wm_workspace_file, root, attachToRoot);
    }
}
