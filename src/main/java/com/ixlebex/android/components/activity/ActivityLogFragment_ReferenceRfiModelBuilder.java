/*
 * Declares chained setters for an Epoxy activity-log row that shows a PGRfiListModel reference. A
 * caller sets an id, optionally a layout, then the row data (referrerType, rfiReference, title,
 * projectTimeZoneRepo, acsRfiFlagBearer, currentUserOxygenId) and a click callback, and finally
 * any lifecycle listeners. Each setter returns this builder type, so one chained expression
 * configures the whole row.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository;
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer;
import com.ixlebex.android.domain.acsRfi.PGRfiListModel;
import com.ixlebex.android.domain.references.ReferrerType;

import kotlin.jvm.functions.Function2;

public interface ActivityLogFragment_ReferenceRfiModelBuilder {
  /**
   * Epoxy tells rows apart by this id when diffing, so two rows in the same build must not share
   * one. The other id overloads turn strings or several numbers into that single long.
   */
  ActivityLogFragment_ReferenceRfiModelBuilder id(long id);

  ActivityLogFragment_ReferenceRfiModelBuilder id(long id1, long id2);

  ActivityLogFragment_ReferenceRfiModelBuilder id(CharSequence id);

  ActivityLogFragment_ReferenceRfiModelBuilder id(CharSequence id1, long id2);

  ActivityLogFragment_ReferenceRfiModelBuilder id(CharSequence key, CharSequence... keys);

  ActivityLogFragment_ReferenceRfiModelBuilder id(Number... ids);

  ActivityLogFragment_ReferenceRfiModelBuilder layout(int layoutRes);

  ActivityLogFragment_ReferenceRfiModelBuilder referrerType(ReferrerType referrerType);

  ActivityLogFragment_ReferenceRfiModelBuilder rfiReference(PGRfiListModel rfiReference);

  /**
   * This is a raw Function2, so the compiler checks neither the two argument types nor the result
   * of the lambda passed here.
   */
  ActivityLogFragment_ReferenceRfiModelBuilder onReferenceClicked(
      Function2 onReferenceClicked);

  ActivityLogFragment_ReferenceRfiModelBuilder projectTimeZoneRepo(
      AcsRfiProjectTimeZoneRepository projectTimeZoneRepo);

  ActivityLogFragment_ReferenceRfiModelBuilder acsRfiFlagBearer(AcsRfiFlagBearer acsRfiFlagBearer);

  ActivityLogFragment_ReferenceRfiModelBuilder currentUserOxygenId(String currentUserOxygenId);

  ActivityLogFragment_ReferenceRfiModelBuilder title(String title);

  ActivityLogFragment_ReferenceRfiModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$ReferenceRfiModel_, ActivityLogFragment.ReferenceRfiModel.Holder> onModelBound);

  ActivityLogFragment_ReferenceRfiModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$ReferenceRfiModel_, ActivityLogFragment.ReferenceRfiModel.Holder> onModelUnbound
  );

  /**
   * Epoxy calls visibility listeners only when an EpoxyVisibilityTracker is attached to the
   * RecyclerView.
   */
  ActivityLogFragment_ReferenceRfiModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$ReferenceRfiModel_, ActivityLogFragment.ReferenceRfiModel.Holder> onModelVisibilityStateChanged);

  ActivityLogFragment_ReferenceRfiModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$ReferenceRfiModel_, ActivityLogFragment.ReferenceRfiModel.Holder> onModelVisibilityChanged);

  ActivityLogFragment_ReferenceRfiModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
