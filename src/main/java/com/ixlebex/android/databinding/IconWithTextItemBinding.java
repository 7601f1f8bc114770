/*
 * Declares the data-binding contract for the icon_with_text_item layout: the icon and text views
 * plus an IconWithTextItem view model held in mVm. The setter for that model is left to a
 * subclass, which does the actual binding. The static inflate and bind overloads either pass an
 * explicit binding component or fall back to DataBindingUtil.getDefaultComponent. All of them end
 * in ViewDataBinding calls keyed by the layout id.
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
import com.ixlebex.android.adapters.sidedrawer.IconWithTextItem;

public abstract class IconWithTextItemBinding extends ViewDataBinding {
  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final AlloyTextView text;

  /**
   * Written by the subclass setter and read back by getVm; null until a view model is set.
   */
  protected IconWithTextItem mVm;

  protected IconWithTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlloyImageView icon, AlloyTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  /**
   * The implementation in this package stores vm in mVm and marks the views for rebinding.
   */
  public abstract void setVm(@Nullable IconWithTextItem vm);

  @Nullable
  public IconWithTextItem getVm() {
    return mVm;
  }

  @NonNull
  public static IconWithTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconWithTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconWithTextItemBinding>inflateInternal(inflater, R.layout.icon_with_text_item, root, attachToRoot, component);
  }

  @NonNull
  public static IconWithTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconWithTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IconWithTextItemBinding>inflateInternal(inflater, R.layout.icon_with_text_item, null, false, component);
  }

  @NonNull
  public static IconWithTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconWithTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) returns a ViewDataBinding, hence the cast to this type.
    return (IconWithTextItemBinding)bind(component, view, R.layout.icon_with_text_item);
  }
}
