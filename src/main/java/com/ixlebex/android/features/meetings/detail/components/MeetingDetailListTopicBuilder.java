/*
 * Declares the chained configuration calls for the meeting topic row model: ids, layout and span
 * size, the topic, its collapsed flag, a click handler, and bind, unbind and visibility listeners.
 * Every method returns the builder, so one expression can set several of them in turn.
 */
package com.ixlebex.android.features.meetings.detail.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.meetings.detail.MeetingDetailMobius;

import kotlin.jvm.functions.Function1;

public interface MeetingDetailListTopicBuilder {
  /**
   * Each id overload combines its arguments (a key, numbers, or a key with suffixes) into the
   * model's id.
   */
  MeetingDetailListTopicBuilder id(CharSequence id);

  MeetingDetailListTopicBuilder id(CharSequence id, long suffix);

  MeetingDetailListTopicBuilder id(CharSequence id, CharSequence... suffixes);

  MeetingDetailListTopicBuilder id(long id);

  MeetingDetailListTopicBuilder id(long id1, long id2);

  MeetingDetailListTopicBuilder id(Number... ids);

  MeetingDetailListTopicBuilder layout(int layoutRes);

  MeetingDetailListTopicBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  MeetingDetailListTopicBuilder item(MeetingDetailMobius.MeetingTopic item);

  MeetingDetailListTopicBuilder collapsed(boolean collapsed);

  MeetingDetailListTopicBuilder clickListener(Function1 clickListener);

  /**
   * The listener types are tied to MeetingDetailListTopic_ and its Holder, so a listener written
   * for another model type does not compile here.
   */
  MeetingDetailListTopicBuilder onBind(
      OnModelBoundListener<MeetingDetailListTopic_, MeetingDetailListTopic.Holder> listener);

  MeetingDetailListTopicBuilder onUnbind(
      OnModelUnboundListener<MeetingDetailListTopic_, MeetingDetailListTopic.Holder> listener);

  MeetingDetailListTopicBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeetingDetailListTopic_, MeetingDetailListTopic.Holder> listener);

  MeetingDetailListTopicBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MeetingDetailListTopic_, MeetingDetailListTopic.Holder> listener);
}
