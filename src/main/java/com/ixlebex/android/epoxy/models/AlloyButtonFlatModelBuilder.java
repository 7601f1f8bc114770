package com.ixlebex.android.epoxy.models;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.alloy.widget.AlloyButtonFlat;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Chainable setters for AlloyButtonFlatModel_. Each call returns the builder, so a model can be
 * set up in one expression.
 */
public interface AlloyButtonFlatModelBuilder {

    AlloyButtonFlatModelBuilder id(long id);

    AlloyButtonFlatModelBuilder id(long id1, long id2);

    AlloyButtonFlatModelBuilder id(@Nullable CharSequence key);

    AlloyButtonFlatModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Every id overload sets the model's single id from the values given. Pick one form per kind
     * of item so ids stay comparable.
     */
    AlloyButtonFlatModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

    AlloyButtonFlatModelBuilder id(@Nullable Number... ids);

    /**
     * Set a hook that will be called when this model is bound to a view.
     */
    AlloyButtonFlatModelBuilder onBind(OnModelBoundListener<AlloyButtonFlatModel_, Object> listener);

    /**
     * Set a hook that will be called when this model is unbound from a view.
     */
    AlloyButtonFlatModelBuilder onUnbind(OnModelUnboundListener<AlloyButtonFlatModel_, Object> listener);

    /**
     * Set a hook that will be called when the visibility state of this model's view changes.
     */
    AlloyButtonFlatModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AlloyButtonFlatModel_, Object> listener);

    /**
     * Set a hook that will be called when the visible fraction of this model's view changes.
     */
    AlloyButtonFlatModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AlloyButtonFlatModel_, Object> listener);

    /**
     * Sets the listener of the button.
     */
    AlloyButtonFlatModelBuilder listener(@NotNull Function0<Unit> onClick);

    /**
     * Sets the button text.
     */
    AlloyButtonFlatModelBuilder text(@Nullable String text);

    /**
     * Set a hook to override the [EpoxyModel.getSpanSize] default
     * implementation.
     */
    AlloyButtonFlatModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * Replaces the layout resource the model inflates for its button.
     */
    AlloyButtonFlatModelBuilder layout(@LayoutRes int layoutRes);

}
