/*
 * Chainable builder contract for an Epoxy row in the activity log that shows a titled reference to
 * an asset, given as a UIAssetListModel. Besides the asset, the caller supplies the referrer's id,
 * its ReferrerType and a click callback that takes three arguments. The form and issue reference
 * builders declare the same referrer fields and the same three-argument callback.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.assets.models.UIAssetListModel;
import com.ixlebex.android.domain.references.ReferrerType;

import kotlin.jvm.functions.Function3;

public interface ActivityLogFragment_ReferenceAssetModelBuilder {
  /**
   * The id overloads set the row's Epoxy identity; keeping it stable and unique across rebuilds
   * lets diffing keep this reference row matched.
   */
  ActivityLogFragment_ReferenceAssetModelBuilder id(long id);

  ActivityLogFragment_ReferenceAssetModelBuilder id(long id1, long id2);

  ActivityLogFragment_ReferenceAssetModelBuilder id(CharSequence key);

  ActivityLogFragment_ReferenceAssetModelBuilder id(CharSequence key1, long id);

  ActivityLogFragment_ReferenceAssetModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ActivityLogFragment_ReferenceAssetModelBuilder id(Number... ids);

  ActivityLogFragment_ReferenceAssetModelBuilder layout(int layoutRes);

  ActivityLogFragment_ReferenceAssetModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$ReferenceAssetModel_, ActivityLogFragment.ReferenceAssetModel.Holder> listener);

  ActivityLogFragment_ReferenceAssetModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$ReferenceAssetModel_, ActivityLogFragment.ReferenceAssetModel.Holder> listener);

  ActivityLogFragment_ReferenceAssetModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$ReferenceAssetModel_, ActivityLogFragment.ReferenceAssetModel.Holder> listener);

  ActivityLogFragment_ReferenceAssetModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$ReferenceAssetModel_, ActivityLogFragment.ReferenceAssetModel.Holder> listener);

  ActivityLogFragment_ReferenceAssetModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback);

  ActivityLogFragment_ReferenceAssetModelBuilder assetReference(
      UIAssetListModel assetReference);

  /**
   * Raw three-argument Kotlin function; the argument types are not checked at compile time, so the
   * lambda's parameters must match what the row passes when it is clicked.
   */
  ActivityLogFragment_ReferenceAssetModelBuilder onReferenceClicked(
      Function3 onReferenceClicked);

  /**
   * referrerId and referrerType are separate setters, and nothing in this contract requires both
   * to be set together.
   */
  ActivityLogFragment_ReferenceAssetModelBuilder referrerId(String referrerId);

  ActivityLogFragment_ReferenceAssetModelBuilder referrerType(ReferrerType referrerType);

  ActivityLogFragment_ReferenceAssetModelBuilder title(String title);
}
