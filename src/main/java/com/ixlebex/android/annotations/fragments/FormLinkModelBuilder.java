/*
 * Fluent builder interface for a form-link Epoxy model. Each method sets one value, such as
 * template name, creator and editor names, dates, report number, status or click listener, or an
 * Epoxy option such as id, layout, span size or a lifecycle listener, and returns the builder so
 * calls can be chained.
 */
package com.ixlebex.android.annotations.fragments;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.core.forms.Status;

public interface FormLinkModelBuilder {

    FormLinkModelBuilder createdByName(String createdByName);

    /**
     * The id overloads are alternative ways to give the model the stable identity Epoxy uses to
     * match it across rebuilds.
     */
    FormLinkModelBuilder id(long id);

    FormLinkModelBuilder id(long id1, long id2);

    FormLinkModelBuilder id(CharSequence key);

    FormLinkModelBuilder id(CharSequence key1, CharSequence...key2s);

    FormLinkModelBuilder id(CharSequence key, long id);

    FormLinkModelBuilder id(Number... ids);

    /**
     * lastUpdated, formDate and reportNum take boxed types, so callers can pass null.
     */
    FormLinkModelBuilder lastUpdated(Long lastUpdated);

    FormLinkModelBuilder lastUpdatedByName(String lastUpdatedByName);

    FormLinkModelBuilder layout(int layoutRes);

    FormLinkModelBuilder onBind(OnModelBoundListener<FormLinkModel_, FormLinkModel.FormLinkHolder> listener);

    FormLinkModelBuilder onUnbind(OnModelUnboundListener<FormLinkModel_, FormLinkModel.FormLinkHolder> listener);

    FormLinkModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FormLinkModel_, FormLinkModel.FormLinkHolder> listener);

    FormLinkModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormLinkModel_, FormLinkModel.FormLinkHolder> listener);

    FormLinkModelBuilder reportNum(Integer reportNum);

    FormLinkModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    FormLinkModelBuilder formDate(Long formDate);

    FormLinkModelBuilder templateName(String templateName);

    /**
     * The Epoxy form receives the typed model with the click, while the View form receives only
     * the clicked view.
     */
    FormLinkModelBuilder clickListener(OnModelClickListener<FormLinkModel_, FormLinkModel.FormLinkHolder> clickListener);

    FormLinkModelBuilder clickListener(View.OnClickListener clickListener);

    FormLinkModelBuilder status(Status status);
}
