/*
 * Generated Epoxy model for the single dropdown that adds immutability checks, four optional
 * lifecycle listeners and chainable property setters on top of SingleDropdownEpoxyModel. Each
 * property setter calls onMutation before writing through to the superclass setter, and a
 * no-argument overload of the same name reads the value back. addTo records the model's state, and
 * the pre- and post-bind hooks compare against that record, so a model changed after being added
 * fails fast. equals and hashCode cover the same properties, which lets the controller's diff
 * decide whether a row must be rebound.
 */
package com.ixlebex.android.components.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function0;

public class SingleDropdownEpoxyModel_ extends SingleDropdownEpoxyModel
		implements GeneratedModel<SingleDropdownEpoxyModel.SingleDropdownViewHolder>, SingleDropdownEpoxyModelBuilder {
  /**
   * Optional callbacks, each null until set through its matching builder method and cleared again
   * by reset; only whether each one is set takes part in equals and hashCode.
   */
  private OnModelBoundListener<SingleDropdownEpoxyModel_, SingleDropdownViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SingleDropdownEpoxyModel_, SingleDropdownViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SingleDropdownEpoxyModel_, SingleDropdownViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SingleDropdownEpoxyModel_, SingleDropdownViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state of the fully configured model at the moment it is added, which the bind
    // hooks below check against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SingleDropdownViewHolder object, final int position) {
    // Runs before the view is bound; if any property changed since addTo, Epoxy throws with this
    // message, because the controller's diff would no longer match what is shown.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SingleDropdownViewHolder object, int position) {
    // The bound listener runs after binding and the state is checked again afterwards, so a
    // listener that mutates the model is caught by the following check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SingleDropdownEpoxyModel_ onBind(OnModelBoundListener<SingleDropdownEpoxyModel_, SingleDropdownViewHolder> listener) {
    // onMutation comes first, so a write to a model that is already added is rejected before the
    // listener field changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SingleDropdownViewHolder object) {
    // The superclass unbind runs before the listener here, the reverse of the order used by the
    // visibility hooks below.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public SingleDropdownEpoxyModel_ onUnbind(OnModelUnboundListener<SingleDropdownEpoxyModel_, SingleDropdownViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SingleDropdownViewHolder object) {
    // The listener fires before the superclass handler, whereas unbind calls its listener after
    // the superclass.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SingleDropdownEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SingleDropdownEpoxyModel_, SingleDropdownViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SingleDropdownViewHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public SingleDropdownEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SingleDropdownEpoxyModel_, SingleDropdownViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SingleDropdownEpoxyModel_ listPopupWindowGetter(Function0 listPopupWindowGetter) {
    onMutation();
    // Goes through the superclass setter, so the no-argument overload below reads the same value
    // back through the getter.
    super.setListPopupWindowGetter(listPopupWindowGetter);
    return this;
  }

  /**
   * No-argument overload that acts as the getter; Java tells it apart from the setter by the
   * number of arguments.
   */
  public Function0 listPopupWindowGetter() {
    return super.getListPopupWindowGetter();
  }

  @Override
  public SingleDropdownEpoxyModel_ hintText(String hintText) {
    onMutation();
    super.setHintText(hintText);
    return this;
  }

  public String hintText() {
    return super.getHintText();
  }

  @Override
  public SingleDropdownEpoxyModel_ text(String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  public String text() {
    return super.getText();
  }

  @Override
  public SingleDropdownEpoxyModel_ required(boolean required) {
    onMutation();
    super.setRequired(required);
    return this;
  }

  public boolean required() {
    return super.getRequired();
  }

  @Override
  public SingleDropdownEpoxyModel_ showErrorIfRequired(boolean showErrorIfRequired) {
    onMutation();
    super.setShowErrorIfRequired(showErrorIfRequired);
    return this;
  }

  public boolean showErrorIfRequired() {
    return super.getShowErrorIfRequired();
  }

  @Override
  public SingleDropdownEpoxyModel_ marginsParameter(MarginsParameter marginsParameter) {
    onMutation();
    super.setMarginsParameter(marginsParameter);
    return this;
  }

  public MarginsParameter marginsParameter() {
    return super.getMarginsParameter();
  }

  @Override
  public SingleDropdownEpoxyModel_ canEdit(boolean canEdit) {
    onMutation();
    super.setCanEdit(canEdit);
    return this;
  }

  public boolean canEdit() {
    return super.getCanEdit();
  }

  /**
   * The id, layout, spanSizeOverride, show and hide overrides only call the superclass and narrow
   * the return type. As a result, a chain such as id(1).text("x").required(true) keeps the type
   * SingleDropdownEpoxyModel_ and can still reach the property setters.
   */
  @Override
  public SingleDropdownEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SingleDropdownEpoxyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SingleDropdownEpoxyModel_ id(long id, long secondaryId) {
    super.id(id, secondaryId);
    return this;
  }

  @Override
  public SingleDropdownEpoxyModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SingleDropdownEpoxyModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public SingleDropdownEpoxyModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SingleDropdownEpoxyModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SingleDropdownEpoxyModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SingleDropdownEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SingleDropdownEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SingleDropdownEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SingleDropdownViewHolder createNewHolder(ViewParent parent) {
    // Creates a fresh holder for each new view; the parent argument is not used here.
    return new SingleDropdownViewHolder();
  }

  @Override
  public SingleDropdownEpoxyModel_ reset() {
    // Clears all four listeners and sets the properties back to null, empty or false;
    // marginsParameter cannot be null and is kept. The superclass then resets its own state, and
    // the same instance is returned for reuse.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setListPopupWindowGetter(null);
    // hintText resets to an empty string while text resets to null, and equals treats those two
    // values as different.
    super.setHintText("");
    super.setText(null);
    super.setRequired(false);
    super.setShowErrorIfRequired(false);
    super.setCanEdit(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SingleDropdownEpoxyModel_)) return false;
    if (!super.equals(o)) return false;
    SingleDropdownEpoxyModel_ that = (SingleDropdownEpoxyModel_) o;
    // Listeners count only by whether they are set. Replacing one non-null listener with another
    // leaves the models equal, so a new lambda alone does not make the diff rebind the row.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Null-safe comparisons: two nulls are equal, a null against a value is unequal, and otherwise
    // the value's own equals decides.
    if (getListPopupWindowGetter() != null ? !getListPopupWindowGetter().equals(that.getListPopupWindowGetter()) : that.getListPopupWindowGetter() != null) return false;
    if (getHintText() != null ? !getHintText().equals(that.getHintText()) : that.getHintText() != null) return false;
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
    if (getRequired() != that.getRequired()) return false;
    if (getShowErrorIfRequired() != that.getShowErrorIfRequired()) return false;
    if (getMarginsParameter() != null ? !getMarginsParameter().equals(that.getMarginsParameter()) : that.getMarginsParameter() != null) return false;
    if (getCanEdit() != that.getCanEdit()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field with the 31 multiplier, and each listener adds 1 when set and
    // 0 when absent. For example, with a superclass hash of 7 and only a bound listener set, the
    // result is 7*31+1 = 218, then 218*31+0 = 6758 for the absent unbind listener, and so on.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getListPopupWindowGetter() != null ? getListPopupWindowGetter().hashCode() : 0);
    result = 31 * result + (getHintText() != null ? getHintText().hashCode() : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getRequired() ? 1 : 0);
    result = 31 * result + (getShowErrorIfRequired() ? 1 : 0);
    result = 31 * result + (getMarginsParameter() != null ? getMarginsParameter().hashCode() : 0);
    result = 31 * result + (getCanEdit() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the plain properties, omits the listeners and the popup getter, then appends the
    // superclass string.
    return "SingleDropdownEpoxyModel_{" +
        "hintText=" + getHintText() +
        ", text=" + getText() +
        ", required=" + getRequired() +
        ", showErrorIfRequired=" + getShowErrorIfRequired() +
        ", marginsParameter=" + getMarginsParameter() +
        ", canEdit=" + getCanEdit() +
        "}" + super.toString();
  }
}
