package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to build a {@link FormFieldPresetUserEntryModel}.
 */
public interface FormFieldPresetUserEntryModelBuilder {
    /**
     * Set the id of this model.
     * @param id The id to set.
     */
    FormFieldPresetUserEntryModelBuilder id(long id);

    /**
     * Set the id of this model from several numbers.
     * @param ids The numbers the id is made from.
     */
    FormFieldPresetUserEntryModelBuilder id(Number... ids);

    /**
     * Set the id of this model from two numbers.
     * @param id The first number.
     * @param id2 The second number.
     */
    FormFieldPresetUserEntryModelBuilder id(long id, long id2);

    /**
     * Set the id of this model from a char sequence.
     * @param id The char sequence the id is made from.
     */
    FormFieldPresetUserEntryModelBuilder id(CharSequence id);

    /**
     * Set the id of this model from several char sequences.
     * @param id The first char sequence.
     * @param ids The further char sequences.
     */
    FormFieldPresetUserEntryModelBuilder id(CharSequence id, CharSequence... ids);

    /**
     * Set the id of this model from a char sequence and a number.
     * @param id The char sequence.
     * @param id2 The number.
     */
    FormFieldPresetUserEntryModelBuilder id(CharSequence id, long id2);

    /**
     * Attribute setter.
     * @param title Attribute to set.
     */
    FormFieldPresetUserEntryModelBuilder title(String title);
    /**
     * Attribute setter.
     * @param hint Attribute to set.
     */
    FormFieldPresetUserEntryModelBuilder hint(String hint);
    /**
     * Attribute setter.
     * @param error Attribute to set.
     */
    FormFieldPresetUserEntryModelBuilder error(String error);
    /**
     * Attribute setter.
     * @param value Attribute to set.
     */
    FormFieldPresetUserEntryModelBuilder value(String value);
    /**
     * Attribute setter.
     * @param listener Attribute to set.
     */
    FormFieldPresetUserEntryModelBuilder listener(FormFieldPresetSelectionListener listener);

    /**
     * Set a layout resource to be the view of this model.
     */
    FormFieldPresetUserEntryModelBuilder layout(int layoutRes);
    /**
     * Set a callback to override the spanSize of this model.
     */
    FormFieldPresetUserEntryModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
    /**
     * Set a callback to listen for when this model is bound.
     */
    FormFieldPresetUserEntryModelBuilder onBind(OnModelBoundListener<FormFieldPresetUserEntryModel_, FormFieldPresetUserEntryModel.Holder> listener);

    /**
     * Set a callback to listen for when this model is unbound.
     */
    FormFieldPresetUserEntryModelBuilder onUnbind(OnModelUnboundListener<FormFieldPresetUserEntryModel_, FormFieldPresetUserEntryModel.Holder> listener);

    /**
     * Set a callback to listen for when the visibility of the model changes.
     */
    FormFieldPresetUserEntryModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FormFieldPresetUserEntryModel_, FormFieldPresetUserEntryModel.Holder> listener);

    /**
     * Set a callback to listen for when this model visibility state changes.
     */
    FormFieldPresetUserEntryModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormFieldPresetUserEntryModel_, FormFieldPresetUserEntryModel.Holder> listener);

}
