/*
 * Holds the crop screen's image cropper and two action views as fields set once in the
 * constructor, passing 0 local fields to ViewDataBinding so no observable objects are tracked.
 */
package com.gq.sy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.canhub.cropper.CropImageView;
import com.common.frame.widget.TextImageView;

public abstract class ActivityPictureCropBinding extends ViewDataBinding {

	@NonNull
	public final CropImageView cropImageView;
	@NonNull
	public final TextImageView tvDelete;
	@NonNull
	public final TextImageView tvSure;
	public ActivityPictureCropBinding(Object _bindingComponent, View _root, CropImageView cropImageView, TextImageView tvDelete, TextImageView tvSure) {
		super(_bindingComponent, _root, 0);
		this.cropImageView = cropImageView;
		this.tvDelete = tvDelete;
		this.tvSure = tvSure;
	}
}
