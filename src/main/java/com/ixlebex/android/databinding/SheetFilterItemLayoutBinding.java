/*
 * Declares the data-binding form of sheet_filter_item_layout, with fields for a checked icon, a
 * container, a divider, a subtitle and a title. The class is abstract, so instances come from
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind, which are given this layout's ID. The
 * overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated overloads that take one.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public abstract class SheetFilterItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AlloyImageView checkedIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final AlloyTextView subTitle;

  @NonNull
  public final AlloyTextView title;

  /**
   * Only a subclass can call this constructor; component, root and local field count go to
   * ViewDataBinding, and the five views are stored as given.
   */
  protected SheetFilterItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlloyImageView checkedIcon, ConstraintLayout container, View divider, AlloyTextView subTitle,
      AlloyTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedIcon = checkedIcon;
    this.container = container;
    this.divider = divider;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static SheetFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID lets ViewDataBinding inflate the right layout and produce the matching
    // binding; attachToRoot is passed through unchanged.
    return ViewDataBinding.<SheetFilterItemLayoutBinding>inflateInternal(inflater, R.layout.sheet_filter_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SheetFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This path never attaches: it inflates with a null parent and false, like the parentless
    // inflate in the view bindings.
    return ViewDataBinding.<SheetFilterItemLayoutBinding>inflateInternal(inflater, R.layout.sheet_filter_item_layout, null, false, component);
  }

  @NonNull
  public static SheetFilterItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetFilterItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind is given the layout ID so it builds the binding for this
    // layout from the existing view; the cast gives the result this class's type.
    return (SheetFilterItemLayoutBinding)bind(component, view, R.layout.sheet_filter_item_layout);
  }
}
