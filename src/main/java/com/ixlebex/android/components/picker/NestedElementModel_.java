/*
 * Implements the builder for a picker row model. Each property setter first calls onMutation, then
 * writes through the parent's setter, and returns itself for chaining. The four optional listeners
 * are held here and fired around the parent's bind, unbind and visibility callbacks. equals and
 * hashCode cover every row property plus whether each listener and the click callback are set, and
 * Epoxy uses them to decide whether a row changed. addTo records that state, and handlePreBind and
 * handlePostBind check it again, so a model altered after being added is caught.
 */
package com.ixlebex.android.components.picker;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.core.picker.NestedElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class NestedElementModel_ extends NestedElementModel implements GeneratedModel<NestedElementModel.CategoryViewHolder>, NestedElementModelBuilder {
    /**
     * Optional listeners set through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged. Null means nothing is called, and reset sets all four back to null.
     */
    private OnModelBoundListener<NestedElementModel_, NestedElementModel.CategoryViewHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<NestedElementModel_, NestedElementModel.CategoryViewHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<NestedElementModel_, NestedElementModel.CategoryViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<NestedElementModel_, NestedElementModel.CategoryViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    protected CategoryViewHolder createNewHolder(ViewParent parent) {
        // The holder is created empty; Epoxy attaches it to the inflated view afterwards.
        return new CategoryViewHolder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the parent adds the model to the controller, the model's hash code at that moment
        // is recorded so later changes can be detected against it.
        addWithDebugValidation(controller);
    }

    public NestedElementModel_ nestedElement(NestedElement nestedElement) {
        // onMutation must run before the write: once the model is added, Epoxy's debug validation
        // throws here rather than letting the recorded hash go stale.
        onMutation();
        super.setNestedElement(nestedElement);
        return this;
    }

    /**
     * Getters read straight from the parent without onMutation, since reading cannot change the
     * hash.
     */
    public NestedElement nestedElement() {
        return super.getNestedElement();
    }

    public NestedElementModel_ singleSelection(boolean singleSelection) {
        onMutation();
        super.setSingleSelection(singleSelection);
        return this;
    }

    public boolean singleSelection() {
        return super.getSingleSelection();
    }

    public NestedElementModel_ selected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    public boolean selected() {
        return super.getSelected();
    }

    /**
     * Any int is accepted, including negative values; it enters hashCode directly as one term.
     */
    public NestedElementModel_ childCount(int childCount) {
        onMutation();
        super.setChildCount(childCount);
        return this;
    }

    public int childCount() {
        return super.getChildCount();
    }

    public NestedElementModel_ loadingChildCount(boolean loadingChildCount) {
        onMutation();
        super.setLoadingChildCount(loadingChildCount);
        return this;
    }

    public boolean loadingChildCount() {
        return super.getLoadingChildCount();
    }

    public NestedElementModel_ autoSelected(boolean autoSelected) {
        onMutation();
        super.setAutoSelected(autoSelected);
        return this;
    }

    public boolean autoSelected() {
        return super.getAutoSelected();
    }

    public NestedElementModel_ disabledBecauseMaxSelection(boolean disabledBecauseMaxSelection) {
        onMutation();
        super.setDisabledBecauseMaxSelection(disabledBecauseMaxSelection);
        return this;
    }

    public boolean disabledBecauseMaxSelection() {
        return super.getDisabledBecauseMaxSelection();
    }

    /**
     * Only whether the callback is null matters to equals and hashCode, yet setting it still goes
     * through onMutation like any other property.
     */
    public NestedElementModel_ clickListener(Function2<? super NestedElement, ? super Boolean, Unit> clickListener) {
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    public Function2<? super NestedElement, ? super Boolean, Unit> clickListener() {
        return super.getClickListener();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final NestedElementModel.CategoryViewHolder object, final int position) {
        // Before binding, a hash that no longer matches the one recorded in addTo means the model
        // was changed after being added, and Epoxy throws with this message and the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final NestedElementModel.CategoryViewHolder object,
            final int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound listener fires after the parent has bound the holder. The check that
            // follows catches a listener or bind code that changed the model during binding.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public NestedElementModel_ onBind(OnModelBoundListener<NestedElementModel_, NestedElementModel.CategoryViewHolder> listener) {
        // Setting a listener is a mutation too, because whether it is null feeds equals and
        // hashCode.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(NestedElementModel.CategoryViewHolder object) {
        // The unbound listener runs after the parent's unbind, never before it.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public NestedElementModel_ onUnbind(OnModelUnboundListener<NestedElementModel_, NestedElementModel.CategoryViewHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            final NestedElementModel.CategoryViewHolder object) {
        // Here the listener runs before the parent's handling, the reverse of the order used in
        // unbind.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public NestedElementModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NestedElementModel_, NestedElementModel.CategoryViewHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final NestedElementModel.CategoryViewHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            // The visibility listener receives the same percentages and pixel sizes that are then
            // passed on unchanged to the parent.
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public NestedElementModel_ onVisibilityChanged(OnModelVisibilityChangedListener<NestedElementModel_, NestedElementModel.CategoryViewHolder> listener) {
        // As with the other listeners, only the change from null to non-null, or back, alters
        // equality.
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The id overloads forward to the parent and only narrow the return type, so chained calls
     * keep NestedElementModel_; they add no onMutation call of their own.
     */
    public NestedElementModel_ id(long id) {
        super.id(id);
        return this;
    }

    public NestedElementModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public NestedElementModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public NestedElementModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    public NestedElementModel_ id(CharSequence key, CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    public NestedElementModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * layout and spanSizeOverride likewise only forward to the parent and return this.
     */
    public NestedElementModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public NestedElementModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * show and hide are not in the builder interface and are reachable only through this concrete
     * type.
     */
    public NestedElementModel_ show() {
        super.show();
        return this;
    }

    public NestedElementModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public NestedElementModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public NestedElementModel_ reset() {
        // Listeners and flags are cleared before the base reset: every flag false and a child count
        // of 0. nestedElement and clickListener cannot be null and are kept.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setSingleSelection(false);
        super.setSelected(false);
        super.setChildCount(0);
        super.setLoadingChildCount(false);
        super.setAutoSelected(false);
        super.setDisabledBecauseMaxSelection(false);
        // The parent reset runs last, after this class's own state is cleared, and returning this
        // lets a reset model be configured again in one chain.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Because of instanceof, any object that is a NestedElementModel_ can compare equal, and
        // super.equals then compares the base model state.
        if (!(o instanceof NestedElementModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NestedElementModel_ that = (NestedElementModel_) o;
        // Listeners are compared only by whether they are set. Two rows holding different non-null
        // listener objects are equal, so rebuilding a lambda on each pass does not by itself make
        // Epoxy see the row as changed.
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
        // The element comparison is null-safe: two nulls match, and null against non-null does
        // not.
        if (getNestedElement() != null ? !getNestedElement().equals(that.getNestedElement()) : that.getNestedElement() != null) {
            return false;
        }
        if (getSingleSelection() != that.getSingleSelection()) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        if (getChildCount() != that.getChildCount()) {
            return false;
        }
        if (getLoadingChildCount() != that.getLoadingChildCount()) {
            return false;
        }
        if (getAutoSelected() != that.getAutoSelected()) {
            return false;
        }
        if (getDisabledBecauseMaxSelection() != that.getDisabledBecauseMaxSelection()) {
            return false;
        }
        // The click callback follows the same null-only rule as the listeners.
        if ((getClickListener() == null) != (that.getClickListener() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each term is folded in as result = 31 * result + term, in int arithmetic that wraps
        // silently on overflow. For example, two models differing only in childCount 2 versus 3
        // differ by 31^4 = 923521 in the final hash, because four more terms follow the childCount
        // step.
        int result = super.hashCode();
        // Listener presence is hashed as 1 or 0, matching equals, so equal models always share a
        // hash.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // A null element contributes 0; otherwise the element's own hashCode is used, in line with
        // the null-safe equals.
        result = 31 * result + (getNestedElement() != null ? getNestedElement().hashCode() : 0);
        result = 31 * result + (getSingleSelection() ? 1 : 0);
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + getChildCount();
        result = 31 * result + (getLoadingChildCount() ? 1 : 0);
        result = 31 * result + (getAutoSelected() ? 1 : 0);
        result = 31 * result + (getDisabledBecauseMaxSelection() ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The listeners and the click callback are left out of the text; the row properties come
        // first and the parent's toString is appended after the closing brace.
        return "NestedElementModel_{" +
                "nestedElement=" + getNestedElement() +
                ", singleSelection=" + getSingleSelection() +
                ", selected=" + getSelected() +
                ", childCount=" + getChildCount() +
                ", loadingChildCount=" + getLoadingChildCount() +
                ", autoSelected=" + getAutoSelected() +
                ", disabledBecauseMaxSelection=" + getDisabledBecauseMaxSelection() +
                "}" + super.toString();
    }
}
