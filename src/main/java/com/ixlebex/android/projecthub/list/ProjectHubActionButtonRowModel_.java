/*
 * Extends the action button row model with chainable setters and four optional Epoxy callbacks:
 * bound, unbound, visibility state and visibility change. Each setter that changes state calls
 * onMutation first, and the bind hooks check the model's state so Epoxy can flag edits made after
 * the model was added to a controller or during binding. The stored listeners are called from the
 * matching lifecycle overrides, and equals and hashCode count only whether each listener is set,
 * not which one.
 */
package com.ixlebex.android.projecthub.list;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class ProjectHubActionButtonRowModel_ extends ProjectHubActionButtonRowModel
        implements GeneratedModel<ProjectHubActionButtonRowModel.Holder>,
        ProjectHubActionButtonRowModelBuilder {
    /**
     * Optional; null means no callback. Set through onBind and invoked after each bind in
     * handlePostBind.
     */
    private OnModelBoundListener<ProjectHubActionButtonRowModel_, ProjectHubActionButtonRowModel.Holder>
            onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<ProjectHubActionButtonRowModel_, ProjectHubActionButtonRowModel.Holder>
            onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<ProjectHubActionButtonRowModel_, ProjectHubActionButtonRowModel.Holder>
            onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<ProjectHubActionButtonRowModel_, ProjectHubActionButtonRowModel.Holder>
            onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * The row listener is required at construction; reset later replaces it with a no-op rather
     * than null.
     */
    public ProjectHubActionButtonRowModel_(@NotNull Function0<Unit> listener) {
        super(listener);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers this model with the controller's debug checks; the validate calls in the bind
        // hooks compare against the state recorded here.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ProjectHubActionButtonRowModel.Holder object,
                              final int position) {
        // Runs before the view is bound and fails if any field changed between addTo and now.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ProjectHubActionButtonRowModel.Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound listener runs before the check below, so a listener that mutates the model
            // is also reported.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ProjectHubActionButtonRowModel_ onBind(
            OnModelBoundListener<ProjectHubActionButtonRowModel_, ProjectHubActionButtonRowModel.Holder> listener) {
        // Calling onMutation before the assignment lets Epoxy flag the change if the model is
        // already in a controller.
        onMutation();
        onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ProjectHubActionButtonRowModel.Holder holder) {
        // The base unbind runs before the unbound listener, so the listener is notified after the
        // base class has done its own unbinding.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public ProjectHubActionButtonRowModel_ onUnbind(
            OnModelUnboundListener<ProjectHubActionButtonRowModel_, ProjectHubActionButtonRowModel.Holder> listener) {
        onMutation();
        onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull ProjectHubActionButtonRowModel.Holder holder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // Here the listener is notified before the base class handles the new state, the
            // opposite order from unbind.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public ProjectHubActionButtonRowModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ProjectHubActionButtonRowModel_, ProjectHubActionButtonRowModel.Holder> listener) {
        onMutation();
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull ProjectHubActionButtonRowModel.Holder holder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public ProjectHubActionButtonRowModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ProjectHubActionButtonRowModel_, ProjectHubActionButtonRowModel.Holder> listener) {
        onMutation();
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ProjectHubActionButtonRowModel_ listener(@NotNull Function0<Unit> listener) {
        onMutation();
        // Stored through the base class setter; the getter below reads it back through
        // getListener.
        super.setListener(listener);
        return this;
    }

    /**
     * Plain getter; unlike the setter it has no onMutation call and returns the function, not the
     * model.
     */
    public Function0<Unit> listener() {
        return super.getListener();
    }

    @Override
    public ProjectHubActionButtonRowModel_ id(long id) {
        // This and the other id, layout, span and show or hide overrides only narrow the return
        // type to this class so calls can be chained; the logic stays in EpoxyModel.
        super.id(id);
        return this;
    }

    @Override
    public ProjectHubActionButtonRowModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ProjectHubActionButtonRowModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ProjectHubActionButtonRowModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProjectHubActionButtonRowModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public ProjectHubActionButtonRowModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ProjectHubActionButtonRowModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ProjectHubActionButtonRowModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public ProjectHubActionButtonRowModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ProjectHubActionButtonRowModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ProjectHubActionButtonRowModel_ hide() {
        super.hide();
        return this;
    }

    @NotNull
    @Override
    protected ProjectHubActionButtonRowModel.Holder createNewHolder(@NotNull ViewParent parent) {
        // A new holder per created view; this method passes nothing from the model to it.
        return new ProjectHubActionButtonRowModel.Holder();
    }

    @Override
    public ProjectHubActionButtonRowModel_ reset() {
        // After reset every optional listener is null and the row listener does nothing, until
        // listener(...) is called again.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        // A no-op function keeps the listener non-null, so its flag stays set in equals and
        // hashCode below.
        super.setListener(() -> Unit.INSTANCE);
        // The base reset runs last, after this class has cleared its own fields.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProjectHubActionButtonRowModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ProjectHubActionButtonRowModel_ that = (ProjectHubActionButtonRowModel_) o;
        // Listeners are compared only by whether they are null, so two models with different
        // lambdas count as equal and Epoxy diffing sees no change when only a callback differs.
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
        // The row listener follows the same null-only rule, so replacing it with another function
        // never makes models unequal.
        if ((getListener() == null) != (that.getListener() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener adds 1 if set and 0 if not, before the next multiply by
        // 31. With only the bound and row listeners set, the result is 31^5 times the base hash
        // plus 31^4 plus 1.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The empty braces add no fields; all content comes from super.toString().
        return "ProjectHubActionButtonRowModel_{}"
                + super.toString();
    }
}
