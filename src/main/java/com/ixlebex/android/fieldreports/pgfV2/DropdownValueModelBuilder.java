/*
 * Lists the chained setters for a dropdown row in an Epoxy list: ids, layout, its
 * DropdownValueViewModel, bind, unbind and visibility listeners, and span size. Every method
 * returns the builder so setup reads as one chain, and DropdownValueModel_ is the class that
 * implements it.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface DropdownValueModelBuilder {

    /**
     * Each id overload fills the one Epoxy id; the forms with several parts fold those parts into
     * that single value.
     */
    DropdownValueModelBuilder id(long id);

    DropdownValueModelBuilder id(long id1, long id2);

    DropdownValueModelBuilder id(CharSequence key);

    DropdownValueModelBuilder id(CharSequence key, long id);

    DropdownValueModelBuilder id(CharSequence key, CharSequence... otherKeys);

    DropdownValueModelBuilder id(Number... ids);

    DropdownValueModelBuilder layout(int layoutRes);

    /**
     * The view model passed here decides the implementing model's equality, so it should be set
     * before the model is added.
     */
    DropdownValueModelBuilder dropdownValueViewModel(DropdownValueViewModel dropdownValueViewModel);

    DropdownValueModelBuilder onBind(OnModelBoundListener<DropdownValueModel_, DropdownValueModel.Holder> listener);

    DropdownValueModelBuilder onUnbind(OnModelUnboundListener<DropdownValueModel_, DropdownValueModel.Holder> listener);

    DropdownValueModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DropdownValueModel_, DropdownValueModel.Holder> listener);

    DropdownValueModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DropdownValueModel_, DropdownValueModel.Holder> listener);

    DropdownValueModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
