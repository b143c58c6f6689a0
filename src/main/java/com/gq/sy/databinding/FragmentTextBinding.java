/*
 * Exposes the text screen's content view and its save, share and second save buttons to callers,
 * with no observable fields passed to the base class.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.TextImageView;

public abstract class FragmentTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextImageView tvSave1;

    @NonNull
    public final TextImageView tvShare;

    @NonNull
    public final TextImageView tvSave2;

    /**
     * The parameter order is content, first save, second save, share, which differs from the field
     * order, so subclasses must pass views in exactly this sequence.
     */
    public FragmentTextBinding(Object _bindingComponent, View _root,
                               TextView tvContent, TextImageView tvSave1, TextImageView tvSave2,
                               TextImageView tvShare) {
        super(_bindingComponent, _root, 0);
        this.tvContent = tvContent;
        this.tvSave1 = tvSave1;
        this.tvShare = tvShare;
        this.tvSave2 = tvSave2;
    }

}
