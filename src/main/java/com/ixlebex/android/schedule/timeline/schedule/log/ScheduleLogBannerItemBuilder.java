package com.ixlebex.android.schedule.timeline.schedule.log;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Builder interface for the generated banner model. */
public interface ScheduleLogBannerItemBuilder {

  /**
   * Stable ID for the model. Type: long.
   *
   * @param id Stable ID for the model. Type: long.
   */
  ScheduleLogBannerItemBuilder id(long id);

  /**
   * Stable ID for the model. Type: long.
   *
   * @param id Stable ID for the model. Type: long.
   * @param hash2 Secondary hash. Used to avoid collision when the same object may be added twice.
   */
  ScheduleLogBannerItemBuilder id(long id, long hash2);

  /**
   * Unique identifier for the model of this type. It should not change between bind/unbind calls.
   * Type: CharSequence.
   *
   * @param key Unique identifier for the model of this type. It should not change between bind/unbind
   *     calls. Type: CharSequence.
   */
  ScheduleLogBannerItemBuilder id(CharSequence key);

  /**
   * Unique identifier for the model of this type. It should not change between bind/unbind calls.
   * Type: CharSequence.
   *
   * @param key Unique identifier for the model of this type. It should not change between bind/unbind
   *     calls. Type: CharSequence.
   * @param keys Additional keys used to ensure uniqueness
   */
  ScheduleLogBannerItemBuilder id(CharSequence key, CharSequence... keys);

  /**
   * Unique identifier for the model of this type. It should not change between bind/unbind calls.
   * Type: CharSequence.
   *
   * @param key Unique identifier for the model of this type. It should not change between bind/unbind
   *     calls. Type: CharSequence.
   * @param hash2 Secondary hash. Used to avoid collision when the same object may be added twice.
   */
  ScheduleLogBannerItemBuilder id(CharSequence key, long hash2);

  /**
   * Stable ID for the model, built from the given numbers. Type: Number[].
   *
   * @param id Numbers combined into the model's stable ID. Type: Number[].
   */
  ScheduleLogBannerItemBuilder id(Number... id);

  /**
   * Layout resource for the model. Type: int.
   *
   * @param layoutRes Layout resource for the model. Type: int.
   */
  ScheduleLogBannerItemBuilder layout(int layoutRes);

  /**
   * Function0&lt;Unit&gt;.
   *
   * @param onDismiss Function0&lt;Unit&gt;.
   */
  ScheduleLogBannerItemBuilder onDismiss(Function0<Unit> onDismiss);

  /**
   * Register a listener that is called when the model is bound to a view. Set to null to remove the
   * listener.
   *
   * @param listener The listener to set, or null to remove a set value.
   */
  ScheduleLogBannerItemBuilder onBind(OnModelBoundListener<ScheduleLogBannerItem_, ScheduleLogBannerItem.Holder> listener);

  /**
   * Register a listener that is called when the model is unbound from a view. Set to null to remove
   * the listener.
   *
   * @param listener The listener to set, or null to remove a set value.
   */
  ScheduleLogBannerItemBuilder onUnbind(OnModelUnboundListener<ScheduleLogBannerItem_, ScheduleLogBannerItem.Holder> listener);

  /**
   * Register a listener that is called when the model's visibility state changes. Set to null to
   * remove the listener.
   *
   * @param listener The listener to set, or null to remove a set value.
   */
  ScheduleLogBannerItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ScheduleLogBannerItem_, ScheduleLogBannerItem.Holder> listener);

  /**
   * Register a listener that is called when the model's visibility changes. Set to null to remove the
   * listener.
   *
   * @param listener The listener to set, or null to remove a set value.
   */
  ScheduleLogBannerItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ScheduleLogBannerItem_, ScheduleLogBannerItem.Holder> listener);

  /**
   * Callback that determines the span size for the model.
   *
   * @param spanSizeCallback Callback to determine the span size for this model.
   */
  ScheduleLogBannerItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
