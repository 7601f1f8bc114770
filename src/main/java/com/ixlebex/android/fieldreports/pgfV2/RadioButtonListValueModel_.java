/*
 * Wraps RadioButtonListValueModel so it can be set up through chained builder calls and placed in
 * an Epoxy controller, with checks that it is not changed after being added. Each setter calls
 * onMutation before storing its value and returns this. addTo registers the model, and
 * handlePreBind and handlePostBind recheck it around binding. Four optional listeners are held
 * here and called from the bind, unbind and visibility callbacks. equals and hashCode combine the
 * parent's result, whether each listener is set, and the view model, so replacing one non-null
 * listener with another changes neither result.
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

public class RadioButtonListValueModel_ extends RadioButtonListValueModel
    implements GeneratedModel<RadioButtonListValueModel.Holder>, RadioButtonListValueModelBuilder {
  /**
   * Each listener stays null until its builder method sets it, and reset clears all four; a null
   * listener is simply skipped in the matching callback.
   */
  private OnModelBoundListener<RadioButtonListValueModel_, RadioButtonListValueModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RadioButtonListValueModel_, RadioButtonListValueModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RadioButtonListValueModel_, RadioButtonListValueModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RadioButtonListValueModel_, RadioButtonListValueModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The view model must be given at construction; radioButtonListValueViewModel(...) can replace
   * it later through the same parent setter.
   */
  public RadioButtonListValueModel_(
      RadioButtonListValueViewModel radioButtonListValueViewModel) {
    super(radioButtonListValueViewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model to the controller first; the debug validation then registers it so
    // that the checks in handlePreBind and handlePostBind have a state to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, RadioButtonListValueModel.Holder object,
      final int position) {
    // Runs before the holder is bound and fails with this message if the model changed after it
    // was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RadioButtonListValueModel.Holder object, int position) {
    // The bound listener runs after the parent's bind. The check below it then catches a change
    // made during the bind itself, including one made by the listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RadioButtonListValueModel_ onBind(
      OnModelBoundListener<RadioButtonListValueModel_, RadioButtonListValueModel.Holder> listener) {
    // Every builder setter calls onMutation before writing, so a change to a model already in a
    // controller is reported instead of silently applied.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RadioButtonListValueModel.Holder object) {
    // The parent unbind runs before the listener here, while the visibility callbacks below call
    // the listener first and the parent second.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public RadioButtonListValueModel_ onUnbind(
      OnModelUnboundListener<RadioButtonListValueModel_, RadioButtonListValueModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RadioButtonListValueModel.Holder object) {
    // Both visibility callbacks pass this model and the holder to the listener, then let the
    // parent handle the same event.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RadioButtonListValueModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RadioButtonListValueModel_, RadioButtonListValueModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, RadioButtonListValueModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  @Override
  public RadioButtonListValueModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RadioButtonListValueModel_, RadioButtonListValueModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RadioButtonListValueModel_ radioButtonListValueViewModel(
      RadioButtonListValueViewModel radioButtonListValueViewModel) {
    onMutation();
    // Writes through the parent's setter after onMutation; the getter below reads the same parent
    // state back.
    super.setRadioButtonListValueViewModel(radioButtonListValueViewModel);
    return this;
  }

  public RadioButtonListValueViewModel radioButtonListValueViewModel() {
    return super.getRadioButtonListValueViewModel();
  }

  @Override
  public RadioButtonListValueModel_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only narrow the return type to
    // this class so chained calls keep the builder methods, and none of them calls onMutation
    // here.
    super.id(id);
    return this;
  }

  @Override
  public RadioButtonListValueModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RadioButtonListValueModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RadioButtonListValueModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RadioButtonListValueModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public RadioButtonListValueModel_ id(CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public RadioButtonListValueModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RadioButtonListValueModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public RadioButtonListValueModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RadioButtonListValueModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RadioButtonListValueModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected RadioButtonListValueModel.Holder createNewHolder(ViewParent parent) {
    // Each call returns a new, empty Holder; the parent argument is not used.
    return new RadioButtonListValueModel.Holder();
  }

  @Override
  public RadioButtonListValueModel_ reset() {
    // Clears the listeners before super.reset; the view model cannot be null and is kept.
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
    if (!(o instanceof RadioButtonListValueModel_)) return false;
    // Same class and parent equality are required before this class's own fields are compared.
    if (!super.equals(o)) return false;
    RadioButtonListValueModel_ that = (RadioButtonListValueModel_) o;
    // Listeners are compared only by whether they are set, so two models holding different
    // non-null bound listeners can still be equal.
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
    // Null-safe comparison: two null view models are equal; otherwise the view model's own equals
    // decides.
    if (getRadioButtonListValueViewModel() != null ? !getRadioButtonListValueViewModel().equals(that.getRadioButtonListValueViewModel()) : that.getRadioButtonListValueViewModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals by adding only 1 or 0 per listener. For example, with a parent hash of 0 and
    // only the bound listener set, the result becomes 1, 31, 961 and 29791 over these four lines,
    // then 923521 plus the view model's hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getRadioButtonListValueViewModel() != null ? getRadioButtonListValueViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The view model is printed inside braces, and the parent's string is appended after them.
    return "RadioButtonListValueModel_{"
        + "radioButtonListValueViewModel=" + getRadioButtonListValueViewModel()
        + "}"
        + super.toString();
  }
}
