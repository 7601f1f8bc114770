/*
 * Wraps DueDateDetailsItemModel for an Epoxy list, adding four optional listeners (bind, unbind,
 * visibility and visibility state) and chainable setters that each return this same typed model. A
 * caller builds it with a DueDateDetailsViewModel, sets ids and listeners, then calls addTo on an
 * EpoxyController. After that, Epoxy drives handlePreBind, the base bind, handlePostBind, unbind
 * and the two visibility callbacks. Setters that change state call onMutation before writing, and
 * both bind hooks check that the state still matches what it was when the model was added. equals
 * and hashCode cover the view model but only whether each listener is set, and these decide when
 * Epoxy treats this item as changed.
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
 * Generated file. Do not modify! See {@link DueDateDetailsItemModelBuilder}.
 */
public class DueDateDetailsItemModel_ extends DueDateDetailsItemModel implements GeneratedModel<DueDateDetailsItemModel.Holder>, DueDateDetailsItemModelBuilder {
  /**
   * Each listener starts as null and is set only through its matching setter; a null listener
   * means that callback is skipped.
   */
  private OnModelBoundListener<DueDateDetailsItemModel_, DueDateDetailsItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DueDateDetailsItemModel_, DueDateDetailsItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DueDateDetailsItemModel_, DueDateDetailsItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DueDateDetailsItemModel_, DueDateDetailsItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The view model is required at construction and handed straight to the base class, so no
   * instance exists without one.
   */
  public DueDateDetailsItemModel_(DueDateDetailsViewModel viewModel) {
    super(viewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base add and records this model's state with the controller as the baseline
    // that the later validateStateHasNotChangedSinceAdded checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, Holder dataBindingHolder, final int position) {
    // Runs before the base bind, so a change made between addTo and binding is reported with this
    // message and the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Holder object, int position) {
    // The bound listener is called once the base bind has run, so it sees the holder already
    // bound.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check comes after the listener, so a bound listener that changes this model's state is
    // reported as a change during the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DueDateDetailsItemModel_ onBind(OnModelBoundListener<DueDateDetailsItemModel_, DueDateDetailsItemModel.Holder> listener) {
    // onMutation comes before the write, so a model already added to a controller is flagged
    // before its state changes; the same order holds in every listener setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // The base class finishes its own unbind first, and only then is the unbound listener told,
    // with the same holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public DueDateDetailsItemModel_ onUnbind(OnModelUnboundListener<DueDateDetailsItemModel_, DueDateDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    // The order is the reverse of unbind: the listener hears the new state before the base class
    // handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public DueDateDetailsItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DueDateDetailsItemModel_, DueDateDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder holder) {
    // Same order as the state callback; the listener gets the percentages and pixel sizes exactly
    // as Epoxy passed them, then the base class gets them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public DueDateDetailsItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<DueDateDetailsItemModel_, DueDateDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DueDateDetailsItemModel_ viewModel(DueDateDetailsViewModel viewModel) {
    // Guarded like the listener setters, because the view model is part of equals and hashCode and
    // so part of the state checked at bind time.
    onMutation();
    super.setViewModel(viewModel);
    return this;
  }

  /**
   * A plain read through the base getter, so it does not call onMutation and is fine to use after
   * the model is added.
   */
  public DueDateDetailsViewModel viewModel() {
    return super.getViewModel();
  }

  @Override
  public DueDateDetailsItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DueDateDetailsItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DueDateDetailsItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DueDateDetailsItemModel_ id(CharSequence s) {
    super.id(s);
    return this;
  }

  @Override
  public DueDateDetailsItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DueDateDetailsItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * layout, spanSizeOverride, show and hide likewise only delegate to the base class and return
   * this for chaining.
   */
  @Override
  public DueDateDetailsItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DueDateDetailsItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DueDateDetailsItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DueDateDetailsItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DueDateDetailsItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // The parent view is not used; each call returns a new Holder, so holders share no state
    // through this method.
    return new Holder();
  }

  @Override
  public DueDateDetailsItemModel_ reset() {
    // Clears every listener before the base reset; the view model cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DueDateDetailsItemModel_)) return false;
    // The instanceof test means a model of any other class is never equal, and super.equals must
    // agree on the base fields before the fields here are compared.
    if (!super.equals(o)) return false;
    DueDateDetailsItemModel_ that = (DueDateDetailsItemModel_) o;
    // Listeners count only by presence, so two models holding different non-null listeners of the
    // same kind still compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // A null-safe comparison that falls back to equals on the view model itself.
    if (getViewModel() != null ? !getViewModel().equals(that.getViewModel()) : that.getViewModel() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, adding 1 or 0 per listener; e.g. with a base hash of 0, only the bound
    // listener set and a null view model, the steps give 1, 31, 961, 29791, then 923521, and
    // larger values wrap around in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getViewModel() != null ? getViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The view model text is placed first, and the base class text is appended straight after the
    // closing brace.
    return "DueDateDetailsItemModel_{"
        + "viewModel=" + getViewModel()
        + "}"
        + super.toString();
  }
}
