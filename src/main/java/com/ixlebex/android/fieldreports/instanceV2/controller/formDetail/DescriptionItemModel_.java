/*
 * A description row model that wraps a DescriptionDetailsViewModel and adds optional bind, unbind
 * and visibility listeners to DescriptionItemModel. Setters call onMutation before writing and
 * return this, so a controller can chain them while building rows. Adding the model registers it
 * for debug validation, and the checks before and after binding confirm that its state still
 * matches what was recorded when it was added. Equality and hash code combine the inherited state,
 * the view model, and only whether each listener is set. The controller's diffing compares rows
 * with these.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class DescriptionItemModel_ extends DescriptionItemModel
        implements GeneratedModel<DescriptionItemModel.Holder>, DescriptionItemModelBuilder {
    /**
     * Each listener slot starts null and is filled only by its setter. reset clears it again. When
     * a slot is null, the matching callback is skipped.
     */
    private OnModelBoundListener<DescriptionItemModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<DescriptionItemModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<DescriptionItemModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<DescriptionItemModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public DescriptionItemModel_(DescriptionDetailsViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records this model for debug validation, so the pre-bind and post-bind checks can detect
        // later changes.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, Holder object, final int position) {
        // Fails if a setter changed the model after it was added, because the bound row would no
        // longer match what the controller diffed.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound listener runs before the check below, so a listener that changes the model
            // during bind is also caught.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public DescriptionItemModel_ onBind(
            OnModelBoundListener<DescriptionItemModel_, Holder> listener) {
        // onMutation runs before the write, so a change to a model that has already been added is
        // reported instead of silently applied.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(Holder object) {
        // The inherited unbind runs first, so the listener sees the holder after base cleanup.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public DescriptionItemModel_ onUnbind(
            OnModelUnboundListener<DescriptionItemModel_, Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        // The listener is notified before the inherited handler runs.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public DescriptionItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<DescriptionItemModel_, Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, Holder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public DescriptionItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<DescriptionItemModel_, Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public DescriptionItemModel_ viewModel(DescriptionDetailsViewModel viewModel) {
        onMutation();
        // A new view model changes equals and hashCode. On the next diff, the row rebinds only if
        // the new view model is unequal to the old one.
        super.setViewModel(viewModel);
        return this;
    }

    /**
     * Plain getter. reset() keeps the view model.
     */
    public DescriptionDetailsViewModel viewModel() {
        return super.getViewModel();
    }

    @Override
    public DescriptionItemModel_ id(long id) {
        // Each id overload delegates to the inherited method and returns this, so chaining keeps
        // the concrete model type.
        super.id(id);
        return this;
    }

    @Override
    public DescriptionItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DescriptionItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DescriptionItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DescriptionItemModel_ id(CharSequence key, CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public DescriptionItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DescriptionItemModel_ layout(int arg) {
        super.layout(arg);
        return this;
    }

    @Override
    public DescriptionItemModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public DescriptionItemModel_ show() {
        // show, show(boolean) and hide only narrow the return type. The inherited model keeps the
        // visibility itself.
        super.show();
        return this;
    }

    @Override
    public DescriptionItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DescriptionItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        // The parent is not used; each call returns a new Holder.
        return new Holder();
    }

    @Override
    public DescriptionItemModel_ reset() {
        // Listeners are cleared before super.reset(); the view model cannot be null and is kept.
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
        if (!(o instanceof DescriptionItemModel_)) return false;
        // Listeners are compared only for being set or unset. Two rows with different listener
        // objects but equal view models are therefore equal, and swapping a lambda alone does not
        // rebind the row.
        if (!super.equals(o)) return false;
        DescriptionItemModel_ that = (DescriptionItemModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
        if (getViewModel() != null ? !getViewModel().equals(that.getViewModel()) : that.getViewModel() != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step multiplies by 31 and adds the next part, and a listener adds 1 if set and 0 if
        // not, matching equals. For example, with a super hash of 2 and only the bound listener
        // set, the four listener steps give 63, 1953, 60543 and 1876833 before the view model's
        // hash is folded in.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getViewModel() != null ? getViewModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the view model and then the inherited description. Listeners are left out.
        return "DescriptionItemModel_{" +
                "viewModel=" + getViewModel() +
                "}" + super.toString();
    }
}
