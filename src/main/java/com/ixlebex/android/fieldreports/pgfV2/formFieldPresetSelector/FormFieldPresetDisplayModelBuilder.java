/*
 * Declares the setter contract for a plain preset row. It matches the image row builder method for
 * method, except that its hooks are typed to the plain row model. Because both builders share the
 * same setter names, controller code can fill either kind of row with matching calls.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setters for one preset row; every method returns the builder.
 * The listener hooks are typed to FormFieldPresetDisplayModel_ and
 * FormFieldPresetDisplayModel.Holder.
 */
public interface FormFieldPresetDisplayModelBuilder {

    FormFieldPresetDisplayModelBuilder key(String key);

    FormFieldPresetDisplayModelBuilder formFieldPreset(FormFieldPreset preset);

    FormFieldPresetDisplayModelBuilder isSelected(boolean isSelected);

    FormFieldPresetDisplayModelBuilder listener(FormFieldPresetSelectionListener listener);

    /**
     * Each id overload sets the row's identity, and one call per row is enough. The other
     * overloads are alternative forms built from numbers, strings or both.
     */
    FormFieldPresetDisplayModelBuilder id(long id);

    FormFieldPresetDisplayModelBuilder id(long id1, long id2);

    FormFieldPresetDisplayModelBuilder id(CharSequence key);

    FormFieldPresetDisplayModelBuilder id(CharSequence key1, long id2);

    FormFieldPresetDisplayModelBuilder id(CharSequence key1, CharSequence... key2);

    FormFieldPresetDisplayModelBuilder id(Number... ids);

    FormFieldPresetDisplayModelBuilder layout(int layoutRes);

    /**
     * As in the image row builder, callbacks here receive the model's own Holder.
     */
    FormFieldPresetDisplayModelBuilder onBind(OnModelBoundListener<FormFieldPresetDisplayModel_, FormFieldPresetDisplayModel.Holder> listener);

    /**
     * The unbind and visibility hooks take the same concrete model and Holder types as onBind
     * above.
     */
    FormFieldPresetDisplayModelBuilder onUnbind(OnModelUnboundListener<FormFieldPresetDisplayModel_, FormFieldPresetDisplayModel.Holder> listener);

    FormFieldPresetDisplayModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormFieldPresetDisplayModel_, FormFieldPresetDisplayModel.Holder> listener);

    FormFieldPresetDisplayModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FormFieldPresetDisplayModel_, FormFieldPresetDisplayModel.Holder> listener);

    /**
     * The span callback lets this row take a custom number of grid columns instead of the default.
     */
    FormFieldPresetDisplayModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
