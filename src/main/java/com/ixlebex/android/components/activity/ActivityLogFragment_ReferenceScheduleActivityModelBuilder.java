/*
 * Declares chained setters for an Epoxy activity-log row that shows a
 * ScheduleActivityReferenceModel. The caller sets an id and an optional layout, then referrerType,
 * the schedule reference, a title and a two-argument click callback. It may also add bind, unbind
 * and visibility listeners or a span override. Each call returns the same builder type, so the row
 * reads as one chain.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.references.ReferrerType;
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel;

import kotlin.jvm.functions.Function2;

public interface ActivityLogFragment_ReferenceScheduleActivityModelBuilder {
  ActivityLogFragment_ReferenceScheduleActivityModelBuilder id(long id);

  /**
   * Two longs are combined into one id, so a caller can key a row on a pair, such as a parent and
   * a child number, without building a string.
   */
  ActivityLogFragment_ReferenceScheduleActivityModelBuilder id(long id1, long id2);

  ActivityLogFragment_ReferenceScheduleActivityModelBuilder id(CharSequence id);

  ActivityLogFragment_ReferenceScheduleActivityModelBuilder id(CharSequence id1, long id2);

  ActivityLogFragment_ReferenceScheduleActivityModelBuilder id(CharSequence key,
      CharSequence... keys);

  ActivityLogFragment_ReferenceScheduleActivityModelBuilder id(Number... ids);

  ActivityLogFragment_ReferenceScheduleActivityModelBuilder layout(int layoutRes);

  ActivityLogFragment_ReferenceScheduleActivityModelBuilder referrerType(ReferrerType referrerType
  );

  ActivityLogFragment_ReferenceScheduleActivityModelBuilder scheduleActivityReference(
      ScheduleActivityReferenceModel scheduleActivityReference);

  /**
   * With a raw Function2, the lambda's argument and return types go unchecked at compile time, so
   * a wrong signature shows up only when the click callback is invoked.
   */
  ActivityLogFragment_ReferenceScheduleActivityModelBuilder onReferenceClicked(
      Function2 onReferenceClicked);

  ActivityLogFragment_ReferenceScheduleActivityModelBuilder title(String title);

  ActivityLogFragment_ReferenceScheduleActivityModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$ReferenceScheduleActivityModel_, ActivityLogFragment.ReferenceScheduleActivityModel.Holder> onModelBound);

  /**
   * The unbind listener runs when Epoxy releases the Holder's view, for example on recycling, so
   * work started in onBind can be undone here.
   */
  ActivityLogFragment_ReferenceScheduleActivityModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$ReferenceScheduleActivityModel_, ActivityLogFragment.ReferenceScheduleActivityModel.Holder> onModelUnbound);

  ActivityLogFragment_ReferenceScheduleActivityModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$ReferenceScheduleActivityModel_, ActivityLogFragment.ReferenceScheduleActivityModel.Holder> onModelVisibilityStateChanged);

  ActivityLogFragment_ReferenceScheduleActivityModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$ReferenceScheduleActivityModel_, ActivityLogFragment.ReferenceScheduleActivityModel.Holder> onModelVisibilityChanged);

  ActivityLogFragment_ReferenceScheduleActivityModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
