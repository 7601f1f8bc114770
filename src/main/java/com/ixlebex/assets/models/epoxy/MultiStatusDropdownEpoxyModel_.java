/*
 * Epoxy model with chainable setters for a status dropdown row holding hint text, text, a colour
 * string, a count of other statuses and a click callback, all stored in the
 * MultiStatusDropdownEpoxyModel base. Each data setter calls onMutation before writing, so a
 * change made after the model is handed to a controller is caught. addTo registers the model for
 * debug validation, and handlePreBind and handlePostBind repeat that check. Four optional
 * lifecycle listeners are held here and fired from the bind, unbind and visibility callbacks.
 * equals and hashCode cover every field but compare listeners and the click callback only by
 * presence.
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

public class MultiStatusDropdownEpoxyModel_ extends MultiStatusDropdownEpoxyModel implements GeneratedModel<MultiStatusDropdownEpoxyModel.StatusDropdownViewHolder>, MultiStatusDropdownEpoxyModelBuilder {
  /**
   * Optional listeners stay null until set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged; reset puts all four back to null.
   */
  private OnModelBoundListener<MultiStatusDropdownEpoxyModel_, StatusDropdownViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MultiStatusDropdownEpoxyModel_, StatusDropdownViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MultiStatusDropdownEpoxyModel_, StatusDropdownViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MultiStatusDropdownEpoxyModel_, StatusDropdownViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public MultiStatusDropdownEpoxyModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first, so the debug validation registered next records the model in the
    // state it was added with.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder,
      final MultiStatusDropdownEpoxyModel.StatusDropdownViewHolder object, int position) {
    // Fails if any field that feeds hashCode changed after addTo, for example a text(...) call on
    // a model already in the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MultiStatusDropdownEpoxyModel.StatusDropdownViewHolder object,
      int position) {
    // The bound listener runs before the check below, so a listener that alters the model's fields
    // during bind is reported by that validation.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.<br><br> <b>Note:</b>
   * Type should remain <i>StatusDropdownViewHolder</i>
   */
  @Override
  public MultiStatusDropdownEpoxyModel_ onBind(
      OnModelBoundListener<MultiStatusDropdownEpoxyModel_, StatusDropdownViewHolder> listener) {
    // onMutation comes before the assignment, so a change to an already added model is rejected
    // before any state is written.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(
      final MultiStatusDropdownEpoxyModel.StatusDropdownViewHolder object) {
    // The base unbind runs first, and the listener is told afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Register a listener that will be called when this model is unbound from a view.<br><br>
   * <b>Note:</b> Type should remain <i>StatusDropdownViewHolder</i>
   */
  @Override
  public MultiStatusDropdownEpoxyModel_ onUnbind(
      OnModelUnboundListener<MultiStatusDropdownEpoxyModel_, StatusDropdownViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final MultiStatusDropdownEpoxyModel.StatusDropdownViewHolder object) {
    // Unlike unbind, the listener is notified before the base class handles the new visibility
    // state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Register a listener that will be called when this model visibility state has changed.<br><br>
   * <b>Note:</b> Type should remain <i>StatusDropdownViewHolder</i>
   */
  @Override
  public MultiStatusDropdownEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MultiStatusDropdownEpoxyModel_, StatusDropdownViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      final MultiStatusDropdownEpoxyModel.StatusDropdownViewHolder object) {
    // Same order as the state callback: the listener sees the percentages and pixel sizes before
    // the base class does.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Register a listener that will be called when this model visibility has changed.<br><br>
   * <b>Note:</b> Type should remain <i>StatusDropdownViewHolder</i>
   */
  @Override
  public MultiStatusDropdownEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MultiStatusDropdownEpoxyModel_, StatusDropdownViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ hintText(String hintText) {
    // Every data setter follows the same steps: call onMutation, write through the base setter,
    // then return this so calls can be chained. The matching getters skip onMutation because they
    // change nothing.
    onMutation();
    super.setHintText(hintText);
    return this;
  }

  public String hintText() {
    return super.getHintText();
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ text(String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  public String text() {
    return super.getText();
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ color(String color) {
    onMutation();
    super.setColor(color);
    return this;
  }

  public String color() {
    return super.getColor();
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ otherStatusesCount(int otherStatusesCount) {
    onMutation();
    super.setOtherStatusesCount(otherStatusesCount);
    return this;
  }

  public int otherStatusesCount() {
    return super.getOtherStatusesCount();
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ clickListener(Function0 clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public Function0 clickListener() {
    return super.getClickListener();
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ id(long id) {
    // The id, layout, span and show overloads only narrow the return type to this class, so a
    // chain keeps the generated type. They add no onMutation call of their own.
    super.id(id);
    return this;
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected StatusDropdownViewHolder createNewHolder(ViewParent parent) {
    // The parent is not used; each call yields a fresh, unbound holder.
    return new StatusDropdownViewHolder();
  }

  @Override
  public MultiStatusDropdownEpoxyModel_ reset() {
    // Clears listeners and restores the fields to their defaults (null or empty, or 0 for the
    // count) before the base reset; the click listener cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setHintText("");
    super.setText(null);
    super.setColor(null);
    super.setOtherStatusesCount(0);
    // The base reset runs last, after this class's listeners and fields have been restored.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MultiStatusDropdownEpoxyModel_)) return false;
    if (!super.equals(o)) return false;
    MultiStatusDropdownEpoxyModel_ that = (MultiStatusDropdownEpoxyModel_) o;
    // Listeners are compared only by whether they are set. Replacing one non-null listener with
    // another therefore leaves the models equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Null-safe string comparison: two nulls count as equal, and null against a non-null value
    // does not.
    if (getHintText() != null ? !getHintText().equals(that.getHintText()) : that.getHintText() != null) return false;
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
    if (getColor() != null ? !getColor().equals(that.getColor()) : that.getColor() != null) return false;
    if (getOtherStatusesCount() != that.getOtherStatusesCount()) return false;
    // The click callback is also compared by presence only, so swapping one lambda for another
    // does not make the models differ.
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener and the click callback add 1 if set and 0 if not. This matches the
    // presence-only checks in equals, so equal models hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getHintText() != null ? getHintText().hashCode() : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getColor() != null ? getColor().hashCode() : 0);
    // With h as the result so far, a count of 3 gives 31*h+3 and a count of 4 gives 31*h+4, so
    // changing only the count changes the hash.
    result = 31 * result + getOtherStatusesCount();
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the four data fields only, leaving out the listeners and the click callback, then
    // appends the base class's string.
    return "MultiStatusDropdownEpoxyModel_{" +
        "hintText=" + getHintText() +
        ", text=" + getText() +
        ", color=" + getColor() +
        ", otherStatusesCount=" + getOtherStatusesCount() +
        "}" + super.toString();
  }
}
