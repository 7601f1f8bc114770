package com.ixlebex.android.schedule.timeline.schedule.log;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Builder interface for the generated log item model. */
public interface ScheduleLogItemBuilder {

  /**
   * Stable ID for the model. Type: long.
   *
   * @param id Stable ID for the model. Type: long.
   */
  ScheduleLogItemBuilder id(long id);

  /**
   * Stable ID for the model. Type: long.
   *
   * @param id Stable ID for the model. Type: long.
   * @param hash2 Secondary hash. Used to avoid collision when the same object may be added twice.
   */
  ScheduleLogItemBuilder id(long id, long hash2);

  /**
   * Unique identifier for the model of this type. It should not change between bind/unbind calls.
   * Type: CharSequence.
   *
   * @param key Unique identifier for the model of this type. It should not change between bind/unbind
   *     calls. Type: CharSequence.
   */
  ScheduleLogItemBuilder id(CharSequence key);

  /**
   * Unique identifier for the model of this type. It should not change between bind/unbind calls.
   * Type: CharSequence.
   *
   * @param key Unique identifier for the model of this type. It should not change between bind/unbind
   *     calls. Type: CharSequence.
   * @param keys Additional keys used to ensure uniqueness
   */
  ScheduleLogItemBuilder id(CharSequence key, CharSequence... keys);

  /**
   * Unique identifier for the model of this type. It should not change between bind/unbind calls.
   * Type: CharSequence.
   *
   * @param key Unique identifier for the model of this type. It should not change between bind/unbind
   *     calls. Type: CharSequence.
   * @param hash2 Secondary hash. Used to avoid collision when the same object may be added twice.
   */
  ScheduleLogItemBuilder id(CharSequence key, long hash2);

  /**
   * Stable ID for the model, built from the given numbers. Type: Number[].
   *
   * @param id Numbers combined into the model's stable ID. Type: Number[].
   */
  ScheduleLogItemBuilder id(Number... id);

  /**
   * Layout resource for the model. Type: int.
   *
   * @param layoutRes Layout resource for the model. Type: int.
   */
  ScheduleLogItemBuilder layout(int layoutRes);

  /**
   * item.
   *
   * @param item item.
   */
  ScheduleLogItemBuilder item(ScheduleLogMobius.LogItem item);

  /**
   * Function1&lt;LogItem,Unit&gt;.
   *
   * @param clickHandler Function1&lt;LogItem,Unit&gt;.
   */
  ScheduleLogItemBuilder clickHandler(Function1<? super ScheduleLogMobius.LogItem, Unit> clickHandler);

  /**
   * Register a listener that is called when the model is bound to a view. Set to null to remove the
   * listener.
   *
   * @param listener The listener to set, or null to remove a set value.
   */
  ScheduleLogItemBuilder onBind(OnModelBoundListener<ScheduleLogItem_, ScheduleLogItem.Holder> listener);

  /**
   * Register a listener that is called when the model is unbound from a view. Set to null to remove
   * the listener.
   *
   * @param listener The listener to set, or null to remove a set value.
   */
  ScheduleLogItemBuilder onUnbind(OnModelUnboundListener<ScheduleLogItem_, ScheduleLogItem.Holder> listener);

  /**
   * Register a listener that is called when the model's visibility state changes. Set to null to
   * remove the listener.
   *
   * @param listener The listener to set, or null to remove a set value.
   */
  ScheduleLogItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ScheduleLogItem_, ScheduleLogItem.Holder> listener);

  /**
   * Register a listener that is called when the model's visibility changes. Set to null to remove the
   * listener.
   *
   * @param listener The listener to set, or null to remove a set value.
   */
  ScheduleLogItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ScheduleLogItem_, ScheduleLogItem.Holder> listener);

  /**
   * Callback that determines the span size for the model.
   *
   * @param spanSizeCallback Callback to determine the span size for this model.
   */
  ScheduleLogItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
