/*
 * Fluent setter interface for an Epoxy list model that shows a link to a document, along with who
 * added it, who edited it and an editedOn value. Each setter returns the builder for chaining.
 */
package com.ixlebex.android.annotations.fragments;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.documents.model.Document;

public interface DocLinkModelBuilder {

    /**
     * This click listener is typed on DocLinkModel_ and its holder, so the callback gets the
     * concrete model and view holder.
     */
    DocLinkModelBuilder clickListener(OnModelClickListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> clickListener);

    DocLinkModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * The id overloads set the identity Epoxy uses to match this model between list updates.
     */
    DocLinkModelBuilder id(long id);

    DocLinkModelBuilder id(long id1, long id2);

    DocLinkModelBuilder id(CharSequence id);

    DocLinkModelBuilder id(CharSequence s, long id1);

    DocLinkModelBuilder id(CharSequence s, CharSequence... others);

    DocLinkModelBuilder id(Number... others);

    DocLinkModelBuilder layout(int layoutRes);

    /**
     * Lifecycle listeners for bind, unbind and visibility changes, each typed on the concrete
     * model and holder.
     */
    DocLinkModelBuilder onBind(OnModelBoundListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> listener);

    DocLinkModelBuilder onUnbind(OnModelUnboundListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> listener);

    DocLinkModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> listener);

    DocLinkModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> listener);

    /**
     * Overrides the span count the model takes in a grid layout.
     */
    DocLinkModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    DocLinkModelBuilder addedBy(String addedBy);

    /**
     * The document the row links to; the other setters here give the row's added-by and edited-by
     * details.
     */
    DocLinkModelBuilder document(Document document);

    DocLinkModelBuilder editedBy(String editedBy);

    DocLinkModelBuilder editedOn(long editedOn);
}
