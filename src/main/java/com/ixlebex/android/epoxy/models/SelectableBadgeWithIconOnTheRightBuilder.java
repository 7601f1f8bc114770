/*
 * Declares the chainable setters used to configure a selectable badge model: the id variants,
 * layout, span size, the badge data, the selected flag, a Function1 listener and four lifecycle
 * listeners. Every method returns the builder so calls can be chained.
 * SelectableBadgeWithIconOnTheRight_ implements it and narrows each return type to itself.
 */
package com.ixlebex.android.epoxy.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.BadgeData;

import kotlin.jvm.functions.Function1;

public interface SelectableBadgeWithIconOnTheRightBuilder {
    SelectableBadgeWithIconOnTheRightBuilder id(CharSequence key);

    SelectableBadgeWithIconOnTheRightBuilder id(CharSequence key, long id);

    SelectableBadgeWithIconOnTheRightBuilder id(long id);

    SelectableBadgeWithIconOnTheRightBuilder id(long id1, long id2);

    SelectableBadgeWithIconOnTheRightBuilder id(CharSequence key1, CharSequence... keys);

    SelectableBadgeWithIconOnTheRightBuilder id(Number... ids);

    SelectableBadgeWithIconOnTheRightBuilder layout(int layoutRes);

    SelectableBadgeWithIconOnTheRightBuilder item(BadgeData data);

    SelectableBadgeWithIconOnTheRightBuilder selected(boolean selected);

    /**
     * Raw Function1, so this interface fixes neither the argument type nor the result type.
     */
    SelectableBadgeWithIconOnTheRightBuilder listener(Function1 listener);

    /**
     * The listener types name the concrete model and its Holder, so callbacks receive
     * SelectableBadgeWithIconOnTheRight_ rather than this interface.
     */
    SelectableBadgeWithIconOnTheRightBuilder onBind(OnModelBoundListener<SelectableBadgeWithIconOnTheRight_, SelectableBadgeWithIconOnTheRight.Holder> listener);

    SelectableBadgeWithIconOnTheRightBuilder onUnbind(OnModelUnboundListener<SelectableBadgeWithIconOnTheRight_, SelectableBadgeWithIconOnTheRight.Holder> listener);

    SelectableBadgeWithIconOnTheRightBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SelectableBadgeWithIconOnTheRight_, SelectableBadgeWithIconOnTheRight.Holder> listener);

    SelectableBadgeWithIconOnTheRightBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SelectableBadgeWithIconOnTheRight_, SelectableBadgeWithIconOnTheRight.Holder> listener);

    SelectableBadgeWithIconOnTheRightBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
