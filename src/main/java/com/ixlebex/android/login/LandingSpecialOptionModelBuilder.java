/*
 * Declares the chainable setters for a special-option row model: the four Epoxy lifecycle
 * listeners, a drawable resource id, a display name and a no-argument click callback. It also
 * declares Epoxy's id, layout and span-size options. Each method returns the builder, so settings
 * chain in one expression.
 */
package com.ixlebex.android.login;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder for LandingSpecialOptionModel_
 */
public interface LandingSpecialOptionModelBuilder {

    LandingSpecialOptionModelBuilder onBind(OnModelBoundListener<LandingSpecialOptionModel_,
            LandingSpecialOptionModel.Holder> listener);

    LandingSpecialOptionModelBuilder onUnbind(OnModelUnboundListener<LandingSpecialOptionModel_,
            LandingSpecialOptionModel.Holder> listener);

    LandingSpecialOptionModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<LandingSpecialOptionModel_, LandingSpecialOptionModel.Holder> listener);

    LandingSpecialOptionModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<LandingSpecialOptionModel_, LandingSpecialOptionModel.Holder> listener);

    /**
     * Unlike the layout parameter, this int carries no resource annotation, so any int value
     * compiles here.
     */
    LandingSpecialOptionModelBuilder drawableResId(int drawableResId);

    LandingSpecialOptionModelBuilder name(String name);

    /**
     * Function0 takes no argument, unlike the data-center builder's callback, which receives the
     * RegionEnvironment of the clicked row.
     */
    LandingSpecialOptionModelBuilder clickListener(Function0<Unit> clickListener);

    /**
     * These id overloads match those of the data-center builder, accepting numbers, strings or a
     * mix that Epoxy folds into one id.
     */
    LandingSpecialOptionModelBuilder id(long id);

    LandingSpecialOptionModelBuilder id(Number... ids);

    LandingSpecialOptionModelBuilder id(long id1, long id2);

    LandingSpecialOptionModelBuilder id(CharSequence key);

    LandingSpecialOptionModelBuilder id(CharSequence key1, CharSequence... keys);

    LandingSpecialOptionModelBuilder id(CharSequence key1, long id2);

    LandingSpecialOptionModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Lets the row choose its own span count when it is shown in a grid layout.
     */
    LandingSpecialOptionModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
