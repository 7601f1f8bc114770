/*
 * Wraps DateValueModel as a chainable Epoxy model that holds a DateValueViewModel and four
 * optional listeners. A controller adds it through addTo, which also records its state for debug
 * checks. On each bind, Epoxy runs handlePreBind before its bind and handlePostBind after it, and
 * the state is checked at both points. Setters call onMutation first, so a change made after the
 * model joins a controller is caught. equals and hashCode use the view model and only whether each
 * listener is set, and the bind-time checks compare those values.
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

public class DateValueModel_ extends DateValueModel
        implements GeneratedModel<DateValueModel.Holder>, DateValueModelBuilder {

    /**
     * Listeners stay null until set, and each callback below checks for null, so an unset listener
     * is skipped.
     */
    private OnModelBoundListener<DateValueModel_, DateValueModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<DateValueModel_, DateValueModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<DateValueModel_, DateValueModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<DateValueModel_, DateValueModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * The view model is required up front; the dateValueViewModel setter can replace it later.
     */
    public DateValueModel_(DateValueViewModel dateValueViewModel) {
        super(dateValueViewModel);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the superclass add so that, with debug validation on, Epoxy records this
        // model's hashCode; the later checks compare against that value.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, DateValueModel.Holder object, final int position) {
        // A changed hashCode here means a field was set after addTo, which would break Epoxy's
        // diffing; the failure reports the given position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DateValueModel.Holder holder, int position) {
        // The bound listener runs after the view is bound, and the check that follows also catches
        // any change the listener itself makes.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public DateValueModel_ onBind(OnModelBoundListener<DateValueModel_, DateValueModel.Holder> listener) {
        // onMutation comes before the assignment, so a model already added to a controller is
        // rejected before any field changes.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(Holder holder) {
        // The superclass unbinds first, so the listener sees the holder after that cleanup.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public DateValueModel_ onUnbind(OnModelUnboundListener<DateValueModel_, DateValueModel.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder holder) {
        // Unlike unbind, both visibility callbacks run the listener before the superclass handler.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public DateValueModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DateValueModel_, DateValueModel.Holder> listener) {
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
    public DateValueModel_ onVisibilityChanged(OnModelVisibilityChangedListener<DateValueModel_, DateValueModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public DateValueModel_ dateValueViewModel(DateValueViewModel dateValueViewModel) {
        // The view model takes part in equals, hashCode and toString, so replacing it must happen
        // before the model is added.
        onMutation();
        super.setDateValueViewModel(dateValueViewModel);
        return this;
    }

    /**
     * Getter that shares the setter's name; it changes nothing and so makes no onMutation call.
     */
    public DateValueViewModel dateValueViewModel() {
        return super.getDateValueViewModel();
    }

    /**
     * The id, layout, span and show overloads only narrow the return type to DateValueModel_ so
     * chains keep the concrete type; none of them calls onMutation here.
     */
    @Override
    public DateValueModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DateValueModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DateValueModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DateValueModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DateValueModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DateValueModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DateValueModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public DateValueModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public DateValueModel_ show() {
        super.show();
        return this;
    }

    @Override
    public DateValueModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DateValueModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected DateValueModel.Holder createNewHolder(ViewParent parent) {
        // Epoxy calls this for each new view holder; the parent argument is not used.
        return new DateValueModel.Holder();
    }

    @Override
    public DateValueModel_ reset() {
        // Clears the listeners this class adds before the superclass reset runs. The date view
        // model cannot be null and is kept.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DateValueModel_)) return false;
        if (!super.equals(o)) return false;
        DateValueModel_ that = (DateValueModel_) o;
        // Listeners count only by whether they are set, so a model holding one onBind lambda
        // equals a model holding a different one, and recreating lambdas on each build does not
        // make a model look changed.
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
        // Null-safe comparison of the view models, where two nulls count as equal.
        if ((getDateValueViewModel() != null ? !getDateValueViewModel().equals(that.getDateValueViewModel()) : that.getDateValueViewModel() != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener adds 1 or 0. With superclass hash h and only the bound
        // listener set, the steps give 31h+1, then three more multiplications by 31, then the view
        // model hash v is added, for 31^4(31h+1)+v, wrapping on int overflow.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getDateValueViewModel() != null ? getDateValueViewModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the view model is printed here, and the superclass text follows the closing brace.
        return "DateValueModel_{" +
                "dateValueViewModel=" + getDateValueViewModel() +
                "}" + super.toString();
    }
}
