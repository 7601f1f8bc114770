/*
 * Wraps SubmittalLinkModel as a chainable Epoxy model holding a submittal reference, a
 * custom-identifier flag and a click listener, plus four optional listeners for bound, unbound and
 * visibility events. Each setter calls onMutation() before changing state and returns this, so a
 * controller can configure the model fluently before addTo(). Epoxy calls handlePreBind and
 * handlePostBind around the base bind, and both check that the model was not altered after it was
 * added. The lifecycle overrides forward to the stored listeners as well as the base behaviour.
 * equals and hashCode compare listeners only by presence, so diffing reacts to data changes rather
 * than to new listener instances.
 */
package com.ixlebex.android.annotations.fragments;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel;

/**
 * Implementing GeneratedModel is what makes Epoxy's adapter invoke handlePreBind and
 * handlePostBind on this model.
 */
public class SubmittalLinkModel_ extends SubmittalLinkModel implements GeneratedModel<SubmittalLinkModel.SubmittalLinkHolder>, SubmittalLinkModelBuilder {
  /**
   * Each of the four listener fields starts null and is invoked only when set; reset() clears all
   * four.
   */
  private OnModelBoundListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public SubmittalLinkModel_(GGSubmittalReferenceModel referenceModel,
      boolean useCustomIdentifier, View.OnClickListener clickListener) {
    // All three values go straight to the base class, so the model carries its data before any
    // fluent setter runs.
    super(referenceModel, useCustomIdentifier, clickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base class registers the model, giving the later
    // validateStateHasNotChangedSinceAdded calls a state recorded at add time to compare against.
    addWithDebugValidation(controller);
  }

  public void handlePreBind(final EpoxyViewHolder holder_epoxyGeneratedModel,
      final SubmittalLinkModel.SubmittalLinkHolder object, final int position) {
    // If a setter changed the model between addTo and binding, this check fails with this message
    // for the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(final SubmittalLinkModel.SubmittalLinkHolder object,
      int position) {
    // The listener receives this model, the holder and the adapter position, after the base bind
    // has already run.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that mutates the model is caught by the same
    // check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SubmittalLinkModel_ onBind(
      OnModelBoundListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation() comes before the assignment, so a model that may no longer change is rejected
    // before its state moves.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(SubmittalLinkModel.SubmittalLinkHolder object) {
    // The base class unbinds the holder first, and only then is the unbound listener told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public SubmittalLinkModel_ onUnbind(
      OnModelUnboundListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SubmittalLinkModel.SubmittalLinkHolder object) {
    // Here the listener runs before the base handler, the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SubmittalLinkModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SubmittalLinkModel.SubmittalLinkHolder object) {
    // As with the state callback, the listener sees the raw percentages and pixel sizes before the
    // base class handles them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public SubmittalLinkModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  public SubmittalLinkModel_ referenceModel(GGSubmittalReferenceModel referenceModel) {
    // Guarded like every other setter, then delegated to the base class's stored field.
    onMutation();
    super.setReferenceModel(referenceModel);
    return this;
  }

  public GGSubmittalReferenceModel referenceModel() {
    return super.getReferenceModel();
  }

  public SubmittalLinkModel_ useCustomIdentifier(boolean useCustomIdentifier) {
    onMutation();
    super.setUseCustomIdentifier(useCustomIdentifier);
    return this;
  }

  public boolean useCustomIdentifier() {
    return super.getUseCustomIdentifier();
  }

  public SubmittalLinkModel_ clickListener(OnModelClickListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> clickListener) {
    onMutation();
    // A null listener clears the stored click listener instead of wrapping null.
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      // Wrapping adapts the model-aware listener into a View.OnClickListener, the single type the
      // base class stores.
      super.setClickListener(new WrappedEpoxyModelClickListener(clickListener));
    }
    return this;
  }

  public SubmittalLinkModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    // A plain listener is stored as is, so clickListener() returns it unchanged; after the other
    // overload it returns the wrapper instead.
    super.setClickListener(clickListener);
    return this;
  }

  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  @Override
  public SubmittalLinkModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubmittalLinkModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubmittalLinkModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubmittalLinkModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubmittalLinkModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SubmittalLinkModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public SubmittalLinkModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SubmittalLinkModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SubmittalLinkModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SubmittalLinkModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubmittalLinkModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SubmittalLinkModel.SubmittalLinkHolder createNewHolder(ViewParent parent) {
    // Returns a fresh, empty holder on each call; nothing from this model is copied into it here.
    return new SubmittalLinkModel.SubmittalLinkHolder();
  }

  /**
   * Returns the flag and the click listener to their defaults, then lets the base class reset its
   * own state. referenceModel cannot be null and is kept.
   */
  public SubmittalLinkModel_ reset() {
    // Besides what the Javadoc lists, reset also drops all four lifecycle listeners before
    // restoring the flag and click listener.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setUseCustomIdentifier(false);
    super.setClickListener(null);
    super.reset();
    return this;
  }

  public boolean equals(Object o) {
    if (o == this) return true;
    // The instanceof check on the concrete class means a plain SubmittalLinkModel never equals
    // this model.
    if (!(o instanceof SubmittalLinkModel_)) return false;
    if (!super.equals(o)) return false;
    SubmittalLinkModel_ that = (SubmittalLinkModel_) o;
    // Listeners are compared only by whether they are set, so two models holding different lambdas
    // still count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Only the reference model is compared by value, with a null check on this side.
    if (getReferenceModel() != null ? !getReferenceModel().equals(that.getReferenceModel()) : that.getReferenceModel() != null) return false;
    if (getUseCustomIdentifier() != that.getUseCustomIdentifier()) return false;
    // The click listener, like the four lifecycle listeners, counts only by presence.
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each field folds in as 31*result+v; with base hash 0 and only the bound listener set, the
    // values run 1, 31, 961, 29791, 923521, 28629151, 887503681, and larger inputs wrap in int
    // arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getReferenceModel() != null ? getReferenceModel().hashCode() : 0);
    result = 31 * result + (getUseCustomIdentifier() ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the three data fields, then appends the base class's own string after the closing
    // brace.
    return "SubmittalLinkModel_{" +
        "referenceModel=" + getReferenceModel() +
        ", useCustomIdentifier=" + getUseCustomIdentifier() +
        ", clickListener=" + getClickListener() +
        "}" + super.toString();
  }
}
