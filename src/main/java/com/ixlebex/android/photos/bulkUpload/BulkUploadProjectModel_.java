/*
 * Adds Epoxy's fluent builder API to the bulk-upload project row, so a controller can set the
 * project, the on-device flag and the click callback, and can chain id, layout and visibility
 * calls. Each builder setter calls onMutation before changing state. handlePreBind and
 * handlePostBind then check that nothing changed after addTo registered the model or while it was
 * being bound. Four optional listeners are kept in fields and called around the superclass's
 * unbind and visibility callbacks. equals and hashCode compare the project by value but compare
 * listeners and the click callback only by whether they are set, and Epoxy's diffing relies on
 * both methods.
 */
package com.ixlebex.android.photos.bulkUpload;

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
import com.ixlebex.android.domain.model.ProjectModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BulkUploadProjectModel_ extends BulkUploadProjectModel implements GeneratedModel<BulkUploadProjectModel.Holder>, BulkUploadProjectModelBuilder {
    /**
     * These optional callbacks are set through onBind, onUnbind and the two onVisibility builder
     * methods. Each stays null until it is set, and reset clears all four.
     */
    private OnModelBoundListener<BulkUploadProjectModel_, BulkUploadProjectModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<BulkUploadProjectModel_, BulkUploadProjectModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<BulkUploadProjectModel_, BulkUploadProjectModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<BulkUploadProjectModel_, BulkUploadProjectModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Passes all three values straight to the superclass, and none is checked here.
     */
    public BulkUploadProjectModel_(@NotNull ProjectModel projectModel, boolean onDevice, @NotNull Function1<? super ProjectModel, Unit> clickListener) {
        super(projectModel, onDevice, clickListener);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo registers the model first. addWithDebugValidation then records its state,
        // which later validateStateHasNotChangedSinceAdded calls compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final BulkUploadProjectModel.Holder object, final int position) {
        // Runs before the holder is bound and fails if a setter changed the model after it was
        // added, because the diff made at add time would no longer describe what is shown.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final BulkUploadProjectModel.Holder object, int position) {
        // The bound listener runs before the check, so a listener that mutates the model is caught
        // by the same validation as a mutating bind.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public BulkUploadProjectModel_ onBind(
            OnModelBoundListener<BulkUploadProjectModel_, BulkUploadProjectModel.Holder> listener) {
        // Every builder setter calls onMutation before storing anything, so a change made after
        // the model was added to a controller is reported instead of being applied silently.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(BulkUploadProjectModel.Holder object) {
        // The superclass unbinds the holder before the unbound listener sees it. This is the
        // reverse of the visibility callbacks below, which notify their listener first.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public BulkUploadProjectModel_ onUnbind(
            OnModelUnboundListener<BulkUploadProjectModel_, BulkUploadProjectModel.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            BulkUploadProjectModel.Holder object) {
        // The listener gets the model, the holder and the state before the superclass handles the
        // state change.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public BulkUploadProjectModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<BulkUploadProjectModel_, BulkUploadProjectModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, BulkUploadProjectModel.Holder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            // The argument order differs: the listener takes the holder second, while the
            // superclass takes it last.
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public BulkUploadProjectModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<BulkUploadProjectModel_, BulkUploadProjectModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public BulkUploadProjectModel_ projectModel(@NotNull ProjectModel projectModel) {
        onMutation();
        super.setProjectModel(projectModel);
        return this;
    }

    /**
     * This is the read-only counterpart of the setter above. It does not call onMutation, so it
     * may be called after the model is added.
     */
    public ProjectModel projectModel() {
        return super.getProjectModel();
    }

    @Override
    public BulkUploadProjectModel_ onDevice(boolean onDevice) {
        onMutation();
        super.setOnDevice(onDevice);
        return this;
    }

    public boolean onDevice() {
        return super.getOnDevice();
    }

    @Override
    public BulkUploadProjectModel_ clickListener(
            @NotNull Function1<? super ProjectModel, Unit> clickListener) {
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    public Function1<? super ProjectModel, Unit> clickListener() {
        return super.getClickListener();
    }

    @Override
    public BulkUploadProjectModel_ id(long id) {
        // These id, layout, span and visibility overrides only narrow the return type to this
        // class, so chained calls keep access to the project setters. Any mutation check is left
        // to the superclass method.
        super.id(id);
        return this;
    }

    @Override
    public BulkUploadProjectModel_ id(@Nullable Number... otherIds) {
        super.id(otherIds);
        return this;
    }

    @Override
    public BulkUploadProjectModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public BulkUploadProjectModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public BulkUploadProjectModel_ id(@Nullable CharSequence key1,
            @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public BulkUploadProjectModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public BulkUploadProjectModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public BulkUploadProjectModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public BulkUploadProjectModel_ show() {
        super.show();
        return this;
    }

    @Override
    public BulkUploadProjectModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public BulkUploadProjectModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected BulkUploadProjectModel.Holder createNewHolder(ViewParent parent) {
        // Returns a new empty holder for each call; the parent view is not used.
        return new BulkUploadProjectModel.Holder();
    }

    @Override
    public BulkUploadProjectModel_ reset() {
        // Listeners and the flag are cleared before super.reset, so the model returns to not on
        // device; project and click listener cannot be null and are kept.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setOnDevice(false);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BulkUploadProjectModel_)) {
            return false;
        }
        // super.equals compares the base model's own fields, such as id and layout, before this
        // class compares its additions.
        if (!super.equals(o)) {
            return false;
        }
        BulkUploadProjectModel_ that = (BulkUploadProjectModel_) o;
        // Listeners count only by presence. Replacing one set listener with another therefore
        // leaves two models equal, so that change alone does not make the row rebind.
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
        // The project is compared with ProjectModel.equals. Null on both sides counts as equal,
        // although the constructor and setter declare it non-null.
        if (getProjectModel() != null ? !getProjectModel().equals(that.getProjectModel()) : that.getProjectModel() != null) {
            return false;
        }
        if (getOnDevice() != that.getOnDevice()) {
            return false;
        }
        // The click callback follows the same presence-only rule as the listeners.
        if ((getClickListener() == null) != (that.getClickListener() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds one field's term, mirroring equals
        // field by field so that equal models hash equally. For example, a base hash of 7 with
        // only the bound listener set becomes 7*31+1 = 218 after the first step.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getProjectModel() != null ? getProjectModel().hashCode() : 0);
        result = 31 * result + (getOnDevice() ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners and the click callback are left out, and the base model's string is appended
        // after the closing brace.
        return "BulkUploadProjectModel_{" +
                "projectModel=" + getProjectModel() +
                ", onDevice=" + getOnDevice() +
                "}" + super.toString();
    }
}
