/*
 * Declares chainable setters for an image preset row, each returning the builder so calls can be
 * strung together before the row joins a list. Four setters carry the row data: key, preset,
 * selection state and selection listener. The rest set the row's identity, layout, grid span and
 * lifecycle hooks.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface FormFieldPresetDisplayImageModelBuilder {

    FormFieldPresetDisplayImageModelBuilder key(String key);

    FormFieldPresetDisplayImageModelBuilder formFieldPreset(FormFieldPreset preset);

    FormFieldPresetDisplayImageModelBuilder isSelected(boolean isSelected);

    FormFieldPresetDisplayImageModelBuilder listener(FormFieldPresetSelectionListener listener);

    /**
     * The six id overloads are alternative ways to give the row its identity, from numbers,
     * strings or a mix of the two; one call per row is enough.
     */
    FormFieldPresetDisplayImageModelBuilder id(long id);

    FormFieldPresetDisplayImageModelBuilder id(long id1, long id2);

    FormFieldPresetDisplayImageModelBuilder id(CharSequence key);

    FormFieldPresetDisplayImageModelBuilder id(CharSequence key1, long id2);

    FormFieldPresetDisplayImageModelBuilder id(CharSequence key1, CharSequence... key2);

    FormFieldPresetDisplayImageModelBuilder id(Number... ids);

    FormFieldPresetDisplayImageModelBuilder layout(int layoutRes);

    /**
     * Hook callbacks receive the concrete FormFieldPresetDisplayImageModel_ and its Holder, so a
     * listener can read the row's fields without casting.
     */
    FormFieldPresetDisplayImageModelBuilder onBind(OnModelBoundListener<FormFieldPresetDisplayImageModel_, FormFieldPresetDisplayImageModel.Holder> listener);

    FormFieldPresetDisplayImageModelBuilder onUnbind(OnModelUnboundListener<FormFieldPresetDisplayImageModel_, FormFieldPresetDisplayImageModel.Holder> listener);

    FormFieldPresetDisplayImageModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormFieldPresetDisplayImageModel_, FormFieldPresetDisplayImageModel.Holder> listener);

    FormFieldPresetDisplayImageModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FormFieldPresetDisplayImageModel_, FormFieldPresetDisplayImageModel.Holder> listener);

    FormFieldPresetDisplayImageModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
