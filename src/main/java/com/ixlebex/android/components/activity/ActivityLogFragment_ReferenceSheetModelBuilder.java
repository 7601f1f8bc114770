/*
 * Declares chained setters for an Epoxy activity-log row that shows a SheetListItem. Besides the
 * sheet itself and a title, the caller hands the row an IResourceFetcher, a RegionEnvironment and
 * a one-argument click callback. The id, layout, lifecycle-listener and span options follow the
 * shape shared by the other row builders in this package, each returning this builder type for
 * chaining.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.sheets.model.SheetListItem;
import com.ixlebex.core.interfaces.IResourceFetcher;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import kotlin.jvm.functions.Function1;

public interface ActivityLogFragment_ReferenceSheetModelBuilder {
  ActivityLogFragment_ReferenceSheetModelBuilder id(long id);

  ActivityLogFragment_ReferenceSheetModelBuilder id(long id1, long id2);

  ActivityLogFragment_ReferenceSheetModelBuilder id(CharSequence id);

  ActivityLogFragment_ReferenceSheetModelBuilder id(CharSequence id1, long id2);

  /**
   * In this varargs form, the key and every extra key together make one id, so ("sheet", "a") and
   * ("sheet", "b") normally give different rows.
   */
  ActivityLogFragment_ReferenceSheetModelBuilder id(CharSequence key, CharSequence... keys);

  ActivityLogFragment_ReferenceSheetModelBuilder id(Number... ids);

  ActivityLogFragment_ReferenceSheetModelBuilder layout(int layoutRes);

  ActivityLogFragment_ReferenceSheetModelBuilder sheetReference(SheetListItem sheetReference);

  ActivityLogFragment_ReferenceSheetModelBuilder resourceFetcher(IResourceFetcher resourceFetcher);

  ActivityLogFragment_ReferenceSheetModelBuilder environment(RegionEnvironment environment);

  /**
   * Unlike the RFI and schedule rows, this callback is a raw Function1, which takes a single
   * argument and has no compile-time type check.
   */
  ActivityLogFragment_ReferenceSheetModelBuilder onReferenceClicked(
      Function1 onReferenceClicked);

  ActivityLogFragment_ReferenceSheetModelBuilder title(String title);

  ActivityLogFragment_ReferenceSheetModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$ReferenceSheetModel_, ActivityLogFragment.ReferenceSheetModel.Holder> onModelBound
  );

  ActivityLogFragment_ReferenceSheetModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$ReferenceSheetModel_, ActivityLogFragment.ReferenceSheetModel.Holder> onModelUnbound
  );

  ActivityLogFragment_ReferenceSheetModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$ReferenceSheetModel_, ActivityLogFragment.ReferenceSheetModel.Holder> onModelVisibilityStateChanged);

  ActivityLogFragment_ReferenceSheetModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$ReferenceSheetModel_, ActivityLogFragment.ReferenceSheetModel.Holder> onModelVisibilityChanged);

  /**
   * Grid layouts ask this callback how many spans the row occupies, and linear lists ignore it.
   */
  ActivityLogFragment_ReferenceSheetModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
