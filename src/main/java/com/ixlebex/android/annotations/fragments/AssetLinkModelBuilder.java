/*
 * Fluent setter interface for an Epoxy list model that shows an asset link. Each method returns
 * the builder so calls can be chained, and AssetLinkModel_ implements it with narrower return
 * types.
 */
package com.ixlebex.android.annotations.fragments;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.annotations.views.LinkListItem;

/**
 * Generated builder for the {@link AssetLinkModel} Epoxy model
 */
public interface AssetLinkModelBuilder {

    AssetLinkModelBuilder assetLink(LinkListItem.AssetLink assetLink);

    /**
     * Takes an Epoxy model click listener, which the implementation wraps into a plain view
     * listener.
     */
    AssetLinkModelBuilder clickListener(OnModelClickListener clickListener);

    AssetLinkModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * The id overloads set the identity Epoxy uses to match models across list updates, built from
     * numbers, strings or a mix.
     */
    AssetLinkModelBuilder id(long id);

    AssetLinkModelBuilder id(long id1, long id2);

    AssetLinkModelBuilder id(CharSequence id);

    AssetLinkModelBuilder id(CharSequence s, long id1);

    AssetLinkModelBuilder id(CharSequence s, CharSequence... others);

    AssetLinkModelBuilder id(Number... others);

    AssetLinkModelBuilder layout(int layoutRes);

    /**
     * The listener types are bound to AssetLinkModel_ and its holder, so callbacks receive the
     * concrete model.
     */
    AssetLinkModelBuilder onBind(OnModelBoundListener<AssetLinkModel_, AssetLinkModel.AssetLinkHolder> listener);

    AssetLinkModelBuilder onUnbind(OnModelUnboundListener<AssetLinkModel_, AssetLinkModel.AssetLinkHolder> listener);

    AssetLinkModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AssetLinkModel_, AssetLinkModel.AssetLinkHolder> listener);

    AssetLinkModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AssetLinkModel_, AssetLinkModel.AssetLinkHolder> listener);

    /**
     * Lets the model claim a different span count in a grid layout.
     */
    AssetLinkModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
