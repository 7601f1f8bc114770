/*
 * Declares the chainable setters for a ScheduleActivityCodeKeyValueItem_ row: its identity through
 * one of several id overloads, an optional layout and span override, its key-value item and
 * separator flag, and bind, unbind and visibility listeners. Each setter returns the builder, so
 * calls chain before the model is added to a controller.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail.activitycode;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodesKeyValueModel;

public interface ScheduleActivityCodeKeyValueItemBuilder {
  /**
   * Any one of the id overloads sets the identity Epoxy uses to match this row between builds.
   */
  ScheduleActivityCodeKeyValueItemBuilder id(long p0);

  ScheduleActivityCodeKeyValueItemBuilder id(long p0, long p1);

  ScheduleActivityCodeKeyValueItemBuilder id(CharSequence p0);

  ScheduleActivityCodeKeyValueItemBuilder id(CharSequence p0, long p1);

  ScheduleActivityCodeKeyValueItemBuilder id(CharSequence p0, CharSequence... p1);

  ScheduleActivityCodeKeyValueItemBuilder id(Number... p0);

  ScheduleActivityCodeKeyValueItemBuilder layout(int p0);

  ScheduleActivityCodeKeyValueItemBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback p0);

  /**
   * Takes a ScheduleActivityCodesKeyValueModel, a different type from the
   * ScheduleActivityCodeModel that the activity-code builder takes.
   */
  ScheduleActivityCodeKeyValueItemBuilder item(ScheduleActivityCodesKeyValueModel item);

  ScheduleActivityCodeKeyValueItemBuilder showSeparator(boolean showSeparator);

  /**
   * Listeners are typed to ScheduleActivityCodeKeyValueItem_ and its Holder, so each callback
   * receives the concrete model and holder.
   */
  ScheduleActivityCodeKeyValueItemBuilder onBind(
      OnModelBoundListener<ScheduleActivityCodeKeyValueItem_, ScheduleActivityCodeKeyValueItem.Holder> p0);

  ScheduleActivityCodeKeyValueItemBuilder onUnbind(
      OnModelUnboundListener<ScheduleActivityCodeKeyValueItem_, ScheduleActivityCodeKeyValueItem.Holder> p0);

  ScheduleActivityCodeKeyValueItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScheduleActivityCodeKeyValueItem_, ScheduleActivityCodeKeyValueItem.Holder> p0);

  ScheduleActivityCodeKeyValueItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ScheduleActivityCodeKeyValueItem_, ScheduleActivityCodeKeyValueItem.Holder> p0);
}
