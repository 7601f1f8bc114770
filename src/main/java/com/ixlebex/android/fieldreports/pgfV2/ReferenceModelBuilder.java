/*
 * Declares the chained setup calls for a reference row model: its ids, layout, span size,
 * listeners, view model and attachment flag. Each method returns the builder type so that calls
 * can be chained, and ReferenceModel_ implements every one of them by returning itself.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ReferenceModelBuilder {
  /**
   * In ReferenceModel_ this calls onMutation and then stores the flag, which is later compared in
   * equals and counted in hashCode.
   */
  ReferenceModelBuilder attachmentComponentEnabled(boolean p0);

  ReferenceModelBuilder id(long id);

  ReferenceModelBuilder id(long id1, long id2);

  ReferenceModelBuilder id(CharSequence id);

  ReferenceModelBuilder id(CharSequence id, long id2);

  ReferenceModelBuilder id(CharSequence p0, CharSequence... p1);

  ReferenceModelBuilder id(Number... p0);

  ReferenceModelBuilder layout(int p0);

  /**
   * The four listener methods take listeners typed on ReferenceModel_ and its Holder, so a
   * callback receives the concrete model.
   */
  ReferenceModelBuilder onBind(OnModelBoundListener<ReferenceModel_, ReferenceModel.Holder> p0);

  ReferenceModelBuilder onUnbind(OnModelUnboundListener<ReferenceModel_, ReferenceModel.Holder> p0);

  ReferenceModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ReferenceModel_, ReferenceModel.Holder> p0);

  ReferenceModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ReferenceModel_, ReferenceModel.Holder> p0);

  /**
   * The view model is also required by the ReferenceModel_ constructor; this call replaces it.
   */
  ReferenceModelBuilder referenceViewModel(ReferenceViewModel p0);

  ReferenceModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);
}
