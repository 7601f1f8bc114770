/*
 * Declares the chained setters for the subtitle list item model: each method takes one property,
 * listener or identity value and returns the builder so calls can be chained.
 * ProjectHubSubTitleModel_ implements it and narrows every return type to itself.
 */
package com.ixlebex.android.projecthub.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ProjectHubSubTitleModelBuilder {
    ProjectHubSubTitleModelBuilder addPadding(boolean addPadding);

    /**
     * The six id overloads set the item's identity from numbers, from keys, or from a key combined
     * with a number, and each returns the builder.
     */
    ProjectHubSubTitleModelBuilder id(long id);

    ProjectHubSubTitleModelBuilder id(long id1, long id2);

    ProjectHubSubTitleModelBuilder id(CharSequence key);

    ProjectHubSubTitleModelBuilder id(CharSequence key, long id);

    ProjectHubSubTitleModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ProjectHubSubTitleModelBuilder id(Number... ids);

    ProjectHubSubTitleModelBuilder layout(int layoutRes);

    ProjectHubSubTitleModelBuilder onBind(OnModelBoundListener<ProjectHubSubTitleModel_, ProjectHubSubTitleModel.Holder> listener);

    ProjectHubSubTitleModelBuilder onUnbind(OnModelUnboundListener<ProjectHubSubTitleModel_, ProjectHubSubTitleModel.Holder> listener);

    ProjectHubSubTitleModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProjectHubSubTitleModel_, ProjectHubSubTitleModel.Holder> listener);

    ProjectHubSubTitleModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProjectHubSubTitleModel_, ProjectHubSubTitleModel.Holder> listener);

    ProjectHubSubTitleModelBuilder showSpace(boolean showSpace);

    ProjectHubSubTitleModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    ProjectHubSubTitleModelBuilder subData(String subData);

    /**
     * The parameter is a boxed Integer, so null is accepted, and the implementing model's reset
     * sets it back to null.
     */
    ProjectHubSubTitleModelBuilder subtitle(Integer subtitle);
}
