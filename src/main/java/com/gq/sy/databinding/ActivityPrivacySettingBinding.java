package com.gq.sy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the privacy settings screen. It exposes only the recycler view and observes no local
 * fields.
 */
public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {

	@NonNull
	public final RecyclerView recyclerView;
	// The root (the list itself), read by the mapper to clear its tag.
	@NonNull
	public final RecyclerView mboundView0;

	public ActivityPrivacySettingBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
		super(_bindingComponent, _root, 0);
		this.recyclerView = recyclerView;
		this.mboundView0 = recyclerView;
	}
}
