/*
 * A title row model that holds a DetailsTitleViewModel and layers optional bind, unbind and
 * visibility listeners over DetailsTitleItemModel. Every setter calls onMutation before storing
 * its value and returns this for chaining. addTo registers the model for debug validation, and the
 * pre-bind and post-bind hooks then check that nothing changed since it was added. equals and
 * hashCode use the inherited state, the view model, and only the presence of each listener, and
 * the controller relies on these when diffing rows.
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

public class DetailsTitleItemModel_ extends DetailsTitleItemModel
        implements GeneratedModel<DetailsTitleItemModel.Holder>, DetailsTitleItemModelBuilder {
    /**
     * These slots are null until their setters fill them, and reset returns them to null. A null
     * slot skips its callback.
     */
    private OnModelBoundListener<DetailsTitleItemModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<DetailsTitleItemModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<DetailsTitleItemModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<DetailsTitleItemModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public DetailsTitleItemModel_(DetailsTitleViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for debug validation, so the bind hooks below can detect state
        // changed after adding.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, Holder object, final int position) {
        // Fails if the model was altered after being added, since the row about to be bound would
        // differ from the one the controller compared.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Holder object, int position) {
        // The listener is called before validation, so a listener that mutates the model during
        // bind is reported.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public DetailsTitleItemModel_ onBind(
            OnModelBoundListener<DetailsTitleItemModel_, Holder> listener) {
        // onMutation precedes the assignment, so modifying a model after it has been added is
        // flagged instead of taking effect unnoticed.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(Holder object) {
        // Base unbind runs before the listener, so the listener observes the holder after
        // inherited cleanup.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public DetailsTitleItemModel_ onUnbind(
            OnModelUnboundListener<DetailsTitleItemModel_, Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        // The listener hears the visibility state before the inherited handler does.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public DetailsTitleItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<DetailsTitleItemModel_, Holder> listener) {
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
    public DetailsTitleItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<DetailsTitleItemModel_, Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public DetailsTitleItemModel_ viewModel(DetailsTitleViewModel viewModel) {
        onMutation();
        // Replacing the view model alters equals and hashCode. The row is rebound on the next diff
        // only if the new view model is unequal to the previous one.
        super.setViewModel(viewModel);
        return this;
    }

    /**
     * Getter. reset() keeps the view model.
     */
    public DetailsTitleViewModel viewModel() {
        return super.getViewModel();
    }

    @Override
    public DetailsTitleItemModel_ id(long id) {
        // The id overloads forward to the inherited methods and return this, keeping the concrete
        // type in a chain.
        super.id(id);
        return this;
    }

    @Override
    public DetailsTitleItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DetailsTitleItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DetailsTitleItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DetailsTitleItemModel_ id(CharSequence key, CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public DetailsTitleItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DetailsTitleItemModel_ layout(int arg) {
        super.layout(arg);
        return this;
    }

    @Override
    public DetailsTitleItemModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public DetailsTitleItemModel_ show() {
        // These visibility methods only narrow the return type. The inherited model stores whether
        // the row is shown.
        super.show();
        return this;
    }

    @Override
    public DetailsTitleItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DetailsTitleItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        // The parent is ignored; a new Holder is returned on each call.
        return new Holder();
    }

    @Override
    public DetailsTitleItemModel_ reset() {
        // Listeners are cleared ahead of super.reset(); the view model cannot be null and is kept.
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
        if (!(o instanceof DetailsTitleItemModel_)) return false;
        // Listeners count only as present or absent. Two title rows with distinct listener
        // instances and equal view models are equal, so replacing a listener alone does not
        // trigger a rebind.
        if (!super.equals(o)) return false;
        DetailsTitleItemModel_ that = (DetailsTitleItemModel_) o;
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
        // Every step multiplies by 31 and adds the next part, with 1 for a set listener and 0
        // otherwise, matching equals. For example, a super hash of 1 with only the unbound
        // listener set gives 31, 962, 29822 and 924482 across the four listener steps before the
        // view model hash is added.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getViewModel() != null ? getViewModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Includes the view model and then the inherited text. Listeners are omitted.
        return "DetailsTitleItemModel_{" +
                "viewModel=" + getViewModel() +
                "}" + super.toString();
    }
}
