/*
 * Extends the dropdown model with chainable setters, lifecycle listeners and value equality, so
 * that an EpoxyController can diff it against earlier builds. Each property setter calls
 * onMutation before it writes through to the base setter, which lets the base model notice a
 * change made after the model was added. addTo then runs debug validation, and handlePreBind and
 * handlePostBind check the state against what was recorded at that point. The four listener fields
 * are called around the base bind, unbind and visibility callbacks. equals and hashCode cover
 * every property, but they treat a listener only as set or unset.
 */
package com.ixlebex.assets.models.epoxy;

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

public class MultiDropdownEpoxyModel_ extends MultiDropdownEpoxyModel
    implements GeneratedModel<MultiDropdownEpoxyModel.MultiDropdownViewHolder>, MultiDropdownEpoxyModelBuilder {
  /**
   * The four listener fields are optional, and null means no callback. Each one is set through its
   * chainable setter and cleared by reset.
   */
  private OnModelBoundListener<MultiDropdownEpoxyModel_, MultiDropdownViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MultiDropdownEpoxyModel_, MultiDropdownViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MultiDropdownEpoxyModel_, MultiDropdownViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MultiDropdownEpoxyModel_, MultiDropdownViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo registers the model first. The debug validation that follows then records its
    // state, which the bind hooks compare against later.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MultiDropdownViewHolder object,
      final int position) {
    // This runs before binding. It fails with this message if any property changed between addTo
    // and now, and it reports the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MultiDropdownViewHolder object, int position) {
    // The bound listener runs first and the state check comes after it, so a listener that mutates
    // the model during binding is also caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MultiDropdownEpoxyModel_ onBind(
      OnModelBoundListener<MultiDropdownEpoxyModel_, MultiDropdownViewHolder> listener) {
    // onMutation comes before the assignment, so swapping a listener on a model that was already
    // added is treated like any other property change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(MultiDropdownViewHolder object) {
    // The base unbind runs first, so the listener is called only after the base class has handled
    // the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MultiDropdownEpoxyModel_ onUnbind(
      OnModelUnboundListener<MultiDropdownEpoxyModel_, MultiDropdownViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MultiDropdownViewHolder object) {
    // Unlike unbind, the listener here is called before the base handler sees the visibility
    // change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MultiDropdownEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MultiDropdownEpoxyModel_, MultiDropdownViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MultiDropdownViewHolder object) {
    // The listener receives the same four measurements and then the base handler runs, in the same
    // order as in onVisibilityStateChanged.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MultiDropdownEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MultiDropdownEpoxyModel_, MultiDropdownViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MultiDropdownEpoxyModel_ listPopupWindowGetter(
      Function0 listPopupWindowGetter) {
    // The getter is stored as a raw Function0. equals compares it with the getter's own equals, so
    // passing a different instance on each build can make two otherwise equal models differ.
    onMutation();
    super.setListPopupWindowGetter(listPopupWindowGetter);
    return this;
  }

  /**
   * This reads straight from the base property and does not call onMutation, because nothing
   * changes.
   */
  public Function0 listPopupWindowGetter() {
    return super.getListPopupWindowGetter();
  }

  @Override
  public MultiDropdownEpoxyModel_ hintText(String hintText) {
    // A null hint is accepted here. equals and hashCode both handle null, and reset replaces it
    // with an empty string.
    onMutation();
    super.setHintText(hintText);
    return this;
  }

  public String hintText() {
    return super.getHintText();
  }

  @Override
  public MultiDropdownEpoxyModel_ text(String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  public String text() {
    return super.getText();
  }

  @Override
  public MultiDropdownEpoxyModel_ required(boolean required) {
    onMutation();
    super.setRequired(required);
    return this;
  }

  public boolean required() {
    return super.getRequired();
  }

  @Override
  public MultiDropdownEpoxyModel_ showErrorIfRequired(boolean showErrorIfRequired) {
    onMutation();
    super.setShowErrorIfRequired(showErrorIfRequired);
    return this;
  }

  public boolean showErrorIfRequired() {
    return super.getShowErrorIfRequired();
  }

  @Override
  public MultiDropdownEpoxyModel_ canEdit(boolean canEdit) {
    onMutation();
    super.setCanEdit(canEdit);
    return this;
  }

  public boolean canEdit() {
    return super.getCanEdit();
  }

  @Override
  public MultiDropdownEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MultiDropdownEpoxyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MultiDropdownEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MultiDropdownEpoxyModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MultiDropdownEpoxyModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MultiDropdownEpoxyModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MultiDropdownEpoxyModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MultiDropdownEpoxyModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MultiDropdownEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MultiDropdownEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MultiDropdownEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected MultiDropdownViewHolder createNewHolder(ViewParent parent) {
    // Each call builds a new, empty holder, and the parent argument is not used.
    return new MultiDropdownViewHolder();
  }

  @Override
  public MultiDropdownEpoxyModel_ reset() {
    // Returns every property to its default before the base reset: no listeners, a null getter,
    // empty texts and false flags. A reused model then carries nothing from its last build.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setListPopupWindowGetter(null);
    super.setHintText("");
    super.setText("");
    super.setRequired(false);
    super.setShowErrorIfRequired(false);
    super.setCanEdit(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MultiDropdownEpoxyModel_)) return false;
    // Base state is compared first, so the properties here are checked only when it already
    // matches.
    if (!super.equals(o)) return false;
    MultiDropdownEpoxyModel_ that = (MultiDropdownEpoxyModel_) o;
    // Listeners are compared only by presence. Two models with different non-null bound listeners
    // still compare equal, which matches the 1 or 0 terms in hashCode.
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
    // This is a null-safe comparison: two nulls count as equal, while one null and one value do
    // not.
    if (getListPopupWindowGetter() != null ? !getListPopupWindowGetter().equals(that.getListPopupWindowGetter()) : that.getListPopupWindowGetter() != null) {
      return false;
    }
    if (getHintText() != null ? !getHintText().equals(that.getHintText()) : that.getHintText() != null) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getRequired() != that.getRequired()) {
      return false;
    }
    if (getShowErrorIfRequired() != that.getShowErrorIfRequired()) {
      return false;
    }
    if (getCanEdit() != that.getCanEdit()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term is folded in with the multiplier 31, so the order of terms matters. For example, a
    // base hash of 7 with only the bound listener set becomes 31*7+1 = 218 at this step.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The terms use exactly the fields that equals checks, so models that compare equal also hash
    // alike.
    result = 31 * result + (getListPopupWindowGetter() != null ? getListPopupWindowGetter().hashCode() : 0);
    result = 31 * result + (getHintText() != null ? getHintText().hashCode() : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getRequired() ? 1 : 0);
    result = 31 * result + (getShowErrorIfRequired() ? 1 : 0);
    result = 31 * result + (getCanEdit() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners and the popup getter are left out of the text, and the base toString is
    // appended after the closing brace.
    return "MultiDropdownEpoxyModel_{"
        + "hintText=" + getHintText()
        + ", text=" + getText()
        + ", required=" + getRequired()
        + ", showErrorIfRequired=" + getShowErrorIfRequired()
        + ", canEdit=" + getCanEdit()
        + "}"
        + super.toString();
  }
}
