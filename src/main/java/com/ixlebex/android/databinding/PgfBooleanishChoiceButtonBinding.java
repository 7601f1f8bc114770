/*
 * Abstract data-binding base for the pgf_booleanish_choice_button layout, holding the bindable
 * view model in mVm. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id. When no component is given,
 * DataBindingUtil's default component is used. Subclasses implement setVm so that a new model
 * reaches the views.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.PgfBooleanishButtonViewModel;

public abstract class PgfBooleanishChoiceButtonBinding extends ViewDataBinding {
  @Bindable
  protected PgfBooleanishButtonViewModel mVm;

  protected PgfBooleanishChoiceButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(PgfBooleanishButtonViewModel vm);

  public PgfBooleanishButtonViewModel getVm() {
    // Returns the model from the last setVm call, or null if none has been set.
    return mVm;
  }

  public static PgfBooleanishChoiceButtonBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgfBooleanishChoiceButtonBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated view is also added to root; the result is typed by
    // the explicit type argument.
    return ViewDataBinding.<PgfBooleanishChoiceButtonBinding>inflateInternal(inflater, R.layout.pgf_booleanish_choice_button, root, attachToRoot, component);
  }

  public static PgfBooleanishChoiceButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgfBooleanishChoiceButtonBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attachment, so the caller owns placing the root.
    return ViewDataBinding.<PgfBooleanishChoiceButtonBinding>inflateInternal(inflater, R.layout.pgf_booleanish_choice_button, null, false, component);
  }

  public static PgfBooleanishChoiceButtonBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgfBooleanishChoiceButtonBinding bind(View view, Object component) {
    // The cast relies on the view having been inflated from this layout, because the binding is
    // looked up by this layout id.
    return (PgfBooleanishChoiceButtonBinding)bind(component, view, R.layout.pgf_booleanish_choice_button);
  }
}
