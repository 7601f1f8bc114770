/*
 * Declares a chainable builder for the forms-templates header row in an Epoxy list: every setter
 * returns the builder, so the id, layout, span size and lifecycle listeners can be set in one
 * expression. The listener generics tie each callback to FormsTemplatesFormsHeaderEpoxyModel_ and
 * its Holder, so handlers receive the concrete model and view holder.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface FormsTemplatesFormsHeaderEpoxyModelBuilder {
    /**
     * All id overloads set the model's id. Epoxy uses this id to match rows across rebuilds when
     * diffing, so it must stay stable and be unique among one controller's models.
     */
    FormsTemplatesFormsHeaderEpoxyModelBuilder id(long id);

    FormsTemplatesFormsHeaderEpoxyModelBuilder id(long id, long id2);

    FormsTemplatesFormsHeaderEpoxyModelBuilder id(CharSequence key);

    FormsTemplatesFormsHeaderEpoxyModelBuilder id(CharSequence key, long id);

    FormsTemplatesFormsHeaderEpoxyModelBuilder id(CharSequence key, CharSequence... otherKeys);

    FormsTemplatesFormsHeaderEpoxyModelBuilder id(Number... ids);

    FormsTemplatesFormsHeaderEpoxyModelBuilder layout(int layoutRes);

    FormsTemplatesFormsHeaderEpoxyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    FormsTemplatesFormsHeaderEpoxyModelBuilder onBind(OnModelBoundListener<FormsTemplatesFormsHeaderEpoxyModel_, FormsTemplatesFormsHeaderEpoxyModel.Holder> listener);

    FormsTemplatesFormsHeaderEpoxyModelBuilder onUnbind(OnModelUnboundListener<FormsTemplatesFormsHeaderEpoxyModel_, FormsTemplatesFormsHeaderEpoxyModel.Holder> listener);

    FormsTemplatesFormsHeaderEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FormsTemplatesFormsHeaderEpoxyModel_, FormsTemplatesFormsHeaderEpoxyModel.Holder> listener);

    FormsTemplatesFormsHeaderEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormsTemplatesFormsHeaderEpoxyModel_, FormsTemplatesFormsHeaderEpoxyModel.Holder> listener);
}
