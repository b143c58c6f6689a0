/*
 * Keeps the login phone field and agreement box in step with the view model both ways. Setting the
 * view model or a change in its phone or isChecked field sets a bit in mDirtyFlags and requests a
 * rebind; executeBindings then copies the field values into the views. On a full invalidate it
 * also attaches listeners that write user input back into the same fields. Bits: 0x1 phone
 * changed, 0x2 isChecked changed, 0x4 view model replaced, 0x8 full invalidate.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gq.sy.BR;
import com.gq.sy.R;
import com.gq.sy.ui.login.LoginViewModel;

/**
 * Binding for the login layout: the phone text and the agreement box follow the view model.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * Id-to-slot map for mapBindings: phoneInput in slot 1, agreementCheckBox in slot 2, root in
     * slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.phoneInput, 1);
        sViewsWithIds.put(R.id.agreementCheckBox, 2);
    }

    /**
     * Dirty bits as listed for the class; executeBindings reads and zeroes them under the lock.
     */
    public long mDirtyFlags = -1;

    // Two-way: what the user types or ticks goes back into the view model (added by helper mine).
    private final InverseBindingListener phoneInputAndroidTextAttrChanged = () -> {
        // Reads the current view model each time, so input after setViewModel goes to the new one;
        // a null model or field drops the input.
        LoginViewModel vm = viewModel;
        if (vm != null && vm.getPhone() != null) vm.getPhone().set(TextViewBindingAdapter.getTextString(phoneInput));
    };

    private final InverseBindingListener agreementCheckBoxAndroidCheckedAttrChanged = () -> {
        LoginViewModel vm = viewModel;
        // A null model or isChecked field drops the tick instead of throwing.
        if (vm != null && vm.isChecked() != null) vm.isChecked().set(agreementCheckBox.isChecked());
    };

    public ActivityLoginBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: root plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, so slot 2 (checkbox) comes before slot 1 (phone
        // field).
        super(bindingComponent, root, (CheckBox) bindings[2], (EditText) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts dirty, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 alone marks a full invalidate; the masks 0xd and 0xe both include it, so the
            // first pass sets text, check state and listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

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
        // Only the viewModel id is accepted; any other id returns false so the caller can tell it
        // was not consumed.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 reaches both the text mask 0xd and the check mask 0xe but not 0x8, so replacing
            // the model refreshes both views without attaching the listeners again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: viewModel.phone, 1: viewModel.isChecked
        if (fieldId == BR._all) {
            synchronized(this) {
                // Local field 0 sets 0x1 and field 1 sets 0x2, matching the registration slots in
                // executeBindings.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change arriving during the pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel vm = viewModel;
        ObservableField<String> phone = vm != null ? vm.getPhone() : null;
        ObservableField<Boolean> checked = vm != null ? vm.isChecked() : null;
        // Registering with the current fields (or null) moves the change listener from an old
        // model's field to the new one.
        updateRegistration(0, phone);
        updateRegistration(1, checked);
        // 0xd is 0x8, 0x4 and 0x1: for example flags 0x1 from a phone change update the text but
        // skip the checkbox, since 0x1 & 0xe is 0.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(phoneInput, phone != null ? phone.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // safeUnbox turns a null model, field or value into false.
            agreementCheckBox.setChecked(ViewDataBinding.safeUnbox(checked != null ? checked.get() : null));
        }
        // Only a full invalidate attaches the watchers, so each pass that carries 0x8 replaces
        // them.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, phoneInputAndroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(agreementCheckBox, null, agreementCheckBoxAndroidCheckedAttrChanged);
        }
    }
}
