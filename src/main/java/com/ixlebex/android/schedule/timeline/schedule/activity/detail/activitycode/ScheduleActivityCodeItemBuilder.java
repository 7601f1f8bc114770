/*
 * Declares the chainable setters a controller uses to configure a ScheduleActivityCodeItem_ row:
 * its identity through one of several id overloads, an optional layout and span override, the
 * row's ScheduleActivityCodeModel and separator flag, and bind, unbind and visibility listeners.
 * Every setter returns the builder, so calls can be chained in any order before the model is
 * added.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail.activitycode;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeModel;

public interface ScheduleActivityCodeItemBuilder {
  /**
   * Any one of the id overloads sets the identity Epoxy uses to match this row between controller
   * builds.
   */
  ScheduleActivityCodeItemBuilder id(long p0);

  ScheduleActivityCodeItemBuilder id(long p0, long p1);

  ScheduleActivityCodeItemBuilder id(CharSequence p0);

  ScheduleActivityCodeItemBuilder id(CharSequence p0, long p1);

  ScheduleActivityCodeItemBuilder id(CharSequence p0, CharSequence... p1);

  ScheduleActivityCodeItemBuilder id(Number... p0);

  ScheduleActivityCodeItemBuilder layout(int p0);

  ScheduleActivityCodeItemBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback p0);

  ScheduleActivityCodeItemBuilder item(ScheduleActivityCodeModel item);

  ScheduleActivityCodeItemBuilder showSeparator(boolean showSeparator);

  /**
   * Listeners are typed to ScheduleActivityCodeItem_ and its Holder, so each callback receives the
   * concrete model and holder.
   */
  ScheduleActivityCodeItemBuilder onBind(
      OnModelBoundListener<ScheduleActivityCodeItem_, ScheduleActivityCodeItem.Holder> p0);

  ScheduleActivityCodeItemBuilder onUnbind(
      OnModelUnboundListener<ScheduleActivityCodeItem_, ScheduleActivityCodeItem.Holder> p0);

  ScheduleActivityCodeItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScheduleActivityCodeItem_, ScheduleActivityCodeItem.Holder> p0);

  ScheduleActivityCodeItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ScheduleActivityCodeItem_, ScheduleActivityCodeItem.Holder> p0);
}
