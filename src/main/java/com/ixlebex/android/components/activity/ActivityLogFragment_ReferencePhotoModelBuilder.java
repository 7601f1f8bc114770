/*
 * Chainable builder contract for an Epoxy row in the activity log that shows a titled reference to
 * a photo, given as a PhotoModel.GG. Alongside the photo, it takes a PhotoDependencies value
 * declared inside the row's own model type, plus a one-argument click callback. Unlike the asset,
 * form and issue reference builders, it has no referrer id or type.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.PhotoModel;

import kotlin.jvm.functions.Function1;

public interface ActivityLogFragment_ReferencePhotoModelBuilder {
  /**
   * Each id overload sets the row's Epoxy identity, which should stay fixed for this photo
   * reference between rebuilds and not collide with a sibling row.
   */
  ActivityLogFragment_ReferencePhotoModelBuilder id(long id);

  ActivityLogFragment_ReferencePhotoModelBuilder id(long id1, long id2);

  ActivityLogFragment_ReferencePhotoModelBuilder id(CharSequence key);

  ActivityLogFragment_ReferencePhotoModelBuilder id(CharSequence key1, long id);

  ActivityLogFragment_ReferencePhotoModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ActivityLogFragment_ReferencePhotoModelBuilder id(Number... ids);

  ActivityLogFragment_ReferencePhotoModelBuilder layout(int layoutRes);

  ActivityLogFragment_ReferencePhotoModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$ReferencePhotoModel_, ActivityLogFragment.ReferencePhotoModel.Holder> listener);

  ActivityLogFragment_ReferencePhotoModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$ReferencePhotoModel_, ActivityLogFragment.ReferencePhotoModel.Holder> listener);

  ActivityLogFragment_ReferencePhotoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$ReferencePhotoModel_, ActivityLogFragment.ReferencePhotoModel.Holder> listener);

  ActivityLogFragment_ReferencePhotoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$ReferencePhotoModel_, ActivityLogFragment.ReferencePhotoModel.Holder> listener);

  ActivityLogFragment_ReferencePhotoModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * Raw one-argument Kotlin function, so the compiler does not check the argument type, and the
   * lambda must accept whatever the row passes when the reference is clicked.
   */
  ActivityLogFragment_ReferencePhotoModelBuilder onReferenceClicked(Function1 onReferenceClicked);

  /**
   * The photo dependencies and the photo itself are set through separate calls, and neither setter
   * depends on the other having been called first.
   */
  ActivityLogFragment_ReferencePhotoModelBuilder photoDependencies(
      ActivityLogFragment.ReferencePhotoModel.PhotoDependencies photoDependencies);

  ActivityLogFragment_ReferencePhotoModelBuilder photoReference(
      PhotoModel.GG photoReference);

  ActivityLogFragment_ReferencePhotoModelBuilder title(String title);
}
