/*
 * Lists the setters a controller can chain when building a PdfDetailsItemModel_ inline, each
 * returning the builder so calls can be strung together. It covers ids, layout, span size, the
 * view model and four lifecycle listeners whose callbacks receive PdfDetailsItemModel_ and its
 * Holder.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for building models inline in epoxy controllers.
 */
public interface PdfDetailsItemModelBuilder {
  PdfDetailsItemModelBuilder id(long id);

  PdfDetailsItemModelBuilder id(long id1, long id2);

  PdfDetailsItemModelBuilder id(CharSequence key);

  PdfDetailsItemModelBuilder id(CharSequence key, long id);

  PdfDetailsItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * The id overloads give different ways to form one stable model id from numbers, strings or
   * both.
   */
  PdfDetailsItemModelBuilder id(Number... ids);

  PdfDetailsItemModelBuilder layout(int layoutRes);

  /**
   * Sets the PdfDetailsViewModel the model works with; PdfDetailsItemModel_ counts it in equals
   * and hashCode.
   */
  PdfDetailsItemModelBuilder viewModel(PdfDetailsViewModel viewModel);

  PdfDetailsItemModelBuilder onBind(OnModelBoundListener<PdfDetailsItemModel_, PdfDetailsItemModel.Holder> listener);

  PdfDetailsItemModelBuilder onUnbind(OnModelUnboundListener<PdfDetailsItemModel_, PdfDetailsItemModel.Holder> listener);

  PdfDetailsItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PdfDetailsItemModel_, PdfDetailsItemModel.Holder> listener);

  PdfDetailsItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PdfDetailsItemModel_, PdfDetailsItemModel.Holder> listener);

  PdfDetailsItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
