/*
 * Builds one image preset row for an Epoxy list by joining the row data kept in
 * FormFieldPresetDisplayImageModel with four optional lifecycle hooks and debug checks. Each data
 * setter calls onMutation, stores its value through the superclass and returns this, so rows are
 * set up by chaining. addTo registers the row with a controller and records its state, and that
 * state is checked again before and after binding, so fields must not change between adding and
 * binding. equals and hashCode drive list diffing, and they compare the hooks and the selection
 * listener only by whether each is set.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class FormFieldPresetDisplayImageModel_ extends FormFieldPresetDisplayImageModel implements GeneratedModel<FormFieldPresetDisplayImageModel.Holder>, FormFieldPresetDisplayImageModelBuilder {
    /**
     * Optional hooks, null until set. Each one is called only when it is non-null, and reset
     * clears all four.
     */
    private OnModelBoundListener<FormFieldPresetDisplayImageModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<FormFieldPresetDisplayImageModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<FormFieldPresetDisplayImageModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<FormFieldPresetDisplayImageModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * All four row values are required here; the builder setters below overwrite them later.
     */
    public FormFieldPresetDisplayImageModel_(String key, FormFieldPreset preset, boolean isSelected, FormFieldPresetSelectionListener listener) {
        super(key, preset, isSelected, listener);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the row's state once it is added, so the checks in handlePreBind and
        // handlePostBind have a baseline to compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Holder dataBindingHolder, final int position) {
        // Runs before the view is filled. A row whose fields changed after addTo fails here with
        // this message and its position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound hook runs after the view has been bound, so it can adjust it. The check
            // that follows catches any field change made during binding, including one made by
            // this hook.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public FormFieldPresetDisplayImageModel_ onBind(OnModelBoundListener<FormFieldPresetDisplayImageModel_, Holder> listener) {
        // onMutation comes before the assignment, so once the row has been added to a controller
        // the change is rejected before any state moves.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(Holder holder) {
        // The superclass releases the view first, and then the unbound hook runs with the same
        // holder.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public FormFieldPresetDisplayImageModel_ onUnbind(
            OnModelUnboundListener<FormFieldPresetDisplayImageModel_, Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder dataBindingHolder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The hook is called before the superclass handler. onVisibilityChanged below keeps
            // the same order.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
    }

    @Override
    public FormFieldPresetDisplayImageModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FormFieldPresetDisplayImageModel_, Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder dataBindingHolder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
    }

    @Override
    public FormFieldPresetDisplayImageModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FormFieldPresetDisplayImageModel_, Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public FormFieldPresetDisplayImageModel_ key(String key) {
        onMutation();
        // Every data setter follows this order: onMutation, the superclass setter, then return
        // this.
        super.setKey(key);
        return this;
    }

    /**
     * The no-argument overloads read back the same values the matching setters store, so
     * builder-style names work in both directions.
     */
    public String key() {
        return super.getKey();
    }

    @Override
    public FormFieldPresetDisplayImageModel_ formFieldPreset(FormFieldPreset preset) {
        onMutation();
        super.setFormFieldPreset(preset);
        return this;
    }

    public FormFieldPreset formFieldPreset() {
        return super.getFormFieldPreset();
    }

    @Override
    public FormFieldPresetDisplayImageModel_ isSelected(boolean isSelected) {
        onMutation();
        super.setSelected(isSelected);
        return this;
    }

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    @Override
    public FormFieldPresetDisplayImageModel_ listener(FormFieldPresetSelectionListener listener) {
        onMutation();
        super.setListener(listener);
        return this;
    }

    public FormFieldPresetSelectionListener listener() {
        return super.getListener();
    }

    @Override
    public FormFieldPresetDisplayImageModel_ id(long id) {
        // The id, layout, span and show or hide overloads only forward to the superclass. They
        // narrow the return type so chained calls keep this class's setters available.
        super.id(id);
        return this;
    }

    @Override
    public FormFieldPresetDisplayImageModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FormFieldPresetDisplayImageModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public FormFieldPresetDisplayImageModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FormFieldPresetDisplayImageModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public FormFieldPresetDisplayImageModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public FormFieldPresetDisplayImageModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FormFieldPresetDisplayImageModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public FormFieldPresetDisplayImageModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FormFieldPresetDisplayImageModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FormFieldPresetDisplayImageModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        // The parent is ignored, and each call yields a fresh, empty Holder.
        return new Holder();
    }

    @Override
    public FormFieldPresetDisplayImageModel_ reset() {
        // Returns the fields to their defaults: the listeners become null, key becomes empty and
        // isSelected becomes false; the preset and selection listener cannot be null and are kept.
        // The superclass state is reset last.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setKey("");
        super.setSelected(false);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FormFieldPresetDisplayImageModel_)) return false;
        // Superclass equality is checked first, so the base model's own fields must match as well.
        if (!super.equals(o)) return false;
        FormFieldPresetDisplayImageModel_ that = (FormFieldPresetDisplayImageModel_) o;
        // Hooks are compared by whether each is set, not by instance. Rebuilding a row with a new
        // lambda does not by itself make it unequal.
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
        if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null) {
            return false;
        }
        // The preset is compared with its own equals, so any difference that its equals detects
        // marks the row as changed.
        if (getFormFieldPreset() != null ? !getFormFieldPreset().equals(that.getFormFieldPreset()) : that.getFormFieldPreset() != null) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        // The selection listener, like the hooks, counts only by being present. Two rows with
        // different non-null listeners are equal if everything else matches.
        if ((getListener() == null) != (that.getListener() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals, in the same order, multiplying by 31 at each step.
        // Example: with base hash h and only the bound hook set, the result is 31h+1 after the
        // first step and 31(31h+1) after the second. Because hooks and the listener add only 0 or
        // 1, swapping one non-null listener for another leaves the hash unchanged and passes the
        // bind checks.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
        result = 31 * result + (getFormFieldPreset() != null ? getFormFieldPreset().hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (getListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // super.toString() is appended after the closing brace, so the base fields print after
        // this class's four values. The hooks are not printed.
        return "FormFieldPresetDisplayImageModel_{" +
                "key=" + getKey() +
                ", formFieldPreset=" + getFormFieldPreset() +
                ", isSelected=" + isSelected() +
                ", listener=" + getListener() +
                "}" + super.toString();
    }
}
