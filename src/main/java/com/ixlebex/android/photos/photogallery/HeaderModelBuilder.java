/*
 * Declares the chainable setters for a photo gallery header list item: every method returns the
 * builder so calls can chain, and HeaderModel_ implements each one with a HeaderModel_ return
 * type. The listener parameters are typed on HeaderModel_ and HeaderModel.Holder, so callbacks
 * receive the concrete model and its view holder.
 */
package com.ixlebex.android.photos.photogallery;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Interface for creating header models with a builder style.
 */
public interface HeaderModelBuilder {

    /**
     * Each id overload reduces its arguments to the single model id that the list uses to match
     * items between rebuilds.
     */
    HeaderModelBuilder id(long id);

    HeaderModelBuilder id(long id1, long id2);

    HeaderModelBuilder id(CharSequence id);

    HeaderModelBuilder id(CharSequence id, long id2);

    HeaderModelBuilder id(CharSequence id, CharSequence... idSuffix);

    HeaderModelBuilder id(Number... ids);

    HeaderModelBuilder layout(int layoutRes);

    HeaderModelBuilder onBind(OnModelBoundListener<HeaderModel_, HeaderModel.Holder> onModelBoundListener);

    HeaderModelBuilder onUnbind(OnModelUnboundListener<HeaderModel_, HeaderModel.Holder> onModelUnboundListener);

    HeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HeaderModel_, HeaderModel.Holder> onModelVisibilityStateChangedListener);

    HeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HeaderModel_, HeaderModel.Holder> onModelVisibilityChangedListener);

    HeaderModelBuilder title(String title);

    HeaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
