/*
 * Declares the chained setter API for one recent-sheet list row. Every method returns the builder,
 * so a caller can set the row's data, environment, resource fetcher, click handler, id, layout and
 * lifecycle listeners in one expression before adding the row. RecentSheetItemModel_ implements
 * it, and the listener types are bound to that class and its Holder so callbacks receive the
 * concrete model.
 */
package com.ixlebex.android.sheets.recentSheets;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.core.interfaces.OnItemClick;
import com.ixlebex.android.fragments.RecentSheetUIModel;
import com.ixlebex.core.interfaces.IResourceFetcher;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

public interface RecentSheetItemModelBuilder {
  RecentSheetItemModelBuilder environment(RegionEnvironment environment);

  /**
   * All six id overloads set the same Epoxy model id, and that id has to be unique among the
   * models one controller builds.
   */
  RecentSheetItemModelBuilder id(long id);

  RecentSheetItemModelBuilder id(long arg0, long arg1);

  RecentSheetItemModelBuilder id(CharSequence arg0);

  RecentSheetItemModelBuilder id(CharSequence arg0, long arg1);

  RecentSheetItemModelBuilder id(CharSequence arg0, CharSequence... arg1);

  RecentSheetItemModelBuilder id(Number... arg0);

  RecentSheetItemModelBuilder itemClickListener(OnItemClick<RecentSheetUIModel> itemClickListener);

  RecentSheetItemModelBuilder itemData(RecentSheetUIModel itemData);

  RecentSheetItemModelBuilder layout(int layoutRes);

  /**
   * In the shown implementation, setting any of the four listeners calls onMutation first, so it
   * counts as a change to the model.
   */
  RecentSheetItemModelBuilder onBind(
      OnModelBoundListener<RecentSheetItemModel_, RecentSheetItemModel.Holder> listener);

  RecentSheetItemModelBuilder onUnbind(
      OnModelUnboundListener<RecentSheetItemModel_, RecentSheetItemModel.Holder> listener);

  RecentSheetItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RecentSheetItemModel_, RecentSheetItemModel.Holder> listener);

  RecentSheetItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RecentSheetItemModel_, RecentSheetItemModel.Holder> listener);

  RecentSheetItemModelBuilder resourceFetcher(IResourceFetcher resourceFetcher);

  RecentSheetItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
