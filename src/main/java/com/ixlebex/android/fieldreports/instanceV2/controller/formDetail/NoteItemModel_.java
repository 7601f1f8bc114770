/*
 * Wraps NoteItemModel with chained setters, four optional lifecycle listeners and checks that
 * catch a model being changed after it was handed to an EpoxyController. The controller calls
 * addTo, which records the model's state. Binding then runs handlePreBind, the base bind and
 * handlePostBind, and both handlers compare the current state with that record. Listeners are
 * stored here, fired from the bind, unbind and visibility callbacks, and counted in equals and
 * hashCode only by whether they are set. The listener setters call onMutation first, so they must
 * be used before the model is added.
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
 * Implements NoteItemModelBuilder so the controller can configure the model inline. The setters
 * here return NoteItemModel_ rather than the base type, which keeps chained calls typed.
 */
public class NoteItemModel_ extends NoteItemModel
  implements GeneratedModel<NoteItemModel.Holder>, NoteItemModelBuilder {
  /**
   * Null until onBind is called, and reset sets it back to null; the other three listener fields
   * follow the same rule.
   */
  private OnModelBoundListener<NoteItemModel_, NoteItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<NoteItemModel_, NoteItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<NoteItemModel_, NoteItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<NoteItemModel_, NoteItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The view model is fixed at construction, and nothing in this class replaces it afterwards.
   */
  public NoteItemModel_(NoteDetailsViewModel mViewModel) {
    super(mViewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the model's state once it is added. handlePreBind and handlePostBind compare
    // against this capture.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      NoteItemModel.Holder dataBindingHolder, final int position) {
    // Throws with this message if any field counted in hashCode, including which listeners are
    // set, differs from the capture taken in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    
  }

  @Override
  public void handlePostBind(NoteItemModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs after the base bind and before the second check, so a listener that
      // changes the model makes that check throw.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    
  }

  @Override
  public NoteItemModel_ onBind(
      OnModelBoundListener<NoteItemModel_, NoteItemModel.Holder> listener) {
    // Rejects the change if the model already belongs to a controller, then stores the listener;
    // passing null removes it.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(NoteItemModel.Holder holder) {
    // The listener is called only after the base unbind has finished with the holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public NoteItemModel_ onUnbind(
      OnModelUnboundListener<NoteItemModel_, NoteItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int newState, NoteItemModel.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener hears the new state before the base model's own handling runs, and
      // onVisibilityChanged below keeps the same order.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, newState);
    }
    super.onVisibilityStateChanged(newState, holder);
  }

  @Override
  public NoteItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NoteItemModel_, NoteItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NoteItemModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public NoteItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NoteItemModel_, NoteItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NoteItemModel_ id(long id) {
    // Each id overload only forwards to the base and returns this, so the id rules are the base
    // model's.
    super.id(id);
    return this;
  }

  @Override
  public NoteItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NoteItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NoteItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NoteItemModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public NoteItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public NoteItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NoteItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public NoteItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NoteItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NoteItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected NoteItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used; each call returns a fresh holder.
    return new NoteItemModel.Holder();
  }

  @Override
  public NoteItemModel_ reset() {
    // All four listeners are cleared before super.reset, so a reused model starts with none
    // attached.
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
    if (!(o instanceof NoteItemModel_)) return false;
    // Base fields are compared first. Listeners then count only by being set or not, so two models
    // holding different listener objects are still equal.
    if (!super.equals(o)) return false;
    NoteItemModel_ that = (NoteItemModel_) o;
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
    // Each listener adds 1 or 0 after multiplying by 31. With base hash h and only the bound
    // listener set, the result is (h*31+1)*31^3, which is the all-null value h*31^4 plus 31^3, in
    // wrapping int arithmetic.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Adds no fields of its own, so the braces stay empty before the base text.
    return "NoteItemModel_{"
        + "}"
        + super.toString();
  }
}
