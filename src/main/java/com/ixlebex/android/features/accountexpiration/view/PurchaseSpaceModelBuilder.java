package com.ixlebex.android.features.accountexpiration.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating {@link PurchaseSpaceModel PurchaseSpaceModels}..
 *
 */
public interface PurchaseSpaceModelBuilder {
    /**
     * Add an id to this model. Models must have ids unless autoid is enabled. If not set, the model
     * will use its position as an id. In case of dynamic models, that is not considered reliable.
     * #see EpoxyModel#id
     *
     * @param id The id value to set for this model. If the id is already set (either because this is
     *           part of a generated model or another id method was already called) this value is
     *           ignored. See {@link EpoxyModel#id(long)} for details.
     *
     */
    PurchaseSpaceModelBuilder id(long id);

    /**
     * Add an id to this model. Models must have ids unless autoid is enabled. If not set, the model
     * will use its position as an id. In case of dynamic models, that is not considered reliable.
     * #see EpoxyModel#id
     *
     * @param id1 A first part of the id value to set for this model.  If the id is already set
     *            (either because this is part of a generated model or another id method was already
     *            called) these values are ignored.  The two parts are used together to form a
     *            single id.  See {@link EpoxyModel#id(long, long)} for details.
     * @param id2 A second part of the id value to set for this model. If the id is already set
     *            (either because this is part of a generated model or another id method was already
     *            called) these values are ignored. The two parts are used together to form a single
     *            id.  See {@link EpoxyModel#id(long, long)} for details.
     *
     */
    PurchaseSpaceModelBuilder id(long id1, long id2);

    /**
     * Add an id to this model. Models must have ids unless autoid is enabled. If not set, the model
     * will use its position as an id. In case of dynamic models, that is not considered reliable.
     *
     * @param key The key string value to use to generate an id for this model. If the id is already
     * set (either because this is part of a generated model or another id method was already
     * called) this value is ignored. See {@link EpoxyModel#id(CharSequence)} for details.
     */
    PurchaseSpaceModelBuilder id(CharSequence key);

    /**
     * Add an id to this model. Models must have ids unless autoid is enabled. If not set, the model
     * will use its position as an id. In case of dynamic models, that is not considered reliable.
     * #see EpoxyModel#id
     *
     * @param key The first section of the key string to use to generate an id for this model.  See
     *            {@link #id(CharSequence)} for details of how it is used.
     * @param keys An array of strings used with the first key to generate the id.
     *
     */
    PurchaseSpaceModelBuilder id(CharSequence key, CharSequence... keys);

    /**
     * Add an id to this model. Models must have ids unless autoid is enabled. If not set, the model
     * will use its position as an id. In case of dynamic models, that is not considered reliable.
     * #see EpoxyModel#id
     *
     * @param key A string key used to generate an id for this model. See {@link
     * #id(CharSequence,long)} for details of how it is used.
     * @param id A numeric id used to generate an id for this model. See {@link #id(CharSequence,
     *           long)} for details of how it is used.
     *
     */
    PurchaseSpaceModelBuilder id(CharSequence key, long id);

    /**
     * Add an id to this model. Models must have ids unless autoid is enabled. If not set, the model
     * will use its position as an id. In case of dynamic models, that is not considered reliable.
     *
     * @param id A numeric id used to generate an id for this model. The same id will be generated
     * no matter in what order the values are passed in.
     */
    PurchaseSpaceModelBuilder id(Number... id);

    /**
     * Sets the layout resource used to inflate this model's view. The value must be a layout
     * resource id, and the call returns the builder for chaining. This builder has no data
     * setters, only ids, layout, span size and listeners, so layout and span size are the only
     * things that shape the view. Set them before the model is added to a controller.
     */
    PurchaseSpaceModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Set a one time callback that will be called when this model is bound to a view.
     * PurchaseSpaceModel
     *
     * @param listener Model field, invoked when model has been bound.
     * @return EpoxyModelBuilderCallback param is the model that is being bound.
     */
    PurchaseSpaceModelBuilder onBind(OnModelBoundListener<PurchaseSpaceModel_, PurchaseSpaceModel.Holder> listener);

    /**
     * Set a one time callback that will be called when this model is unbound from a view.
     * PurchaseSpaceModel
     *
     * @param listener Model field, invoked when model has been unbound.
     * @return EpoxyModelBuilderCallback param is the model that is being unbound.
     */
    PurchaseSpaceModelBuilder onUnbind(OnModelUnboundListener<PurchaseSpaceModel_, PurchaseSpaceModel.Holder> listener);

    /**
     * Set a one time callback that will be called when this model is visible on screen, the
     * visibility state changes between visible and invisible, or when its view is detached.
     * PurchaseSpaceModel
     *
     * @param listener Model field, invoked when the model's visibility changes.
     * @return EpoxyModelBuilderCallback param is the model that is being changed.
     */
    PurchaseSpaceModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PurchaseSpaceModel_, PurchaseSpaceModel.Holder> listener);

    /**
     * Set a one time callback that will be called when this model is visible on screen or when its
     * view is detached. PurchaseSpaceModel
     *
     * @param listener Model field, invoked when the model's visibility changes.
     * @return EpoxyModelBuilderCallback param is the model that is being changed.
     */
    PurchaseSpaceModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PurchaseSpaceModel_, PurchaseSpaceModel.Holder> listener);

    /**
     * EpoxyModel field, use spanSizeOverride(...) to set and spanSizeOverride() to get
     * @param spanSizeOverride
     * @return this builder for chaining purposes.
     */
    PurchaseSpaceModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
