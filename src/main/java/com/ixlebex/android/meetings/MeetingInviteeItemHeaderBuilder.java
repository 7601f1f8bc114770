/*
 * Declares the chainable setters for the MeetingInviteeItemHeader_ model, each returning the
 * builder so calls can form one expression. It covers id, layout, span size, and bind, unbind and
 * visibility listeners typed to the model and its Holder, plus one data setter.
 */
package com.ixlebex.android.meetings;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType;

public interface MeetingInviteeItemHeaderBuilder {

  MeetingInviteeItemHeaderBuilder id(long id);

  MeetingInviteeItemHeaderBuilder id(long id1, long id2);

  MeetingInviteeItemHeaderBuilder id(CharSequence key);

  MeetingInviteeItemHeaderBuilder id(CharSequence key, long id);

  MeetingInviteeItemHeaderBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Number varargs let a caller key the header from several numbers at once, which together form
   * one combined id.
   */
  MeetingInviteeItemHeaderBuilder id(Number... ids);

  MeetingInviteeItemHeaderBuilder layout(int layoutRes);

  MeetingInviteeItemHeaderBuilder onBind(
      OnModelBoundListener<MeetingInviteeItemHeader_, MeetingInviteeItemHeader.Holder> listener);

  MeetingInviteeItemHeaderBuilder onUnbind(
      OnModelUnboundListener<MeetingInviteeItemHeader_, MeetingInviteeItemHeader.Holder> listener);

  MeetingInviteeItemHeaderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeetingInviteeItemHeader_, MeetingInviteeItemHeader.Holder> listener);

  MeetingInviteeItemHeaderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MeetingInviteeItemHeader_, MeetingInviteeItemHeader.Holder> listener);

  MeetingInviteeItemHeaderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Takes a MeetingParticipantType; this is the only data value this builder sets.
   */
  MeetingInviteeItemHeaderBuilder inviteeType(MeetingParticipantType inviteeType);
}
