/*
 * Extends PdfDetailsItemModel with chained setters for ids, layout, visibility, the view model and
 * four lifecycle listeners. It adds checks that throw if the model is changed after it reaches an
 * EpoxyController. addTo captures the model's state, and handlePreBind and handlePostBind compare
 * against it around the base bind. The view model takes full part in equals, hashCode and
 * toString, while listeners count only by whether they are set. The listener and view model
 * setters call onMutation first, so configuration must finish before the model is added.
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
 * Satisfies PdfDetailsItemModelBuilder with covariant returns, so a chain stays typed as
 * PdfDetailsItemModel_.
 */
public class PdfDetailsItemModel_ extends PdfDetailsItemModel
  implements GeneratedModel<PdfDetailsItemModel.Holder>, PdfDetailsItemModelBuilder {
  /**
   * Listener fields start null, are set only through their matching setters and go back to null in
   * reset.
   */
  private OnModelBoundListener<PdfDetailsItemModel_, PdfDetailsItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PdfDetailsItemModel_, PdfDetailsItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PdfDetailsItemModel_, PdfDetailsItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PdfDetailsItemModel_, PdfDetailsItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The view model given here may later be swapped through viewModel(PdfDetailsViewModel).
   */
  public PdfDetailsItemModel_(PdfDetailsViewModel mViewModel) {
    super(mViewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures state after the base addTo. Both bind-time checks compare with this capture, which
    // includes the view model's hash.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      PdfDetailsItemModel.Holder dataBindingHolder, final int position) {
    // Throws with this message if any field counted in hashCode, such as the view model or which
    // listeners are set, differs from the capture taken in addTo. A change inside the view model
    // itself also counts when its hashCode reflects that change.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    
  }

  @Override
  public void handlePostBind(PdfDetailsItemModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs after the base bind and before the second check, so changing the
      // model from inside it makes that check throw.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    
  }

  /**
   * Set a listener to be notified about bind events.
   */
  @Override
  public PdfDetailsItemModel_ onBind(
      OnModelBoundListener<PdfDetailsItemModel_, PdfDetailsItemModel.Holder> listener) {
    // Rejects the change once the model belongs to a controller, then stores the listener; null
    // clears it.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PdfDetailsItemModel.Holder holder) {
    // The unbind listener is told only after the base unbind has finished with the holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Set a listener to be notified about unbind events.
   */
  @Override
  public PdfDetailsItemModel_ onUnbind(
      OnModelUnboundListener<PdfDetailsItemModel_, PdfDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int newState, PdfDetailsItemModel.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener is called before the base handler, and onVisibilityChanged below keeps that
      // order.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, newState);
    }
    super.onVisibilityStateChanged(newState, holder);
  }

  /**
   * Set a listener to be notified about visibility state changes.
   */
  @Override
  public PdfDetailsItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PdfDetailsItemModel_, PdfDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PdfDetailsItemModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Set a listener to be notified about visibility changes.
   */
  @Override
  public PdfDetailsItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PdfDetailsItemModel_, PdfDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PdfDetailsItemModel_ viewModel(PdfDetailsViewModel viewModel) {
    // Checked the same way as the listener setters, then stored through the base setter, which is
    // where getViewModel reads it.
    onMutation();
    super.setViewModel(viewModel);
    return this;
  }

  /**
   * This getter has no mutation check.
   */
  public PdfDetailsViewModel viewModel() {
    return super.getViewModel();
  }

  @Override
  public PdfDetailsItemModel_ id(long id) {
    // The id, layout, span and show/hide overloads only forward to the base and return this.
    super.id(id);
    return this;
  }

  @Override
  public PdfDetailsItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PdfDetailsItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PdfDetailsItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PdfDetailsItemModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PdfDetailsItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PdfDetailsItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PdfDetailsItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PdfDetailsItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PdfDetailsItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PdfDetailsItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected PdfDetailsItemModel.Holder createNewHolder(ViewParent parent) {
    // Ignores the parent and returns a fresh holder each time.
    return new PdfDetailsItemModel.Holder();
  }

  @Override
  public PdfDetailsItemModel_ reset() {
    // Listeners are all cleared before super.reset runs; the view model cannot be null and is kept.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PdfDetailsItemModel_)) return false;
    if (!super.equals(o)) return false;
    PdfDetailsItemModel_ that = (PdfDetailsItemModel_) o;
    // Listeners are compared by presence alone, so two models with different listener objects stay
    // equal.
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
    // The view model is compared with its own equals, and a null on only one side makes the models
    // unequal.
    if (getViewModel() != null ? !getViewModel().equals(that.getViewModel()) : that.getViewModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: each listener adds 1 or 0, and the view model adds its hash or 0. With base
    // hash h, no listeners and a view model hashing to v, the result is h*31^5 + v in wrapping int
    // arithmetic.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getViewModel() != null ? getViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the view model through its own toString, then appends the base model's text.
    return "PdfDetailsItemModel_{"
        + "viewModel=" + getViewModel()
        + "}"
        + super.toString();
  }
}
