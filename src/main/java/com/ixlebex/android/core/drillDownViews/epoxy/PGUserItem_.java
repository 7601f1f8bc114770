/*
 * Epoxy list model for a user row built on PGUserItem. It keeps the four optional Epoxy listeners
 * and exposes the row's fields through chainable setters and same-named getters. It runs Epoxy's
 * debug checks: addTo records the model when it joins a controller, and the pre- and post-bind
 * hooks fail if state changed since then. equals and hashCode decide when two models count as the
 * same row during diffing. They compare the user and flags by value, but the listeners and the
 * click handler only by whether they are set.
 */
package com.ixlebex.android.core.drillDownViews.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.UserModel;

import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for a IxleBex user row. Every field setter calls onMutation first, so changes made
 * after the model is added to a controller are caught.
 */
public class PGUserItem_ extends PGUserItem implements GeneratedModel<PGUserItem.Holder>, PGUserItemBuilder {
    /**
     * Optional callbacks where null means none; they are forwarded from the matching lifecycle
     * hooks below and cleared by reset().
     */
    private OnModelBoundListener<PGUserItem_, PGUserItem.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<PGUserItem_, PGUserItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<PGUserItem_, PGUserItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<PGUserItem_, PGUserItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Passes all row data straight to PGUserItem; the four listeners start as null.
     */
    public PGUserItem_(
            UserModel.IxleBex user,
            boolean showSelected,
            boolean showYouBadge,
            Function1 clickHandler) {
        super(user, showSelected, showYouBadge, clickHandler);
    }

    /**
     * Adds through the base class first, then registers for debug validation, so the later
     * validate calls have the added state to compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Checks only that the model is unchanged since it was added; no listener runs before binding.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final PGUserItem.Holder dataBindingModel,
            final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound listener runs before the check, so a listener that alters the model during binding
     * also trips the validation.
     */
    @Override
    public void handlePostBind(final PGUserItem.Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Each listener setter replaces any earlier listener; passing null clears it.
     */
    public PGUserItem_ onBind(
            OnModelBoundListener<PGUserItem_, PGUserItem.Holder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Base unbind runs before the listener here, whereas the two visibility hooks call the
     * listener first and the base class after.
     */
    @Override
    public void unbind(PGUserItem.Holder holder) {
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    public PGUserItem_ onUnbind(
            OnModelUnboundListener<PGUserItem_, PGUserItem.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PGUserItem.Holder holder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public PGUserItem_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PGUserItem_, PGUserItem.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, PGUserItem.Holder holder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public PGUserItem_ onVisibilityChanged(
            OnModelVisibilityChangedListener<PGUserItem_, PGUserItem.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public PGUserItem_ user(UserModel.IxleBex user) {
        onMutation();
        super.setUser(user);
        return this;
    }

    /**
     * Getters share the setter names, take no argument and read through the base class.
     */
    public UserModel.IxleBex user() {
        return super.getUser();
    }

    @Override
    public PGUserItem_ showSelected(boolean showSelected) {
        onMutation();
        super.setShowSelected(showSelected);
        return this;
    }

    public boolean showSelected() {
        return super.getShowSelected();
    }

    @Override
    public PGUserItem_ showYouBadge(boolean showYouBadge) {
        onMutation();
        super.setShowYouBadge(showYouBadge);
        return this;
    }

    public boolean showYouBadge() {
        return super.getShowYouBadge();
    }

    @Override
    public PGUserItem_ clickHandler(Function1 clickHandler) {
        onMutation();
        super.setClickHandler(clickHandler);
        return this;
    }

    public Function1 clickHandler() {
        return super.getClickHandler();
    }

    /**
     * The id, layout, span and show/hide overrides only pass through to the base model and return
     * this as PGUserItem_, so chains keep the concrete type. Unlike the field setters they do not
     * call onMutation themselves.
     */
    @Override
    public PGUserItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PGUserItem_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PGUserItem_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PGUserItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PGUserItem_ id(CharSequence id1, CharSequence... ids) {
        super.id(id1, ids);
        return this;
    }

    @Override
    public PGUserItem_ id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public PGUserItem_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public PGUserItem_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public PGUserItem_ show() {
        super.show();
        return this;
    }

    @Override
    public PGUserItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PGUserItem_ hide() {
        super.hide();
        return this;
    }

    /**
     * The parent is not used; each call returns a new, empty holder.
     */
    @Override
    protected PGUserItem.Holder createNewHolder(ViewParent parent) {
        return new PGUserItem.Holder();
    }

    @Override
    public PGUserItem_ reset() {
        // Puts the flags back to their defaults before the base reset, so a reused model carries no
        // old listener; user and clickHandler cannot be null and are kept.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setShowSelected(false);
        super.setShowYouBadge(false);
        super.reset();
        return this;
    }

    /**
     * Listeners and the click handler count only by whether they are null, so two rows with
     * different non-null click lambdas but the same user and flags are equal. super.equals runs
     * first for the base model state, then the user is compared with equals and both flags by
     * value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PGUserItem_)) return false;
        if (!super.equals(o)) return false;
        PGUserItem_ that = (PGUserItem_) o;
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
        if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
            return false;
        }
        if (getShowSelected() != that.getShowSelected()) {
            return false;
        }
        if (getShowYouBadge() != that.getShowYouBadge()) {
            return false;
        }
        if ((getClickHandler() == null) != (that.getClickHandler() == null)) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals field for field: each listener and the click handler add 1 when set and 0
     * when null, each step being result = 31 * result + part. For example, a result of 7 before
     * the bound listener becomes 218 when one is set and 217 when not.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
        result = 31 * result + (getShowSelected() ? 1 : 0);
        result = 31 * result + (getShowYouBadge() ? 1 : 0);
        result = 31 * result + (getClickHandler() != null ? 1 : 0);
        return result;
    }

    /**
     * Lists only the user and the two flags, then appends the base model's text; listeners and the
     * click handler are left out.
     */
    @Override
    public String toString() {
        return "PGUserItem_{" +
                "user=" + getUser() +
                ", showSelected=" + getShowSelected() +
                ", showYouBadge=" + getShowYouBadge() +
                "}" + super.toString();
    }
}
