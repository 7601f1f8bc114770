package com.ixlebex.android.projecthub.list;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Chained setup for ProjectHubActionButtonRowModel_: every method returns the builder, so a row
 * can be set up in one expression before it is added to a controller. Ids must stay stable across
 * rebuilds and unique within one controller so rows can be matched between builds. Setters must
 * run before the model is added; later changes are rejected.
 */
public interface ProjectHubActionButtonRowModelBuilder {
    /** Set a stable id for this model. */
    ProjectHubActionButtonRowModelBuilder id(CharSequence s);

    /** Set a stable id for this model. */
    ProjectHubActionButtonRowModelBuilder id(long l);

    /** Set a stable id for this model from two numbers. */
    ProjectHubActionButtonRowModelBuilder id(long l, long l1);

    /** Set a stable id for this model. */
    ProjectHubActionButtonRowModelBuilder id(CharSequence s, long l);

    /** Set a stable id for this model from several keys. */
    ProjectHubActionButtonRowModelBuilder id(CharSequence s, CharSequence... otherKeys);

    /** Set a stable id for this model from several numbers. */
    ProjectHubActionButtonRowModelBuilder id(Number... ids);

    /**
     * Add a callback to be notified when this model is bound.
     *
     * @param onModelBoundListener A callback that will be notified when this model is bound to a view.
     */
    ProjectHubActionButtonRowModelBuilder onBind(OnModelBoundListener<ProjectHubActionButtonRowModel_, ProjectHubActionButtonRowModel.Holder>
        onModelBoundListener);

    /**
     * Add a listener to be notified when this model is unbound
     *
     * @param onModelUnboundListener A callback that will be notified when this model is unbound from a view.
     */
    ProjectHubActionButtonRowModelBuilder onUnbind(OnModelUnboundListener<ProjectHubActionButtonRowModel_, ProjectHubActionButtonRowModel.Holder>
        onModelUnboundListener);

    /** Add a callback to be notified when the visibility of this model changes. */
    ProjectHubActionButtonRowModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProjectHubActionButtonRowModel_, ProjectHubActionButtonRowModel.Holder> onModelVisibilityChangedListener);

    /** Add a listener to be notified when the visibility of this model changes between visible and invisible */
    ProjectHubActionButtonRowModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProjectHubActionButtonRowModel_, ProjectHubActionButtonRowModel.Holder> onModelVisibilityStateChangedListener);

    /**
     * Set the layout for this model, optionally overriding what layout is used in the adapter when
     * binding to a view.
     */
    ProjectHubActionButtonRowModelBuilder layout(@LayoutRes int i);

    /** Control how much of a span a spanned model will use. */
    ProjectHubActionButtonRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Sets the row's callback, a Kotlin no-argument function, so Java callers must return
     * Unit.INSTANCE. It must not be null. Equality only tracks whether a listener is present, so
     * passing a different non-null listener does not make the model unequal.
     */
    ProjectHubActionButtonRowModelBuilder listener(@NonNull Function0<Unit> listener);
}
