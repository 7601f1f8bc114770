/*
 * Adds to SubmittalItem optional bound, unbound and visibility listeners, plus checks that the
 * model is not changed after it has been added to an EpoxyController. addTo registers the model
 * and then runs addWithDebugValidation. handlePreBind and handlePostBind then check that the state
 * has not changed since it was added, so a change to the data or to a listener after adding is
 * reported with the given message. Each chainable setter calls onMutation before assigning, and
 * reset clears the listeners. equals and hashCode combine the superclass result, whether each
 * listener is set, and the data.
 */
package com.ixlebex.android.features.submittals.detail;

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
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalItemModel;

/**
 * Epoxy model for one item of a submittal package. It adds optional bind, unbind and visibility
 * listeners, plus mutation checks, to SubmittalItem.
 */
public class SubmittalItem_ extends SubmittalItem implements GeneratedModel<SubmittalItem.Holder>, SubmittalItemBuilder {
  /**
   * The four listener fields stay null until set. Only whether each one is set, not which listener
   * it holds, counts in equals and hashCode.
   */
  private OnModelBoundListener<SubmittalItem_, SubmittalItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SubmittalItem_, SubmittalItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SubmittalItem_, SubmittalItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SubmittalItem_, SubmittalItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * data goes straight to the SubmittalItem constructor. This is the only constructor, so every
   * model starts out with data.
   */
  public SubmittalItem_(SubmittalItemModel data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first, so the validation runs on a model that is already in
    // the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SubmittalItem.Holder object, final int position) {
    // Runs before the bind, so a change to the data or to a listener made after addTo is reported
    // here together with the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SubmittalItem.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the check below, so if it changes the model during the bind, the
      // check reports it.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubmittalItem_ onBind(
      OnModelBoundListener<SubmittalItem_, SubmittalItem.Holder> listener) {
    // onMutation guards against changing a model that is already added. Every listener setter and
    // the data setter call it before assigning.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SubmittalItem.Holder object) {
    // The superclass unbind runs first, so the listener receives the holder after SubmittalItem
    // has already unbound it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SubmittalItem_ onUnbind(
      OnModelUnboundListener<SubmittalItem_, SubmittalItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SubmittalItem.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // Here the listener is called before the superclass handler, which is the reverse of the
      // order in unbind.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SubmittalItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubmittalItem_, SubmittalItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SubmittalItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SubmittalItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SubmittalItem_, SubmittalItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SubmittalItem_ data(SubmittalItemModel data) {
    onMutation();
    // The data goes through onMutation because it takes part in equals and hashCode.
    super.setData(data);
    return this;
  }

  /**
   * This getter calls no onMutation, because reading does not change the model.
   */
  public SubmittalItemModel data() {
    return super.getData();
  }

  @Override
  public SubmittalItem_ id(long id) {
    // The id overloads call no onMutation here. They only narrow the return type so that chains
    // keep SubmittalItem_.
    super.id(id);
    return this;
  }

  @Override
  public SubmittalItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubmittalItem_ id(
      long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubmittalItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubmittalItem_ id(CharSequence key1,
      CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SubmittalItem_ id(CharSequence key,
      long suffix) {
    super.id(key, suffix);
    return this;
  }

  @Override
  public SubmittalItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SubmittalItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SubmittalItem_ show() {
    super.show();
    return this;
  }

  @Override
  public SubmittalItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubmittalItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SubmittalItem.Holder createNewHolder(ViewParent parent) {
    // Returns a fresh holder for each view. The parent argument is not used.
    return new SubmittalItem.Holder();
  }

  @Override
  public SubmittalItem_ reset() {
    // Clears every listener before the superclass reset; data cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Identity returns true at once. An object of another class, or a mismatch in the superclass
    // fields, is unequal before the listener checks run.
    if (o == this) return true;
    if (!(o instanceof SubmittalItem_)) return false;
    if (!super.equals(o)) return false;
    SubmittalItem_ that = (SubmittalItem_) o;
    // For example, a model with an onBind listener and one without are unequal even when their
    // data is equal.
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
    // Two null data values count as equal.
    if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With no listeners set, the result is super.hashCode() multiplied by 31 five times, plus the
    // data hash. Setting only the bound listener adds 31 to the fourth power, which is 923521. The
    // int arithmetic wraps on overflow.
    int result = super.hashCode();
    // Matches equals: each listener adds 1 when set and 0 when not.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getData() != null ? getData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The data comes first, followed by the superclass string.
    return "SubmittalItem_{"
        + "data=" + getData()
        + "}"
        + super.toString();
  }
}
