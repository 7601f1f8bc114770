/*
 * Chainable builder methods for a ProjectHubFavSheetModel_ row, where each method sets one
 * property or callback and returns the builder so setup reads as one chained expression.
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

public interface ProjectHubFavSheetModelBuilder {

    /**
     * The id overloads build the model's stable id in different ways: from one or two longs, a
     * key, a key plus a number or extra keys, or a list of numbers.
     */
    ProjectHubFavSheetModelBuilder id(long id);

    ProjectHubFavSheetModelBuilder id(long id1, long id2);

    ProjectHubFavSheetModelBuilder id(CharSequence key);

    ProjectHubFavSheetModelBuilder id(CharSequence key, long id);

    ProjectHubFavSheetModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ProjectHubFavSheetModelBuilder id(Number... ids);

    ProjectHubFavSheetModelBuilder layout(int layoutRes);

    /**
     * Callbacks are typed to ProjectHubFavSheetModel_ and its Holder, so they receive that exact
     * model and holder rather than base types.
     */
    ProjectHubFavSheetModelBuilder onBind(
            OnModelBoundListener<ProjectHubFavSheetModel_, ProjectHubFavSheetModel.Holder> listener);

    ProjectHubFavSheetModelBuilder onUnbind(
            OnModelUnboundListener<ProjectHubFavSheetModel_, ProjectHubFavSheetModel.Holder> listener);

    ProjectHubFavSheetModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ProjectHubFavSheetModel_, ProjectHubFavSheetModel.Holder> listener);

    ProjectHubFavSheetModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ProjectHubFavSheetModel_, ProjectHubFavSheetModel.Holder> listener);

    /**
     * The listener is a no-argument function returning Unit, which is how a Kotlin lambda appears
     * when called from Java.
     */
    ProjectHubFavSheetModelBuilder listener(Function0<Unit> listener);

    ProjectHubFavSheetModelBuilder sheet(SheetListItem sheet);

    ProjectHubFavSheetModelBuilder environment(RegionEnvironment environment);

    ProjectHubFavSheetModelBuilder resourceFetcher(IResourceFetcher handleResourceFetcher);

    ProjectHubFavSheetModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
