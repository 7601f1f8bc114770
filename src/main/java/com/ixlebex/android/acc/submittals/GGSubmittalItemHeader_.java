/*
 * Epoxy list model for a submittal item header that adds optional bind, unbind and visibility
 * listeners and chainable setters on top of GGSubmittalItemHeader. Each listener setter and
 * title(String) first calls onMutation, which Epoxy uses to flag changes made after the model was
 * added, then stores the value and returns this. While the view is bound, handlePreBind and
 * handlePostBind check that the model's state still matches what it was at addTo. The bound
 * listener runs between the bind and the second check. equals and hashCode compare the title and
 * whether each listener is set, not the listener objects themselves.
 */
package com.ixlebex.android.acc.submittals;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Epoxy model for GGSubmittalItemHeader with listener and builder support.
 */
public class GGSubmittalItemHeader_ extends GGSubmittalItemHeader implements GeneratedModel<GGSubmittalItemHeader.Holder>, GGSubmittalItemHeaderBuilder {
    /**
     * Each listener is optional: null means no callback, and every use checks for null first.
     */
    private OnModelBoundListener<GGSubmittalItemHeader_, GGSubmittalItemHeader.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<GGSubmittalItemHeader_, GGSubmittalItemHeader.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<GGSubmittalItemHeader_, GGSubmittalItemHeader.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<GGSubmittalItemHeader_, GGSubmittalItemHeader.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * The title given here is the starting title; title(String) can replace it, and reset empties
     * it.
     */
    public GGSubmittalItemHeader_(String title) {
        super(title);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the superclass adds the model, this records its state so the later validate calls
        // can detect changes made since it was added.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder eepHolder, final GGSubmittalItemHeader.Holder holder,
            final int position) {
        // Runs before the view is bound and fails with this message if the model changed after
        // addTo; the position is passed along with the message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final GGSubmittalItemHeader.Holder holder, final int position) {
        // The listener runs after the bind, so the check that follows also catches a listener that
        // changes the model while handling the bind.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public GGSubmittalItemHeader_ onBind(
            OnModelBoundListener<GGSubmittalItemHeader_, GGSubmittalItemHeader.Holder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(GGSubmittalItemHeader.Holder holder) {
        // The superclass unbind runs first, so the unbound listener sees the holder only after the
        // base model has finished with it.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public GGSubmittalItemHeader_ onUnbind(
            OnModelUnboundListener<GGSubmittalItemHeader_, GGSubmittalItemHeader.Holder> listener) {
        onMutation();
        onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GGSubmittalItemHeader.Holder holder) {
        // Here the listener fires before the superclass handler, the reverse of the order used in
        // unbind; onVisibilityChanged below does the same.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public GGSubmittalItemHeader_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<GGSubmittalItemHeader_, GGSubmittalItemHeader.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, GGSubmittalItemHeader.Holder holder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public GGSubmittalItemHeader_ onVisibilityChanged(
            OnModelVisibilityChangedListener<GGSubmittalItemHeader_, GGSubmittalItemHeader.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public GGSubmittalItemHeader_ title(String title) {
        onMutation();
        // The value goes through the superclass setter and may be null; equals and hashCode both
        // accept a null title.
        super.setTitle(title);
        return this;
    }

    /**
     * Getter with no argument, distinct from the chainable setter of the same name.
     */
    public String title() {
        return super.getTitle();
    }

    /**
     * Every id overload defers to the superclass and only narrows the return type, so calls can
     * keep chaining on this class.
     */
    @Override
    public GGSubmittalItemHeader_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GGSubmittalItemHeader_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public GGSubmittalItemHeader_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public GGSubmittalItemHeader_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GGSubmittalItemHeader_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public GGSubmittalItemHeader_ id(CharSequence key, long otherKey) {
        super.id(key, otherKey);
        return this;
    }

    @Override
    public GGSubmittalItemHeader_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public GGSubmittalItemHeader_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public GGSubmittalItemHeader_ show() {
        super.show();
        return this;
    }

    @Override
    public GGSubmittalItemHeader_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public GGSubmittalItemHeader_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected GGSubmittalItemHeader.Holder createNewHolder(ViewParent parent) {
        // Each call makes a new empty Holder, and the parent argument is not used.
        return new GGSubmittalItemHeader.Holder();
    }

    @Override
    public GGSubmittalItemHeader_ reset() {
        // Clears the listeners and empties the title before the superclass reset, with no
        // onMutation call, so an added model can still be reset.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setTitle("");
        // The superclass reset runs last, after this class has cleared its own state.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GGSubmittalItemHeader_)) return false;
        // The base model's fields are compared first; after that, each listener is compared only
        // as set or not set.
        if (!super.equals(o)) return false;

        GGSubmittalItemHeader_ that = (GGSubmittalItemHeader_) o;

        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
        // The title compares by value, and two null titles count as equal.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0 before the next multiply by 31, matching equals. For example,
        // with only the bound listener set and a superclass hash h, this step gives 31 * h + 1.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The title comes before the superclass text: a header titled A prints
        // GGSubmittalItemHeader_{title=A} followed by whatever super.toString returns.
        return "GGSubmittalItemHeader_{" +
                "title=" + getTitle() +
                "}" + super.toString();
    }
}
