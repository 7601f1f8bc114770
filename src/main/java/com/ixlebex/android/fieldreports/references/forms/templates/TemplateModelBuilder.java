/*
 * Declares the chainable setters for TemplateModel_ rows in an Epoxy list: id overloads, layout,
 * bind, unbind and visibility callbacks, the FieldReportTypePlaceholder to show, and the
 * TemplateSelectionListener to notify. Every method returns the builder so calls can be chained.
 * TemplateModel_ narrows each return type to itself.
 */
package com.ixlebex.android.fieldreports.references.forms.templates;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder;

public interface TemplateModelBuilder {

    /**
     * @param id Passes an id to the model.
     * Ids should be unique within a class type (but not necessarily globally unique).
     * @return this for chaining
     */
    TemplateModelBuilder id(long id);

    /**
     * Combines two longs into a single model id, for when one number alone would not be unique
     * among TemplateModel_ rows.
     */
    TemplateModelBuilder id(long id1, long id2);

    TemplateModelBuilder id(CharSequence key);

    TemplateModelBuilder id(CharSequence key, long id);

    /**
     * Builds one id from several keys, so a row can be keyed by more than one string part.
     */
    TemplateModelBuilder id(CharSequence key, CharSequence... otherKeys);

    TemplateModelBuilder id(Number... ids);

    TemplateModelBuilder layout(int layoutRes);

    TemplateModelBuilder onBind(OnModelBoundListener<TemplateModel_, TemplateModel.Holder> listener);

    TemplateModelBuilder onUnbind(OnModelUnboundListener<TemplateModel_, TemplateModel.Holder> listener);

    TemplateModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TemplateModel_, TemplateModel.Holder> listener);

    TemplateModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TemplateModel_, TemplateModel.Holder> listener);

    /**
     * Sets the entity the row displays; TemplateModel_ compares it by value in equals and
     * hashCode, so changing it makes Epoxy treat the row as changed.
     */
    TemplateModelBuilder fieldReportTypeEntity(FieldReportTypePlaceholder fieldReportTypeEntity);

    /**
     * TemplateModel_ compares this listener only by whether it is null, so replacing one non-null
     * listener with another does not mark the row as changed.
     */
    TemplateModelBuilder listener(TemplateSelectionListener listener);

    /**
     * Lets the row choose its span when the list uses a grid layout.
     */
    TemplateModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
