package com.ixlebex.android.acc.submittals;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for the GGSubmittalItemHeader model.
 */
public interface GGSubmittalItemHeaderBuilder {
    /**
     * Add an id to the model. This will be used to identify the model internally.
     */
    GGSubmittalItemHeaderBuilder id(long id);

    /**
     * Add an id to the model. This will be used to identify the model internally.
     */
    GGSubmittalItemHeaderBuilder id(long id1, long id2);

    /**
     * Add an id to the model. This will be used to identify the model internally.
     */
    GGSubmittalItemHeaderBuilder id(CharSequence key);

    /**
     * Add an id to the model. This will be used to identify the model internally.
     *
     * @param otherKey     Another key to use for the id hash.
     */
    GGSubmittalItemHeaderBuilder id(CharSequence key, long otherKey);

    /**
     * Add an id to the model. This will be used to identify the model internally.
     *
     * @param otherKeys    Other keys to use for the id hash.
     */
    GGSubmittalItemHeaderBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Add an id to the model built from the given numbers.
     */
    GGSubmittalItemHeaderBuilder id(Number... ids);

    /**
     * Set the layout with given resource id.
     */
    GGSubmittalItemHeaderBuilder layout(int layoutRes);

    /**
     * Register a listener that will be called once this model's view is bound.
     */
    GGSubmittalItemHeaderBuilder onBind(OnModelBoundListener<GGSubmittalItemHeader_, GGSubmittalItemHeader.Holder> listener);

    /**
     * Register a listener that will be called when this model's view is unbound.
     */
    GGSubmittalItemHeaderBuilder onUnbind(OnModelUnboundListener<GGSubmittalItemHeader_, GGSubmittalItemHeader.Holder> listener);

    /**
     * Register a listener that will be called when this model's view's visibility state changes.
     */
    GGSubmittalItemHeaderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GGSubmittalItemHeader_, GGSubmittalItemHeader.Holder> listener);

    /**
     * Register a listener that will be called when this model's view's visibility changes.
     */
    GGSubmittalItemHeaderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GGSubmittalItemHeader_, GGSubmittalItemHeader.Holder> listener);

    /** Sets the callback that decides the span size of the model. */
    GGSubmittalItemHeaderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Sets the header title. In GGSubmittalItemHeader_ this is a model change guarded by
     * onMutation. The title is part of equals and hashCode, so a change after the model is added
     * to a controller fails the bind-time state check. reset() sets it back to null. Returns the
     * builder so calls can be chained.
     */
    GGSubmittalItemHeaderBuilder title(String title);
}
