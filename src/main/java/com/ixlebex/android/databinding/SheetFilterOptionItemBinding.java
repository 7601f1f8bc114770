/*
 * Exposes typed, final handles for the seven named views of the filter option item layout, plus
 * static factories that create a binding for it. The inflate overloads hand the layout resource to
 * ViewDataBinding.inflateInternal. The bind overloads attach a binding to a view that is already
 * inflated. Overloads without a component use DataBindingUtil's default component. The
 * non-deprecated overloads forward to the deprecated ones instead of duplicating the inflation
 * call.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

/**
 * A concrete subclass supplies the views through the protected constructor, and the fields cannot
 * change after that.
 */
public abstract class SheetFilterOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final View filterItemDivider;

  @NonNull
  public final AlloyImageView leftIcon;

  @NonNull
  public final AlloyTextView leftTitle;

  @NonNull
  public final FrameLayout leftTitleContainer;

  @NonNull
  public final AlloyImageView rightIcon;

  @NonNull
  public final AlloyTextView rightTitle;

  @NonNull
  public final FrameLayout rightTitleContainer;

  /**
   * Parameters are matched by position. Swapping two arguments of the same type, such as the two
   * FrameLayouts or the two AlloyTextViews, compiles and runs but wires the wrong views.
   */
  protected SheetFilterOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View filterItemDivider, AlloyImageView leftIcon, AlloyTextView leftTitle,
      FrameLayout leftTitleContainer, AlloyImageView rightIcon, AlloyTextView rightTitle,
      FrameLayout rightTitleContainer) {
    // The local field count sizes the superclass's tracking of observable fields, and the
    // implementation in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as received, with no null check here despite the NonNull annotations.
    this.filterItemDivider = filterItemDivider;
    this.leftIcon = leftIcon;
    this.leftTitle = leftTitle;
    this.leftTitleContainer = leftTitleContainer;
    this.rightIcon = rightIcon;
    this.rightTitle = rightTitle;
    this.rightTitleContainer = rightTitleContainer;
  }

  @NonNull
  public static SheetFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one has been set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters for the inflated view, and attachToRoot decides whether the
    // view is also added to root.
    return ViewDataBinding.<SheetFilterOptionItemBinding>inflateInternal(inflater, R.layout.sheet_filter_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static SheetFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied and the view is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false gives a detached view, which the caller must add to a
    // container.
    return ViewDataBinding.<SheetFilterOptionItemBinding>inflateInternal(inflater, R.layout.sheet_filter_option_item, null, false, component);
  }

  /**
   * For a view already inflated from sheet_filter_option_item, this returns its binding without
   * inflating again.
   */
  public static SheetFilterOptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetFilterOptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the given view against this layout id and casts the result to this
    // type.
    return (SheetFilterOptionItemBinding)bind(component, view, R.layout.sheet_filter_option_item);
  }
}
