package com.ixlebex.android.fieldreports.home.browser.instancePicker;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

/** A builder interface to generate {@link PickerItemModel_} models. */
@SuppressWarnings("unused")
public interface PickerItemModelBuilder {

    /** @param listener A nullable click listener for the item. */
    PickerItemModelBuilder clickListener(Function1 listener);

    /** @param data The {@link PickerData} from which to display an item. */
    PickerItemModelBuilder data(PickerData data);

    /**
     * Sets the id of this model.
     *
     * @param id the first id
     * @return this builder for chaining.
     */
    PickerItemModelBuilder id(long id);

    /** Sets the id of this model. */
    PickerItemModelBuilder id(Number... ids);

    /** Sets the id of this model. */
    PickerItemModelBuilder id(long id1, long id2);

    /** Sets the id of this model. */
    PickerItemModelBuilder id(CharSequence key);

    /** Sets the id of this model. */
    PickerItemModelBuilder id(CharSequence key, long id1);

    /** Sets the id of this model. */
    PickerItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /** Change the layout resource for this model. */
    PickerItemModelBuilder layout(int layoutRes);

    /**
     * Register a listener for when this model is bound to a view.
     *
     * <p>Note that this state listener is reset when {@link EpoxyModel#reset()} is called on this
     * model.
     */
    PickerItemModelBuilder onBind(
            OnModelBoundListener<PickerItemModel_, PickerItemModel.Holder> listener);

    /**
     * Register a listener that will be called when this model is unbound from a view.
     *
     * <p>Note that this state listener is reset when {@link EpoxyModel#reset()} is called on this
     * model.
     */
    PickerItemModelBuilder onUnbind(
            OnModelUnboundListener<PickerItemModel_, PickerItemModel.Holder> listener);

    /**
     * Register a listener for when this models visibility state changes.
     *
     * <p>Note that this state listener is reset when {@link EpoxyModel#reset()} is called on this
     * model.
     */
    PickerItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PickerItemModel_, PickerItemModel.Holder>
                    listener);

    /**
     * Register a listener for when this models visibility changes.
     *
     * <p>Note that this state listener is reset when {@link EpoxyModel#reset()} is called on this
     * model.
     */
    PickerItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<PickerItemModel_, PickerItemModel.Holder> listener);

    /**
     * @param callback Callback used to calculate the spanSize for the model.
     */
    PickerItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
