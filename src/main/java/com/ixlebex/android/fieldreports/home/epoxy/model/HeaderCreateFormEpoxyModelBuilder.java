/*
 * Same chainable builder contract for the create-form header row: each call returns the builder so
 * setup chains, and the listener generics bind callbacks to HeaderCreateFormEpoxyModel_ and its
 * Holder.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface HeaderCreateFormEpoxyModelBuilder {
    HeaderCreateFormEpoxyModelBuilder id(long id);

    HeaderCreateFormEpoxyModelBuilder id(long id, long id2);

    HeaderCreateFormEpoxyModelBuilder id(CharSequence key);

    HeaderCreateFormEpoxyModelBuilder id(CharSequence key, long id);

    HeaderCreateFormEpoxyModelBuilder id(CharSequence key, CharSequence... otherKeys);

    HeaderCreateFormEpoxyModelBuilder id(Number... ids);

    HeaderCreateFormEpoxyModelBuilder layout(int layoutRes);

    /**
     * Lets this row take a different number of grid columns than the default. Epoxy calls it with
     * the total span count, the position and the item count.
     */
    HeaderCreateFormEpoxyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    HeaderCreateFormEpoxyModelBuilder onBind(OnModelBoundListener<HeaderCreateFormEpoxyModel_, HeaderCreateFormEpoxyModel.Holder> listener);

    HeaderCreateFormEpoxyModelBuilder onUnbind(OnModelUnboundListener<HeaderCreateFormEpoxyModel_, HeaderCreateFormEpoxyModel.Holder> listener);

    HeaderCreateFormEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HeaderCreateFormEpoxyModel_, HeaderCreateFormEpoxyModel.Holder> listener);

    /**
     * Receives Epoxy's visibility state codes, such as visible or focused, rather than the
     * percentages and pixel sizes given to onVisibilityChanged.
     */
    HeaderCreateFormEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HeaderCreateFormEpoxyModel_, HeaderCreateFormEpoxyModel.Holder> listener);
}
