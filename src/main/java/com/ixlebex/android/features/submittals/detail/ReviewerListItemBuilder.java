/*
 * Declares the chainable setters used to configure a reviewer row model for an Epoxy list. Every
 * method returns the builder, so calls such as data, id and onBind can be chained in one
 * expression. ReviewerListItem_ implements it and narrows each return type to itself.
 */
package com.ixlebex.android.features.submittals.detail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Pair;

public interface ReviewerListItemBuilder {

    /**
     * Takes an untyped kotlin Pair, so the compiler does not check what the two halves hold.
     */
    ReviewerListItemBuilder data(Pair nameResponsePair);

    ReviewerListItemBuilder id(long id);

    ReviewerListItemBuilder id(CharSequence key);

    ReviewerListItemBuilder id(long id1, long id2);

    ReviewerListItemBuilder id(CharSequence key1, long id2);

    /**
     * All id overloads set the one model id Epoxy uses to match rows across updates; they differ
     * only in how that id is formed.
     */
    ReviewerListItemBuilder id(CharSequence key, CharSequence... otherKeys);

    ReviewerListItemBuilder id(Number... ids);

    ReviewerListItemBuilder layout(int layoutRes);

    ReviewerListItemBuilder onBind(OnModelBoundListener<ReviewerListItem_, ReviewerListItem.Holder> listener);

    ReviewerListItemBuilder onUnbind(OnModelUnboundListener<ReviewerListItem_, ReviewerListItem.Holder> listener);

    ReviewerListItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ReviewerListItem_, ReviewerListItem.Holder> listener);

    ReviewerListItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ReviewerListItem_, ReviewerListItem.Holder> listener);

    ReviewerListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
