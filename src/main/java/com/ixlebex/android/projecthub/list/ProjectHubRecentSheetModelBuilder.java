/*
 * Declares how the project hub recent-sheet model is configured through chained calls: the sheet
 * list item to show, its region environment, a resource fetcher, a no-argument callback, the id,
 * the layout and a span size override. Unlike the other builders it declares no bind, unbind or
 * visibility listener setters.
 */
package com.ixlebex.android.projecthub.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.sheets.model.SheetListItem;
import com.ixlebex.core.interfaces.IResourceFetcher;
import com.ixlebex.pgfoundation.network.RegionEnvironment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder for ProjectHubRecentSheetModel_: every setter returns the builder so calls chain.
 */
public interface ProjectHubRecentSheetModelBuilder {
  ProjectHubRecentSheetModelBuilder sheet(SheetListItem sheet);

  ProjectHubRecentSheetModelBuilder environment(RegionEnvironment environment);

  ProjectHubRecentSheetModelBuilder resourceFetcher(IResourceFetcher resourceFetcher);

  /**
   * Function0<Unit> is how Kotlin's () -> Unit appears to Java, so Kotlin callers can pass a
   * lambda directly.
   */
  ProjectHubRecentSheetModelBuilder listener(Function0<Unit> listener);

  ProjectHubRecentSheetModelBuilder id(long id);

  ProjectHubRecentSheetModelBuilder id(Number... ids);

  ProjectHubRecentSheetModelBuilder id(long id1, long id2);

  ProjectHubRecentSheetModelBuilder id(CharSequence key);

  ProjectHubRecentSheetModelBuilder id(CharSequence key1, CharSequence... key2);

  ProjectHubRecentSheetModelBuilder id(CharSequence key, long id);

  ProjectHubRecentSheetModelBuilder layout(int layoutRes);

  ProjectHubRecentSheetModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
