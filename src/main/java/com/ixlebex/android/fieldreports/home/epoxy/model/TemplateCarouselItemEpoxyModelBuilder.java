/*
 * Declares the chainable setter contract for a single carousel item model. It covers lifecycle and
 * visibility callbacks typed to the item model and its Holder, one placeholder, the repository, a
 * tap callback, the id forms, the layout and the span size, and each method returns the builder so
 * calls chain.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder for TemplateCarouselItemEpoxyModel
 */
public interface TemplateCarouselItemEpoxyModelBuilder {
    TemplateCarouselItemEpoxyModelBuilder onBind(OnModelBoundListener<TemplateCarouselItemEpoxyModel_, TemplateCarouselItemEpoxyModel.Holder> listener);

    TemplateCarouselItemEpoxyModelBuilder onUnbind(OnModelUnboundListener<TemplateCarouselItemEpoxyModel_, TemplateCarouselItemEpoxyModel.Holder> listener);

    TemplateCarouselItemEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TemplateCarouselItemEpoxyModel_, TemplateCarouselItemEpoxyModel.Holder> listener);

    TemplateCarouselItemEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TemplateCarouselItemEpoxyModel_, TemplateCarouselItemEpoxyModel.Holder> listener);

    /**
     * Takes a single placeholder, unlike the carousel builder, which takes the whole list.
     */
    TemplateCarouselItemEpoxyModelBuilder placeholder(FieldReportTypePlaceholder placeholder);

    TemplateCarouselItemEpoxyModelBuilder formRepository(FormRepository formRepository);

    /**
     * The tap callback here receives the FieldReportTypePlaceholder itself, whereas the carousel's
     * callback receives a FieldReportTypeEntity.
     */
    TemplateCarouselItemEpoxyModelBuilder listener(Function1<? super FieldReportTypePlaceholder, Unit> listener);

    /**
     * As with the carousel, choose one id form per item and keep it stable so Epoxy can match the
     * item between builds.
     */
    TemplateCarouselItemEpoxyModelBuilder id(long id);

    TemplateCarouselItemEpoxyModelBuilder id(long id1, long id2);

    TemplateCarouselItemEpoxyModelBuilder id(java.lang.CharSequence key);

    TemplateCarouselItemEpoxyModelBuilder id(java.lang.CharSequence key, long id);

    TemplateCarouselItemEpoxyModelBuilder id(java.lang.CharSequence key, java.lang.CharSequence... id);

    TemplateCarouselItemEpoxyModelBuilder id(java.lang.Number... id);

    TemplateCarouselItemEpoxyModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

    TemplateCarouselItemEpoxyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
