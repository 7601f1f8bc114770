package com.ixlebex.android.epoxy.models;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setters for KeepScrollPositionModel_, bound to its Holder. It has only id, hook,
 * span-size and layout settings.
 */
public interface KeepScrollPositionModelBuilder {

    KeepScrollPositionModelBuilder id(long id);

    KeepScrollPositionModelBuilder id(long id1, long id2);

    KeepScrollPositionModelBuilder id(@Nullable CharSequence key);

    KeepScrollPositionModelBuilder id(@Nullable CharSequence key, long id);

    KeepScrollPositionModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

    /**
     * Builds the model's single id from any number of values.
     */
    KeepScrollPositionModelBuilder id(@Nullable Number... ids);

    /**
     * Set a hook that will be called when this model is bound to a view.
     */
    KeepScrollPositionModelBuilder onBind(OnModelBoundListener<KeepScrollPositionModel_, KeepScrollPositionModel.Holder> listener);

    /**
     * Set a hook that will be called when this model is unbound from a view.
     */
    KeepScrollPositionModelBuilder onUnbind(OnModelUnboundListener<KeepScrollPositionModel_, KeepScrollPositionModel.Holder> listener);

    /**
     * Set a hook that will be called when the visibility state of this model's view changes.
     */
    KeepScrollPositionModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<KeepScrollPositionModel_, KeepScrollPositionModel.Holder> listener);

    /**
     * Set a hook that will be called when the visible fraction of this model's view changes.
     */
    KeepScrollPositionModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<KeepScrollPositionModel_, KeepScrollPositionModel.Holder> listener);

    /**
     * Set a hook to override the [EpoxyModel.getSpanSize] default
     * implementation.
     */
    KeepScrollPositionModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * Replaces the layout resource the model inflates.
     */
    KeepScrollPositionModelBuilder layout(@LayoutRes int layoutRes);

}
