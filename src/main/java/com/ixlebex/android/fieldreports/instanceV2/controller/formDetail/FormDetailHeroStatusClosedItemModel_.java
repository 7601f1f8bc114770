/*
 * Adapts FormDetailHeroStatusClosedItemModel for an Epoxy list by adding four optional lifecycle
 * listeners and chainable setters that return this model. Setters that change state call
 * onMutation before writing. addTo registers the model so that handlePreBind and handlePostBind
 * can detect state changes by comparing hashes. The bind, unbind and visibility overrides each
 * call their listener, if one is set, in a fixed order relative to the parent. equals and hashCode
 * look only at the parent's state, whether each listener is present, and the view model.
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
 * Implements FormDetailHeroStatusClosedItemModelBuilder, so each builder method returns this
 * concrete type and chains without casts.
 */
public class FormDetailHeroStatusClosedItemModel_ extends FormDetailHeroStatusClosedItemModel implements GeneratedModel<FormDetailHeroStatusClosedItemModel.Holder>, FormDetailHeroStatusClosedItemModelBuilder {
    /**
     * Null until onBind is given a listener. It is invoked after every bind.
     */
    private OnModelBoundListener<FormDetailHeroStatusClosedItemModel_, FormDetailHeroStatusClosedItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Invoked at the end of unbind, after the parent has run.
     */
    private OnModelUnboundListener<FormDetailHeroStatusClosedItemModel_, FormDetailHeroStatusClosedItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * The state listener receives the raw visibilityState int exactly as Epoxy passes it.
     */
    private OnModelVisibilityStateChangedListener<FormDetailHeroStatusClosedItemModel_, FormDetailHeroStatusClosedItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<FormDetailHeroStatusClosedItemModel_, FormDetailHeroStatusClosedItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public FormDetailHeroStatusClosedItemModel_(HeroStatusClosedViewModel viewModel) {
        // The view model is handed to the parent constructor. Listeners start unset.
        super(viewModel);
    }


    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow the parent's addTo. It notes this model's state on the controller so later
        // binds can spot a change made after adding.
        addWithDebugValidation(controller);
    }


    @Override
    public void handlePreBind(final EpoxyViewHolder eph,
            final FormDetailHeroStatusClosedItemModel.Holder holder, final int position) {
        // A setter called between addTo and binding alters hashCode. That change is reported here
        // with the position, before any view work is done.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final FormDetailHeroStatusClosedItemModel.Holder holder,
            int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener is called before the final check. A listener that mutates this model
            // therefore fails the check that follows.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ onBind(
            OnModelBoundListener<FormDetailHeroStatusClosedItemModel_, FormDetailHeroStatusClosedItemModel.Holder> onModelBoundListener) {
        // onMutation comes first so Epoxy can refuse the change for a model already added to a
        // controller, before the field is touched.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public void unbind(FormDetailHeroStatusClosedItemModel.Holder holder) {
        // The listener runs last, after the parent's unbind has returned.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }

    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ onUnbind(
            OnModelUnboundListener<FormDetailHeroStatusClosedItemModel_, FormDetailHeroStatusClosedItemModel.Holder> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            final FormDetailHeroStatusClosedItemModel.Holder holder) {
        // The listener is told first, then the parent handles the same state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FormDetailHeroStatusClosedItemModel_, FormDetailHeroStatusClosedItemModel.Holder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth,
            final FormDetailHeroStatusClosedItemModel.Holder holder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            // The listener receives both percentages and both pixel sizes before the parent does.
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FormDetailHeroStatusClosedItemModel_, FormDetailHeroStatusClosedItemModel.Holder> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ viewModel(HeroStatusClosedViewModel viewModel) {
        // Replacing the view model changes equals and hashCode. After addTo, that change is what
        // the bind checks report.
        onMutation();
        super.setViewModel(viewModel);
        return this;
    }

    public HeroStatusClosedViewModel viewModel() {
        // Reads through getViewModel and makes no onMutation call, so it has no effect on the
        // model's added state.
        return super.getViewModel();
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ id(long id) {
        // This id overload and the ones after it forward to the parent and return this model for
        // chaining. Any validation is left to the parent.
        super.id(id);
        return this;
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ id(CharSequence key1, CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ layout(int layoutRes) {
        // The layout, span size, show and hide methods below likewise delegate to the parent and
        // narrow the return type.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FormDetailHeroStatusClosedItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected FormDetailHeroStatusClosedItemModel.Holder createNewHolder(ViewParent parent) {
        // The ViewParent is not used. A new empty Holder is returned each time.
        return new FormDetailHeroStatusClosedItemModel.Holder();
    }

    /**
     * Nulls all listeners before the parent reset, without calling onMutation; the view model
     * cannot be null and is kept.
     */
    @Override
    public FormDetailHeroStatusClosedItemModel_ reset() {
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
        // Only this class or its subclasses can be equal. A bare parent instance fails here.
        if (!(o instanceof FormDetailHeroStatusClosedItemModel_)) { return false; }
        // The parent's comparison must pass before any field of this class is checked.
        if (!super.equals(o)) { return false; }

        FormDetailHeroStatusClosedItemModel_ that = (FormDetailHeroStatusClosedItemModel_) o;

        // Only the presence of each listener is compared. Replacing one non-null listener with
        // another is invisible to equals, and the model is not treated as changed.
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
        // Null-safe: equal when both view models are null, or when the first one's equals accepts
        // the second.
        if (getViewModel() != null ? !getViewModel().equals(that.getViewModel()) : that.getViewModel() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 when set and 0 when not. For example, a parent hash of 2 with only
        // the bound listener set gives 63, then 1953, 60543 and 1876833 before the view model's
        // hash is folded in.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getViewModel() != null ? getViewModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows the view model in braces, followed by the parent's string. Listener state is
        // omitted.
        return "FormDetailHeroStatusClosedItemModel_{" +
                "viewModel=" + getViewModel() +
                "}" + super.toString();
    }
}
