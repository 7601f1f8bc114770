/*
 * Declares the data binding for notification_item: four view fields plus a bindable
 * UserEventViewModel held in mVm. Instances come from the static inflate and bind methods, which
 * delegate to ViewDataBinding and return a concrete subclass that implements setVm. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The deprecated
 * overloads are the explicit-component form of the same calls.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.RoundedImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.controllers.userevents.UserEventViewModel;

public abstract class NotificationItemBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setVm, and read by getVm and by the subclass when it evaluates
   * bindings.
   */
  @Bindable
  protected UserEventViewModel mVm;

  @NonNull
  public final AlloyTextView date;

  @NonNull
  public final AlloyTextView description;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView unread;

  protected NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlloyTextView date, AlloyTextView description, RoundedImageView image, ImageView unread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.description = description;
    this.image = image;
    this.unread = unread;
  }

  /**
   * The subclass stores the model, marks the binding dirty and schedules a rebind. The views
   * change only when that rebind runs, not during this call.
   */
  public abstract void setVm(@Nullable UserEventViewModel vm);

  @Nullable
  public UserEventViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates notification_item and binds it in one step. The object it returns
    // is a concrete subclass of this abstract type.
    return ViewDataBinding.<NotificationItemBinding>inflateInternal(inflater, R.layout.notification_item, parent, attachToParent, component);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationItemBinding>inflateInternal(inflater, R.layout.notification_item, null, false, component);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from notification_item, the layout id
    // passed here.
    return (NotificationItemBinding)bind(component, view, R.layout.notification_item);
  }
}
