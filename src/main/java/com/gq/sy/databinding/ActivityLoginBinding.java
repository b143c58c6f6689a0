package com.gq.sy.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gq.sy.ui.login.LoginViewModel;

/**
 * Binding for the login layout: the phone field and the agreement box, bound to the view model.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox agreementCheckBox;

    @NonNull
    public final EditText phoneInput;

    @Nullable
    public LoginViewModel viewModel;

    protected ActivityLoginBinding(Object _bindingComponent, View _root, CheckBox agreementCheckBox, EditText phoneInput) {
        // The Impl registers viewModel.phone and viewModel.isChecked (local field ids 0 and 1).
        super(_bindingComponent, _root, 2);
        this.agreementCheckBox = agreementCheckBox;
        this.phoneInput = phoneInput;
    }
}
