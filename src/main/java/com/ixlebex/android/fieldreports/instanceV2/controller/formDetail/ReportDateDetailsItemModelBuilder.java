/*
 * Declares the chainable setup calls for the report-date details list model: the view model, the
 * id overloads, layout, span size, and the four bind, unbind and visibility callbacks. Every
 * method returns the builder, so the calls can be chained in one expression.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ReportDateDetailsItemModelBuilder {

  /**
   * Sets the view model, which ReportDateDetailsItemModel_ includes in equals(), hashCode() and
   * toString().
   */
  ReportDateDetailsItemModelBuilder viewModel(ReportDateDetailsViewModel viewModel);

  ReportDateDetailsItemModelBuilder id(long id);

  ReportDateDetailsItemModelBuilder id(Number... ids);

  ReportDateDetailsItemModelBuilder id(long id1, long id2);

  ReportDateDetailsItemModelBuilder id(CharSequence key);

  ReportDateDetailsItemModelBuilder id(CharSequence key1, CharSequence... keys2);

  ReportDateDetailsItemModelBuilder id(CharSequence key1, long key2);

  ReportDateDetailsItemModelBuilder layout(int layoutRes);

  ReportDateDetailsItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The listener type parameters name the concrete ReportDateDetailsItemModel_ and its Holder, so
   * a callback receives the model and holder with their own types rather than base types.
   */
  ReportDateDetailsItemModelBuilder onBind(
      OnModelBoundListener<ReportDateDetailsItemModel_, ReportDateDetailsItemModel.Holder> listener
  );

  ReportDateDetailsItemModelBuilder onUnbind(
      OnModelUnboundListener<ReportDateDetailsItemModel_, ReportDateDetailsItemModel.Holder> listener
  );

  ReportDateDetailsItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReportDateDetailsItemModel_,
                                            ReportDateDetailsItemModel.Holder> listener
  );

  ReportDateDetailsItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ReportDateDetailsItemModel_,
                                       ReportDateDetailsItemModel.Holder> listener
  );

}
