/*
 * Declares the chainable setter contract for the carousel model, where every method returns the
 * builder so calls can be strung together before the model is added to an Epoxy controller. It
 * covers lifecycle and visibility callbacks, the list of placeholders, the repository, the tap
 * callback, the several id forms, the layout and the span size.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.android.room.entities.FieldReportTypeEntity;
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder for TemplateCarouselEpoxyModel
 */
public interface TemplateCarouselEpoxyModelBuilder {
    /**
     * The bound callback is typed to the concrete carousel model and its Holder, so a caller
     * receives both without casting.
     */
    TemplateCarouselEpoxyModelBuilder onBind(OnModelBoundListener<TemplateCarouselEpoxyModel_, TemplateCarouselEpoxyModel.Holder> listener);

    TemplateCarouselEpoxyModelBuilder onUnbind(OnModelUnboundListener<TemplateCarouselEpoxyModel_, TemplateCarouselEpoxyModel.Holder> listener);

    TemplateCarouselEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TemplateCarouselEpoxyModel_, TemplateCarouselEpoxyModel.Holder> listener);

    TemplateCarouselEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TemplateCarouselEpoxyModel_, TemplateCarouselEpoxyModel.Holder> listener);

    /**
     * Takes the whole list of placeholders the carousel shows, whereas the item builder takes one
     * placeholder at a time.
     */
    TemplateCarouselEpoxyModelBuilder placeholders(java.util.List<? extends FieldReportTypePlaceholder> placeholders);

    TemplateCarouselEpoxyModelBuilder formRepository(FormRepository formRepository);

    /**
     * The callback receives the FieldReportTypeEntity of the tapped template.
     */
    TemplateCarouselEpoxyModelBuilder listener(Function1<? super FieldReportTypeEntity, Unit> listener);

    /**
     * The id overloads are alternative ways to supply the one id Epoxy uses to match this model
     * between builds, so pick one form and use it consistently for the same carousel.
     */
    TemplateCarouselEpoxyModelBuilder id(long id);

    TemplateCarouselEpoxyModelBuilder id(long id1, long id2);

    TemplateCarouselEpoxyModelBuilder id(java.lang.CharSequence key);

    TemplateCarouselEpoxyModelBuilder id(java.lang.CharSequence key, long id);

    TemplateCarouselEpoxyModelBuilder id(java.lang.CharSequence key, java.lang.CharSequence... id);

    TemplateCarouselEpoxyModelBuilder id(java.lang.Number... id);

    TemplateCarouselEpoxyModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

    TemplateCarouselEpoxyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
