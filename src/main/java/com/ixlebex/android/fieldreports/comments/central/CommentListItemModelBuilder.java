/*
 * Declares the chainable setters for one comment row in an Epoxy list. Each setter returns the
 * builder, so a row is configured in one expression of id, layout, listener, span and content
 * calls.
 */
package com.ixlebex.android.fieldreports.comments.central;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

public interface CommentListItemModelBuilder {
    /**
     * The id overloads let a row's key come from numbers, text or a mix of both; Epoxy uses this
     * key to match a row across list rebuilds, so two rows in one list need distinct keys.
     */
    CommentListItemModelBuilder id(long id);

    CommentListItemModelBuilder id(long key1, long key2);

    CommentListItemModelBuilder id(CharSequence key);

    CommentListItemModelBuilder id(CharSequence key, long id);

    CommentListItemModelBuilder id(CharSequence key1, CharSequence... keys);

    CommentListItemModelBuilder id(Number... ids);

    CommentListItemModelBuilder layout(int layoutRes);

    CommentListItemModelBuilder onBind(OnModelBoundListener<CommentListItemModel_, CommentListItemModel.Holder> listener);

    CommentListItemModelBuilder onUnbind(OnModelUnboundListener<CommentListItemModel_, CommentListItemModel.Holder> listener);

    CommentListItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentListItemModel_, CommentListItemModel.Holder> listener);

    CommentListItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CommentListItemModel_, CommentListItemModel.Holder> listener);

    CommentListItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * These are the two row properties: the comment shown and the click handler.
     */
    CommentListItemModelBuilder commentItem(CommentItem commentItem);

    CommentListItemModelBuilder commentClickListener(Function1 clickListener);
}
