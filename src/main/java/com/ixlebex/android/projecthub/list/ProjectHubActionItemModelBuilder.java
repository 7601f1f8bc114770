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
 * Chained setup for ProjectHubActionItemModel_: each method returns the builder, so an item's id,
 * callbacks, text and icon can be set in one expression. Ids must stay stable across rebuilds and
 * unique within one controller so items can be matched between builds. All setters belong before
 * the model is added to a controller.
 */
public interface ProjectHubActionItemModelBuilder {
    /** Set a stable id for this model. */
    ProjectHubActionItemModelBuilder id(CharSequence s);

    /** Set a stable id for this model. */
    ProjectHubActionItemModelBuilder id(long l);

    /** Set a stable id for this model from two numbers. */
    ProjectHubActionItemModelBuilder id(long l, long l1);

    /** Set a stable id for this model. */
    ProjectHubActionItemModelBuilder id(CharSequence s, long l);

    /** Set a stable id for this model from several keys. */
    ProjectHubActionItemModelBuilder id(CharSequence s, CharSequence... otherKeys);

    /** Set a stable id for this model from several numbers. */
    ProjectHubActionItemModelBuilder id(Number... ids);

    /**
     * Add a callback to be notified when this model is bound.
     *
     * @param onModelBoundListener A callback that will be notified when this model is bound to a view.
     */
    ProjectHubActionItemModelBuilder onBind(OnModelBoundListener<ProjectHubActionItemModel_, ProjectHubActionItemModel.Holder>
        onModelBoundListener);

    /**
     * Add a listener to be notified when this model is unbound
     *
     * @param onModelUnboundListener A callback that will be notified when this model is unbound from a view.
     */
    ProjectHubActionItemModelBuilder onUnbind(OnModelUnboundListener<ProjectHubActionItemModel_, ProjectHubActionItemModel.Holder>
        onModelUnboundListener);

    /** Add a callback to be notified when the visibility of this model changes. */
    ProjectHubActionItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProjectHubActionItemModel_, ProjectHubActionItemModel.Holder> onModelVisibilityChangedListener);

    /** Add a listener to be notified when the visibility of this model changes between visible and invisible */
    ProjectHubActionItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProjectHubActionItemModel_, ProjectHubActionItemModel.Holder> onModelVisibilityStateChangedListener);

    /**
     * Set the layout for this model, optionally overriding what layout is used in the adapter when
     * binding to a view.
     */
    ProjectHubActionItemModelBuilder layout(@LayoutRes int i);

    /** Control how much of a span a spanned model will use. */
    ProjectHubActionItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Sets the item's callback, a Kotlin no-argument function, so Java callers must return
     * Unit.INSTANCE. It must not be null.
     */
    ProjectHubActionItemModelBuilder listener(@NonNull Function0<Unit> listener);

    /**
     * Sets the item's text; this builder places no rule on null or empty values.
     */
    ProjectHubActionItemModelBuilder text(String text);

    /**
     * Sets the icon as a plain int; this builder does not check its value.
     */
    ProjectHubActionItemModelBuilder icon(int icon);
}
