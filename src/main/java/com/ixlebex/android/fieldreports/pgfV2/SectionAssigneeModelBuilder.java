/*
 * Declares the chained setup calls for a section assignee model: six id forms, layout, span size,
 * four listeners and the view model. Each method returns the builder type so that calls can be
 * chained. The listeners are typed on SectionAssigneeModel_ and its Holder, so a callback receives
 * that concrete model rather than a general one.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface SectionAssigneeModelBuilder {
  /**
   * The six id overloads accept numbers, text, or a mix of the two, so callers can pass whatever
   * keys they have.
   */
  SectionAssigneeModelBuilder id(long id);

  SectionAssigneeModelBuilder id(long id1, long id2);

  SectionAssigneeModelBuilder id(CharSequence id);

  SectionAssigneeModelBuilder id(CharSequence id, long id2);

  SectionAssigneeModelBuilder id(CharSequence p0, CharSequence... p1);

  SectionAssigneeModelBuilder id(Number... p0);

  SectionAssigneeModelBuilder layout(int p0);

  /**
   * Each listener method takes a single listener; passing another one replaces the earlier one
   * rather than adding to it.
   */
  SectionAssigneeModelBuilder onBind(
      OnModelBoundListener<SectionAssigneeModel_, SectionAssigneeModel.Holder> p0);

  SectionAssigneeModelBuilder onUnbind(
      OnModelUnboundListener<SectionAssigneeModel_, SectionAssigneeModel.Holder> p0);

  SectionAssigneeModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionAssigneeModel_, SectionAssigneeModel.Holder> p0);

  SectionAssigneeModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionAssigneeModel_, SectionAssigneeModel.Holder> p0);

  /**
   * The only model value exposed in this builder is the view model; everything else comes from the
   * shared model settings.
   */
  SectionAssigneeModelBuilder sectionAssigneeViewModel(SectionAssigneeViewModel p0);

  SectionAssigneeModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);
}
