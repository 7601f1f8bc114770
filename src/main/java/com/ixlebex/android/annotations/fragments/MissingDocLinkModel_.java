/*
 * Wraps MissingDocLinkModel as an Epoxy model whose setters return the concrete type for chaining,
 * and adds four optional listeners for bind, unbind, visibility state and visible percentage.
 * Storing a listener first calls onMutation, which lets the library flag changes to a model
 * already added to a controller. When the library drives binding, handlePreBind checks the state,
 * the bound listener runs in handlePostBind, and the state is checked again. That check compares
 * hash codes taken at add time and at bind time. Because equals and hashCode count only whether
 * each listener is set, swapping listeners leaves the model equal.
 */
package com.ixlebex.android.annotations.fragments;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class MissingDocLinkModel_ extends MissingDocLinkModel implements GeneratedModel<MissingDocLinkModel.MissingDocLinkViewHolder>, MissingDocLinkModelBuilder {
  /**
   * Invoked in handlePostBind with the model, holder and position; only whether it is null affects
   * equals and hashCode.
   */
  private OnModelBoundListener<MissingDocLinkModel_, MissingDocLinkModel.MissingDocLinkViewHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Invoked after the base class's unbind has run.
   */
  private OnModelUnboundListener<MissingDocLinkModel_, MissingDocLinkModel.MissingDocLinkViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Invoked with the integer visibility state before the base class sees it.
   */
  private OnModelVisibilityStateChangedListener<MissingDocLinkModel_, MissingDocLinkModel.MissingDocLinkViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Invoked with visible percentages and total view sizes before the base class sees them.
   */
  private OnModelVisibilityChangedListener<MissingDocLinkModel_, MissingDocLinkModel.MissingDocLinkViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The controller receives the model through the base addTo; addWithDebugValidation then stores
    // the hash code used by the later bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void handlePreBind(final EpoxyViewHolder holder, final MissingDocLinkModel.MissingDocLinkViewHolder object,
      int position) {
    // Catches setters called between addTo and binding, because any of them alters the hash code
    // recorded at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(final MissingDocLinkModel.MissingDocLinkViewHolder object, int position) {
    // The check after the listener catches mutations made during binding, including any made by
    // this listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MissingDocLinkModel_ onBind(
      OnModelBoundListener<MissingDocLinkModel_, MissingDocLinkModel.MissingDocLinkViewHolder> listener) {
    // Called before the field changes so that a model already added to a controller is flagged
    // while its old state is still intact.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void unbind(final MissingDocLinkModel.MissingDocLinkViewHolder object) {
    // The listener is notified only after the base class's unbind has finished.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MissingDocLinkModel_ onUnbind(
      OnModelUnboundListener<MissingDocLinkModel_, MissingDocLinkModel.MissingDocLinkViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityStateChanged(int visibilityState, final MissingDocLinkModel.MissingDocLinkViewHolder object) {
    // The listener is called ahead of the base class, the opposite order from unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MissingDocLinkModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MissingDocLinkModel_, MissingDocLinkModel.MissingDocLinkViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, final MissingDocLinkModel.MissingDocLinkViewHolder object) {
    // The percentages and sizes are passed to the listener unchanged, then to the base class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public MissingDocLinkModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MissingDocLinkModel_, MissingDocLinkModel.MissingDocLinkViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MissingDocLinkModel_ id(long id) {
    // Every id, layout, span, show and hide override delegates to the base and narrows the return
    // type to MissingDocLinkModel_, so those calls can chain with the listener setters.
    super.id(id);
    return this;
  }

  @Override
  public MissingDocLinkModel_ id(java.lang.Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MissingDocLinkModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MissingDocLinkModel_ id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MissingDocLinkModel_ id(java.lang.CharSequence key, java.lang.CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MissingDocLinkModel_ id(java.lang.CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MissingDocLinkModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MissingDocLinkModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public MissingDocLinkModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MissingDocLinkModel_ show(boolean visible) {
    super.show(visible);
    return this;
  }

  @Override
  public MissingDocLinkModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected MissingDocLinkModel.MissingDocLinkViewHolder createNewHolder(ViewParent parent) {
    // Ignores the parent and builds a new holder on each call.
    return new MissingDocLinkModel.MissingDocLinkViewHolder();
  }

  @Override
  public MissingDocLinkModel_ reset() {
    // Clears all four listeners, then super.reset clears the base state; this is returned so
    // configuration can continue in the same chain.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MissingDocLinkModel_)) {
      return false;
    }
    // The base comparison runs before the listener checks, so differences in base state decide the
    // result first.
    if (!super.equals(o)) {
      return false;
    }
    MissingDocLinkModel_ that = (MissingDocLinkModel_) o;
    // Only listener presence is compared: a model with one bound listener equals a model with any
    // other non-null bound listener.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each set listener contributes 1 and each unset one contributes 0. For example, with only the
    // unbound listener set, the result is 923521 * h + 961, where h is super.hashCode(), with int
    // overflow wrapping.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Nothing appears inside the braces because this class adds only listeners; the base class's
    // text is appended after them.
    return "MissingDocLinkModel_{"
        + "}" + super.toString();
  }
}
