/*
 * Holds references to the Mine tab's header, quota ribbon, VIP card, plan queue, usage detail link
 * and login panels, plus a nullable view model reference. The constructor stores 18 views passed
 * in by a concrete subclass. It then gives many of them a second or third name: short names used
 * by screen code, and numbered slot names matching bound positions. Finally it resolves three
 * buttons by searching the root's view tree. Because every alias is the same object, a change made
 * through a slot name is seen through the descriptive name too.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.frame.widget.MediumBoldTextView;
import com.gq.sy.R;
import com.gq.sy.ui.mine.MineViewModel;

/**
 * Binding for the Mine tab. The header, quota, VIP card and plan queue views are bound to the
 * view model (variable viewModel); the mapper clears their tags as mboundView1 to mboundView15. The login,
 * logout and cancel-account buttons have no slot and are found by id.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {

    /**
     * loginLayout has three names: loginLayout, loginPanel and mboundView15.
     */
    @NonNull
    public final ConstraintLayout loginLayout;

    @NonNull
    public final ConstraintLayout loginInfoLayout;

    @NonNull
    public final LinearLayout clVip;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout wmPlanQueueLayout;

    /**
     * recyclerView has no alias and no numbered slot. Its contents are set by screen code, not by
     * the view model.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvUsageDetail;

    @NonNull
    public final TextView tvOpenMember;

    @NonNull
    public final TextView tvQuotaRibbon;

    @NonNull
    public final TextView tvHeaderStatus;

    @NonNull
    public final MediumBoldTextView tvUserName;

    @NonNull
    public final TextView tvVipCardBody;

    @NonNull
    public final TextView tvVipCardSubtitle;

    @NonNull
    public final TextView tvVipCardTitle;

    @NonNull
    public final TextView tvWmPlanQueueCurrentEnd;

    @NonNull
    public final TextView tvWmPlanQueueCurrentTitle;

    @NonNull
    public final TextView tvWmPlanQueueNextTitle;

    @NonNull
    public final TextView tvWmPlanQueueUsableUntil;

    // The names the screens read for the same views.
    @NonNull
    public final LinearLayout vipCard;

    @NonNull
    public final TextView vipButton;

    @NonNull
    public final TextView usageDetail;

    @NonNull
    public final ConstraintLayout loginPanel;

    @NonNull
    public final ImageView mboundView1;

    @NonNull
    public final MediumBoldTextView mboundView2;

    @NonNull
    public final TextView mboundView3;

    @NonNull
    public final TextView mboundView4;

    @NonNull
    public final TextView mboundView5;

    @NonNull
    public final TextView mboundView6;

    @NonNull
    public final LinearLayout mboundView7;

    @NonNull
    public final TextView mboundView8;

    @NonNull
    public final TextView mboundView9;

    @NonNull
    public final TextView mboundView10;

    @NonNull
    public final TextView mboundView11;

    @NonNull
    public final TextView mboundView12;

    @NonNull
    public final TextView mboundView13;

    @NonNull
    public final ConstraintLayout mboundView14;

    @NonNull
    public final ConstraintLayout mboundView15;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final TextView logoutButton;

    @NonNull
    public final TextView cancelAccountButton;

    /**
     * Null until a view model is assigned. Bound expressions that read it must allow for that null
     * state.
     */
    @Nullable
    protected MineViewModel viewModel;

    /**
     * Eighteen views follow _root, and many are TextViews, so the subclass must keep this order
     * exactly.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, ConstraintLayout loginLayout, ConstraintLayout loginInfoLayout, LinearLayout clVip, ImageView ivHead, LinearLayout wmPlanQueueLayout, RecyclerView recyclerView, TextView tvUsageDetail, TextView tvOpenMember, TextView tvQuotaRibbon, TextView tvHeaderStatus, MediumBoldTextView tvUserName, TextView tvVipCardBody, TextView tvVipCardSubtitle, TextView tvVipCardTitle, TextView tvWmPlanQueueCurrentEnd, TextView tvWmPlanQueueCurrentTitle, TextView tvWmPlanQueueNextTitle, TextView tvWmPlanQueueUsableUntil) {
        // The Impl registers the view model's 18 observable fields (local field ids 0 to 17).
        super(_bindingComponent, _root, 18);
        this.loginLayout = loginLayout;
        this.loginInfoLayout = loginInfoLayout;
        this.clVip = clVip;
        this.ivHead = ivHead;
        this.wmPlanQueueLayout = wmPlanQueueLayout;
        this.recyclerView = recyclerView;
        this.tvUsageDetail = tvUsageDetail;
        this.tvOpenMember = tvOpenMember;
        this.tvQuotaRibbon = tvQuotaRibbon;
        this.tvHeaderStatus = tvHeaderStatus;
        this.tvUserName = tvUserName;
        this.tvVipCardBody = tvVipCardBody;
        this.tvVipCardSubtitle = tvVipCardSubtitle;
        this.tvVipCardTitle = tvVipCardTitle;
        this.tvWmPlanQueueCurrentEnd = tvWmPlanQueueCurrentEnd;
        this.tvWmPlanQueueCurrentTitle = tvWmPlanQueueCurrentTitle;
        this.tvWmPlanQueueNextTitle = tvWmPlanQueueNextTitle;
        this.tvWmPlanQueueUsableUntil = tvWmPlanQueueUsableUntil;
        // vipCard, vipButton, usageDetail and loginPanel are the short names for clVip,
        // tvOpenMember, tvUsageDetail and loginLayout.
        this.vipCard = clVip;
        this.vipButton = tvOpenMember;
        this.usageDetail = tvUsageDetail;
        this.loginPanel = loginLayout;
        // Slots follow layout position, not field order. For example, mboundView5 is
        // tvVipCardSubtitle and mboundView6 is tvVipCardTitle, although the title field is
        // declared after the subtitle.
        this.mboundView1 = ivHead;
        this.mboundView2 = tvUserName;
        this.mboundView3 = tvHeaderStatus;
        this.mboundView4 = tvQuotaRibbon;
        this.mboundView5 = tvVipCardSubtitle;
        this.mboundView6 = tvVipCardTitle;
        this.mboundView7 = wmPlanQueueLayout;
        this.mboundView8 = tvWmPlanQueueCurrentTitle;
        this.mboundView9 = tvWmPlanQueueCurrentEnd;
        this.mboundView10 = tvWmPlanQueueNextTitle;
        this.mboundView11 = tvWmPlanQueueUsableUntil;
        this.mboundView12 = tvVipCardBody;
        // mboundView13 is tvUsageDetail, already aliased as usageDetail. That gives the usage link
        // three names.
        this.mboundView13 = tvUsageDetail;
        // mboundView14 is loginInfoLayout and mboundView15 is loginLayout. Mixing these two up
        // would show the signed-in panel when the login panel was meant.
        this.mboundView14 = loginInfoLayout;
        this.mboundView15 = loginLayout;
        // The lookups read only _root, so their place after the aliases does not matter. Each
        // result is fixed in a final field for the binding's lifetime.
        this.loginButton = _root.findViewById(R.id.loginButton);
        this.logoutButton = _root.findViewById(R.id.logoutButton);
        this.cancelAccountButton = _root.findViewById(R.id.cancelAccountButton);
    }
}
