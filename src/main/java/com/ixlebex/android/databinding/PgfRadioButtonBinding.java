package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.PgfRadioButtonViewModel;

/**
 * This class holds all of the {@link com.ixlebex.android.R.layout#pgf_radio_button} properties and bindings.
 */
public abstract class PgfRadioButtonBinding extends ViewDataBinding {

    /**
     * VM
     */
    protected PgfRadioButtonViewModel mVm;

    /**
     * _localFieldCount is the number of observable slots the concrete binding registers.
     */
    protected PgfRadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Accessor for the {@link PgfRadioButtonViewModel} managed by this
     * binding.
     */
    public PgfRadioButtonViewModel getVm() {
        // Null until setVm is called, or after setVm(null).
        return mVm;
    }

    /**
     * Sets the {@link PgfRadioButtonViewModel} managed by this
     * binding.
     */
    public abstract void setVm(@Nullable PgfRadioButtonViewModel vm);

    @NonNull
    public static PgfRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates a binding to the {@link com.ixlebex.android.R.layout#pgf_radio_button} layout.
     * @param inflater The LayoutInflater used to inflate the binding into a view.
     * @param root An optional layout for LayoutParams.
     * @param attachToRoot True if root is passed in and this method should add the View over the root ViewGroup.
     * @return A binding with a root view inflated from the
     * {@link com.ixlebex.android.R.layout#pgf_radio_button} layout.
     */
    @NonNull
    @Deprecated
    public static PgfRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which binding class is created, so the cast matches this layout.
        return (PgfRadioButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pgf_radio_button, root, attachToRoot, component);
    }

    @NonNull
    public static PgfRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates a binding to the {@link com.ixlebex.android.R.layout#pgf_radio_button} layout.
     * @param inflater The LayoutInflater used to inflate the binding into a view.
     * @return A binding with a root view inflated from the
     * {@link com.ixlebex.android.R.layout#pgf_radio_button} layout.
     */
    @NonNull
    @Deprecated
    public static PgfRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no LayoutParams from a container and is not attached.
        return (PgfRadioButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pgf_radio_button, null, false, component);
    }

    public static PgfRadioButtonBinding bind(@NonNull View view) {
        // Same as the overload below, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to a root view
     * with the {@link com.ixlebex.android.R.layout#pgf_radio_button} layout.
     */
    @Deprecated
    public static PgfRadioButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a pgf_radio_button layout for the cast to hold.
        return (PgfRadioButtonBinding)ViewDataBinding.bind(component, view, R.layout.pgf_radio_button);
    }
}
