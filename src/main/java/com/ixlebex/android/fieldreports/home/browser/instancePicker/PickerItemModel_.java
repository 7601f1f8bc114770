/*
 * Epoxy list model for one picker row that adds lifecycle listeners, fluent setters and mutation
 * checks on top of PickerItemModel. Setters call onMutation before writing state, addTo records
 * the model's hash when it joins a controller, and the bind hooks compare against that hash to
 * catch changes made after adding. equals and hashCode decide when Epoxy's diff treats a row as
 * changed: data is compared by value, while listeners and the click callback count only as present
 * or absent. Listener callbacks run around the base class's own handling, in an order that differs
 * between hooks.
 */
package com.ixlebex.android.fieldreports.home.browser.instancePicker;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

public class PickerItemModel_ extends PickerItemModel
        implements GeneratedModel<PickerItemModel.Holder>, PickerItemModelBuilder {
    /**
     * Optional hook, null until set through the matching builder call and cleared by reset(); only
     * whether it is null enters equals and hashCode.
     */
    private OnModelBoundListener<PickerItemModel_, PickerItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<PickerItemModel_, PickerItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<PickerItemModel_, PickerItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<PickerItemModel_, PickerItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Both values go straight to the base class; the builder-style data and clickListener setters
     * can replace them later, before the model is added.
     */
    public PickerItemModel_(PickerData data, Function1 clickListener) {
        super(data, clickListener);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo: in Epoxy this records the model's current hashCode so the later
        // validation calls can detect a change made after adding.
        addWithDebugValidation(controller);
    }

    @Override
    protected PickerItemModel.Holder createNewHolder(ViewParent parent) {
        return new PickerItemModel.Holder();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, PickerItemModel.Holder holder,
            final int position) {
        // Runs before the bind; if any field feeding hashCode changed since addTo, Epoxy throws
        // with this message and the row position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final PickerItemModel.Holder holder, final int position) {
        // The bound listener runs before the second check, so a listener that calls a setter on
        // this model makes that check fail.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public PickerItemModel_ onBind(
            OnModelBoundListener<PickerItemModel_, PickerItemModel.Holder> listener) {
        // onMutation comes first so that, once the model is added to a controller, setting a new
        // listener is rejected instead of silently stored.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(PickerItemModel.Holder holder) {
        // Base cleanup runs first; the unbound listener is called after it.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public PickerItemModel_ onUnbind(
            OnModelUnboundListener<PickerItemModel_, PickerItemModel.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PickerItemModel.Holder holder) {
        // Unlike unbind, the user listener runs before the base class handles the state change.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PickerItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PickerItemModel_, PickerItemModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, PickerItemModel.Holder holder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public PickerItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<PickerItemModel_, PickerItemModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public PickerItemModel_ data(PickerData data) {
        onMutation();
        super.setData(data);
        return this;
    }

    public PickerData data() {
        return super.getData();
    }

    @Override
    public PickerItemModel_ clickListener(Function1 clickListener) {
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    public Function1 clickListener() {
        return super.getClickListener();
    }

    @Override
    public PickerItemModel_ id(long id) {
        // Each id overload passes straight to the base and returns this typed as PickerItemModel_,
        // so chains keep access to the picker-specific setters.
        super.id(id);
        return this;
    }

    @Override
    public PickerItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PickerItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PickerItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PickerItemModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PickerItemModel_ id(CharSequence key, long id1) {
        super.id(key, id1);
        return this;
    }

    @Override
    public PickerItemModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public PickerItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public PickerItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public PickerItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PickerItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public PickerItemModel_ reset() {
        // Clears every listener before the base reset; data and clickListener cannot be null and
        // are kept.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof PickerItemModel_)) return false;
        // super.equals runs first, so any checks in the base classes must also pass.
        if (!super.equals(o)) return false;

        PickerItemModel_ that = (PickerItemModel_) o;

        // Listeners are compared only by presence: two models with different non-null bound
        // listeners are still equal, so swapping a listener alone does not make Epoxy rebind the
        // row.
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
        // data is the only field here compared by value; a null data equals only another null
        // data.
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
            return false;
        }
        // As with the listeners, a new click lambda on otherwise equal data leaves the models
        // equal, so rebuilding rows with fresh lambdas causes no rebind.
        if ((getClickListener() == null) != (that.getClickListener() == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals field for field, so equal models hash alike; each present listener adds 1
        // before the next multiply. For example, with a base hash of 0 and only the bound listener
        // set, result is 1 after this line, and the next three steps take it to 31, 961 and 29791.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows only data before the base description; the listeners and the click callback are
        // left out.
        return "PickerItemModel_{"
                + "data=" + getData()
                + "}"
                + super.toString();
    }
}
