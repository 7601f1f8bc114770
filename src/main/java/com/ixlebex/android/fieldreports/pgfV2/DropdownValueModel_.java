/*
 * Turns DropdownValueModel into a chainable Epoxy model that carries a DropdownValueViewModel and
 * up to four listeners. addTo hands the model to a controller and, under debug validation, stores
 * its hashCode. Epoxy then calls handlePreBind and handlePostBind around its bind, and both
 * recheck that stored value. Every setter that changes state calls onMutation first, so edits
 * after adding are caught. Equality and hashing cover the dropdown view model and whether each
 * listener is present, and those are the values the checks compare.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class DropdownValueModel_ extends DropdownValueModel
        implements GeneratedModel<DropdownValueModel.Holder>, DropdownValueModelBuilder {

    /**
     * Null means no listener; the callbacks below test for null before calling, so an unset slot
     * does nothing.
     */
    private OnModelBoundListener<DropdownValueModel_, DropdownValueModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<DropdownValueModel_, DropdownValueModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<DropdownValueModel_, DropdownValueModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<DropdownValueModel_, DropdownValueModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * A dropdown view model must be given at construction; the dropdownValueViewModel setter can
     * swap it later.
     */
    public DropdownValueModel_(DropdownValueViewModel dropdownValueViewModel) {
        super(dropdownValueViewModel);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow the superclass add: it records this model's current hashCode as the
        // reference for the bind-time checks.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, DropdownValueModel.Holder object, final int position) {
        // Fails if any field changed between addTo and this bind, since Epoxy's diffing relies on
        // models staying fixed once added; the message carries the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DropdownValueModel.Holder holder, int position) {
        // Calls the bound listener once the view is bound; the check after it then also catches a
        // listener that edits the model.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public DropdownValueModel_ onBind(OnModelBoundListener<DropdownValueModel_, DropdownValueModel.Holder> listener) {
        // onMutation runs before the field is written, so an already-added model fails before its
        // state changes.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(Holder holder) {
        // Superclass cleanup comes first, and the unbound listener is called afterwards with the
        // same holder.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public DropdownValueModel_ onUnbind(OnModelUnboundListener<DropdownValueModel_, DropdownValueModel.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder holder) {
        // The listener hears about the new state before the superclass handler does; the
        // percentage callback below keeps the same order.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public DropdownValueModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DropdownValueModel_, DropdownValueModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder holder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public DropdownValueModel_ onVisibilityChanged(OnModelVisibilityChangedListener<DropdownValueModel_, DropdownValueModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public DropdownValueModel_ dropdownValueViewModel(DropdownValueViewModel dropdownValueViewModel) {
        // Replacing the view model changes equals, hashCode and toString, so onMutation guards it
        // like the listener setters.
        onMutation();
        super.setDropdownValueViewModel(dropdownValueViewModel);
        return this;
    }

    /**
     * Read-only counterpart of the setter above; it calls no onMutation because it writes nothing.
     */
    public DropdownValueViewModel dropdownValueViewModel() {
        return super.getDropdownValueViewModel();
    }

    /**
     * These id, layout, span, show and hide overrides only return DropdownValueModel_ instead of
     * the superclass type, so chains keep working; they make no onMutation call here.
     */
    @Override
    public DropdownValueModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DropdownValueModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DropdownValueModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DropdownValueModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DropdownValueModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DropdownValueModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DropdownValueModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public DropdownValueModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public DropdownValueModel_ show() {
        super.show();
        return this;
    }

    @Override
    public DropdownValueModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DropdownValueModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected DropdownValueModel.Holder createNewHolder(ViewParent parent) {
        // A fresh holder for each view Epoxy creates; the parent argument is ignored.
        return new DropdownValueModel.Holder();
    }

    @Override
    public DropdownValueModel_ reset() {
        // Clears the four listeners, then lets the superclass reset its own fields. The dropdown
        // view model cannot be null and is kept.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        // The superclass reset runs after the listeners are cleared, and the same instance is
        // returned for chaining.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DropdownValueModel_)) return false;
        if (!super.equals(o)) return false;
        DropdownValueModel_ that = (DropdownValueModel_) o;
        // Only whether a listener is set matters: two models holding different onBind lambdas
        // still compare equal, so a new lambda on each build does not count as a change.
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Compares the dropdown view models without failing on null; two nulls count as equal.
        if ((getDropdownValueViewModel() != null ? !getDropdownValueViewModel().equals(that.getDropdownValueViewModel()) : that.getDropdownValueViewModel() != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Follows equals exactly, adding 1 for a set listener and 0 for an unset one. From
        // superclass hash h with only the unbound listener set: 31h, then 31·31h+1, then two more
        // multiplications by 31, then the view model hash v, giving 31^2(31^2h+1)+v with int
        // wraparound.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getDropdownValueViewModel() != null ? getDropdownValueViewModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints just the dropdown view model in braces and appends the superclass text.
        return "DropdownValueModel_{" +
                "dropdownValueViewModel=" + getDropdownValueViewModel() +
                "}" + super.toString();
    }
}
