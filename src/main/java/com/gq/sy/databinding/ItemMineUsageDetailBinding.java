/*
 * Holds the type, time and amount text views of a usage detail row and provides inflate, which
 * builds the row from its layout resource through DataBindingUtil. LOCAL_FIELD_COUNT records that
 * the row observes no fields.
 */
package com.gq.sy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMineUsageDetailBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    @NonNull
    public final TextView tvUsageItemType;

    @NonNull
    public final TextView tvUsageItemTime;

    @NonNull
    public final TextView tvUsageItemAmount;

    /**
     * The parameters arrive as amount, time, type, the reverse of the field order, and callers
     * must keep that order.
     */
    public ItemMineUsageDetailBinding(Object _bindingComponent, View _root,
                                      TextView tvUsageItemAmount, TextView tvUsageItemTime,
                                      TextView tvUsageItemType) {
        super(_bindingComponent, _root, 0);
        this.tvUsageItemType = tvUsageItemType;
        this.tvUsageItemTime = tvUsageItemTime;
        this.tvUsageItemAmount = tvUsageItemAmount;
    }

    @NonNull
    public static ItemMineUsageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        // Returns the binding typed to this class; when root is non-null and attachToRoot is
        // false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, com.gq.sy.R.layout.item_mine_usage_detail, root, attachToRoot);
    }
}
