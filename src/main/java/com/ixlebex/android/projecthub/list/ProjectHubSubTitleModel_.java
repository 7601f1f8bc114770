/*
 * Models one subtitle item in an Epoxy list, adding chained setters, four optional lifecycle
 * listeners and value equality on top of ProjectHubSubTitleModel. Each property setter first calls
 * onMutation and then writes through the base class setter, so all property state stays in the
 * superclass. Binding runs handlePreBind, then the base bind, then handlePostBind, which notifies
 * the bound listener and checks that the model was not changed meanwhile. The unbind and
 * visibility callbacks also forward to their listeners, and reset clears the listeners and
 * properties back to defaults.
 */
package com.ixlebex.android.projecthub.list;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ProjectHubSubTitleModel_ extends ProjectHubSubTitleModel implements GeneratedModel<ProjectHubSubTitleModel.Holder>, ProjectHubSubTitleModelBuilder {
    /**
     * The four listener fields start null, and each callback below invokes its listener only when
     * one has been set; equals and hashCode look only at whether each field is null.
     */
    private OnModelBoundListener<ProjectHubSubTitleModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ProjectHubSubTitleModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ProjectHubSubTitleModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ProjectHubSubTitleModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Both flags go to the base constructor, but reset later sets them to false whatever values
     * were given here.
     */
    public ProjectHubSubTitleModel_(boolean showSpace, boolean addPadding) {
        super(showSpace, addPadding);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Holder holder2, int position) {
        // Fails with this message if the model's state differs from its state when it was added to
        // the controller, so a change made between adding and binding is reported along with the
        // position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Holder object, int position) {
        // The field is copied into a local before the null check, so the listener that is tested
        // is the same one that is called.
        OnModelBoundListener<ProjectHubSubTitleModel_, Holder> onModelBoundListener_epoxyGeneratedModel = this.onModelBoundListener_epoxyGeneratedModel;
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // This check runs after the listener, so a bound listener that changes the model is caught
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ProjectHubSubTitleModel_ onBind(OnModelBoundListener<ProjectHubSubTitleModel_, Holder> listener) {
        // onMutation runs before the assignment so the base EpoxyModel can detect a change to a
        // model that is already added to a controller; every property and listener setter here
        // keeps this order.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(Holder object) {
        // The base unbind runs before the unbound listener is called, which is the reverse of the
        // two visibility callbacks below: they notify their listener first and then call the base
        // class.
        super.unbind(object);
        OnModelUnboundListener<ProjectHubSubTitleModel_, Holder> onModelUnboundListener_epoxyGeneratedModel = this.onModelUnboundListener_epoxyGeneratedModel;
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public ProjectHubSubTitleModel_ onUnbind(OnModelUnboundListener<ProjectHubSubTitleModel_, Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        OnModelVisibilityStateChangedListener<ProjectHubSubTitleModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ProjectHubSubTitleModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProjectHubSubTitleModel_, Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder object) {
        OnModelVisibilityChangedListener<ProjectHubSubTitleModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ProjectHubSubTitleModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ProjectHubSubTitleModel_, Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ProjectHubSubTitleModel_ showSpace(boolean showSpace) {
        onMutation();
        super.setShowSpace(showSpace);
        return this;
    }

    /**
     * These argument-free overloads read the current values through the base getters, and
     * showSpace, addPadding, subtitle and subData each have one.
     */
    public boolean showSpace() {
        return super.getShowSpace();
    }

    @Override
    public ProjectHubSubTitleModel_ addPadding(boolean addPadding) {
        onMutation();
        super.setAddPadding(addPadding);
        return this;
    }

    public boolean addPadding() {
        return super.getAddPadding();
    }

    @Override
    public ProjectHubSubTitleModel_ subtitle(Integer subtitle) {
        onMutation();
        super.setSubtitle(subtitle);
        return this;
    }

    public Integer subtitle() {
        return super.getSubtitle();
    }

    @Override
    public ProjectHubSubTitleModel_ subData(String subData) {
        onMutation();
        super.setSubData(subData);
        return this;
    }

    public String subData() {
        return super.getSubData();
    }

    @Override
    public ProjectHubSubTitleModel_ id(long id) {
        // The id, layout, spanSizeOverride, show and hide overrides only delegate to EpoxyModel
        // and return this, so a chain that starts on this type keeps that type instead of falling
        // back to EpoxyModel.
        super.id(id);
        return this;
    }

    @Override
    public ProjectHubSubTitleModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ProjectHubSubTitleModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ProjectHubSubTitleModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProjectHubSubTitleModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ProjectHubSubTitleModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ProjectHubSubTitleModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ProjectHubSubTitleModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public ProjectHubSubTitleModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ProjectHubSubTitleModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ProjectHubSubTitleModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        // The parent view is not used, and each call returns a new Holder.
        return new Holder();
    }

    @Override
    public ProjectHubSubTitleModel_ reset() {
        // Listeners and properties are cleared before super.reset, which leaves false for both
        // flags and null for subtitle and subData, whatever the constructor arguments were.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setShowSpace(false);
        super.setAddPadding(false);
        super.setSubtitle(null);
        super.setSubData(null);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProjectHubSubTitleModel_)) {
            return false;
        }
        // Equality in the base class is checked first, then the listeners, then the four
        // properties.
        if (!super.equals(o)) {
            return false;
        }
        ProjectHubSubTitleModel_ pm2 = (ProjectHubSubTitleModel_) o;
        // The XOR is true when exactly one side has the listener, so only presence is compared,
        // and two models holding different non-null listeners still count as equal.
        if (((this.onModelBoundListener_epoxyGeneratedModel == null) ^ (pm2.onModelBoundListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (((this.onModelUnboundListener_epoxyGeneratedModel == null) ^ (pm2.onModelUnboundListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) ^ (pm2.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) ^ (pm2.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (getShowSpace() != pm2.getShowSpace()) {
            return false;
        }
        if (getAddPadding() != pm2.getAddPadding()) {
            return false;
        }
        // Subtitle and subData are compared with equals in a null-safe way: when the subtitles
        // match, the result is whether subData matches, and otherwise it is false.
        if (getSubtitle() == null ? pm2.getSubtitle() == null : getSubtitle().equals(pm2.getSubtitle())) {
            return getSubData() == null ? pm2.getSubData() == null : getSubData().equals(pm2.getSubData());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in the same fields that equals compares, counting each listener and flag as 1 or
        // 0, with a multiply-by-31 step after each term and int overflow wrapping around. With no
        // listeners, both flags false, a null subtitle and a subData of "a", every term except the
        // last is 0, so the result is super.hashCode() times 31 to the 8th power plus 97.
        int result = ((((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (getShowSpace() ? 1 : 0)) * 31;
        int i = 1;
        // i holds addPadding as 1 or 0, the same encoding used for showSpace in the line above.
        if (!getAddPadding()) {
            i = 0;
        }
        int result2 = ((((result + i) * 31) + (getSubtitle() != null ? getSubtitle().hashCode() : 0)) * 31) + (getSubData() != null ? getSubData().hashCode() : 0);
        return result2;
    }

    @Override
    public String toString() {
        // Listeners are left out, so only the four properties are printed, followed by the base
        // class text.
        return "ProjectHubSubTitleModel_{showSpace=" + getShowSpace() + ", addPadding=" + getAddPadding() + ", subtitle=" + getSubtitle() + ", subData=" + getSubData() + "}" + super.toString();
    }
}
