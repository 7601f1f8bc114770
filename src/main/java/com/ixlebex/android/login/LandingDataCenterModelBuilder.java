/*
 * Declares the chainable setters used to configure a data-center row model: the four Epoxy
 * lifecycle listeners, the RegionEnvironment it shows, its checked flag, a Localizer and a click
 * callback. It also declares Epoxy's id, layout and span-size options. Each method returns the
 * builder, so settings chain in one expression.
 */
package com.ixlebex.android.login;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.Localizer;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder for LandingDataCenterModel_
 */
public interface LandingDataCenterModelBuilder {

    LandingDataCenterModelBuilder onBind(OnModelBoundListener<LandingDataCenterModel_,
            LandingDataCenterModel.Holder> listener);

    LandingDataCenterModelBuilder onUnbind(OnModelUnboundListener<LandingDataCenterModel_,
            LandingDataCenterModel.Holder> listener);

    LandingDataCenterModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<LandingDataCenterModel_, LandingDataCenterModel.Holder> listener);

    LandingDataCenterModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<LandingDataCenterModel_, LandingDataCenterModel.Holder> listener);

    /**
     * The environment is the same type the click callback receives, so a row can report which
     * region it represents.
     */
    LandingDataCenterModelBuilder environment(RegionEnvironment environment);

    LandingDataCenterModelBuilder checked(boolean checked);

    LandingDataCenterModelBuilder localizer(Localizer localizer);

    /**
     * The callback takes a RegionEnvironment and returns Unit, so Kotlin lambdas can be passed
     * directly.
     */
    LandingDataCenterModelBuilder clickListener(Function1<? super RegionEnvironment, Unit>
            clickListener);

    /**
     * The id overloads accept numbers, strings or mixes of the two; Epoxy folds several values
     * into one stable id.
     */
    LandingDataCenterModelBuilder id(long id);

    LandingDataCenterModelBuilder id(Number... ids);

    LandingDataCenterModelBuilder id(long id1, long id2);

    LandingDataCenterModelBuilder id(CharSequence key);

    LandingDataCenterModelBuilder id(CharSequence key1, CharSequence... keys);

    LandingDataCenterModelBuilder id(CharSequence key1, long id2);

    LandingDataCenterModelBuilder layout(@LayoutRes int layoutRes);

    LandingDataCenterModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
