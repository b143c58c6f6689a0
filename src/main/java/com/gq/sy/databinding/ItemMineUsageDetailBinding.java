package com.gq.sy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for one usage-detail row: type, time and amount text views.
 */
public abstract class ItemMineUsageDetailBinding extends ViewDataBinding {

    /**
     * Matches the 0 passed to the superclass, since nothing observable is tracked.
     */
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

    public ItemMineUsageDetailBinding(Object _bindingComponent, View _root,
                                      TextView tvUsageItemType, TextView tvUsageItemTime,
                                      TextView tvUsageItemAmount) {
        // The literal 0 here must stay equal to LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.tvUsageItemType = tvUsageItemType;
        this.tvUsageItemTime = tvUsageItemTime;
        this.tvUsageItemAmount = tvUsageItemAmount;
    }

}
