/*
 * Declares the setter calls used to build one MeetingInviteeItem_ model for an Epoxy list. Every
 * method returns the builder, so calls can be chained in one expression before the model is added
 * to a controller. Besides identity, layout and span settings, it sets the row's data and
 * behaviour, and listeners typed to MeetingInviteeItem_ and its Holder.
 */
package com.ixlebex.android.meetings;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function2;

public interface MeetingInviteeItemBuilder {

  MeetingInviteeItemBuilder id(long id);

  MeetingInviteeItemBuilder id(long id1, long id2);

  MeetingInviteeItemBuilder id(CharSequence key);

  MeetingInviteeItemBuilder id(CharSequence key, long id);

  /**
   * The id overloads offer different ways to form one stable model id, from longs, strings or a
   * mix; Epoxy uses that id to match models across list updates.
   */
  MeetingInviteeItemBuilder id(CharSequence key, CharSequence... otherKeys);

  MeetingInviteeItemBuilder id(Number... ids);

  MeetingInviteeItemBuilder layout(int layoutRes);

  MeetingInviteeItemBuilder showSeparator(boolean showSeparator);

  MeetingInviteeItemBuilder invitee(MeetingInviteeListMobius.MeetingInvitee invitee);

  /**
   * Function2 is used as a raw type here, so its argument and return types are not checked at the
   * call site.
   */
  MeetingInviteeItemBuilder clickHandler(Function2 clickHandler);

  MeetingInviteeItemBuilder onBind(
      OnModelBoundListener<MeetingInviteeItem_, MeetingInviteeItem.Holder> listener);

  MeetingInviteeItemBuilder onUnbind(
      OnModelUnboundListener<MeetingInviteeItem_, MeetingInviteeItem.Holder> listener);

  MeetingInviteeItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeetingInviteeItem_, MeetingInviteeItem.Holder> listener);

  MeetingInviteeItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MeetingInviteeItem_, MeetingInviteeItem.Holder> listener);

  MeetingInviteeItemBuilder canEdit(boolean canEdit);

  MeetingInviteeItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
