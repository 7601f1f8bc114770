/*
 * Declares the chained setters for a form row in an Epoxy list: its FormListItemData, a click
 * callback that receives that data, and a size-info string, with Epoxy's id, layout, span and
 * lifecycle listener setters. Each method returns the builder so calls chain, and the listener
 * types name FormListItemModel_ and its Holder.
 */
package com.ixlebex.android.fieldreports.home.formList;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface FormListItemModelBuilder {
    FormListItemModelBuilder formListItemData(FormListItemData formListItemData);

    /**
     * The callback is typed to receive FormListItemData, so a handler gets the row's data rather
     * than a view or position.
     */
    FormListItemModelBuilder formClickListener(Function1<? super FormListItemData, Unit> formClickListener);

    FormListItemModelBuilder formSizeInfo(String formSizeInfo);

    /**
     * The id overloads accept numbers, strings or a string with a long, each reduced by Epoxy to
     * one model id.
     */
    FormListItemModelBuilder id(long id);

    FormListItemModelBuilder id(Number... ids);

    FormListItemModelBuilder id(long id1, long id2);

    FormListItemModelBuilder id(CharSequence key);

    FormListItemModelBuilder id(CharSequence key1, CharSequence... keys);

    FormListItemModelBuilder id(CharSequence key, long id);

    FormListItemModelBuilder layout(int layoutRes);

    FormListItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    FormListItemModelBuilder onBind(OnModelBoundListener<FormListItemModel_, FormListItemModel.Holder> onModelBound);

    FormListItemModelBuilder onUnbind(OnModelUnboundListener<FormListItemModel_, FormListItemModel.Holder> onModelUnbound);

    FormListItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FormListItemModel_, FormListItemModel.Holder> onModelVisibilityChanged);

    FormListItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormListItemModel_, FormListItemModel.Holder> onModelVisibilityStateChanged);
}
