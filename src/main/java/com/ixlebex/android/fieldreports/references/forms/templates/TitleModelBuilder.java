/*
 * Declares the chainable setters for TitleModel_ header rows in the Epoxy template list: the usual
 * id, layout and bind, unbind and visibility callback setters, plus the row's title text, an arrow
 * rotation flag, an all-templates flag and the TemplateSelectionListener. Every method returns the
 * builder, so a title row can be set up in one chain before it is added to a controller.
 */
package com.ixlebex.android.fieldreports.references.forms.templates;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TitleModelBuilder {

    /**
     * @param id Passes an id to the model.
     * Ids should be unique within a class type (but not necessarily globally unique).
     * @return this for chaining
     */
    TitleModelBuilder id(long id);

    /**
     * Combines two longs into one id, for when a single number would not be unique among
     * TitleModel_ rows.
     */
    TitleModelBuilder id(long id1, long id2);

    TitleModelBuilder id(CharSequence key);

    TitleModelBuilder id(CharSequence key, long id);

    TitleModelBuilder id(CharSequence key, CharSequence... otherKeys);

    TitleModelBuilder id(Number... ids);

    TitleModelBuilder layout(int layoutRes);

    TitleModelBuilder onBind(OnModelBoundListener<TitleModel_, TitleModel.Holder> listener);

    TitleModelBuilder onUnbind(OnModelUnboundListener<TitleModel_, TitleModel.Holder> listener);

    TitleModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TitleModel_, TitleModel.Holder> listener);

    TitleModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TitleModel_, TitleModel.Holder> listener);

    /**
     * Sets the text the header row shows.
     */
    TitleModelBuilder title(String title);

    TitleModelBuilder shouldRotateArrow(boolean shouldRotateArrow);

    /**
     * Takes the same TemplateSelectionListener type as TemplateModelBuilder, so header rows and
     * template rows can report to one listener.
     */
    TitleModelBuilder listener(TemplateSelectionListener listener);

    TitleModelBuilder allTemplateTitle(boolean allTemplateTitle);

    /**
     * Lets the header row choose its span when the list uses a grid layout.
     */
    TitleModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
