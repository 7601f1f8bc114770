package com.ixlebex.android.epoxy.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Setup interface for SelectableTextWithIconOnTheRight_ in which every method returns the
 * builder, so the calls chain in one expression. The id overloads, layout and spanSizeOverride
 * mirror the EpoxyModel methods of the same name.
 */
public interface SelectableTextWithIconOnTheRightBuilder {
    SelectableTextWithIconOnTheRightBuilder id(CharSequence key);

    SelectableTextWithIconOnTheRightBuilder id(CharSequence key, long id);

    SelectableTextWithIconOnTheRightBuilder id(long id);

    SelectableTextWithIconOnTheRightBuilder id(long id1, long id2);

    SelectableTextWithIconOnTheRightBuilder id(CharSequence key1, CharSequence... keys);

    SelectableTextWithIconOnTheRightBuilder id(Number... ids);

    SelectableTextWithIconOnTheRightBuilder layout(int layoutRes);

    /**
     * item, selected, listener and itemIcon set the model's own data. The remaining methods attach
     * the optional lifecycle and visibility listeners.
     */
    SelectableTextWithIconOnTheRightBuilder item(String item);

    SelectableTextWithIconOnTheRightBuilder selected(boolean selected);

    SelectableTextWithIconOnTheRightBuilder listener(Function1<? super String, Unit> listener);

    SelectableTextWithIconOnTheRightBuilder itemIcon(Integer itemIcon);

    SelectableTextWithIconOnTheRightBuilder onBind(OnModelBoundListener<SelectableTextWithIconOnTheRight_, SelectableTextWithIconOnTheRight.Holder> listener);

    SelectableTextWithIconOnTheRightBuilder onUnbind(OnModelUnboundListener<SelectableTextWithIconOnTheRight_, SelectableTextWithIconOnTheRight.Holder> listener);

    SelectableTextWithIconOnTheRightBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SelectableTextWithIconOnTheRight_, SelectableTextWithIconOnTheRight.Holder> listener);

    SelectableTextWithIconOnTheRightBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SelectableTextWithIconOnTheRight_, SelectableTextWithIconOnTheRight.Holder> listener);

    SelectableTextWithIconOnTheRightBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
