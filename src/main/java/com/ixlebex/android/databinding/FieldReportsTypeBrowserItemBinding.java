/*
 * Declares the data-binding class for the field_reports_type_browser_item layout, exposing a title
 * text view and a draft-count text view and no bindable variables. The constructor is protected,
 * so instances come from a subclass that passes in the views and its observable field count. Every
 * inflate and bind overload resolves to the data-binding library's inflateInternal or bind for
 * this one layout, with the default binding component used unless one is given.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public abstract class FieldReportsTypeBrowserItemBinding extends ViewDataBinding {
  @NonNull
  public final AlloyTextView draftCountText;

  @NonNull
  public final AlloyTextView titleText;

  /**
   * The subclass supplies both child views and how many observable fields it tracks; both views
   * are kept as given.
   */
  protected FieldReportsTypeBrowserItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AlloyTextView draftCountText, AlloyTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.draftCountText = draftCountText;
    this.titleText = titleText;
  }

  @NonNull
  public static FieldReportsTypeBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the plain overloads behave the same as passing it
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FieldReportsTypeBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout under root, attaches it when attachToRoot is true, and
    // returns the typed binding.
    return ViewDataBinding.<FieldReportsTypeBrowserItemBinding>inflateInternal(inflater, R.layout.field_reports_type_browser_item, root, attachToRoot, component);
  }

  @NonNull
  public static FieldReportsTypeBrowserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FieldReportsTypeBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned view is not attached to anything.
    return ViewDataBinding.<FieldReportsTypeBrowserItemBinding>inflateInternal(inflater, R.layout.field_reports_type_browser_item, null, false, component);
  }

  @NonNull
  public static FieldReportsTypeBrowserItemBinding bind(@NonNull View view) {
    // Delegates with the default component, which is the usual way to bind a view already inflated
    // from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FieldReportsTypeBrowserItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding the library creates or finds for the view with this layout id, narrowed
    // by the cast to this type.
    return (FieldReportsTypeBrowserItemBinding)bind(component, view, R.layout.field_reports_type_browser_item);
  }
}
