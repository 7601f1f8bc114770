/*
 * Defines the chainable setters for a picker row model built over a NestedElement. Every method
 * returns the builder itself so calls can be strung together, and NestedElementModel_ implements
 * each one by storing the value on itself and returning itself.
 */
package com.ixlebex.android.components.picker;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.core.picker.NestedElement;

import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "UnusedReturnValue"})
public interface NestedElementModelBuilder {
    // Each id overload reduces its inputs to the single long id that identifies the row, so rows
    // built from the same numbers or keys get the same id.
    NestedElementModelBuilder id(long id);

    NestedElementModelBuilder id(long id, long id2);

    NestedElementModelBuilder id(CharSequence key);

    NestedElementModelBuilder id(CharSequence key, long id);

    NestedElementModelBuilder id(CharSequence key, CharSequence... keys);

    NestedElementModelBuilder id(Number... ids);

    NestedElementModelBuilder layout(int layoutRes);

    NestedElementModelBuilder onBind(OnModelBoundListener<NestedElementModel_, NestedElementModel.CategoryViewHolder> listener);

    NestedElementModelBuilder onUnbind(OnModelUnboundListener<NestedElementModel_, NestedElementModel.CategoryViewHolder> listener);

    NestedElementModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NestedElementModel_, NestedElementModel.CategoryViewHolder> listener);

    NestedElementModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NestedElementModel_, NestedElementModel.CategoryViewHolder> listener);

    // Equality compares the element with its own equals, so giving the row a different but equal
    // element does not count as a change.
    NestedElementModelBuilder nestedElement(NestedElement nestedElement);

    NestedElementModelBuilder singleSelection(boolean singleSelection);

    NestedElementModelBuilder selected(boolean selected);

    NestedElementModelBuilder childCount(int childCount);

    NestedElementModelBuilder loadingChildCount(boolean loadingChildCount);

    NestedElementModelBuilder autoSelected(boolean autoSelected);

    NestedElementModelBuilder disabledBecauseMaxSelection(boolean disabledBecauseMaxSelection);

    // The callback receives the element and a Boolean. Equality compares only whether it is null,
    // so swapping one non-null callback for another does not mark the row as changed.
    NestedElementModelBuilder clickListener(kotlin.jvm.functions.Function2<? super com.ixlebex.android.core.picker.NestedElement, ? super Boolean, kotlin.Unit> clickListener);

    NestedElementModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
