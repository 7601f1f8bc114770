/*
 * Wraps ReferenceModel so it can be set up through chained builder calls and placed in an Epoxy
 * controller, with checks that it is not changed once added. It carries two model values, the
 * reference view model and the attachment flag, both given to the constructor and replaceable
 * through setters that call onMutation first. addTo registers the model, handlePreBind and
 * handlePostBind recheck it around binding, and four optional listeners are called from the bind,
 * unbind and visibility callbacks. equals and hashCode cover the parent's result, whether each
 * listener is set, the view model and the flag.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ReferenceModel_ extends ReferenceModel implements GeneratedModel<ReferenceModel.Holder>, ReferenceModelBuilder {
  /**
   * All four listeners stay null until their builder methods set them, and reset clears them
   * again.
   */
  private OnModelBoundListener<ReferenceModel_, ReferenceModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ReferenceModel_, ReferenceModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ReferenceModel_, ReferenceModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ReferenceModel_, ReferenceModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ReferenceModel_(ReferenceViewModel referenceViewModel,
      boolean attachmentComponentEnabled) {
    // Both values go straight to the parent; no check is made on the view model here.
    super(referenceViewModel, attachmentComponentEnabled);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first, then debug validation registers it so that later changes
    // can be detected at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ReferenceModel.Holder object,
      final int position) {
    // Runs before the holder is bound and fails if the model changed after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ReferenceModel.Holder object, int position) {
    // The listener runs after the parent's bind, so the check below also catches changes made by
    // the listener itself.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ReferenceModel_ onBind(
      OnModelBoundListener<ReferenceModel_, ReferenceModel.Holder> listener) {
    // onMutation comes before each write so that changing a model that is already in a controller
    // is reported.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ReferenceModel.Holder object) {
    // The parent unbinds first and the listener runs afterwards, the reverse of the order in the
    // visibility callbacks.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ReferenceModel_ onUnbind(
      OnModelUnboundListener<ReferenceModel_, ReferenceModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ReferenceModel.Holder object) {
    // The listener sees the new state before the parent handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ReferenceModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReferenceModel_, ReferenceModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, ReferenceModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  @Override
  public ReferenceModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ReferenceModel_, ReferenceModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ReferenceModel_ referenceViewModel(ReferenceViewModel referenceViewModel) {
    onMutation();
    // Writes through the parent's setter; referenceViewModel() below reads the same value back.
    super.setReferenceViewModel(referenceViewModel);
    return this;
  }

  public ReferenceViewModel referenceViewModel() {
    return super.getReferenceViewModel();
  }

  @Override
  public ReferenceModel_ attachmentComponentEnabled(boolean attachmentComponentEnabled) {
    // Unlike reset, this path goes through onMutation before it sets the flag.
    onMutation();
    super.setAttachmentComponentEnabled(attachmentComponentEnabled);
    return this;
  }

  public boolean attachmentComponentEnabled() {
    return super.getAttachmentComponentEnabled();
  }

  @Override
  public ReferenceModel_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only return this class for
    // chaining and do not call onMutation here.
    super.id(id);
    return this;
  }

  @Override
  public ReferenceModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReferenceModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ReferenceModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ReferenceModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ReferenceModel_ id(CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public ReferenceModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ReferenceModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ReferenceModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ReferenceModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReferenceModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ReferenceModel.Holder createNewHolder(ViewParent parent) {
    // Each call returns a new, empty Holder; the parent argument is ignored.
    return new ReferenceModel.Holder();
  }

  @Override
  public ReferenceModel_ reset() {
    // Puts the listeners back to null and the attachment flag to false; the view model cannot be
    // null and is kept. The parent setters are called directly, so onMutation is not triggered.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The flag is cleared before super.reset runs.
    super.setAttachmentComponentEnabled(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReferenceModel_)) return false;
    // The class and parent checks come first, so this class's fields are compared only between two
    // ReferenceModel_ instances.
    if (!super.equals(o)) return false;
    ReferenceModel_ that = (ReferenceModel_) o;
    // Listeners are compared only by whether they are set, not by identity.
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
    // Two null view models are equal; otherwise the view model's equals decides.
    if (getReferenceViewModel() != null ? !getReferenceViewModel().equals(that.getReferenceViewModel()) : that.getReferenceViewModel() != null) {
      return false;
    }
    // Two models differing only in the attachment flag are not equal, so the bind checks treat a
    // flag change as a change.
    if (getAttachmentComponentEnabled() != that.getAttachmentComponentEnabled()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // For example, with a parent hash of 0, no listeners, a view model hash of 5 and the flag
    // true, the result stays 0 through the listener lines, becomes 5, then 5 × 31 + 1 = 156.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getReferenceViewModel() != null ? getReferenceViewModel().hashCode() : 0);
    result = 31 * result + (getAttachmentComponentEnabled() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints both fields inside braces, then appends the parent's string.
    return "ReferenceModel_{"
        + "referenceViewModel=" + getReferenceViewModel()
        + ", attachmentComponentEnabled=" + getAttachmentComponentEnabled()
        + "}"
        + super.toString();
  }
}
