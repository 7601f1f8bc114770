/*
 * Holds typed references to the four views of the account_expiration_feature_item layout and
 * offers static factories that produce a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout resource, and both bind overloads end in the
 * base bind. The concrete binding is therefore created by the data binding runtime, not by this
 * abstract type. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated Object-typed variants.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public abstract class AccountExpirationFeatureItemBinding extends ViewDataBinding {
  @NonNull
  public final AlloyTextView description;

  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final Guideline textGuideline;

  @NonNull
  public final AlloyTextView title;

  /**
   * Stores the views resolved by a subclass; _localFieldCount goes to the base class as the number
   * of observed fields that subclass tracks.
   */
  protected AccountExpirationFeatureItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AlloyTextView description, AlloyImageView icon, Guideline textGuideline,
      AlloyTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.icon = icon;
    this.textGuideline = textGuideline;
    this.title = title;
  }

  @NonNull
  public static AccountExpirationFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AccountExpirationFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountExpirationFeatureItemBinding>inflateInternal(inflater, R.layout.account_expiration_feature_item, root, attachToRoot, component);
  }

  @NonNull
  public static AccountExpirationFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AccountExpirationFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container and the view stays detached.
    return ViewDataBinding.<AccountExpirationFeatureItemBinding>inflateInternal(inflater, R.layout.account_expiration_feature_item, null, false, component);
  }

  public static AccountExpirationFeatureItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static AccountExpirationFeatureItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id and view; the cast assumes the view
    // was inflated from account_expiration_feature_item.
    return (AccountExpirationFeatureItemBinding)bind(component, view, R.layout.account_expiration_feature_item);
  }
}
