/*
 * Declares chained setters for an Epoxy activity-log row that shows a status change as two
 * ActivityLogAttribute.Status.StatusParams values, old and new, under a title. The id, layout,
 * lifecycle-listener and span options follow the same pattern as the other row builders here, and
 * each returns this builder type.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute;

public interface ActivityLogFragment_StatusModelBuilder {
  /**
   * Stable ids let Epoxy's diff match this row between builds. Reusing one id for two rows in the
   * same build breaks that matching.
   */
  ActivityLogFragment_StatusModelBuilder id(long id);

  ActivityLogFragment_StatusModelBuilder id(long id1, long id2);

  ActivityLogFragment_StatusModelBuilder id(CharSequence id);

  ActivityLogFragment_StatusModelBuilder id(CharSequence id1, long id2);

  ActivityLogFragment_StatusModelBuilder id(CharSequence key, CharSequence... keys);

  ActivityLogFragment_StatusModelBuilder id(Number... ids);

  ActivityLogFragment_StatusModelBuilder layout(int layoutRes);

  ActivityLogFragment_StatusModelBuilder oldValue(ActivityLogAttribute.Status.StatusParams oldValue);

  ActivityLogFragment_StatusModelBuilder newValue(ActivityLogAttribute.Status.StatusParams newValue);

  ActivityLogFragment_StatusModelBuilder title(String title);

  /**
   * Epoxy calls this listener after it binds the row to its Holder, passing the model and the
   * holder, so a caller can adjust the view beyond the values set here.
   */
  ActivityLogFragment_StatusModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$StatusModel_, ActivityLogFragment.StatusModel.Holder> onModelBound);

  ActivityLogFragment_StatusModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$StatusModel_, ActivityLogFragment.StatusModel.Holder> onModelUnbound);

  ActivityLogFragment_StatusModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$StatusModel_, ActivityLogFragment.StatusModel.Holder> onModelVisibilityStateChanged);

  ActivityLogFragment_StatusModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$StatusModel_, ActivityLogFragment.StatusModel.Holder> onModelVisibilityChanged);

  ActivityLogFragment_StatusModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
