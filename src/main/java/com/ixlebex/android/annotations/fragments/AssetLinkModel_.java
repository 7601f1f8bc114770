/*
 * Concrete Epoxy model for an asset link row, built on AssetLinkModel and adding the fluent
 * setters and listener slots that AssetLinkModelBuilder declares. Setters that change model state
 * call onMutation before storing the value, and the id, layout, span and visibility setters hand
 * off to the superclass and return this for chaining. During binding, handlePreBind checks that
 * the model has not changed since it was added; handlePostBind then runs the bound listener and
 * checks again. equals and hashCode treat listeners by presence only and compare the asset link by
 * value, so Epoxy's diffing sees a new listener instance as no change.
 */
package com.ixlebex.android.annotations.fragments;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.ixlebex.android.annotations.views.LinkListItem;

public class AssetLinkModel_ extends AssetLinkModel implements GeneratedModel<AssetLinkModel.AssetLinkHolder>, AssetLinkModelBuilder {
    /**
     * The four optional lifecycle listeners start null, and each hook below checks for null before
     * calling one.
     */
    private OnModelBoundListener<AssetLinkModel_, AssetLinkHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AssetLinkModel_, AssetLinkHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AssetLinkModel_, AssetLinkHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<AssetLinkModel_, AssetLinkHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state when it is added so that the later
        // validateStateHasNotChangedSinceAdded calls have something to compare against.
        addWithDebugValidation(controller);
    }

    public void handlePreBind(final EpoxyViewHolder holder, final AssetLinkModel.AssetLinkHolder object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void handlePostBind(final AssetLinkModel.AssetLinkHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The model, holder and adapter position are passed to the listener after the base
            // bind has filled the holder.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // This check runs after the listener, so a listener that changes the model during binding
        // is caught here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public AssetLinkModel_ onBind(OnModelBoundListener<AssetLinkModel_, AssetLinkHolder> listener) {
        // onMutation comes before the assignment so the change is checked before any state is
        // stored.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public void unbind(AssetLinkModel.AssetLinkHolder object) {
        // The base unbind runs first, then the unbound listener sees the holder.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public AssetLinkModel_ onUnbind(OnModelUnboundListener<AssetLinkModel_, AssetLinkHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public void onVisibilityStateChanged(int visibilityState, AssetLinkModel.AssetLinkHolder object) {
        // The user listener is notified before the base-class handler, and the same order holds in
        // onVisibilityChanged.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public AssetLinkModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AssetLinkModel_, AssetLinkHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AssetLinkModel.AssetLinkHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public AssetLinkModel_ onVisibilityChanged(OnModelVisibilityChangedListener<AssetLinkModel_, AssetLinkHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public AssetLinkModel_ assetLink(LinkListItem.AssetLink assetLink) {
        onMutation();
        super.setAssetLink(assetLink);
        return this;
    }

    /**
     * A no-argument overload acts as the getter, matching the setter's name.
     */
    public LinkListItem.AssetLink assetLink() {
        return super.getAssetLink();
    }

    @Override
    public AssetLinkModel_ clickListener(OnModelClickListener clickListener) {
        onMutation();
        // A null listener stays null instead of being wrapped, so equals and hashCode still see no
        // click listener.
        if (clickListener == null) {
            super.setClickListener(null);
        } else {
            // WrappedEpoxyModelClickListener adapts the model-aware listener to the
            // View.OnClickListener that the base class stores.
            super
                    .setClickListener(new WrappedEpoxyModelClickListener(clickListener));
        }
        return this;
    }

    @Override
    public AssetLinkModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    public View.OnClickListener clickListener() {
        return super.getClickListener();
    }

    @Override
    public AssetLinkModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AssetLinkModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AssetLinkModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AssetLinkModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public AssetLinkModel_ id(CharSequence s, CharSequence... others) {
        super.id(s, others);
        return this;
    }

    @Override
    public AssetLinkModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public AssetLinkModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public AssetLinkModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public AssetLinkModel_ show() {
        super.show();
        return this;
    }

    @Override
    public AssetLinkModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AssetLinkModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected AssetLinkHolder createNewHolder(ViewParent parent) {
        // Each call gives a fresh holder; the parent view is not needed to build it.
        return new AssetLinkHolder();
    }

    @Override
    public AssetLinkModel_ reset() {
        // All listeners and the click listener are cleared before the base reset; assetLink cannot
        // be null and is kept.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setClickListener(null);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // A plain AssetLinkModel is never equal to this generated subclass.
        if (!(o instanceof AssetLinkModel_)) return false;
        // Base-class state is compared before the fields added here.
        if (!super.equals(o)) return false;
        AssetLinkModel_ that = (AssetLinkModel_) o;
        // Only null versus non-null matters, so two models with different non-null bound listeners
        // are still equal on this field.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        // Null-safe value comparison: two null asset links are equal, and a null never equals a
        // non-null.
        if (getAssetLink() != null ? !getAssetLink().equals(that.getAssetLink()) : that.getAssetLink() != null)
            return false;
        if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0 depending on presence, mirroring equals so that equal models
        // hash the same.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getAssetLink() != null ? getAssetLink().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The added fields are printed first, followed by the superclass's own string.
        return "AssetLinkModel_{" +
                "assetLink=" + getAssetLink() +
                ", clickListener=" + getClickListener() +
                "}" + super.toString();
    }
}
