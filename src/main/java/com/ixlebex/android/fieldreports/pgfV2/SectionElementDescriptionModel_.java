/*
 * Defines the list-row model for a section element's description, built on
 * SectionElementDescriptionModel, with fluent setters that SectionElementDescriptionModelBuilder
 * declares. addTo adds the model to a controller and has its state recorded for debug checks.
 * Those checks run once before and once after each bind. Every setter calls onMutation first, so
 * editing a model that is already in use is detected. Four optional listeners are called from the
 * bind, unbind and visibility hooks. For equals and hashCode, only whether each listener is set
 * counts, while the view model counts by value.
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

public class SectionElementDescriptionModel_ extends SectionElementDescriptionModel implements GeneratedModel<SectionElementDescriptionModel.Holder>, SectionElementDescriptionModelBuilder {
  /**
   * Null in any of these four fields means the matching hook skips the callback; presence, not
   * identity, is what equals and hashCode see.
   */
  private OnModelBoundListener<SectionElementDescriptionModel_, SectionElementDescriptionModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SectionElementDescriptionModel_, SectionElementDescriptionModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SectionElementDescriptionModel_, SectionElementDescriptionModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SectionElementDescriptionModel_, SectionElementDescriptionModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The given view model goes directly to the superclass; the no-argument
   * sectionElementDescriptionViewModel() reads it back through the superclass getter.
   */
  public SectionElementDescriptionModel_(
      SectionElementDescriptionViewModel sectionElementDescriptionViewModel) {
    super(sectionElementDescriptionViewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Order matters: the model is added to the controller before addWithDebugValidation records
    // its state for the later bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void handlePreBind(EpoxyViewHolder viewHolder,
                            SectionElementDescriptionModel.Holder object, final int position) {
    // Before the holder is bound, the model's state is compared with the state recorded when it
    // was added; a mismatch fails with this message and the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SectionElementDescriptionModel.Holder object, final int position) {
    // The bound listener is called after the holder is bound, and the second check then catches
    // any change made during binding, including one made by the listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SectionElementDescriptionModel_ onBind(
      OnModelBoundListener<SectionElementDescriptionModel_, SectionElementDescriptionModel.Holder> listener) {
    // Calling onMutation ahead of the assignment flags a listener change on a model already handed
    // to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SectionElementDescriptionModel.Holder object) {
    // Unbinding happens in the superclass before the listener is notified, so the listener sees a
    // holder that is already unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public SectionElementDescriptionModel_ onUnbind(
      OnModelUnboundListener<SectionElementDescriptionModel_, SectionElementDescriptionModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SectionElementDescriptionModel.Holder object) {
    // The listener hears the new visibility state before the superclass hook runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SectionElementDescriptionModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionElementDescriptionModel_, SectionElementDescriptionModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, SectionElementDescriptionModel.Holder object) {
    // The listener receives this model, the holder, both visible fractions and both visible pixel
    // sizes, in that order, before the superclass handles the event.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  public SectionElementDescriptionModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionElementDescriptionModel_, SectionElementDescriptionModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public SectionElementDescriptionModel_ sectionElementDescriptionViewModel(
      SectionElementDescriptionViewModel sectionElementDescriptionViewModel) {
    // Replacing the view model follows the setter pattern: onMutation first, then the superclass
    // setter; the model is returned so calls can chain.
    onMutation();
    super.setSectionElementDescriptionViewModel(sectionElementDescriptionViewModel);
    return this;
  }

  public SectionElementDescriptionViewModel sectionElementDescriptionViewModel() {
    return super.getSectionElementDescriptionViewModel();
  }

  @Override
  public SectionElementDescriptionModel_ id(long id) {
    // Like the overloads and the layout, span, show and hide methods below, this leaves the work
    // to the superclass and returns this class, so chained calls keep access to this class's own
    // setters.
    super.id(id);
    return this;
  }

  @Override
  public SectionElementDescriptionModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SectionElementDescriptionModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SectionElementDescriptionModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionElementDescriptionModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SectionElementDescriptionModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SectionElementDescriptionModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SectionElementDescriptionModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public SectionElementDescriptionModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SectionElementDescriptionModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SectionElementDescriptionModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SectionElementDescriptionModel.Holder createNewHolder(ViewParent parent) {
    // Each call builds a fresh, empty holder without looking at the parent view.
    return new SectionElementDescriptionModel.Holder();
  }

  @Override
  public SectionElementDescriptionModel_ reset() {
    // Listeners are cleared first (the view model cannot be null and is kept), then super.reset()
    // runs, and the same instance is returned for reuse.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SectionElementDescriptionModel_)) return false;
    // Identity, type and superclass equality come first; then two models match only if the same
    // listeners are set and the view models are equal.
    if (!super.equals(o)) return false;
    SectionElementDescriptionModel_ that = (SectionElementDescriptionModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Null-safe comparison of the view models: two nulls match, and a null never matches a
    // non-null.
    if (getSectionElementDescriptionViewModel() != null ? !getSectionElementDescriptionViewModel().equals(that.getSectionElementDescriptionViewModel()) : that.getSectionElementDescriptionViewModel() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds 1 or 0 per listener in the same order that equals checks them, so equal models always
    // hash alike; for example, with no listeners set and h the superclass hash, the result is
    // 31^5*h plus the view model hash, with int overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSectionElementDescriptionViewModel() != null ? getSectionElementDescriptionViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Includes only the view model, followed by the superclass's string.
    return "SectionElementDescriptionModel_{" +
        "sectionElementDescriptionViewModel=" + getSectionElementDescriptionViewModel() +
        "}" + super.toString();
  }
}
