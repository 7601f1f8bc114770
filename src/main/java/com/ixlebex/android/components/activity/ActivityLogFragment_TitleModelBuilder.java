/*
 * Declares chained setters for the simplest Epoxy activity-log row here: a title with a badge
 * string. It also has the id, layout, lifecycle-listener and span options shared with the other
 * row builders, and each returns this builder type.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ActivityLogFragment_TitleModelBuilder {
  ActivityLogFragment_TitleModelBuilder id(long id);
  /**
   * Pairs two longs into one id, such as a section and an item number, so rows that use the same
   * item number in other sections normally stay distinct.
   */
  ActivityLogFragment_TitleModelBuilder id(long id1, long id2);
  ActivityLogFragment_TitleModelBuilder id(CharSequence id);
  ActivityLogFragment_TitleModelBuilder id(CharSequence id1, long id2);
  ActivityLogFragment_TitleModelBuilder id(CharSequence key, CharSequence... keys);
  ActivityLogFragment_TitleModelBuilder id(Number... ids);
  ActivityLogFragment_TitleModelBuilder layout(int layoutRes);

  ActivityLogFragment_TitleModelBuilder title(String title);

  ActivityLogFragment_TitleModelBuilder badge(String badge);

  ActivityLogFragment_TitleModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$TitleModel_, ActivityLogFragment.TitleModel.Holder> onModelBound);
  ActivityLogFragment_TitleModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$TitleModel_, ActivityLogFragment.TitleModel.Holder> onModelUnbound);
  ActivityLogFragment_TitleModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$TitleModel_, ActivityLogFragment.TitleModel.Holder> onModelVisibilityStateChanged);
  ActivityLogFragment_TitleModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$TitleModel_, ActivityLogFragment.TitleModel.Holder> onModelVisibilityChanged);
  /**
   * Only a grid layout manager consults this callback, to decide how many spans the title row
   * covers.
   */
  ActivityLogFragment_TitleModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
