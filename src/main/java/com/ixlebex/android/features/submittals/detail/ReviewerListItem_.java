/*
 * Wraps ReviewerListItem as an Epoxy model that can be configured by chained calls and observed
 * through four optional listeners for bind, unbind, visibility state and visibility change. Each
 * listener setter and data first calls onMutation, so Epoxy can detect edits made after the model
 * was added to a controller. The bind hooks then check that the model state stayed the same from
 * being added through the end of binding. equals and hashCode treat a listener only as present or
 * absent and compare data by value, so list diffing sees a change when data changes or a listener
 * is added or removed, not when one listener object replaces another.
 */
package com.ixlebex.android.features.submittals.detail;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Pair;

public class ReviewerListItem_ extends ReviewerListItem
        implements GeneratedModel<ReviewerListItem.Holder>, ReviewerListItemBuilder {
    /**
     * Each listener field is null until its setter is called; null means the matching callback is
     * skipped.
     */
    private OnModelBoundListener<ReviewerListItem_, ReviewerListItem.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ReviewerListItem_, ReviewerListItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ReviewerListItem_, ReviewerListItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ReviewerListItem_, ReviewerListItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public ReviewerListItem_(Pair nameResponsePair) {
        super(nameResponsePair);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo puts the model in the controller, then addWithDebugValidation lets Epoxy
        // later check that the model was not changed after being added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
                              final ReviewerListItem.Holder object, final int position) {
        // Runs before the bind; throws with this message if the model differs from its state when
        // it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the"
                + " controller and being bound.", position);
    }

    public void handlePostBind(final ReviewerListItem.Holder object, int position) {
        // The bound listener is called before the second check, so a listener that mutates the
        // model is caught by it.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ReviewerListItem_ onBind(
            OnModelBoundListener<ReviewerListItem_, ReviewerListItem.Holder> onModelBoundListener) {
        // onMutation must come before the field write so Epoxy can reject the change while the
        // model is already in use.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public void unbind(Holder object) {
        // The base unbind runs first, so the unbound listener sees the holder after the base class
        // has finished with it.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public ReviewerListItem_ onUnbind(
            OnModelUnboundListener<ReviewerListItem_, ReviewerListItem.Holder> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        // Unlike unbind, the listener is notified before the base class handles the visibility
        // change.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ReviewerListItem_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ReviewerListItem_, ReviewerListItem.Holder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int offsetTop, int offsetBottom, Holder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, offsetTop, offsetBottom);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetTop, offsetBottom, object);
    }

    @Override
    public ReviewerListItem_ onVisibilityChanged(OnModelVisibilityChangedListener<ReviewerListItem_, ReviewerListItem.Holder> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public ReviewerListItem_ data(Pair nameResponsePair) {
        // Stores the pair through the base setter; data is part of equals and hashCode, so a new
        // pair makes the model count as changed.
        onMutation();
        super.setData(nameResponsePair);
        return this;
    }

    /**
     * Plain getter with no onMutation, and not part of the builder interface.
     */
    public Pair data() {
        return super.getData();
    }

    @Override
    public ReviewerListItem_ id(long id) {
        // The id, layout, spanSizeOverride, show and hide overrides only delegate and return this,
        // which keeps a chain typed as ReviewerListItem_.
        super.id(id);
        return this;
    }

    @Override
    public ReviewerListItem_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ReviewerListItem_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ReviewerListItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ReviewerListItem_ id(CharSequence key,
                                CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ReviewerListItem_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public ReviewerListItem_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ReviewerListItem_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public ReviewerListItem_ show() {
        super.show();
        return this;
    }

    @Override
    public ReviewerListItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ReviewerListItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected ReviewerListItem.Holder createNewHolder(ViewParent parent) {
        return new ReviewerListItem.Holder();
    }

    @Override
    public ReviewerListItem_ reset() {
        // Clears listeners before super.reset; data cannot be null and is kept.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReviewerListItem_)) return false;
        // Base equality is checked first, so models that differ in the fields EpoxyModel compares
        // never reach the listener and data checks.
        if (!super.equals(o)) return false;
        ReviewerListItem_ that = (ReviewerListItem_) o;
        // Only presence is compared: two models with different bound listener objects are still
        // equal if both have one.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        // Null-safe comparison of the pairs, relying on Pair equals for content equality.
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals; for example, with only the bound listener set and base hash h, the four
        // listener steps give 923521h + 29791, that is h times 31 to the fourth plus 31 cubed,
        // before data is mixed in, with int overflow wrapping silently.
        int _result = super.hashCode();
        _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (getData() != null ? getData().hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Shows only data; listener fields are left out, and the base description is appended
        // after the closing brace.
        return "ReviewerListItem_{" +
                "data=" + getData() +
                "}" + super.toString();
    }
}
