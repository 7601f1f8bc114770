/*
 * Declares the chainable setters a caller uses to configure a SectionReassignmentModel_ row in an
 * Epoxy list: its id, layout, bind and visibility listeners, the SectionReassignmentViewModel it
 * shows, and a grid span override. Every method returns the builder, and SectionReassignmentModel_
 * implements each one by returning itself.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface SectionReassignmentModelBuilder {
  SectionReassignmentModelBuilder id(long id);

  SectionReassignmentModelBuilder id(long id1, long id2);

  SectionReassignmentModelBuilder id(CharSequence key);

  SectionReassignmentModelBuilder id(CharSequence key, long id1);

  /**
   * The id overloads differ only in the key shape they accept, and whichever one is called last
   * sets the model's id.
   */
  SectionReassignmentModelBuilder id(CharSequence key, CharSequence... keys);

  SectionReassignmentModelBuilder id(Number... ids);

  SectionReassignmentModelBuilder layout(int layoutRes);

  /**
   * Each listener setter keeps at most one listener of its kind, and passing null clears it.
   */
  SectionReassignmentModelBuilder onBind(OnModelBoundListener<SectionReassignmentModel_, SectionReassignmentModel.Holder> listener);

  SectionReassignmentModelBuilder onUnbind(OnModelUnboundListener<SectionReassignmentModel_, SectionReassignmentModel.Holder> listener);

  SectionReassignmentModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SectionReassignmentModel_, SectionReassignmentModel.Holder> listener);

  SectionReassignmentModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SectionReassignmentModel_, SectionReassignmentModel.Holder> listener);

  SectionReassignmentModelBuilder sectionReassignmentViewModel(
      SectionReassignmentViewModel sectionReassignmentViewModel);

  SectionReassignmentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
