/*
 * Binds the support_action_item layout through the data binding framework and exposes its icon and
 * title views as fields set once in the constructor. Each inflate or bind overload without a
 * component argument forwards to the matching overload with DataBindingUtil's default component.
 * Those overloads pass R.layout.support_action_item to ViewDataBinding.inflateInternal or to bind,
 * which look up the binding registered for that layout. SupportActionItemBindingImpl supplies the
 * actual views, so callers reach instances only through these static methods.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public abstract class SupportActionItemBinding extends ViewDataBinding {
  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final AlloyTextView title;

  /**
   * _localFieldCount goes straight to ViewDataBinding; SupportActionItemBindingImpl passes 0 here.
   */
  protected SupportActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlloyImageView icon, AlloyTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static SupportActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot true the inflated view is added to root as part of
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SupportActionItemBinding>inflateInternal(inflater, R.layout.support_action_item, root, attachToRoot, component);
  }

  @NonNull
  public static SupportActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view stays detached until the caller
    // adds it somewhere.
    return ViewDataBinding.<SupportActionItemBinding>inflateInternal(inflater, R.layout.support_action_item, null, false, component);
  }

  @NonNull
  public static SupportActionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportActionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a support_action_item layout, so the binding
    // found for that layout is this type.
    return (SupportActionItemBinding)bind(component, view, R.layout.support_action_item);
  }
}
