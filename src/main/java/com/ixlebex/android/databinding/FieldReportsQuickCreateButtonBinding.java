/*
 * Declares the data-binding class for the field_reports_quick_create_button layout: two typed
 * child views plus two bindable variables, one item view model and one list view model. Every
 * inflate and bind overload resolves to the data-binding library's own inflateInternal or bind
 * call for this layout, using the default binding component unless one is passed. The variable
 * setters are abstract; FieldReportsQuickCreateButtonBindingImpl implements them by storing the
 * value, marking it dirty and scheduling a rebind.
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
import com.ixlebex.android.fieldreports.types.TypeViewModel;
import com.ixlebex.android.fieldreports.types.TypesListViewModel;
import com.ixlebex.android.genericviews.PicassoView;

public abstract class FieldReportsQuickCreateButtonBinding extends ViewDataBinding {
  @NonNull
  public final AlloyTextView fieldReportPicassoTitle;

  @NonNull
  public final PicassoView fieldReportsPicassoView;

  /**
   * Read back by getItemVm and written only through the subclass's setItemVm, which also records
   * that the views need refreshing.
   */
  @Bindable
  protected TypeViewModel mItemVm;

  /**
   * Like mItemVm, this is stored by the subclass setter; the getter returns whatever was last set,
   * or null.
   */
  @Bindable
  protected TypesListViewModel mListVm;

  protected FieldReportsQuickCreateButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AlloyTextView fieldReportPicassoTitle,
      PicassoView fieldReportsPicassoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldReportPicassoTitle = fieldReportPicassoTitle;
    this.fieldReportsPicassoView = fieldReportsPicassoView;
  }

  /**
   * Implementations must store the value in mItemVm so that getItemVm sees it.
   */
  public abstract void setItemVm(@Nullable TypeViewModel itemVm);

  @Nullable
  public TypeViewModel getItemVm() {
    return mItemVm;
  }

  public abstract void setListVm(@Nullable TypesListViewModel listVm);

  @Nullable
  public TypesListViewModel getListVm() {
    return mListVm;
  }

  @NonNull
  public static FieldReportsQuickCreateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component, so callers that never set one get the
    // standard behaviour.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FieldReportsQuickCreateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and creates its binding object, which the type argument
    // returns already typed.
    return ViewDataBinding.<FieldReportsQuickCreateButtonBinding>inflateInternal(inflater, R.layout.field_reports_quick_create_button, root, attachToRoot, component);
  }

  @NonNull
  public static FieldReportsQuickCreateButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FieldReportsQuickCreateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false for attaching, the inflated view is returned detached.
    return ViewDataBinding.<FieldReportsQuickCreateButtonBinding>inflateInternal(inflater, R.layout.field_reports_quick_create_button, null, false, component);
  }

  @NonNull
  public static FieldReportsQuickCreateButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FieldReportsQuickCreateButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind creates a binding for this layout over an existing view, or returns one
    // already attached to it, and the cast narrows it to this type.
    return (FieldReportsQuickCreateButtonBinding)bind(component, view, R.layout.field_reports_quick_create_button);
  }
}
