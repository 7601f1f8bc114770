/*
 * Declares chained setters for an Epoxy activity-log row that shows text which can expand. The
 * caller sets a title, an ActivityLogAttribute.StyledString description, the expanded flag and an
 * expandButtonClick callback. The id, layout, listener and span options match the other row
 * builders, and each setter returns this builder type.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute;

import kotlin.jvm.functions.Function1;

public interface ActivityLogFragment_TextExpandableModelBuilder {
  ActivityLogFragment_TextExpandableModelBuilder id(long id);

  ActivityLogFragment_TextExpandableModelBuilder id(long id1, long id2);

  ActivityLogFragment_TextExpandableModelBuilder id(CharSequence id);

  ActivityLogFragment_TextExpandableModelBuilder id(CharSequence id1, long id2);

  /**
   * String keys are hashed into one long id. The same key list always yields the same id, which
   * keeps rows stable across rebuilds.
   */
  ActivityLogFragment_TextExpandableModelBuilder id(CharSequence key, CharSequence... keys);

  ActivityLogFragment_TextExpandableModelBuilder id(Number... ids);

  ActivityLogFragment_TextExpandableModelBuilder layout(int layoutRes);

  ActivityLogFragment_TextExpandableModelBuilder title(String title);

  ActivityLogFragment_TextExpandableModelBuilder description(
      ActivityLogAttribute.StyledString description);

  ActivityLogFragment_TextExpandableModelBuilder expanded(boolean expanded);

  /**
   * This is a raw Function1, so its argument type is unchecked. The lambda is the hook through
   * which a press on the expand button reaches the caller.
   */
  ActivityLogFragment_TextExpandableModelBuilder expandButtonClick(
      Function1 expandButtonClick);

  ActivityLogFragment_TextExpandableModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$TextExpandableModel_, ActivityLogFragment.TextExpandableModel.Holder> onModelBound
  );

  ActivityLogFragment_TextExpandableModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$TextExpandableModel_, ActivityLogFragment.TextExpandableModel.Holder> onModelUnbound
  );

  ActivityLogFragment_TextExpandableModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$TextExpandableModel_, ActivityLogFragment.TextExpandableModel.Holder> onModelVisibilityStateChanged);

  /**
   * This listener needs an EpoxyVisibilityTracker on the RecyclerView, and without one it is not
   * called.
   */
  ActivityLogFragment_TextExpandableModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$TextExpandableModel_, ActivityLogFragment.TextExpandableModel.Holder> onModelVisibilityChanged);

  ActivityLogFragment_TextExpandableModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
