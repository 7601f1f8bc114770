/*
 * Holds the state of a status dropdown row (popup window, hint, text, color, required and edit
 * flags) for an Epoxy list, and adds optional bound, unbound and visibility listeners. Each fluent
 * setter first calls onMutation, then stores the value through the base class setter and returns
 * this, so calls can be chained. Once the model is added to a controller, addWithDebugValidation
 * and the two bind hooks check that its state has not changed. equals and hashCode cover the same
 * fields, so Epoxy's diffing sees any field change as a new model.
 */
package com.ixlebex.assets.models.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.dropDown.DropdownListPopupWindow;

public class StatusDropdownEpoxyModel_ extends StatusDropdownEpoxyModel implements GeneratedModel<StatusDropdownEpoxyModel.StatusDropdownViewHolder>, StatusDropdownEpoxyModelBuilder {
    /**
     * Listener slots default to null, which means no callback; equals and hashCode look only at
     * whether each slot is set, never at which instance it holds.
     */
    private OnModelBoundListener onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base addTo, so the model is already registered when Epoxy records the
        // state that the later validation calls compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final StatusDropdownViewHolder object, final int position) {
        // Checks that the model's state still matches what was recorded when it was added, and
        // reports the position if it does not.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public void handlePostBind(final StatusDropdownViewHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound listener runs before the post-bind check, so a listener that changes the
            // model is caught by that check.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public StatusDropdownEpoxyModel_ onBind(
            OnModelBoundListener<StatusDropdownEpoxyModel_, StatusDropdownViewHolder> onModelBoundListener) {
        // onMutation applies Epoxy's guard against changing a model that has already been added to
        // a controller; the listener is stored only after that guard passes.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public void unbind(StatusDropdownViewHolder object) {
        // Runs the base unbind before notifying the listener, so the listener sees the holder
        // after the base cleanup.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public StatusDropdownEpoxyModel_ onUnbind(
            OnModelUnboundListener<StatusDropdownEpoxyModel_, StatusDropdownViewHolder> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, StatusDropdownViewHolder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The listener is notified before the base handler, and receives this model, the
            // holder and the new state.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public StatusDropdownEpoxyModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<StatusDropdownEpoxyModel_, StatusDropdownViewHolder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, StatusDropdownViewHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            // Forwards the visible percentages and pixel sizes unchanged to the listener, then to
            // the base handler.
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public StatusDropdownEpoxyModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<StatusDropdownEpoxyModel_, StatusDropdownViewHolder> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public StatusDropdownEpoxyModel_ listPopupWindow(
            DropdownListPopupWindow<?> listPopupWindow) {
        onMutation();
        // Every field setter below follows the same order: guard with onMutation, write through
        // the base setter, return this.
        super.setListPopupWindow(listPopupWindow);
        return this;
    }

    /**
     * The getter overloads read through the base getters and do not call onMutation, so they can
     * be used at any time.
     */
    public DropdownListPopupWindow<?> listPopupWindow() {
        return super.getListPopupWindow();
    }

    @Override
    public StatusDropdownEpoxyModel_ hintText(String hintText) {
        onMutation();
        super.setHintText(hintText);
        return this;
    }

    public String hintText() {
        return super.getHintText();
    }

    @Override
    public StatusDropdownEpoxyModel_ text(String text) {
        onMutation();
        super.setText(text);
        return this;
    }

    public String text() {
        return super.getText();
    }

    @Override
    public StatusDropdownEpoxyModel_ color(String color) {
        onMutation();
        super.setColor(color);
        return this;
    }

    public String color() {
        return super.getColor();
    }

    @Override
    public StatusDropdownEpoxyModel_ required(boolean required) {
        onMutation();
        super.setRequired(required);
        return this;
    }

    public boolean required() {
        return super.getRequired();
    }

    @Override
    public StatusDropdownEpoxyModel_ showErrorIfRequired(boolean showErrorIfRequired) {
        onMutation();
        super.setShowErrorIfRequired(showErrorIfRequired);
        return this;
    }

    public boolean showErrorIfRequired() {
        return super.getShowErrorIfRequired();
    }

    @Override
    public StatusDropdownEpoxyModel_ canEdit(boolean canEdit) {
        onMutation();
        super.setCanEdit(canEdit);
        return this;
    }

    public boolean canEdit() {
        return super.getCanEdit();
    }

    @Override
    public StatusDropdownEpoxyModel_ id(long id) {
        // The id, layout, span and show overloads delegate to the base class and only narrow the
        // return type, so a chain can continue with this class's setters.
        super.id(id);
        return this;
    }

    @Override
    public StatusDropdownEpoxyModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public StatusDropdownEpoxyModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StatusDropdownEpoxyModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public StatusDropdownEpoxyModel_ id(CharSequence key1, CharSequence... key) {
        super.id(key1, key);
        return this;
    }

    @Override
    public StatusDropdownEpoxyModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public StatusDropdownEpoxyModel_ layout(int res) {
        super.layout(res);
        return this;
    }

    @Override
    public StatusDropdownEpoxyModel_ spanSizeOverride(
            SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public StatusDropdownEpoxyModel_ show() {
        super.show();
        return this;
    }

    @Override
    public StatusDropdownEpoxyModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public StatusDropdownEpoxyModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected StatusDropdownViewHolder createNewHolder(ViewParent parent) {
        // The parent view is ignored; the holder is created empty and left for Epoxy to bind to
        // the inflated view.
        return new StatusDropdownViewHolder();
    }

    @Override
    public StatusDropdownEpoxyModel_ reset() {
        // Clears every listener and the fields to null, empty or false before the base reset;
        // listPopupWindow cannot be null and is kept.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        // hintText goes back to an empty string while text and color go to null, so a reset model
        // prints hintText= with nothing after it but text=null.
        super.setHintText("");
        super.setText(null);
        super.setColor(null);
        super.setRequired(false);
        super.setShowErrorIfRequired(false);
        super.setCanEdit(false);
        // The base reset runs last, after this class has cleared its own fields.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses; the base equals then runs first, so a difference
        // there ends the check before any field here is compared.
        if(!(o instanceof StatusDropdownEpoxyModel_)) return false;
        if (!super.equals(o)) return false;

        StatusDropdownEpoxyModel_ that = (StatusDropdownEpoxyModel_) o;

        // Only the presence of each listener is compared, so two models that each hold a different
        // bound listener are still equal, and replacing one listener with another does not by
        // itself make Epoxy rebind.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
        // Null-safe comparison: two null popup windows match, and one null against one non-null
        // does not; the three String fields follow the same pattern.
        if (getListPopupWindow() != null ? !getListPopupWindow().equals(that.getListPopupWindow()) : that.getListPopupWindow() != null) return false;
        if (getHintText() != null ? !getHintText().equals(that.getHintText()) : that.getHintText() != null) return false;
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
        if (getColor() != null ? !getColor().equals(that.getColor()) : that.getColor() != null) return false;
        // Booleans are compared directly, so required, showErrorIfRequired and canEdit must all
        // match.
        if (getRequired() != that.getRequired()) return false;
        if (getShowErrorIfRequired() != that.getShowErrorIfRequired()) return false;
        if (getCanEdit() != that.getCanEdit()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals field for field, so equal models always hash alike. Each listener adds 1
        // if set and 0 if not; for example, with only the bound listener set, its step gives 31 *
        // base + 1 and the next three steps each multiply by 31 and add 0.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // A null field adds 0 in its step, matching equals, which treats two nulls as equal.
        result = 31 * result + (getListPopupWindow() != null ? getListPopupWindow().hashCode() : 0);
        result = 31 * result + (getHintText() != null ? getHintText().hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getColor() != null ? getColor().hashCode() : 0);
        // Each boolean adds 1 for true and 0 for false.
        result = 31 * result + (getRequired() ? 1 : 0);
        result = 31 * result + (getShowErrorIfRequired() ? 1 : 0);
        result = 31 * result + (getCanEdit() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the fields through the same getters that equals uses, with no listeners, and ends
        // with the base class's description.
        return "StatusDropdownEpoxyModel_{" +
                "listPopupWindow=" + getListPopupWindow() +
                ", hintText=" + getHintText() +
                ", text=" + getText() +
                ", color=" + getColor() +
                ", required=" + getRequired() +
                ", showErrorIfRequired=" + getShowErrorIfRequired() +
                ", canEdit=" + getCanEdit() +
                "}" + super.toString();
    }
}
