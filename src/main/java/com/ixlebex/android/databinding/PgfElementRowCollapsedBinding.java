/*
 * Abstract data binding for the pgf_element_row_collapsed layout, holding cellsContainer, the
 * primary and secondary AlloyTextViews, and a TableRowViewModel in mVm. Concrete subclasses
 * implement setVm. The static inflate and bind overloads pass this layout id to ViewDataBinding's
 * inflateInternal or bind, filling in DataBindingUtil's default component when none is given, and
 * cast the result to this type.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.TableRowViewModel;

public abstract class PgfElementRowCollapsedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cellsContainer;

  @NonNull
  public final AlloyTextView primary;

  @NonNull
  public final AlloyTextView secondary;

  /**
   * Read back through getVm. It holds whatever the last setVm stored and is null until then.
   */
  @Bindable
  protected TableRowViewModel mVm;

  /**
   * The views arrive already resolved by the subclass. _localFieldCount goes to ViewDataBinding,
   * which uses it to size its tracking of observed fields.
   */
  protected PgfElementRowCollapsedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cellsContainer, AlloyTextView primary,
      AlloyTextView secondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellsContainer = cellsContainer;
    this.primary = primary;
    this.secondary = secondary;
  }

  public abstract void setVm(@Nullable TableRowViewModel vm);

  @Nullable
  public TableRowViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PgfElementRowCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfElementRowCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. Otherwise root only supplies
    // layout params.
    return inflateInternal(inflater, R.layout.pgf_element_row_collapsed, root, attachToRoot, component);
  }

  @NonNull
  public static PgfElementRowCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfElementRowCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return inflateInternal(inflater, R.layout.pgf_element_row_collapsed, null, false, component);
  }

  @NonNull
  public static PgfElementRowCollapsedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfElementRowCollapsedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout, and the cast relies on the binding made for that
    // layout id being of this type.
    return (PgfElementRowCollapsedBinding)bind(component, view, R.layout.pgf_element_row_collapsed);
  }
}
