/*
 * Wraps EditorReviewerItemModel for an Epoxy list and implements EditorReviewerItemModelBuilder,
 * so each setter returns this exact type for chaining. It is built with an
 * EditorReviewerDetailsViewModel and holds four optional listeners that are called from the bind,
 * unbind and visibility hooks Epoxy invokes after addTo. State-changing setters call onMutation
 * before they write, and the pre-bind and post-bind hooks check that nothing changed since the
 * model was added. equals and hashCode use the view model and only the presence of each listener,
 * which is what Epoxy compares to decide whether the item needs rebinding.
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
 * Generated file. Do not modify! See {@link EditorReviewerItemModelBuilder}.
 */
public class EditorReviewerItemModel_ extends EditorReviewerItemModel implements GeneratedModel<EditorReviewerItemModel.Holder>, EditorReviewerItemModelBuilder {
  /**
   * All four listeners are optional; each stays null until its setter runs, and a null one makes
   * its callback a no-op.
   */
  private OnModelBoundListener<EditorReviewerItemModel_, EditorReviewerItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EditorReviewerItemModel_, EditorReviewerItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<EditorReviewerItemModel_, EditorReviewerItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<EditorReviewerItemModel_, EditorReviewerItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * A view model must be supplied when the model is created and goes directly to the base class.
   */
  public EditorReviewerItemModel_(EditorReviewerDetailsViewModel viewModel) {
    super(viewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after the base add so the controller records this model's state as the baseline for
    // the later bind-time checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, Holder dataBindingHolder, final int position) {
    // Catches a change made after addTo but before the view is bound, reporting it with the given
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Holder object, int position) {
    // Runs after the base bind, so the listener works with a holder that is already bound.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Placed after the listener so that a listener that changes this model's state is reported as
    // a change during binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EditorReviewerItemModel_ onBind(OnModelBoundListener<EditorReviewerItemModel_, EditorReviewerItemModel.Holder> listener) {
    // onMutation runs before the field is written, so a model already handed to a controller is
    // flagged before its state changes; every listener setter here uses this order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // The base unbind runs to completion before the unbound listener is called with the same
    // holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public EditorReviewerItemModel_ onUnbind(OnModelUnboundListener<EditorReviewerItemModel_, EditorReviewerItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    // The listener is told first and the base class second, the opposite of the unbind order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public EditorReviewerItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EditorReviewerItemModel_, EditorReviewerItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder holder) {
    // Listener first, then the base class, both receiving the visible percentages and pixel sizes
    // exactly as passed in.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public EditorReviewerItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<EditorReviewerItemModel_, EditorReviewerItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public EditorReviewerItemModel_ viewModel(EditorReviewerDetailsViewModel viewModel) {
    // The view model takes part in equals and hashCode, so changing it counts as a mutation and is
    // checked the same way as a listener change.
    onMutation();
    super.setViewModel(viewModel);
    return this;
  }

  /**
   * Reading through the base getter changes nothing, so it skips onMutation and can be called at
   * any time.
   */
  public EditorReviewerDetailsViewModel viewModel() {
    return super.getViewModel();
  }

  @Override
  public EditorReviewerItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EditorReviewerItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EditorReviewerItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EditorReviewerItemModel_ id(CharSequence s) {
    super.id(s);
    return this;
  }

  @Override
  public EditorReviewerItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EditorReviewerItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * layout, spanSizeOverride, show and hide follow the same pattern, only delegating and returning
   * this.
   */
  @Override
  public EditorReviewerItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EditorReviewerItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EditorReviewerItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EditorReviewerItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EditorReviewerItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // The parent is ignored and a new Holder is returned on every call, so holders are never
    // reused through this method.
    return new Holder();
  }

  @Override
  public EditorReviewerItemModel_ reset() {
    // Drops all listeners before the base reset; the view model cannot be null and is kept.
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
    if (!(o instanceof EditorReviewerItemModel_)) return false;
    // Objects of any other class fail the instanceof test and are never equal; the base fields
    // must also match before the fields here are checked.
    if (!super.equals(o)) return false;
    EditorReviewerItemModel_ that = (EditorReviewerItemModel_) o;
    // Only presence is compared, so swapping one non-null listener for another leaves two models
    // equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Null-safe: two null view models are equal, otherwise the view model's own equals decides.
    if (getViewModel() != null ? !getViewModel().equals(that.getViewModel()) : that.getViewModel() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals field by field with 1 or 0 per listener; e.g. a base hash of 0 with only the
    // unbound listener set and a null view model gives 0, 1, 31, 961, then 29791, and larger sums
    // wrap in int arithmetic.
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
    // The view model text comes first, and the base class text is appended right after the closing
    // brace.
    return "EditorReviewerItemModel_{"
        + "viewModel=" + getViewModel()
        + "}"
        + super.toString();
  }
}
