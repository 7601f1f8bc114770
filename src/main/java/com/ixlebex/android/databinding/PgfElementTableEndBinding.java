/*
 * Abstract binding for the table end layout; it holds a TableViewModel in mVm and creates
 * instances for that layout. Each inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind, passing the layout id and either a given component or DataBindingUtil's
 * default one. The concrete subclass supplies setVm and the view updates.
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
import com.ixlebex.android.fieldreports.pgf.TableViewModel;

public abstract class PgfElementTableEndBinding extends ViewDataBinding {
  /**
   * Bindable, so setVm's notifyPropertyChanged reaches property listeners; read back through
   * getVm.
   */
  @Bindable
  protected TableViewModel mVm;

  protected PgfElementTableEndBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable TableViewModel vm);

  @Nullable
  public TableViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PgfElementTableEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the default component set on DataBindingUtil. With a null
    // root, attachToRoot has no effect on the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfElementTableEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PgfElementTableEndBinding>inflateInternal(inflater, R.layout.pgf_element_table_end, root, attachToRoot, component);
  }

  @NonNull
  public static PgfElementTableEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfElementTableEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PgfElementTableEndBinding>inflateInternal(inflater, R.layout.pgf_element_table_end, null, false, component);
  }

  public static PgfElementTableEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgfElementTableEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which holds only for views of the table end layout.
    return (PgfElementTableEndBinding)bind(component, view, R.layout.pgf_element_table_end);
  }
}
