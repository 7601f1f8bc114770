package com.ixlebex.android.fieldreports.home.browser.instancePicker;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

/** A builder interface to generate {@link ViewMoreDraftsModel_} models. */
@SuppressWarnings("unused")
public interface ViewMoreDraftsModelBuilder {

    /** @param listener A click listener for the item. */
    ViewMoreDraftsModelBuilder clickListener(Function1 listener);

    /**
     * Sets the id of this model.
     *
     * @param id the first id
     * @return this builder for chaining.
     */
    ViewMoreDraftsModelBuilder id(long id);

    /** Sets the id of this model. */
    ViewMoreDraftsModelBuilder id(Number... ids);

    /** Sets the id of this model. */
    ViewMoreDraftsModelBuilder id(long id1, long id2);

    /** Sets the id of this model. */
    ViewMoreDraftsModelBuilder id(CharSequence key);

    /** Sets the id of this model. */
    ViewMoreDraftsModelBuilder id(CharSequence key, long id1);

    /** Sets the id of this model. */
    ViewMoreDraftsModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /** Change the layout resource for this model. */
    ViewMoreDraftsModelBuilder layout(int layoutRes);

    /** Register a listener for when this model is bound to a view. */
    ViewMoreDraftsModelBuilder onBind(OnModelBoundListener<ViewMoreDraftsModel_, ViewMoreDraftsModel.Holder> listener);

    /** Register a listener that will be called when this model is unbound from a view. */
    ViewMoreDraftsModelBuilder onUnbind(OnModelUnboundListener<ViewMoreDraftsModel_, ViewMoreDraftsModel.Holder> listener);

    /** Register a listener for when this models visibility state changes. */
    ViewMoreDraftsModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ViewMoreDraftsModel_, ViewMoreDraftsModel.Holder> listener);

    /** Register a listener for when this models visibility changes. */
    ViewMoreDraftsModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ViewMoreDraftsModel_, ViewMoreDraftsModel.Holder> listener);

    /**
     * @param callback Callback used to calculate the spanSize for the model.
     */
    ViewMoreDraftsModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
