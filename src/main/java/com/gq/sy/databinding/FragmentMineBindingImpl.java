/*
 * Keeps the views of the mine screen in step with a MineViewModel held in viewModel, with one long
 * of dirty bits, mDirtyFlags, as the only shared state. setVariable, invalidateAll and the
 * eighteen onChange handlers only set bits under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits, re-reads the matching ObservableFields,
 * re-registers listeners on them, and writes texts, visibilities and the head image to the views.
 * Bits 0 to 17 stand for single fields, bit 18 for a new view model and bit 19 for a full refresh,
 * so each field's block runs when its own bit or either broad bit is set.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.common.frame.base.BindingAdapterKt;
import com.common.frame.widget.MediumBoldTextView;
import com.gq.sy.BR;
import com.gq.sy.R;
import com.gq.sy.ui.mine.MineViewModel;

/**
 * Receives every view reference through the constructor and passes them to FragmentMineBinding;
 * the shown code here adds the dirty-bit tracking, the listener registration and the view updates.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * Pairs five layout view ids with slot indices 16 to 20; the static block fills it once when
     * the class is loaded, and none of these five views is written by executeBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrierBelowHeaderText, 16);
        sViewsWithIds.put(R.id.clVip, 17);
        sViewsWithIds.put(R.id.tvWmPlanQueueAfterMax, 18);
        sViewsWithIds.put(R.id.tvOpenMember, 19);
        sViewsWithIds.put(R.id.recyclerView, 20);
    }

    /**
     * Hands every view straight to the parent. Nothing here sets mDirtyFlags, which has no
     * initializer and so starts at 0; the views are first filled once invalidateAll, setVariable
     * or an observed field change sets a bit.
     */
    public FragmentMineBindingImpl(@Nullable Object bindingComponent, @NonNull View root, @NonNull ConstraintLayout loginLayout
            , @NonNull ConstraintLayout loginInfoLayout
            , @NonNull LinearLayout linearLayout
            , @NonNull ImageView ivHead
            , @NonNull LinearLayout wmPlanQueueLayout
            , @NonNull RecyclerView recyclerView
            , @NonNull TextView tvUsageDetail
            , @NonNull TextView textView
            , @NonNull TextView tvQuotaRibbon
            , @NonNull TextView tvHeaderStatus
            , @NonNull MediumBoldTextView tvUserName
            , @NonNull TextView tvVipCardBody
            , @NonNull TextView tvVipCardSubtitle
            , @NonNull TextView tvVipCardTitle
            , @NonNull TextView tvWmPlanQueueCurrentEnd
            , @NonNull TextView tvWmPlanQueueCurrentTitle
            , @NonNull TextView tvWmPlanQueueNextTitle
            , @NonNull TextView tvWmPlanQueueUsableUntil) {
        super(bindingComponent, root, loginLayout, loginInfoLayout, linearLayout, ivHead, wmPlanQueueLayout, recyclerView,
                tvUsageDetail, textView, tvQuotaRibbon, tvHeaderStatus, tvUserName, tvVipCardBody, tvVipCardSubtitle,
                tvVipCardTitle, tvWmPlanQueueCurrentEnd, tvWmPlanQueueCurrentTitle, tvWmPlanQueueNextTitle,
                tvWmPlanQueueUsableUntil);
    }

    /**
     * Replaces the flags with bit 19 (0x80000) instead of OR-ing it in. Every block mask in
     * executeBindings contains 0xc0000, so this one bit re-reads and re-applies all eighteen
     * fields; for example 0x80000 & 0xc0400 = 0x80000, non-zero, so the header status is read
     * again.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any bit is set, including a lone bit 18 or 19 with no field change,
     * and reads the flags under the same lock the writers use.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the binding id of the MineViewModel variable
        if (5 == variableId) {
            // The cast throws ClassCastException for an object that is not a MineViewModel. A null
            // model is accepted: executeBindings then gets no fields, registers null under every
            // id, and writes null texts and false visibilities.
            this.viewModel = (MineViewModel) variable;
            synchronized(this) {
                // Bit 18 (0x40000) is part of every block mask, so swapping the model re-reads all
                // eighteen fields and moves the listeners from the old model's observables to the
                // new one's.
                mDirtyFlags |= 0x40000L;
            }
            // Listeners on this binding learn that variable 5 changed before the rebind is
            // requested.
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else {
            // Any other id is refused: the caller gets false and no bit is set.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Routes a change from a registered field to its handler, using the local id that
     * executeBindings gave to updateRegistration. Local id n maps to dirty bit 1 << n in every
     * case, so id 10 (mineHeaderStatus) sets 0x400. Each cast matches the field type registered
     * under that id, and an unknown id falls through to false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWmPlanQueueUsableUntil((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelWmPlanQueueVisible((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelVipCardTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelVipCardSubtitle((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelWmPlanQueueCurrentEnd((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelQuotaRibbonVisible((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelVipCardSubtitleVisible((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelQuotaRibbon((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelWmPlanQueueCurrentTitle((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelMineHeaderStatus((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelVipCardBody((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelUsageDetailVisible((ObservableField<Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelVipCardTitleVisible((ObservableField<Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelVipCardBodyVisible((ObservableField<Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelLogin((ObservableField<Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelWmPlanQueueNextTitle((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeViewModelHeadImage((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports a set() with the id BR._all, so only that id marks bit 0 (0x1).
     * Returning true lets the base class schedule executeBindings; any other id returns false and
     * nothing is rebound.
     */
    private boolean onChangeViewModelWmPlanQueueUsableUntil(ObservableField<String> viewModelWmPlanQueueUsableUntil, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all sets bit 1 (0x2); only the 0xc0002 read block and the tvUserName text update test
     * it.
     */
    private boolean onChangeViewModelUserName(ObservableField<String> viewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) drives the 0xc0004 block and the visibility of wmPlanQueueLayout.
     */
    private boolean onChangeViewModelWmPlanQueueVisible(ObservableField<Boolean> viewModelWmPlanQueueVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) re-reads the VIP card title and rewrites only the text of tvVipCardTitle, not
     * its visibility.
     */
    private boolean onChangeViewModelVipCardTitle(ObservableField<String> viewModelVipCardTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) covers the subtitle text alone; its visibility has its own bit 7.
     */
    private boolean onChangeViewModelVipCardSubtitle(ObservableField<String> viewModelVipCardSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) re-reads the current end text and writes it to tvWmPlanQueueCurrentEnd.
     */
    private boolean onChangeViewModelWmPlanQueueCurrentEnd(ObservableField<String> viewModelWmPlanQueueCurrentEnd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) updates only the visibility of tvQuotaRibbon; its text uses bit 8.
     */
    private boolean onChangeViewModelQuotaRibbonVisible(ObservableField<Boolean> viewModelQuotaRibbonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) updates only the visibility of tvVipCardSubtitle.
     */
    private boolean onChangeViewModelVipCardSubtitleVisible(ObservableField<Boolean> viewModelVipCardSubtitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) re-reads the ribbon text without touching the ribbon's visibility.
     */
    private boolean onChangeViewModelQuotaRibbon(ObservableField<String> viewModelQuotaRibbon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) rewrites tvWmPlanQueueCurrentTitle.
     */
    private boolean onChangeViewModelWmPlanQueueCurrentTitle(ObservableField<String> viewModelWmPlanQueueCurrentTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) rewrites tvHeaderStatus.
     */
    private boolean onChangeViewModelMineHeaderStatus(ObservableField<String> viewModelMineHeaderStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) updates the body text of the VIP card, separate from its visibility bit 14.
     */
    private boolean onChangeViewModelVipCardBody(ObservableField<String> viewModelVipCardBody, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000) controls tvUsageDetail's visibility; nothing in the shown code writes that
     * view's text.
     */
    private boolean onChangeViewModelUsageDetailVisible(ObservableField<Boolean> viewModelUsageDetailVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000) updates only the visibility of tvVipCardTitle.
     */
    private boolean onChangeViewModelVipCardTitleVisible(ObservableField<Boolean> viewModelVipCardTitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000) updates only the visibility of tvVipCardBody.
     */
    private boolean onChangeViewModelVipCardBodyVisible(ObservableField<Boolean> viewModelVipCardBodyVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000) updates both login panels together, since both are written from the same
     * login value.
     */
    private boolean onChangeViewModelLogin(ObservableField<Boolean> viewModelLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000) is tested through mask 0xd0000; bit 16 shares a hex digit with the two
     * broad bits, so that digit reads d.
     */
    private boolean onChangeViewModelWmPlanQueueNextTitle(ObservableField<String> viewModelWmPlanQueueNextTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 (0x20000) is tested through mask 0xe0000 and reloads the head image.
     */
    private boolean onChangeViewModelHeadImage(ObservableField<String> viewModelHeadImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a field change that lands while the
        // views are being written sets a fresh bit for a later pass instead of being wiped by this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null or false. A skipped block, a null model or a null field leaves
        // these defaults in place, and the write phase below reuses each field's read mask, so a
        // value is only written to a view in a pass that re-read it.
        ObservableField<String> viewModelWmPlanQueueUsableUntil = null;
        String viewModelWmPlanQueueUsableUntilGet = null;
        ObservableField<String> viewModelUserName = null;
        String viewModelUserNameGet = null;
        ObservableField<Boolean> viewModelWmPlanQueueVisible = null;
        Boolean viewModelWmPlanQueueVisibleGet = null;
        boolean viewModelWmPlanQueueVisibleBoolean = false;
        ObservableField<String> viewModelVipCardTitle = null;
        String viewModelVipCardTitleGet = null;
        ObservableField<String> viewModelVipCardSubtitle = null;
        String viewModelVipCardSubtitleGet = null;
        ObservableField<String> viewModelWmPlanQueueCurrentEnd = null;
        String viewModelWmPlanQueueCurrentEndGet = null;
        ObservableField<Boolean> viewModelQuotaRibbonVisible = null;
        Boolean viewModelQuotaRibbonVisibleGet = null;
        boolean viewModelQuotaRibbonVisibleBoolean = false;
        ObservableField<Boolean> viewModelVipCardSubtitleVisible = null;
        Boolean viewModelVipCardSubtitleVisibleGet = null;
        boolean viewModelVipCardSubtitleVisibleBoolean = false;
        ObservableField<String> viewModelQuotaRibbon = null;
        String viewModelQuotaRibbonGet = null;
        ObservableField<String> viewModelWmPlanQueueCurrentTitle = null;
        String viewModelWmPlanQueueCurrentTitleGet = null;
        ObservableField<String> viewModelMineHeaderStatus = null;
        String viewModelMineHeaderStatusGet = null;
        ObservableField<String> viewModelVipCardBody = null;
        String viewModelVipCardBodyGet = null;
        ObservableField<Boolean> viewModelUsageDetailVisible = null;
        Boolean viewModelUsageDetailVisibleGet = null;
        boolean viewModelUsageDetailVisibleBoolean = false;
        ObservableField<Boolean> viewModelVipCardTitleVisible = null;
        Boolean viewModelVipCardTitleVisibleGet = null;
        boolean viewModelVipCardTitleVisibleBoolean = false;
        ObservableField<Boolean> viewModelVipCardBodyVisible = null;
        Boolean viewModelVipCardBodyVisibleGet = null;
        boolean viewModelVipCardBodyVisibleBoolean = false;
        ObservableField<Boolean> viewModelLogin = null;
        Boolean viewModelLoginGet = null;
        boolean viewModelLoginBoolean = false;
        ObservableField<String> viewModelWmPlanQueueNextTitle = null;
        String viewModelWmPlanQueueNextTitleGet = null;
        ObservableField<String> viewModelHeadImage = null;
        String viewModelHeadImageGet = null;
        // One reference for the whole pass; a later setVariable affects the next pass, not this
        // one.
        MineViewModel viewModel = this.viewModel;

        // 0xfffff covers all twenty bits, so the read phase is skipped only when the copied flags
        // are 0, and then every write below is skipped too.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // Mask 0xc0001 is bit 19 (full refresh), bit 18 (new model) and bit 0 (this field).
            // For example, a change to userName alone leaves 0x2, and 0x2 & 0xc0001 = 0, so this
            // field is neither re-read nor re-registered in that pass.
            if ((dirtyFlags & 0xc0001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wmPlanQueueUsableUntil
                        viewModelWmPlanQueueUsableUntil = viewModel.getWmPlanQueueUsableUntil();
                    }
                    // Makes this binding the listener of the field under local id 0, so its later
                    // set() calls arrive at onFieldChange case 0. Given null, when there is no
                    // model or no field, it drops any listener held under that id.
                    updateRegistration(0, viewModelWmPlanQueueUsableUntil);


                    // With no field the text stays null, and that null is what reaches setText for
                    // tvWmPlanQueueUsableUntil.
                    if (viewModelWmPlanQueueUsableUntil != null) {
                        // read viewModel.wmPlanQueueUsableUntil.get()
                        viewModelWmPlanQueueUsableUntilGet = viewModelWmPlanQueueUsableUntil.get();
                    }
            }
            // Same read-register-get sequence for userName, gated by its bit 1 plus the two broad
            // bits.
            if ((dirtyFlags & 0xc0002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateRegistration(1, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            // As in the text blocks, but the Boolean is then passed through safeUnbox, which turns
            // a null field or a null value into false; with no model the queue layout therefore
            // gets false.
            if ((dirtyFlags & 0xc0004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wmPlanQueueVisible
                        viewModelWmPlanQueueVisible = viewModel.getWmPlanQueueVisible();
                    }
                    updateRegistration(2, viewModelWmPlanQueueVisible);


                    if (viewModelWmPlanQueueVisible != null) {
                        // read viewModel.wmPlanQueueVisible.get()
                        viewModelWmPlanQueueVisibleGet = viewModelWmPlanQueueVisible.get();
                    }
                    // read safe unbox viewModel.wmPlanQueueVisible.get()
                    viewModelWmPlanQueueVisibleBoolean = ViewDataBinding.safeUnbox(viewModelWmPlanQueueVisibleGet);
            }
            // Title text only; the title's visibility is read separately under bit 13.
            if ((dirtyFlags & 0xc0008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipCardTitle
                        viewModelVipCardTitle = viewModel.getVipCardTitle();
                    }
                    updateRegistration(3, viewModelVipCardTitle);


                    if (viewModelVipCardTitle != null) {
                        // read viewModel.vipCardTitle.get()
                        viewModelVipCardTitleGet = viewModelVipCardTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipCardSubtitle
                        viewModelVipCardSubtitle = viewModel.getVipCardSubtitle();
                    }
                    updateRegistration(4, viewModelVipCardSubtitle);


                    if (viewModelVipCardSubtitle != null) {
                        // read viewModel.vipCardSubtitle.get()
                        viewModelVipCardSubtitleGet = viewModelVipCardSubtitle.get();
                    }
            }
            // Under mask 0xc0020 the current end text is re-read and its listener is renewed under
            // id 5.
            if ((dirtyFlags & 0xc0020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wmPlanQueueCurrentEnd
                        viewModelWmPlanQueueCurrentEnd = viewModel.getWmPlanQueueCurrentEnd();
                    }
                    updateRegistration(5, viewModelWmPlanQueueCurrentEnd);


                    if (viewModelWmPlanQueueCurrentEnd != null) {
                        // read viewModel.wmPlanQueueCurrentEnd.get()
                        viewModelWmPlanQueueCurrentEndGet = viewModelWmPlanQueueCurrentEnd.get();
                    }
            }
            // Read under local id 6; a missing value unboxes to false for the ribbon's visibility.
            if ((dirtyFlags & 0xc0040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.quotaRibbonVisible
                        viewModelQuotaRibbonVisible = viewModel.getQuotaRibbonVisible();
                    }
                    updateRegistration(6, viewModelQuotaRibbonVisible);


                    if (viewModelQuotaRibbonVisible != null) {
                        // read viewModel.quotaRibbonVisible.get()
                        viewModelQuotaRibbonVisibleGet = viewModelQuotaRibbonVisible.get();
                    }
                    // read safe unbox viewModel.quotaRibbonVisible.get()
                    viewModelQuotaRibbonVisibleBoolean = ViewDataBinding.safeUnbox(viewModelQuotaRibbonVisibleGet);
            }
            if ((dirtyFlags & 0xc0080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipCardSubtitleVisible
                        viewModelVipCardSubtitleVisible = viewModel.getVipCardSubtitleVisible();
                    }
                    updateRegistration(7, viewModelVipCardSubtitleVisible);


                    if (viewModelVipCardSubtitleVisible != null) {
                        // read viewModel.vipCardSubtitleVisible.get()
                        viewModelVipCardSubtitleVisibleGet = viewModelVipCardSubtitleVisible.get();
                    }
                    // read safe unbox viewModel.vipCardSubtitleVisible.get()
                    viewModelVipCardSubtitleVisibleBoolean = ViewDataBinding.safeUnbox(viewModelVipCardSubtitleVisibleGet);
            }
            // The ribbon text is read here under id 8, independently of the visibility read under
            // id 6.
            if ((dirtyFlags & 0xc0100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.quotaRibbon
                        viewModelQuotaRibbon = viewModel.getQuotaRibbon();
                    }
                    updateRegistration(8, viewModelQuotaRibbon);


                    if (viewModelQuotaRibbon != null) {
                        // read viewModel.quotaRibbon.get()
                        viewModelQuotaRibbonGet = viewModelQuotaRibbon.get();
                    }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wmPlanQueueCurrentTitle
                        viewModelWmPlanQueueCurrentTitle = viewModel.getWmPlanQueueCurrentTitle();
                    }
                    updateRegistration(9, viewModelWmPlanQueueCurrentTitle);


                    if (viewModelWmPlanQueueCurrentTitle != null) {
                        // read viewModel.wmPlanQueueCurrentTitle.get()
                        viewModelWmPlanQueueCurrentTitleGet = viewModelWmPlanQueueCurrentTitle.get();
                    }
            }
            // The header status uses local id 10 and mask 0xc0400, the same pair used in the
            // invalidateAll example.
            if ((dirtyFlags & 0xc0400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mineHeaderStatus
                        viewModelMineHeaderStatus = viewModel.getMineHeaderStatus();
                    }
                    updateRegistration(10, viewModelMineHeaderStatus);


                    if (viewModelMineHeaderStatus != null) {
                        // read viewModel.mineHeaderStatus.get()
                        viewModelMineHeaderStatusGet = viewModelMineHeaderStatus.get();
                    }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipCardBody
                        viewModelVipCardBody = viewModel.getVipCardBody();
                    }
                    updateRegistration(11, viewModelVipCardBody);


                    if (viewModelVipCardBody != null) {
                        // read viewModel.vipCardBody.get()
                        viewModelVipCardBodyGet = viewModelVipCardBody.get();
                    }
            }
            // Unboxed to false when absent, so tvUsageDetail gets false with no model.
            if ((dirtyFlags & 0xc1000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.usageDetailVisible
                        viewModelUsageDetailVisible = viewModel.getUsageDetailVisible();
                    }
                    updateRegistration(12, viewModelUsageDetailVisible);


                    if (viewModelUsageDetailVisible != null) {
                        // read viewModel.usageDetailVisible.get()
                        viewModelUsageDetailVisibleGet = viewModelUsageDetailVisible.get();
                    }
                    // read safe unbox viewModel.usageDetailVisible.get()
                    viewModelUsageDetailVisibleBoolean = ViewDataBinding.safeUnbox(viewModelUsageDetailVisibleGet);
            }
            if ((dirtyFlags & 0xc2000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipCardTitleVisible
                        viewModelVipCardTitleVisible = viewModel.getVipCardTitleVisible();
                    }
                    updateRegistration(13, viewModelVipCardTitleVisible);


                    if (viewModelVipCardTitleVisible != null) {
                        // read viewModel.vipCardTitleVisible.get()
                        viewModelVipCardTitleVisibleGet = viewModelVipCardTitleVisible.get();
                    }
                    // read safe unbox viewModel.vipCardTitleVisible.get()
                    viewModelVipCardTitleVisibleBoolean = ViewDataBinding.safeUnbox(viewModelVipCardTitleVisibleGet);
            }
            if ((dirtyFlags & 0xc4000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipCardBodyVisible
                        viewModelVipCardBodyVisible = viewModel.getVipCardBodyVisible();
                    }
                    updateRegistration(14, viewModelVipCardBodyVisible);


                    if (viewModelVipCardBodyVisible != null) {
                        // read viewModel.vipCardBodyVisible.get()
                        viewModelVipCardBodyVisibleGet = viewModelVipCardBodyVisible.get();
                    }
                    // read safe unbox viewModel.vipCardBodyVisible.get()
                    viewModelVipCardBodyVisibleBoolean = ViewDataBinding.safeUnbox(viewModelVipCardBodyVisibleGet);
            }
            // A missing model or unset login unboxes to false, so loginLayout receives true and
            // loginInfoLayout receives false.
            if ((dirtyFlags & 0xc8000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.login
                        viewModelLogin = viewModel.getLogin();
                    }
                    updateRegistration(15, viewModelLogin);


                    if (viewModelLogin != null) {
                        // read viewModel.login.get()
                        viewModelLoginGet = viewModelLogin.get();
                    }
                    // read safe unbox viewModel.login.get()
                    viewModelLoginBoolean = ViewDataBinding.safeUnbox(viewModelLoginGet);
            }
            // Bit 16 plus the two broad bits; the same 0xd0000 mask gates the write to
            // tvWmPlanQueueNextTitle.
            if ((dirtyFlags & 0xd0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wmPlanQueueNextTitle
                        viewModelWmPlanQueueNextTitle = viewModel.getWmPlanQueueNextTitle();
                    }
                    updateRegistration(16, viewModelWmPlanQueueNextTitle);


                    if (viewModelWmPlanQueueNextTitle != null) {
                        // read viewModel.wmPlanQueueNextTitle.get()
                        viewModelWmPlanQueueNextTitleGet = viewModelWmPlanQueueNextTitle.get();
                    }
            }
            // Bit 17 plus the two broad bits; with no model the head image string stays null.
            if ((dirtyFlags & 0xe0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headImage
                        viewModelHeadImage = viewModel.getHeadImage();
                    }
                    updateRegistration(17, viewModelHeadImage);


                    if (viewModelHeadImage != null) {
                        // read viewModel.headImage.get()
                        viewModelHeadImageGet = viewModelHeadImage.get();
                    }
            }
        }
        // From here each field is written under exactly the mask it was read under, so a view is
        // only touched when its value was refreshed in this pass.
        if ((dirtyFlags & 0xc8000L) != 0) {

            // The guest panel shows while logged out, the user panel while logged in.
            BindingAdapterKt.visible(this.loginLayout, !viewModelLoginBoolean);
            BindingAdapterKt.visible(this.loginInfoLayout, viewModelLoginBoolean);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {

            // The ic_no_pic drawable is looked up from ivHead's context every time this block
            // runs, and it is passed with the image string, which may be null, to loadCircleImage.
            BindingAdapterKt.loadCircleImage(this.ivHead, viewModelHeadImageGet, AppCompatResources.getDrawable(this.ivHead.getContext(), R.drawable.ic_no_pic));
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            BindingAdapterKt.visible(this.wmPlanQueueLayout, viewModelWmPlanQueueVisibleBoolean);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {

            BindingAdapterKt.visible(this.tvUsageDetail, viewModelUsageDetailVisibleBoolean);
        }
        // Text (0x100) and visibility (0x40) of tvQuotaRibbon are written under different bits, so
        // a visibility change alone does not reset the text.
        if ((dirtyFlags & 0xc0100L) != 0) {

            TextViewBindingAdapter.setText(this.tvQuotaRibbon, viewModelQuotaRibbonGet);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            BindingAdapterKt.visible(this.tvQuotaRibbon, viewModelQuotaRibbonVisibleBoolean);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            TextViewBindingAdapter.setText(this.tvHeaderStatus, viewModelMineHeaderStatusGet);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {

            TextViewBindingAdapter.setText(this.tvUserName, viewModelUserNameGet);
        }
        // The body text and the body visibility (0x4000) of the VIP card are also applied
        // independently.
        if ((dirtyFlags & 0xc0800L) != 0) {

            TextViewBindingAdapter.setText(this.tvVipCardBody, viewModelVipCardBodyGet);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {

            BindingAdapterKt.visible(this.tvVipCardBody, viewModelVipCardBodyVisibleBoolean);
        }
        // Subtitle text under 0x10; its visibility follows under 0x80.
        if ((dirtyFlags & 0xc0010L) != 0) {

            TextViewBindingAdapter.setText(this.tvVipCardSubtitle, viewModelVipCardSubtitleGet);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {

            BindingAdapterKt.visible(this.tvVipCardSubtitle, viewModelVipCardSubtitleVisibleBoolean);
        }
        // Title text under 0x8; its visibility follows under 0x2000.
        if ((dirtyFlags & 0xc0008L) != 0) {

            TextViewBindingAdapter.setText(this.tvVipCardTitle, viewModelVipCardTitleGet);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {

            BindingAdapterKt.visible(this.tvVipCardTitle, viewModelVipCardTitleVisibleBoolean);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {

            TextViewBindingAdapter.setText(this.tvWmPlanQueueCurrentEnd, viewModelWmPlanQueueCurrentEndGet);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {

            TextViewBindingAdapter.setText(this.tvWmPlanQueueCurrentTitle, viewModelWmPlanQueueCurrentTitleGet);
        }
        // Same 0xd0000 mask as the read block for the next title.
        if ((dirtyFlags & 0xd0000L) != 0) {

            TextViewBindingAdapter.setText(this.tvWmPlanQueueNextTitle, viewModelWmPlanQueueNextTitleGet);
        }
        // Bit 0's write comes last, but the order of these writes does not matter, because each
        // targets its own view property.
        if ((dirtyFlags & 0xc0001L) != 0) {

            TextViewBindingAdapter.setText(this.tvWmPlanQueueUsableUntil, viewModelWmPlanQueueUsableUntilGet);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): viewModel.wmPlanQueueUsableUntil
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.wmPlanQueueVisible
        flag 3 (0x8L): viewModel.vipCardTitle
        flag 4 (0x10L): viewModel.vipCardSubtitle
        flag 5 (0x20L): viewModel.wmPlanQueueCurrentEnd
        flag 6 (0x40L): viewModel.quotaRibbonVisible
        flag 7 (0x80L): viewModel.vipCardSubtitleVisible
        flag 8 (0x100L): viewModel.quotaRibbon
        flag 9 (0x200L): viewModel.wmPlanQueueCurrentTitle
        flag 10 (0x400L): viewModel.mineHeaderStatus
        flag 11 (0x800L): viewModel.vipCardBody
        flag 12 (0x1000L): viewModel.usageDetailVisible
        flag 13 (0x2000L): viewModel.vipCardTitleVisible
        flag 14 (0x4000L): viewModel.vipCardBodyVisible
        flag 15 (0x8000L): viewModel.login
        flag 16 (0x10000L): viewModel.wmPlanQueueNextTitle
        flag 17 (0x20000L): viewModel.headImage
        flag 18 (0x40000L): viewModel
        flag 19 (0x80000L): null
    flag mapping end*/
}
