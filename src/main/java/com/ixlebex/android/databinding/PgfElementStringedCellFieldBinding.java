/*
 * Abstract data-binding base for the stringed cell field layout, exposing the description input
 * and the pgfTitle text view as public fields and holding the bound StringedCellViewModel in mVm.
 * Rendering belongs to a subclass implementing setVm; the overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated ones, which create the binding
 * for R.layout.pgf_element_stringed_cell_field through ViewDataBinding.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.StringedCellViewModel;
import com.ixlebex.android.views.pgf.PgfTextInputEditText;

public abstract class PgfElementStringedCellFieldBinding extends ViewDataBinding {
  @NonNull
  public final PgfTextInputEditText description;

  @NonNull
  public final AlloyTextView pgfTitle;

  /**
   * Marked bindable; null until setVm is called, and getVm returns the last value set.
   */
  @Bindable
  protected StringedCellViewModel mVm;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field slots
   * from it.
   */
  protected PgfElementStringedCellFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PgfTextInputEditText description, AlloyTextView pgfTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.pgfTitle = pgfTitle;
  }

  /**
   * Implementations store vm and request a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable StringedCellViewModel vm);

  @Nullable
  public StringedCellViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PgfElementStringedCellFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PgfElementStringedCellFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, which then must be non-null.
    return ViewDataBinding.<PgfElementStringedCellFieldBinding>inflateInternal(inflater, R.layout.pgf_element_stringed_cell_field, root, attachToRoot, component);
  }

  @NonNull
  public static PgfElementStringedCellFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PgfElementStringedCellFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false leaves the inflated view detached.
    return ViewDataBinding.<PgfElementStringedCellFieldBinding>inflateInternal(inflater, R.layout.pgf_element_stringed_cell_field, null, false, component);
  }

  @NonNull
  public static PgfElementStringedCellFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PgfElementStringedCellFieldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding created for this layout ID being a subclass of this type.
    return (PgfElementStringedCellFieldBinding)bind(component, view, R.layout.pgf_element_stringed_cell_field);
  }
}
