package com.ixlebex.android.fieldreports.pgfV2;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated file. Do not modify! 
 */
public interface StringedValueModelBuilder {

    /**
     * Sets the view model this row shows. Every builder call returns the builder so calls can be
     * chained. The implementing model records each setter call as a mutation, so calls belong
     * before the model is added to a controller. Changing the model after it is added trips
     * Epoxy's state validation instead of updating the row.
     */
    StringedValueModelBuilder stringedValueViewModel(StringedValueViewModel stringedValueViewModel);

    /**
     * @param id A stable identifier for the model
     */
    StringedValueModelBuilder id(long id);

    /**
     * @param key A stable identifier for the model
     */
    StringedValueModelBuilder id(CharSequence key);

    /**
     * @param id1 first part of a stable identifier for the model
     * @param id2 second part of a stable identifier for the model
     */
    StringedValueModelBuilder id(long id1, long id2);

    /**
     * @param key1 first part of a stable identifier for the model
     * @param key2 second part of a stable identifier for the model
     */
    StringedValueModelBuilder id(CharSequence key1, long key2);

    /**
     * @param key1 first part of a stable identifier for the model
     * @param otherKeys remaining parts of a stable identifier for the model
     */
    StringedValueModelBuilder id(CharSequence key1, CharSequence... otherKeys);

    /**
     * @param ids parts of a stable identifier for the model
     */
    StringedValueModelBuilder id(Number... ids);

    /**
     * @param layoutRes Layout to use for this model
     */
    StringedValueModelBuilder layout(int layoutRes);

    /**
     * @param spanSizeCallback callback to set the span size of the model.
     */
    StringedValueModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Set an OnModelBoundListener that will be called when bound to a view.
     *
     * @see #onUnbind(OnModelUnboundListener)
     */
    StringedValueModelBuilder onBind(OnModelBoundListener<StringedValueModel_, StringedValueModel.Holder> listener);

    /**
     * Set an OnModelUnboundListener that will be called when unbound from a view.
     *
     * @see #onBind(OnModelBoundListener)
     */
    StringedValueModelBuilder onUnbind(OnModelUnboundListener<StringedValueModel_, StringedValueModel.Holder> listener);

    /**
     * Set an OnModelVisibilityStateChangedListener that will be called when the model's visibility
     * state changes.
     *
     * @see #onVisibilityChanged(OnModelVisibilityChangedListener)
     */
    StringedValueModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StringedValueModel_, StringedValueModel.Holder> listener);

    /**
     * Set an OnModelVisibilityChangedListener that will be called when the model's visibility
     * changes.
     *
     * @see #onVisibilityStateChanged(OnModelVisibilityStateChangedListener)
     */
    StringedValueModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StringedValueModel_, StringedValueModel.Holder> listener);

}
