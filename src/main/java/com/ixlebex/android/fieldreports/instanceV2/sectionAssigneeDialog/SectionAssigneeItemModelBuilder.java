/*
 * Declares the chainable setters for an assignee row in the section-assignee list, and each method
 * returns the builder so calls can be chained. It has the same id, layout, listener and span-size
 * hooks as the header builder. In place of the header's data it has three row values: the
 * DisplayNameModel to show, a click callback, and whether a check mark is visible.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate {@link SectionAssigneeItemModel_} instances.
 */
public interface SectionAssigneeItemModelBuilder {
  /**
   * The id overloads give Epoxy the row's identity, and any one of them may be used.
   */
  SectionAssigneeItemModelBuilder id(long id);

  SectionAssigneeItemModelBuilder id(long id, long secondaryId);

  SectionAssigneeItemModelBuilder id(CharSequence key);

  SectionAssigneeItemModelBuilder id(CharSequence key, long secondaryId);

  SectionAssigneeItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SectionAssigneeItemModelBuilder id(Number... ids);

  SectionAssigneeItemModelBuilder layout(int layoutRes);

  SectionAssigneeItemModelBuilder onBind(
      OnModelBoundListener<SectionAssigneeItemModel_, SectionAssigneeItemModel.Holder> listener
  );

  SectionAssigneeItemModelBuilder onUnbind(
      OnModelUnboundListener<SectionAssigneeItemModel_, SectionAssigneeItemModel.Holder> listener
  );

  SectionAssigneeItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionAssigneeItemModel_, SectionAssigneeItemModel.Holder> listener
  );

  SectionAssigneeItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionAssigneeItemModel_, SectionAssigneeItemModel.Holder> listener
  );

  SectionAssigneeItemModelBuilder displayNameModel(DisplayNameModel displayNameModel);

  /**
   * Takes a Kotlin function that receives a DisplayNameModel and returns Unit. The wildcard also
   * accepts a callback written for a supertype of DisplayNameModel.
   */
  SectionAssigneeItemModelBuilder clickListener(Function1<? super DisplayNameModel, Unit> clickListener);

  /**
   * This is a primitive boolean, so there is no null case to handle.
   */
  SectionAssigneeItemModelBuilder checkMarkVisible(boolean checkMarkVisible);

  SectionAssigneeItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
