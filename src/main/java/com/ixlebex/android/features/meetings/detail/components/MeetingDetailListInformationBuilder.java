package com.ixlebex.android.features.meetings.detail.components;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.meetings.detail.MeetingDetailMobius;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A Builder interface to ease building a {@link MeetingDetailListInformation Epoxy model}.
 */
public interface MeetingDetailListInformationBuilder {
  /**
   * Add a modelBound listener that will be called when this model view is bound to a view.
   */
  MeetingDetailListInformationBuilder onBind(OnModelBoundListener<MeetingDetailListInformation_, MeetingDetailListInformation.Holder> listener);

  /**
   * Add a modelUnbound listener that will be called when this model view is unbound from a view.
   */
  MeetingDetailListInformationBuilder onUnbind(OnModelUnboundListener<MeetingDetailListInformation_, MeetingDetailListInformation.Holder> listener);

  /**
   * Add a modelVisibilityChanged listener that will be called when the model view is visible on screen or not visible anymore.
   */
  MeetingDetailListInformationBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MeetingDetailListInformation_, MeetingDetailListInformation.Holder> listener);

  /**
   * Add a modelVisibilityStateChanged listener that will be called when the visibility state of the model view changes.
   */
  MeetingDetailListInformationBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MeetingDetailListInformation_, MeetingDetailListInformation.Holder> listener);

  /**
   * Meeting whose details this row shows.
   */
  MeetingDetailListInformationBuilder item(MeetingDetailMobius.MeetingDetail item);

  /**
   * No range check: any int is accepted, including zero.
   */
  MeetingDetailListInformationBuilder numInvitees(int numInvitees);

  /**
   * Kotlin no-argument callback. Java lambdas must return Unit.INSTANCE.
   */
  MeetingDetailListInformationBuilder inviteesClickListener(
      Function0<Unit> inviteesClickListener);

  /**
   * Whether the meeting has topics, passed through as a plain flag.
   */
  MeetingDetailListInformationBuilder hasTopics(boolean hasTopics);

  /**
   * Enables the references entry; pairs with referencesClickListener below.
   */
  MeetingDetailListInformationBuilder referencesEnabled(boolean referencesEnabled);

  /**
   * Invoked when references are tapped; same Function0 contract as the invitees callback.
   */
  MeetingDetailListInformationBuilder referencesClickListener(
      Function0<Unit> referencesClickListener);

  /**
   * Taken as a long, so counts beyond the int range pass through without truncation.
   */
  MeetingDetailListInformationBuilder countSeries(long countSeries);

  /**
   * Callback for the follow-up action, again a Function0 returning Unit.
   */
  MeetingDetailListInformationBuilder followUpClickListener(
      Function0<Unit> followUpClickListener);

  /**
   * Nested-list flag, as on the footer builder.
   */
  MeetingDetailListInformationBuilder nestedListEnabled(boolean nestedListEnabled);

  /**
   * Use the same key parts on each build so the row keeps a stable identity.
   */
  MeetingDetailListInformationBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);

  MeetingDetailListInformationBuilder id(long id);

  MeetingDetailListInformationBuilder id(@androidx.annotation.Nullable CharSequence key);

  MeetingDetailListInformationBuilder id(Number... ids);

  MeetingDetailListInformationBuilder id(long id1, long id2);

  MeetingDetailListInformationBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  MeetingDetailListInformationBuilder layout(@LayoutRes int layoutRes);

  MeetingDetailListInformationBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
