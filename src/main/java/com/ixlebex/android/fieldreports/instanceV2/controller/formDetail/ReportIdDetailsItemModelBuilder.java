/*
 * Declares the chainable setup calls for the report-id details list model: the view model, the id
 * overloads, layout, span size, and four bind, unbind and visibility callbacks. Each call returns
 * the builder so further calls can follow.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ReportIdDetailsItemModelBuilder {

  /**
   * Takes the ReportIdDetailsViewModel for the item and returns this builder, like every other
   * method here.
   */
  ReportIdDetailsItemModelBuilder viewModel(ReportIdDetailsViewModel viewModel);

  ReportIdDetailsItemModelBuilder id(long id);

  ReportIdDetailsItemModelBuilder id(Number... ids);

  ReportIdDetailsItemModelBuilder id(long id1, long id2);

  ReportIdDetailsItemModelBuilder id(CharSequence key);

  ReportIdDetailsItemModelBuilder id(CharSequence key1, CharSequence... keys2);

  ReportIdDetailsItemModelBuilder id(CharSequence key1, long key2);

  ReportIdDetailsItemModelBuilder layout(int layoutRes);

  ReportIdDetailsItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The listeners are typed on ReportIdDetailsItemModel_ and its Holder, so a callback receives
   * the concrete model and holder.
   */
  ReportIdDetailsItemModelBuilder onBind(
      OnModelBoundListener<ReportIdDetailsItemModel_, ReportIdDetailsItemModel.Holder> listener
  );

  ReportIdDetailsItemModelBuilder onUnbind(
      OnModelUnboundListener<ReportIdDetailsItemModel_, ReportIdDetailsItemModel.Holder> listener
  );

  ReportIdDetailsItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReportIdDetailsItemModel_,
                                            ReportIdDetailsItemModel.Holder> listener
  );

  ReportIdDetailsItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ReportIdDetailsItemModel_, ReportIdDetailsItemModel.Holder> listener
  );

}
