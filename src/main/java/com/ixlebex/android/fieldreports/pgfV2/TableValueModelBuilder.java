package com.ixlebex.android.fieldreports.pgfV2;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated file. Do not modify! 
 */
public interface TableValueModelBuilder {

    /**
     * Sets the view model behind this table row and returns the builder for chaining. Each setter
     * on the implementing model counts as a mutation. Calls must therefore happen before the model
     * is added to a controller, or Epoxy's validation rejects the change.
     */
    TableValueModelBuilder tableValueViewModel(TableValueViewModel tableValueViewModel);

    /**
     * @param id A stable identifier for the model
     */
    TableValueModelBuilder id(long id);

    /**
     * @param key A stable identifier for the model
     */
    TableValueModelBuilder id(CharSequence key);

    /**
     * @param id1 first part of a stable identifier for the model
     * @param id2 second part of a stable identifier for the model
     */
    TableValueModelBuilder id(long id1, long id2);

    /**
     * @param key1 first part of a stable identifier for the model
     * @param key2 second part of a stable identifier for the model
     */
    TableValueModelBuilder id(CharSequence key1, long key2);

    /**
     * @param key1 first part of a stable identifier for the model
     * @param otherKeys remaining parts of a stable identifier for the model
     */
    TableValueModelBuilder id(CharSequence key1, CharSequence... otherKeys);

    /**
     * @param ids parts of a stable identifier for the model
     */
    TableValueModelBuilder id(Number... ids);

    /**
     * @param layoutRes Layout to use for this model
     */
    TableValueModelBuilder layout(int layoutRes);

    /**
     * @param spanSizeCallback callback to set the span size of the model.
     */
    TableValueModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Set an OnModelBoundListener that will be called when bound to a view.
     *
     * @see #onUnbind(OnModelUnboundListener)
     */
    TableValueModelBuilder onBind(OnModelBoundListener<TableValueModel_, TableValueModel.Holder> listener);

    /**
     * Set an OnModelUnboundListener that will be called when unbound from a view.
     *
     * @see #onBind(OnModelBoundListener)
     */
    TableValueModelBuilder onUnbind(OnModelUnboundListener<TableValueModel_, TableValueModel.Holder> listener);

    /**
     * Set an OnModelVisibilityStateChangedListener that will be called when the model's visibility
     * state changes.
     *
     * @see #onVisibilityChanged(OnModelVisibilityChangedListener)
     */
    TableValueModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TableValueModel_, TableValueModel.Holder> listener);

    /**
     * Set an OnModelVisibilityChangedListener that will be called when the model's visibility
     * changes.
     *
     * @see #onVisibilityStateChanged(OnModelVisibilityStateChangedListener)
     */
    TableValueModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TableValueModel_, TableValueModel.Holder> listener);

}
