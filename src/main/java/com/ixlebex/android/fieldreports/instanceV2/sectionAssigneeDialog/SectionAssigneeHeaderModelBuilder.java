/*
 * Declares the chainable setters for a header row in the section-assignee list, and every method
 * returns the builder so calls can be strung together. SectionAssigneeHeaderModel_ implements it
 * and narrows each return type to itself. Two setters carry the row's own data, the display type
 * and the assigned flag. The rest are Epoxy's usual id, layout, listener and span-size hooks.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel;

/**
 * A builder interface to generate {@link SectionAssigneeHeaderModel_} instances.
 */
public interface SectionAssigneeHeaderModelBuilder {
  /**
   * The id overloads give Epoxy a stable identity for the row, and callers pick the numeric or
   * text form that fits their key.
   */
  SectionAssigneeHeaderModelBuilder id(long id);

  SectionAssigneeHeaderModelBuilder id(long id, long secondaryId);

  SectionAssigneeHeaderModelBuilder id(CharSequence key);

  SectionAssigneeHeaderModelBuilder id(CharSequence key, long secondaryId);

  SectionAssigneeHeaderModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SectionAssigneeHeaderModelBuilder id(Number... ids);

  SectionAssigneeHeaderModelBuilder layout(int layoutRes);

  /**
   * In SectionAssigneeHeaderModel_, each listener hook is stored and later called on bind, unbind
   * or visibility events, but only if it was set.
   */
  SectionAssigneeHeaderModelBuilder onBind(
      OnModelBoundListener<SectionAssigneeHeaderModel_, SectionAssigneeHeaderModel.Holder> listener
  );

  SectionAssigneeHeaderModelBuilder onUnbind(
      OnModelUnboundListener<SectionAssigneeHeaderModel_, SectionAssigneeHeaderModel.Holder> listener
  );

  SectionAssigneeHeaderModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionAssigneeHeaderModel_, SectionAssigneeHeaderModel.Holder> listener
  );

  SectionAssigneeHeaderModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionAssigneeHeaderModel_, SectionAssigneeHeaderModel.Holder> listener
  );

  SectionAssigneeHeaderModelBuilder displayType(DisplayNameModel.DisplayType displayType);

  /**
   * Unlike displayType, this flag goes back to false when SectionAssigneeHeaderModel_ is reset.
   */
  SectionAssigneeHeaderModelBuilder assignedTo(boolean assignedTo);

  SectionAssigneeHeaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
