/*
 * Declares chained setters for an Epoxy model of one meeting follow-up row, where each method
 * returns the builder so calls can be strung together while a list is assembled. A row gets an id,
 * a layout and span size, the MeetingFollowUpMobius.MeetingFollowUp it shows and a click handler,
 * plus lifecycle listeners typed to MeetingFollowUpItem_ and MeetingFollowUpItem.Holder.
 */
package com.ixlebex.android.meetings.followup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MeetingFollowUpItemBuilder {

  /**
   * Each id overload sets the model's id, which Epoxy uses to tell rows apart when the list
   * changes, so each row in one list needs a distinct id.
   */
  MeetingFollowUpItemBuilder id(long id);

  MeetingFollowUpItemBuilder id(long id1, long id2);

  MeetingFollowUpItemBuilder id(CharSequence key);

  MeetingFollowUpItemBuilder id(CharSequence key, long id);

  MeetingFollowUpItemBuilder id(CharSequence key, CharSequence... otherKeys);

  MeetingFollowUpItemBuilder id(Number... ids);

  MeetingFollowUpItemBuilder layout(int layoutRes);

  MeetingFollowUpItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  MeetingFollowUpItemBuilder item(MeetingFollowUpMobius.MeetingFollowUp item);

  /**
   * The handler receives the follow-up item itself and returns Unit, so a Kotlin lambda can be
   * passed.
   */
  MeetingFollowUpItemBuilder clickHandler(Function1<? super MeetingFollowUpMobius.MeetingFollowUp, Unit> clickHandler);

  MeetingFollowUpItemBuilder onBind(
      OnModelBoundListener<MeetingFollowUpItem_, MeetingFollowUpItem.Holder> listener
  );

  MeetingFollowUpItemBuilder onUnbind(
      OnModelUnboundListener<MeetingFollowUpItem_, MeetingFollowUpItem.Holder> listener
  );

  MeetingFollowUpItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeetingFollowUpItem_, MeetingFollowUpItem.Holder> listener
  );

  MeetingFollowUpItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MeetingFollowUpItem_, MeetingFollowUpItem.Holder> listener
  );

}
