/*
 * Epoxy model for the project hub list banner: it holds a user name and up to four optional
 * callbacks, and passes Epoxy's bind, unbind and visibility events on to whichever callbacks are
 * set. Epoxy calls addTo when a controller builds its list, then handlePreBind before and
 * handlePostBind after binding a view; the checks in those two compare the model with the state
 * recorded at addTo. equals and hashCode cover the user name and only whether each callback is
 * set, which is what Epoxy's diffing sees.
 */
package com.ixlebex.android.projecthub.list;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The Epoxy model class for ProjectHubListBannerModel (@EpoxyModelClass); the build runs no
 * annotation processing, so it is kept here. Every state setter calls onMutation() before writing,
 * so changes made after the model is added to a controller can be detected.
 */
public class ProjectHubListBannerModel_ extends ProjectHubListBannerModel
        implements GeneratedModel<ProjectHubListBannerModel.Holder>,
        ProjectHubListBannerModelBuilder {
    /**
     * Each callback is null until its setter runs; a null one is skipped when its event fires, and
     * reset() clears all four.
     */
    private OnModelBoundListener<ProjectHubListBannerModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ProjectHubListBannerModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ProjectHubListBannerModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ProjectHubListBannerModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * The name goes straight to the parent constructor with no onMutation() call, since a model
     * still being built is not yet in any controller.
     */
    public ProjectHubListBannerModel_(String userName) {
        super(userName);
    }

    /**
     * The parent adds the model first; addWithDebugValidation then records the model's state as
     * the baseline that the two validate calls during binding compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Throws if any state that feeds hashCode changed after addTo, for example a userName(...)
     * call made after the controller built its list, because the diff was computed from the
     * earlier state.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound callback runs before the check, so a listener that changes the model while it is
     * being bound is caught as well.
     */
    @Override
    public void handlePostBind(final Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * A listener going from null to non-null changes equals and hashCode, so onMutation() runs
     * before the write to flag a change made after addTo.
     */
    @Override
    public ProjectHubListBannerModel_ onBind(
            OnModelBoundListener<ProjectHubListBannerModel_, Holder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The parent's unbind finishes before the unbound callback is told, the opposite order from
     * the two visibility hooks below.
     */
    @Override
    public void unbind(Holder object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public ProjectHubListBannerModel_ onUnbind(
            OnModelUnboundListener<ProjectHubListBannerModel_, Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The callback hears of the new state before the parent's handler does; visibilityState is one
     * of Epoxy's visibility state constants.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ProjectHubListBannerModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ProjectHubListBannerModel_, Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Passes the visible share of height and width and the visible size in pixels to the callback
     * first, then to the parent.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ProjectHubListBannerModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ProjectHubListBannerModel_, Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Returns this model so calls can chain, and writes through setUserName only after
     * onMutation(), since the name feeds equals and hashCode.
     */
    @Override
    public ProjectHubListBannerModel_ userName(String userName) {
        onMutation();
        super.setUserName(userName);
        return this;
    }

    /**
     * The no-argument overload only reads state and never calls onMutation().
     */
    public String userName() {
        return super.getUserName();
    }

    /**
     * This id override and those below, together with layout, spanSizeOverride, show and hide,
     * call the parent and return this, so a chain keeps the concrete type and can go on to this
     * class's other setters.
     */
    @Override
    public ProjectHubListBannerModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProjectHubListBannerModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ProjectHubListBannerModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ProjectHubListBannerModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * One key plus any number of further keys; the parent turns them all into the single long id.
     */
    @Override
    public ProjectHubListBannerModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public ProjectHubListBannerModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public ProjectHubListBannerModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ProjectHubListBannerModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public ProjectHubListBannerModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ProjectHubListBannerModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ProjectHubListBannerModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Each call returns a new Holder, so no two views share one.
     */
    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public ProjectHubListBannerModel_ reset() {
        // Clears listeners and fields, then lets super.reset clear base state. userName is
        // non-null in Kotlin, so it becomes "".
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setUserName("");
        super.reset();
        return this;
    }

    /**
     * Models are equal only if they are the same class, pass the parent's equals, agree on which
     * callbacks are set and have equal user names; the callback instances themselves are never
     * compared, so rebuilding with new lambdas does not by itself make a row differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProjectHubListBannerModel_)) return false;
        if (!super.equals(o)) return false;
        ProjectHubListBannerModel_ that = (ProjectHubListBannerModel_) o;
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
        // The user name uses equals, with null equal only to null.
        if (getUserName() != null ? !getUserName().equals(that.getUserName()) : that.getUserName() != null) {
            return false;
        }
        return true;
    }

    /**
     * Example: with parent hash h, only the bound callback set and user name "a" (hash 97), the
     * result is 31*(31*(31*(31*(31*h+1)+0)+0)+0)+97, whatever lambda was passed.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals. Listeners add 1 or 0 by presence.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
        return result;
    }

    /**
     * The parent's own string follows right after the closing brace.
     */
    @Override
    public String toString() {
        // Listeners are left out.
        return "ProjectHubListBannerModel_{" +
                "userName=" + getUserName() +
                "}" + super.toString();
    }
}
