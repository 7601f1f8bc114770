/*
 * Wraps the camera tile model in a chainable builder for an Epoxy list. Each setter calls
 * onMutation() before it changes state and returns this, so a controller can configure the tile in
 * one expression. Four optional listeners (bound, unbound, visibility state and visibility change)
 * are kept in fields and called from the matching callbacks, next to the superclass behavior.
 * handlePreBind and handlePostBind run checks before and after binding that the model has not
 * changed since it was added to a controller. equals and hashCode look only at whether each
 * listener is set, not at which listener it is.
 */
package com.ixlebex.android.photos.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class UseCameraTileModel_ extends UseCameraTileModel implements GeneratedModel<UseCameraTileModel.Holder>, UseCameraTileModelBuilder {
    /**
     * Each of the four listener fields stays null until its registration method sets it. Every
     * callback that uses one checks for null first, and reset() clears all four.
     */
    private OnModelBoundListener<UseCameraTileModel_, UseCameraTileModel.Holder> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<UseCameraTileModel_, UseCameraTileModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<UseCameraTileModel_, UseCameraTileModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<UseCameraTileModel_, UseCameraTileModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * The click listener is passed in at construction. It can later be replaced through
     * clickListener(...); reset() keeps it.
     */
    public UseCameraTileModel_(Function0<Unit> clickListener) {
        super(clickListener);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // super.addTo runs first, so the model is already in the controller when debug validation
        // records its state. The later validateStateHasNotChangedSinceAdded checks compare the
        // model's hashCode against that recorded state.
        addWithDebugValidation(controller);
    }

    public void handlePreBind(EpoxyViewHolder holder, UseCameraTileModel.Holder modelHolder,
            int position) {
        // This fails if any state that feeds hashCode differs from what it was at addTo, meaning a
        // setter was called after the model was handed to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    public void handlePostBind(UseCameraTileModel.Holder holder, int position) {
        // The bound listener runs before the second check, so a listener that changes the model
        // during bind is caught right after it returns.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Register a listener that will be called when this model is bound to a view.
     *
     * @return this for optional method chaining
     */
    @Override
    public UseCameraTileModel_ onBind(
            OnModelBoundListener<UseCameraTileModel_, UseCameraTileModel.Holder> listener) {
        // onMutation() runs before the field is assigned, so Epoxy can reject a change to a model
        // that a controller already holds before the state actually changes.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public void unbind(UseCameraTileModel.Holder holder) {
        // The superclass unbind runs first and the listener second, so the listener sees the
        // holder after the tile's own unbind work is done.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    /**
     * Register a listener that will be called when this model is unbound from a view.
     *
     * @return this for optional method chaining
     */
    @Override
    public UseCameraTileModel_ onUnbind(
            OnModelUnboundListener<UseCameraTileModel_, UseCameraTileModel.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public void onVisibilityStateChanged(int visibilityState, UseCameraTileModel.Holder holder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        // The order here is the reverse of unbind: the registered listener is notified first, then
        // the superclass handles the new visibility state.
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Register a listener that will be called when the visibility state of this model changes.
     *
     * @return this for optional method chaining
     */
    @Override
    public UseCameraTileModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<UseCameraTileModel_, UseCameraTileModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, UseCameraTileModel.Holder holder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        // As with visibility state, the listener sees the percentages and pixel sizes before the
        // superclass gets them.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * Register a listener that will be called when an attached model's visibility changes.
     *
     * @return this for optional method chaining
     */
    @Override
    public UseCameraTileModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<UseCameraTileModel_, UseCameraTileModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public UseCameraTileModel_ clickListener(Function0<Unit> clickListener) {
        onMutation();
        // The new listener is stored through setClickListener, which replaces the one given to the
        // constructor. Because this changes state held in this model, onMutation() guards it like
        // the listener setters.
        super.setClickListener(clickListener);
        return this;
    }

    /**
     * This is the no-argument overload and only reads the current listener. The overload that
     * takes an argument is the setter.
     */
    public Function0<Unit> clickListener() {
        return super.getClickListener();
    }

    @Override
    public UseCameraTileModel_ id(long id) {
        // This and the id, layout, show and hide overrides that follow only narrow the return type
        // to UseCameraTileModel_. That way chained calls can still reach this class's setters. The
        // behavior itself stays in the superclass.
        super.id(id);
        return this;
    }

    @Override
    public UseCameraTileModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public UseCameraTileModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public UseCameraTileModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public UseCameraTileModel_ id(CharSequence key1, CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public UseCameraTileModel_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public UseCameraTileModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public UseCameraTileModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public UseCameraTileModel_ show() {
        super.show();
        return this;
    }

    @Override
    public UseCameraTileModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public UseCameraTileModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected UseCameraTileModel.Holder createNewHolder(ViewParent parent) {
        // Returns a new Holder on each call, so no holder instance is shared between views.
        return new UseCameraTileModel.Holder();
    }

    @Override
    public UseCameraTileModel_ reset() {
        // The click listener cannot be null, so reset keeps it.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        // The listener fields are cleared before super.reset(), so the superclass reset runs on a
        // model that no longer has any callbacks.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UseCameraTileModel_)) return false;
        // super.equals compares the state the superclass holds. Only this class's own fields are
        // checked below.
        if (!super.equals(o)) return false;
        UseCameraTileModel_ that = (UseCameraTileModel_) o;
        // Listeners are compared only by presence. A model with one bound listener equals a model
        // with a different one, so a fresh lambda on each build does not count as a change during
        // diffing. Adding or removing a listener does count.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }

        // The click listener follows the same presence rule, so two tiles with different click
        // actions still compare equal here.
        return (getClickListener() == null) == (that.getClickListener() == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 0 or 1, which keeps hashCode consistent with the presence-only
        // equals. Example: if super.hashCode() is 7 and only the bound listener is set, this step
        // gives 31*7+1 = 218. The unbound step then gives 31*218+0 = 6758, and so on for the
        // remaining three.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Adds no fields of its own; the superclass string follows directly after the empty
        // braces.
        return "UseCameraTileModel_{}"
                + super.toString();
    }
}
