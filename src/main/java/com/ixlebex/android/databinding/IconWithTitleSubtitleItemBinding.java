/*
 * Declares the data-binding API for the icon, title and subtitle list item: three final view
 * fields, the vm variable and the static factories. Each inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.icon_with_title_subtitle_item, and the
 * library creates the concrete subclass. setVm is abstract. getVm only returns the stored mVm,
 * which is null until setVm is called.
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
import com.ixlebex.android.listitem.IconWithTitleSubtitleItem;

/**
 * Base type of the data binding for icon_with_title_subtitle_item: it holds the icon, title and
 * subtitle views and the vm variable. IconWithTitleSubtitleItemBindingImpl supplies setVm and
 * writes the vm's title and subtitle; the icon is left to the caller.
 */
public abstract class IconWithTitleSubtitleItemBinding extends ViewDataBinding {
  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final AlloyTextView subtitle;

  @NonNull
  public final AlloyTextView title;

  /**
   * Written by the subclass's setVm and read back by getVm; it is protected so the subclass can
   * store it.
   */
  protected IconWithTitleSubtitleItem mVm;

  protected IconWithTitleSubtitleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AlloyImageView icon, AlloyTextView subtitle, AlloyTextView title) {
    // _localFieldCount is the number of observed fields passed up to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setVm(@Nullable IconWithTitleSubtitleItem vm);

  @Nullable
  public IconWithTitleSubtitleItem getVm() {
    return mVm;
  }

  @NonNull
  public static IconWithTitleSubtitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil's default component, which is null unless
    // the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconWithTitleSubtitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which layout to inflate and which binding to create for it.
    return ViewDataBinding.<IconWithTitleSubtitleItemBinding>inflateInternal(inflater, R.layout.icon_with_title_subtitle_item, root, attachToRoot, component);
  }

  @NonNull
  public static IconWithTitleSubtitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconWithTitleSubtitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view.
    return ViewDataBinding.<IconWithTitleSubtitleItemBinding>inflateInternal(inflater, R.layout.icon_with_title_subtitle_item, null, false, component);
  }

  @NonNull
  public static IconWithTitleSubtitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconWithTitleSubtitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (IconWithTitleSubtitleItemBinding)bind(component, view, R.layout.icon_with_title_subtitle_item);
  }
}
