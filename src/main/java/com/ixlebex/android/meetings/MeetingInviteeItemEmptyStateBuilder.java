/*
 * Declares the chainable setters for the MeetingInviteeItemEmptyState_ model, and each one returns
 * the builder. It carries no data setters of its own. It covers only id, layout, span size and the
 * bind, unbind and visibility listeners typed to the model and its Holder.
 */
package com.ixlebex.android.meetings;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface MeetingInviteeItemEmptyStateBuilder {

  MeetingInviteeItemEmptyStateBuilder id(long id);

  MeetingInviteeItemEmptyStateBuilder id(long id1, long id2);

  MeetingInviteeItemEmptyStateBuilder id(CharSequence key);

  MeetingInviteeItemEmptyStateBuilder id(CharSequence key, long id);

  MeetingInviteeItemEmptyStateBuilder id(CharSequence key, CharSequence... otherKeys);

  MeetingInviteeItemEmptyStateBuilder id(Number... ids);

  MeetingInviteeItemEmptyStateBuilder layout(int layoutRes);

  MeetingInviteeItemEmptyStateBuilder onBind(
      OnModelBoundListener<MeetingInviteeItemEmptyState_, MeetingInviteeItemEmptyState.Holder> listener);

  MeetingInviteeItemEmptyStateBuilder onUnbind(
      OnModelUnboundListener<MeetingInviteeItemEmptyState_, MeetingInviteeItemEmptyState.Holder> listener);

  MeetingInviteeItemEmptyStateBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeetingInviteeItemEmptyState_, MeetingInviteeItemEmptyState.Holder> listener);

  MeetingInviteeItemEmptyStateBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MeetingInviteeItemEmptyState_, MeetingInviteeItemEmptyState.Holder> listener);

  /**
   * The callback lets this model take a span count other than its default inside a grid layout.
   */
  MeetingInviteeItemEmptyStateBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
