/*
 * Declares chained setters for an Epoxy activity-log row that shows a GGSubmittalReferenceModel.
 * The caller supplies the reference, a title, a one-argument click callback and the
 * useCustomIdentifier flag. It also sets the id, layout, listener and span options common to these
 * builders, and every method returns this builder type so the row is built in one chain.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel;

import kotlin.jvm.functions.Function1;

public interface ActivityLogFragment_ReferenceSubmittalModelBuilder {
  /**
   * This is the plainest id form. Pass a stable value, such as an entity number, so Epoxy matches
   * the row across rebuilds and animates changes rather than removing and re-adding it.
   */
  ActivityLogFragment_ReferenceSubmittalModelBuilder id(long id);

  ActivityLogFragment_ReferenceSubmittalModelBuilder id(long id1, long id2);

  ActivityLogFragment_ReferenceSubmittalModelBuilder id(CharSequence id);

  ActivityLogFragment_ReferenceSubmittalModelBuilder id(CharSequence id1, long id2);

  ActivityLogFragment_ReferenceSubmittalModelBuilder id(CharSequence key, CharSequence... keys);

  ActivityLogFragment_ReferenceSubmittalModelBuilder id(Number... ids);

  ActivityLogFragment_ReferenceSubmittalModelBuilder layout(int layoutRes);

  ActivityLogFragment_ReferenceSubmittalModelBuilder submittalReference(
      GGSubmittalReferenceModel submittalReference);

  ActivityLogFragment_ReferenceSubmittalModelBuilder onReferenceClicked(
      Function1 onReferenceClicked);

  ActivityLogFragment_ReferenceSubmittalModelBuilder title(String title);

  /**
   * This is a primitive boolean, so it cannot be null. A caller that skips this setter gets
   * whatever default the model type holds.
   */
  ActivityLogFragment_ReferenceSubmittalModelBuilder useCustomIdentifier(
      boolean useCustomIdentifier);

  ActivityLogFragment_ReferenceSubmittalModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$ReferenceSubmittalModel_, ActivityLogFragment.ReferenceSubmittalModel.Holder> onModelBound
  );

  ActivityLogFragment_ReferenceSubmittalModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$ReferenceSubmittalModel_, ActivityLogFragment.ReferenceSubmittalModel.Holder> onModelUnbound
  );

  ActivityLogFragment_ReferenceSubmittalModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$ReferenceSubmittalModel_, ActivityLogFragment.ReferenceSubmittalModel.Holder> onModelVisibilityStateChanged);

  ActivityLogFragment_ReferenceSubmittalModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$ReferenceSubmittalModel_, ActivityLogFragment.ReferenceSubmittalModel.Holder> onModelVisibilityChanged);

  ActivityLogFragment_ReferenceSubmittalModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
