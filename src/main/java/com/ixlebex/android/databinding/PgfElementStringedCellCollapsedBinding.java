/*
 * Abstract data-binding base for the collapsed stringed cell layout, holding the bound
 * StringedCellViewModel in mVm for a subclass to render. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which go through
 * ViewDataBinding to create the binding for R.layout.pgf_element_stringed_cell_collapsed.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.StringedCellViewModel;

public abstract class PgfElementStringedCellCollapsedBinding extends ViewDataBinding {
  /**
   * Marked bindable as property id 3; the implementing setVm stores the model here and then
   * notifies that id.
   */
  @Bindable
  protected StringedCellViewModel mVm;

  protected PgfElementStringedCellCollapsedBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store vm, mark it dirty and request a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable StringedCellViewModel vm);

  @Nullable
  public StringedCellViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PgfElementStringedCellCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PgfElementStringedCellCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for this layout ID.
    return ViewDataBinding.<PgfElementStringedCellCollapsedBinding>inflateInternal(inflater, R.layout.pgf_element_stringed_cell_collapsed, root, attachToRoot, component);
  }

  @NonNull
  public static PgfElementStringedCellCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PgfElementStringedCellCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false leaves the inflated view detached.
    return ViewDataBinding.<PgfElementStringedCellCollapsedBinding>inflateInternal(inflater, R.layout.pgf_element_stringed_cell_collapsed, null, false, component);
  }

  @NonNull
  public static PgfElementStringedCellCollapsedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PgfElementStringedCellCollapsedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding created for this layout ID being a subclass of this type.
    return (PgfElementStringedCellCollapsedBinding)bind(component, view, R.layout.pgf_element_stringed_cell_collapsed);
  }
}
