/*
 * Epoxy model for a data-center choice row that adds optional lifecycle listeners, chainable
 * setters and debug checks on top of LandingDataCenterModel. Every property setter calls
 * onMutation before writing. addTo, handlePreBind and handlePostBind then compare the model
 * against the state recorded when it was added, so a change after adding is reported. equals and
 * hashCode compare environment, checked and localizer by value. For the listeners and the click
 * callback they compare only whether each is set; Epoxy's diffing uses these to decide whether a
 * row must be rebound.
 */
package com.ixlebex.android.login;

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
import com.ixlebex.pgfoundation.Localizer;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LandingDataCenterModel_ extends LandingDataCenterModel
        implements GeneratedModel<LandingDataCenterModel.Holder>,
        LandingDataCenterModelBuilder {
    /**
     * Listener fields are null until set, and null means no callback is made; equals and hashCode
     * look only at whether they are null.
     */
    private OnModelBoundListener<LandingDataCenterModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<LandingDataCenterModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<LandingDataCenterModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<LandingDataCenterModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * All four row values must be supplied at construction; there is no no-argument constructor.
     */
    public LandingDataCenterModel_(RegionEnvironment environment, boolean checked, Localizer localizer, Function1<? super RegionEnvironment, Unit> clickListener) {
        super(environment, checked, localizer, clickListener);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so that the state recorded for later validation is the one the
        // controller received.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
        // Throws with this message if the model's state differs from what was recorded at addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final Holder object, int position) {
        // The bound listener runs first and validation second, so a listener that changes the
        // model during bind is also caught.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public LandingDataCenterModel_ onBind(
            OnModelBoundListener<LandingDataCenterModel_, Holder> listener) {
        // onMutation lets Epoxy reject changes to a model that has already been added, before the
        // new listener is stored.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(Holder object) {
        // Base unbind runs before the unbound listener, while the visibility callbacks below
        // notify their listener before calling super.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public LandingDataCenterModel_ onUnbind(
            OnModelUnboundListener<LandingDataCenterModel_, Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public LandingDataCenterModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<LandingDataCenterModel_, Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public LandingDataCenterModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<LandingDataCenterModel_, Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public LandingDataCenterModel_ environment(RegionEnvironment environment) {
        onMutation();
        // Property setters write through the base class setters and return this; the no-argument
        // getters below read through the base getters.
        super.setEnvironment(environment);
        return this;
    }

    public RegionEnvironment environment() {
        return super.getEnvironment();
    }

    @Override
    public LandingDataCenterModel_ checked(boolean checked) {
        onMutation();
        super.setChecked(checked);
        return this;
    }

    public boolean checked() {
        return super.getChecked();
    }

    @Override
    public LandingDataCenterModel_ localizer(Localizer localizer) {
        onMutation();
        super.setLocalizer(localizer);
        return this;
    }

    public Localizer localizer() {
        return super.getLocalizer();
    }

    @Override
    public LandingDataCenterModel_ clickListener(
            Function1<? super RegionEnvironment, Unit> clickListener) {
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    public Function1<? super RegionEnvironment, Unit> clickListener() {
        return super.getClickListener();
    }

    @Override
    public LandingDataCenterModel_ id(long id) {
        // The id, layout, spanSizeOverride, show and hide overrides only forward to super,
        // narrowing the return type so chains keep the LandingDataCenterModel_ type.
        super.id(id);
        return this;
    }

    @Override
    public LandingDataCenterModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public LandingDataCenterModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public LandingDataCenterModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LandingDataCenterModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public LandingDataCenterModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public LandingDataCenterModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public LandingDataCenterModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public LandingDataCenterModel_ show() {
        super.show();
        return this;
    }

    @Override
    public LandingDataCenterModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public LandingDataCenterModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        // The Holder is created without using the parent; its views are attached later by the base
        // binding.
        return new Holder();
    }

    @Override
    public LandingDataCenterModel_ reset() {
        // Clears listeners and checked, then lets super.reset clear base state. Afterwards checked
        // is false; environment, localizer and clickListener cannot be null and are kept.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setChecked(false);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LandingDataCenterModel_)) return false;
        // super.equals first compares the base model state; the checks below add this model's own
        // properties.
        if (!super.equals(o)) return false;
        LandingDataCenterModel_ that = (LandingDataCenterModel_) o;
        // Listeners count only by presence: two models holding different non-null lambdas are
        // equal, so replacing one listener with another does not by itself make a row rebind.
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
        // Environment and localizer use their own equals and are treated as equal when both are
        // null.
        if (getEnvironment() != null ? !getEnvironment().equals(that.getEnvironment()) : that.getEnvironment() != null) {
            return false;
        }
        if (getChecked() != that.getChecked()) {
            return false;
        }
        if (getLocalizer() != null ? !getLocalizer().equals(that.getLocalizer()) : that.getLocalizer() != null) {
            return false;
        }
        // The click listener is compared like the lifecycle listeners, by presence only.
        if ((getClickListener() == null) != (that.getClickListener() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field for field, so equal models always hash alike. Example: two models
        // that differ only in checked differ by 1 at the checked step, which is then multiplied by
        // 31 twice, giving a difference of 961; int overflow only wraps.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getEnvironment() != null ? getEnvironment().hashCode() : 0);
        result = 31 * result + (getChecked() ? 1 : 0);
        result = 31 * result + (getLocalizer() != null ? getLocalizer().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists only environment, checked and localizer, then appends the base description;
        // listeners and the click callback are not printed.
        return "LandingDataCenterModel_{" +
                "environment=" + getEnvironment() +
                ", checked=" + getChecked() +
                ", localizer=" + getLocalizer() +
                "}" + super.toString();
    }
}
