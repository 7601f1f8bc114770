/*
 * Extends HeaderModel into a chainable list item for the photo gallery. Setters call onMutation()
 * and return this. Four optional listener fields are called from the bind, unbind and visibility
 * hooks. equals, hashCode and toString cover the title and whether each listener is set. A model
 * is built with a title, configured, and then passed to addTo(); addTo() registers it with
 * validation, so the checks around binding can detect state changes made after it was added.
 */
package com.ixlebex.android.photos.photogallery;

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

/**
 * GeneratedModel supplies the handlePreBind and handlePostBind hooks that wrap the base bind, and
 * HeaderModelBuilder lets callers depend on the setter interface alone.
 */
public class HeaderModel_ extends HeaderModel implements GeneratedModel<HeaderModel.Holder>, HeaderModelBuilder {
    /**
     * All four listener fields start out null, and every hook below checks for null first, so an
     * unset listener is skipped.
     */
    private OnModelBoundListener<HeaderModel_, HeaderModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HeaderModel_, HeaderModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HeaderModel_, HeaderModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<HeaderModel_, HeaderModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public HeaderModel_(String title) {
        super(title);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo registers the model first; addWithDebugValidation then has the library
        // record this model's state at add time, and the bind checks below compare against that
        // record.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, HeaderModel.Holder object, final int position) {
        // Before binding, the current state is compared with the state recorded at add time; the
        // message names this case when a setter ran in between.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final HeaderModel.Holder object, int position) {
        // The bound listener runs after the base bind, and the check that follows catches a
        // listener that changes this model's state during the bind call.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public HeaderModel_ onBind(OnModelBoundListener<HeaderModel_, HeaderModel.Holder> onModelBoundListener) {
        // onMutation() runs before each field change so that the library can reject a change to a
        // model already added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public void unbind(HeaderModel.Holder object) {
        // The base unbind runs before the listener, so the listener sees the holder after
        // HeaderModel's own unbind has finished.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    public HeaderModel_ onUnbind(OnModelUnboundListener<HeaderModel_, HeaderModel.Holder> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HeaderModel.Holder object) {
        // Here the listener runs before the base handler, the reverse of the order in unbind.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public HeaderModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HeaderModel_, HeaderModel.Holder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HeaderModel.Holder object) {
        // The listener again runs first, and the holder moves from the last argument to the
        // second.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public HeaderModel_ onVisibilityChanged(OnModelVisibilityChangedListener<HeaderModel_, HeaderModel.Holder> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    public HeaderModel_ title(String title) {
        onMutation();
        // The title goes through the base setter after onMutation(), and a changed title also
        // changes equals and hashCode.
        super.setTitle(title);
        return this;
    }

    /**
     * This getter overload shares its name with the setter; it reads the base title and records no
     * mutation.
     */
    public String title() {
        return super.getTitle();
    }

    /**
     * The id, layout, span and show/hide overrides call the base method and return this, so
     * chained calls keep the HeaderModel_ type.
     */
    @Override
    public HeaderModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HeaderModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HeaderModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HeaderModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public HeaderModel_ id(CharSequence id1, CharSequence... id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HeaderModel_ id(CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public HeaderModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public HeaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public HeaderModel_ show() {
        super.show();
        return this;
    }

    @Override
    public HeaderModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HeaderModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected HeaderModel.Holder createNewHolder(ViewParent parent) {
        return new HeaderModel.Holder();
    }

    /**
     * Returning this lets a reset model be reconfigured in the same chain of setters.
     */
    @Override
    public HeaderModel_ reset() {
        // Clears this class's listeners and empties the title, then the base model state.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setTitle("");
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The check uses instanceof rather than comparing classes, so a subclass of HeaderModel_
        // can still compare equal.
        if (!(o instanceof HeaderModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HeaderModel_ that = (HeaderModel_) o;
        // Listeners are compared only by whether they are set, not by identity. Two models with
        // title "Photos", equal base state and different bound-listener lambdas are therefore
        // equal, so replacing a lambda on a rebuild does not by itself mark the row as changed.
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
        // The title comparison is null-safe: two null titles match, but a null title and a
        // non-null title do not.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0 so that hashCode agrees with equals. Example: a base hash of
        // 7, only the bound listener set and a null title give (7*31+1)=218, then 218*31^4 =
        // 201327578.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the title and then appends the base toString; the listeners are left out.
        return "HeaderModel_{" +
                "title=" + getTitle() +
                "}" + super.toString();
    }
}
