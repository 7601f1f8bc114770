/*
 * Declares the chained setters a controller calls to configure one row of the assignable list.
 * Beyond the id, layout, listener and span setters shared with the header builder, it takes a
 * click handler and the content to show. Each call returns the builder, so a row can be configured
 * in one expression.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel;

import kotlin.jvm.functions.Function1;

/**
 * Builder for the item model of the assignable list, used from Epoxy controllers.
 */
public interface FormAssignableItemModelBuilder {
  FormAssignableItemModelBuilder id(long id);

  FormAssignableItemModelBuilder id(long id1, long id2);

  FormAssignableItemModelBuilder id(CharSequence key);

  FormAssignableItemModelBuilder id(CharSequence key, long id);

  FormAssignableItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Accepts any count of numbers and combines them into a single model id.
   */
  FormAssignableItemModelBuilder id(Number... value1);

  FormAssignableItemModelBuilder layout(int res);

  FormAssignableItemModelBuilder onBind(OnModelBoundListener<FormAssignableItemModel_, FormAssignableItemModel.Holder> listener);

  FormAssignableItemModelBuilder onUnbind(OnModelUnboundListener<FormAssignableItemModel_, FormAssignableItemModel.Holder> listener);

  FormAssignableItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormAssignableItemModel_, FormAssignableItemModel.Holder> listener);

  FormAssignableItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FormAssignableItemModel_, FormAssignableItemModel.Holder> listener);

  /**
   * Takes an untyped Kotlin one-argument function, so its argument and result types are not
   * checked where it is passed.
   */
  FormAssignableItemModelBuilder clickListener(Function1 clickListener);

  /**
   * Supplies the content shown in the row, whereas the header builder takes only a display type.
   */
  FormAssignableItemModelBuilder displayNameModel(DisplayNameModel displayNameModel);

  FormAssignableItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
