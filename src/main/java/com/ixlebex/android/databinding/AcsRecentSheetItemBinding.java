/*
 * Defines the typed binding for the recent-sheet item layout, whose only exposed view is a
 * SheetItemView. Callers get an instance in one of two ways: an inflate overload creates the
 * layout, or bind wraps a view that is already inflated. Every overload ends in a ViewDataBinding
 * helper keyed by R.layout.acs_recent_sheet_item. The non-deprecated overloads pass
 * DataBindingUtil's default component, so any global default must be set before they are called.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.components.sheets.SheetItemView;

public abstract class AcsRecentSheetItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the concrete subclass found while mapping the
   * layout.
   */
  @NonNull
  public final SheetItemView sheetItemView;

  /**
   * Protected, so only a subclass that maps the layout's views can create an instance.
   */
  protected AcsRecentSheetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SheetItemView sheetItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sheetItemView = sheetItemView;
  }

  @NonNull
  public static AcsRecentSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcsRecentSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcsRecentSheetItemBinding>inflateInternal(inflater, R.layout.acs_recent_sheet_item, root, attachToRoot, component);
  }

  @NonNull
  public static AcsRecentSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcsRecentSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no LayoutParams from a
    // parent.
    return ViewDataBinding.<AcsRecentSheetItemBinding>inflateInternal(inflater, R.layout.acs_recent_sheet_item, null, false, component);
  }

  @NonNull
  public static AcsRecentSheetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcsRecentSheetItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout, because the helper chooses the binding by
    // layout id.
    return (AcsRecentSheetItemBinding)bind(component, view, R.layout.acs_recent_sheet_item);
  }
}
