/*
 * Declares the views and the bindable TableRowViewModel for the expanded row layout, leaving setVm
 * to the implementing class. The static inflate and bind methods create or attach an instance for
 * the pgf_element_row_expanded layout. The overloads without a component argument pass the
 * DataBindingUtil default component to the deprecated ones that accept it.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.TableRowViewModel;
import com.ixlebex.android.views.pgf.PgfTextView;

public abstract class PgfElementRowExpandedBinding extends ViewDataBinding {
  @NonNull
  public final TableLayout cellsTableLayout;

  @NonNull
  public final PgfTextView primaryEditText;

  @NonNull
  public final PgfTextView secondaryEditText;

  @Bindable
  protected TableRowViewModel mVm;

  protected PgfElementRowExpandedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TableLayout cellsTableLayout, PgfTextView primaryEditText, PgfTextView secondaryEditText) {
    // The local field count tells the superclass how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.cellsTableLayout = cellsTableLayout;
    this.primaryEditText = primaryEditText;
    this.secondaryEditText = secondaryEditText;
  }

  public abstract void setVm(@Nullable TableRowViewModel Vm);

  @Nullable
  public TableRowViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PgfElementRowExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The child view is added to root only when attachToRoot is true, and root may be null in that
    // case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfElementRowExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PgfElementRowExpandedBinding>inflateInternal(inflater, R.layout.pgf_element_row_expanded, root, attachToRoot, component);
  }

  @NonNull
  public static PgfElementRowExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfElementRowExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This variant inflates without a parent and never attaches, so the caller must add the root
    // view itself.
    return ViewDataBinding.<PgfElementRowExpandedBinding>inflateInternal(inflater, R.layout.pgf_element_row_expanded, null, false, component);
  }

  public static PgfElementRowExpandedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgfElementRowExpandedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view was inflated from the expanded row layout, which the
    // layout id passed here checks.
    return (PgfElementRowExpandedBinding)bind(component, view, R.layout.pgf_element_row_expanded);
  }
}
