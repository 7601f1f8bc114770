/*
 * Adapts FormDetailHeroStatusActionableInReviewItemModel for an Epoxy list. It keeps four optional
 * lifecycle listeners and calls each one at the matching bind, unbind or visibility event. Every
 * setter returns this model so calls can chain through the builder interface. Setters that store
 * state call onMutation first. addTo records the model with its controller, and the pre-bind and
 * post-bind checks then compare the model's current hash against the one noted at add time. equals
 * and hashCode combine the parent's state, whether each listener is set, and the view model, so
 * those three decide what the checks and Epoxy's diffing treat as a change.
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

/**
 * The constructor requires the view model up front. All listener fields start null, so every
 * callback is skipped until its setter is called. All configuration is meant to happen before
 * addTo.
 */
public class FormDetailHeroStatusActionableInReviewItemModel_ extends FormDetailHeroStatusActionableInReviewItemModel implements GeneratedModel<FormDetailHeroStatusActionableInReviewItemModel.Holder>, FormDetailHeroStatusActionableInReviewItemModelBuilder {
    /**
     * Called from handlePostBind. A null value means no callback. Only whether it is null, not
     * which listener it is, counts in equals and hashCode.
     */
    private OnModelBoundListener<FormDetailHeroStatusActionableInReviewItemModel_, FormDetailHeroStatusActionableInReviewItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Called from unbind, after the parent's unbind has returned.
     */
    private OnModelUnboundListener<FormDetailHeroStatusActionableInReviewItemModel_, FormDetailHeroStatusActionableInReviewItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Both visibility listeners are called before the parent's own visibility handling and receive
     * this model and its holder.
     */
    private OnModelVisibilityStateChangedListener<FormDetailHeroStatusActionableInReviewItemModel_, FormDetailHeroStatusActionableInReviewItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<FormDetailHeroStatusActionableInReviewItemModel_, FormDetailHeroStatusActionableInReviewItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public FormDetailHeroStatusActionableInReviewItemModel_(
            HeroStatusActionableInReviewViewModel viewModel) {
        // The view model goes straight to the parent constructor. No listener or id is set here.
        super(viewModel);
    }


    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the parent's addTo so Epoxy can note this model's state at the moment it
        // joins the controller. The two bind checks below compare against that noted state and
        // throw with their messages when the hash differs.
        addWithDebugValidation(controller);
    }


    @Override
    public void handlePreBind(final EpoxyViewHolder eph,
            final FormDetailHeroStatusActionableInReviewItemModel.Holder holder,
            final int position) {
        // Checked before the holder is bound. A setter called on the model after addTo changes
        // hashCode and is reported here, together with the adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final FormDetailHeroStatusActionableInReviewItemModel.Holder holder,
            int position) {
        // The listener runs before the second check. A listener that changes the model's state
        // therefore trips the check below, even though the model was unchanged when binding
        // started.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ onBind(
            OnModelBoundListener<FormDetailHeroStatusActionableInReviewItemModel_, FormDetailHeroStatusActionableInReviewItemModel.Holder> onModelBoundListener) {
        // onMutation runs before the field is written. This lets Epoxy reject the change while the
        // listener is still unset, if the model has already been added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public void unbind(FormDetailHeroStatusActionableInReviewItemModel.Holder holder) {
        // The parent's unbind comes first, so the listener receives the holder only after the
        // parent has finished with it.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }

    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ onUnbind(
            OnModelUnboundListener<FormDetailHeroStatusActionableInReviewItemModel_, FormDetailHeroStatusActionableInReviewItemModel.Holder> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            final FormDetailHeroStatusActionableInReviewItemModel.Holder holder) {
        // The listener sees the new state before the parent reacts to it.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FormDetailHeroStatusActionableInReviewItemModel_, FormDetailHeroStatusActionableInReviewItemModel.Holder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth,
            final FormDetailHeroStatusActionableInReviewItemModel.Holder holder) {
        // The four size values are passed through to the listener unchanged, in the same order,
        // before the parent handles them.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder,
                            percentVisibleHeight, percentVisibleWidth, visibleHeight,
                            visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, holder);
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FormDetailHeroStatusActionableInReviewItemModel_, FormDetailHeroStatusActionableInReviewItemModel.Holder> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ viewModel(
            HeroStatusActionableInReviewViewModel viewModel) {
        // The view model feeds equals and hashCode. Replacing it after addTo is therefore exactly
        // what the bind-time checks report.
        onMutation();
        super.setViewModel(viewModel);
        return this;
    }

    /**
     * Returns the view model, which reset keeps.
     */
    public HeroStatusActionableInReviewViewModel viewModel() {
        // Reads the parent's field without calling onMutation, so it can be used at any time,
        // including after the model was added.
        return super.getViewModel();
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ id(long id) {
        // This id overload, and each one after it, only forwards to the parent and narrows the
        // return type to this class for chaining. None of them calls onMutation here.
        super.id(id);
        return this;
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ id(CharSequence key1,
            CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ layout(int layoutRes) {
        // The layout, span size, show and hide methods below follow the same pattern: delegate to
        // the parent, then return this model.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected FormDetailHeroStatusActionableInReviewItemModel.Holder createNewHolder(
            ViewParent parent) {
        // The parent view argument is unused. Each call creates a fresh Holder through its
        // no-argument constructor.
        return new FormDetailHeroStatusActionableInReviewItemModel.Holder();
    }

    /**
     * Clears every listener before the parent resets its own fields; the view model cannot be null
     * and is kept. Unlike the setters, this does not call onMutation.
     */
    @Override
    public FormDetailHeroStatusActionableInReviewItemModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // instanceof admits only this class and its subclasses. An instance of the plain parent
        // class is never equal, even with identical fields.
        if (!(o instanceof FormDetailHeroStatusActionableInReviewItemModel_)) { return false; }
        if (!super.equals(o)) { return false; }

        FormDetailHeroStatusActionableInReviewItemModel_ that = (FormDetailHeroStatusActionableInReviewItemModel_) o;

        // Listeners are compared only by whether they are set. Swapping one non-null listener for
        // another therefore leaves two models equal, and the swap is not seen by diffing or the
        // bind checks.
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
        // Null-safe comparison that relies on the view model's own equals.
        if (getViewModel() != null ? !getViewModel().equals(that.getViewModel()) : that.getViewModel() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each set listener contributes 1 and each unset one 0. With a parent hash of 0, all four
        // listeners set and a null view model, the steps give 1, 32, 993, 30784, then 954304.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getViewModel() != null ? getViewModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only the view model inside braces, then appends the parent's text. Listeners are
        // never shown.
        return "FormDetailHeroStatusActionableInReviewItemModel_{" +
                "viewModel=" + getViewModel() +
                "}" + super.toString();
    }
}
