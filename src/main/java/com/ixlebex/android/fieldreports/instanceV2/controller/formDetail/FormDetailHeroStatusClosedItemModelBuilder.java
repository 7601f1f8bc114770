/*
 * Declares the chainable setters for the closed-status hero item. Each method sets one property
 * and returns the builder, so calls can be strung together before the model is added to a
 * controller. FormDetailHeroStatusClosedItemModel_ implements this interface and narrows every
 * return type to itself.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface FormDetailHeroStatusClosedItemModelBuilder {

    FormDetailHeroStatusClosedItemModelBuilder layout(int layoutRes);

    /**
     * The implementation also uses this value in equals and hashCode, so setting it changes
     * whether two models compare equal.
     */
    FormDetailHeroStatusClosedItemModelBuilder viewModel(HeroStatusClosedViewModel viewModel);

    FormDetailHeroStatusClosedItemModelBuilder id(long id);

    /**
     * The implementation names these two longs key1 and key2 and passes both to its parent's id
     * method.
     */
    FormDetailHeroStatusClosedItemModelBuilder id(long id1, long id2);

    FormDetailHeroStatusClosedItemModelBuilder id(CharSequence key);

    FormDetailHeroStatusClosedItemModelBuilder id(CharSequence key1, CharSequence... keys2);

    FormDetailHeroStatusClosedItemModelBuilder id(CharSequence key, long id);

    FormDetailHeroStatusClosedItemModelBuilder id(Number... ids);

    /**
     * The listener generics name the concrete model and its Holder. Callbacks therefore receive
     * the typed model rather than a plain EpoxyModel.
     */
    FormDetailHeroStatusClosedItemModelBuilder onBind(
            OnModelBoundListener<FormDetailHeroStatusClosedItemModel_, FormDetailHeroStatusClosedItemModel.Holder> listener);

    FormDetailHeroStatusClosedItemModelBuilder onUnbind(
            OnModelUnboundListener<FormDetailHeroStatusClosedItemModel_, FormDetailHeroStatusClosedItemModel.Holder> listener);

    FormDetailHeroStatusClosedItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FormDetailHeroStatusClosedItemModel_, FormDetailHeroStatusClosedItemModel.Holder> listener);

    FormDetailHeroStatusClosedItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FormDetailHeroStatusClosedItemModel_, FormDetailHeroStatusClosedItemModel.Holder> listener);

    FormDetailHeroStatusClosedItemModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
