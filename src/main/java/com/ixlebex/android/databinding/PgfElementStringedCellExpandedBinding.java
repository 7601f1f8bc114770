/*
 * Abstract data-binding base for the expanded stringed cell layout: exposes cellBody, the editable
 * PgfTextView, and holds the bound StringedCellViewModel in mVm for the subclass that renders it.
 * The overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated ones, which create the binding for R.layout.pgf_element_stringed_cell_expanded
 * through ViewDataBinding.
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

public abstract class PgfElementStringedCellExpandedBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the text view directly; the subclass both writes vm.value into it
   * and writes its edits back to the vm.
   */
  @NonNull
  public final com.ixlebex.android.views.pgf.PgfTextView cellBody;

  /**
   * Null until setVm is called; getVm returns whatever was last set, null included.
   */
  @Bindable
  protected StringedCellViewModel mVm;

  protected PgfElementStringedCellExpandedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.ixlebex.android.views.pgf.PgfTextView cellBody) {
    super(_bindingComponent, _root, _localFieldCount);
    // _localFieldCount sizes the observed-field slots in ViewDataBinding; the subclass passes 1
    // for the editability observable.
    this.cellBody = cellBody;
  }

  public abstract void setVm(@Nullable StringedCellViewModel vm);

  @Nullable
  public StringedCellViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PgfElementStringedCellExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PgfElementStringedCellExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, which then must be non-null.
    return ViewDataBinding.<PgfElementStringedCellExpandedBinding>inflateInternal(inflater, R.layout.pgf_element_stringed_cell_expanded, root, attachToRoot, component);
  }

  @NonNull
  public static PgfElementStringedCellExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PgfElementStringedCellExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false leaves the inflated view detached.
    return ViewDataBinding.<PgfElementStringedCellExpandedBinding>inflateInternal(inflater, R.layout.pgf_element_stringed_cell_expanded, null, false, component);
  }

  @NonNull
  public static PgfElementStringedCellExpandedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PgfElementStringedCellExpandedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding created for this layout ID being a subclass of this type.
    return (PgfElementStringedCellExpandedBinding)bind(component, view, R.layout.pgf_element_stringed_cell_expanded);
  }
}
