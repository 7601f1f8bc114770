/*
 * Declares the chainable setters for the mentions suggestion row model. It has the same id,
 * layout, listener and span overloads as the header builder, plus setters for the suggestion item,
 * a current user id string, a click callback, a separator flag and an integer component id. Each
 * method returns the builder so a row can be configured in one chained expression.
 */
package com.ixlebex.android.components.mentions;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function2;

public interface AcsMentionsItemModelBuilder {

    AcsMentionsItemModelBuilder id(CharSequence key);

    AcsMentionsItemModelBuilder id(CharSequence key, long id);

    AcsMentionsItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

    AcsMentionsItemModelBuilder id(Number... ids);

    AcsMentionsItemModelBuilder id(long id);

    AcsMentionsItemModelBuilder id(long id1, long id2);

    AcsMentionsItemModelBuilder layout(int layoutRes);

    /**
     * Listener generics are tied to AcsMentionsItemModel_ and its Holder, so callbacks receive the
     * concrete row model.
     */
    AcsMentionsItemModelBuilder onBind(OnModelBoundListener<AcsMentionsItemModel_, AcsMentionsItemModel.Holder> listener);

    AcsMentionsItemModelBuilder onUnbind(OnModelUnboundListener<AcsMentionsItemModel_, AcsMentionsItemModel.Holder> listener);

    AcsMentionsItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AcsMentionsItemModel_, AcsMentionsItemModel.Holder> listener);

    AcsMentionsItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AcsMentionsItemModel_, AcsMentionsItemModel.Holder> listener);

    AcsMentionsItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * This takes an AcsMentionSuggestionModel, unlike the header builder's
     * AcsMentionSuggestionType.
     */
    AcsMentionsItemModelBuilder item(AcsMentionSuggestionModel item);

    AcsMentionsItemModelBuilder currentUserId(String currentUserId);

    /**
     * The parameter is the raw Kotlin Function2 type, so the compiler does not check the two
     * argument types or the return type of the callback passed here.
     */
    AcsMentionsItemModelBuilder clickListener(Function2 clickListener);

    /**
     * This is a plain boolean flag with no default given here.
     */
    AcsMentionsItemModelBuilder showSeparator(boolean showSeparator);

    AcsMentionsItemModelBuilder componentId(int componentId);
}
