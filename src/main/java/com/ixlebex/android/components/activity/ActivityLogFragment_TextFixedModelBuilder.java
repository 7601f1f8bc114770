/*
 * Declares chained setters for an Epoxy activity-log row that shows a fixed text change: a title
 * plus oldValue and newValue as ActivityLogAttribute.StyledString. Unlike the expandable text row,
 * it takes no expansion flag or callback. The id, layout, listener and span options match the
 * other builders, and each setter returns this builder type.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute;

public interface ActivityLogFragment_TextFixedModelBuilder {
  ActivityLogFragment_TextFixedModelBuilder id(long id);

  ActivityLogFragment_TextFixedModelBuilder id(long id1, long id2);

  ActivityLogFragment_TextFixedModelBuilder id(CharSequence id);

  ActivityLogFragment_TextFixedModelBuilder id(CharSequence id1, long id2);

  ActivityLogFragment_TextFixedModelBuilder id(CharSequence key, CharSequence... keys);

  ActivityLogFragment_TextFixedModelBuilder id(Number... ids);

  /**
   * Overrides the layout resource the row inflates. A caller that never calls this setter gets the
   * model's default layout.
   */
  ActivityLogFragment_TextFixedModelBuilder layout(int layoutRes);

  ActivityLogFragment_TextFixedModelBuilder title(String title);

  ActivityLogFragment_TextFixedModelBuilder oldValue(ActivityLogAttribute.StyledString oldValue);

  ActivityLogFragment_TextFixedModelBuilder newValue(ActivityLogAttribute.StyledString newValue);

  ActivityLogFragment_TextFixedModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$TextFixedModel_, ActivityLogFragment.TextFixedModel.Holder> onModelBound);

  /**
   * The unbind hook runs when Epoxy releases the row's Holder, which makes it a fit place to clear
   * anything attached in onBind.
   */
  ActivityLogFragment_TextFixedModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$TextFixedModel_, ActivityLogFragment.TextFixedModel.Holder> onModelUnbound);

  ActivityLogFragment_TextFixedModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$TextFixedModel_, ActivityLogFragment.TextFixedModel.Holder> onModelVisibilityStateChanged);

  ActivityLogFragment_TextFixedModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$TextFixedModel_, ActivityLogFragment.TextFixedModel.Holder> onModelVisibilityChanged);

  ActivityLogFragment_TextFixedModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
