/*
 * Declares the fluent setter surface for a LoadingLinkModel_ row. Every method returns the builder
 * so calls can chain. The listener setters are typed with LoadingLinkModel_ and
 * LoadingLinkViewHolder, so callbacks receive the concrete model and holder without casting.
 */
package com.ixlebex.android.annotations.fragments;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface LoadingLinkModelBuilder {
  /**
   * The id overloads give several ways to form a model's identity: a long, a pair of longs, a key,
   * a key with a number, several keys, or a list of numbers.
   */
  LoadingLinkModelBuilder id(long id);

  LoadingLinkModelBuilder id(long id1, long id2);

  LoadingLinkModelBuilder id(CharSequence key);

  LoadingLinkModelBuilder id(CharSequence key, long id);

  LoadingLinkModelBuilder id(CharSequence key, CharSequence... otherKeys);

  LoadingLinkModelBuilder id(Number... arg0);

  LoadingLinkModelBuilder layout(int layoutRes);

  LoadingLinkModelBuilder onBind(
      OnModelBoundListener<LoadingLinkModel_, LoadingLinkModel.LoadingLinkViewHolder> listener);

  LoadingLinkModelBuilder onUnbind(
      OnModelUnboundListener<LoadingLinkModel_, LoadingLinkModel.LoadingLinkViewHolder> listener);

  LoadingLinkModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LoadingLinkModel_, LoadingLinkModel.LoadingLinkViewHolder> listener);

  LoadingLinkModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoadingLinkModel_, LoadingLinkModel.LoadingLinkViewHolder> listener);

  LoadingLinkModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
