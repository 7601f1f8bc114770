/*
 * A list-item model for a date input field. It extends DateFieldEpoxyModel with chainable setters,
 * matching getters and optional bind, unbind and visibility callbacks. Each setter calls
 * onMutation before changing state. handlePreBind and handlePostBind then check that the state has
 * not changed since the model was added to a controller. equals and hashCode compare the text and
 * flag fields by value but compare every listener only by whether it is set, so swapping one
 * non-null lambda for another counts as no change. reset restores the defaults and clears every
 * listener.
 */
package com.ixlebex.assets.models.epoxy;

import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class DateFieldEpoxyModel_ extends DateFieldEpoxyModel
    implements GeneratedModel<DateFieldEpoxyModel.DateFieldViewHolder>, DateFieldEpoxyModelBuilder {
  /**
   * A null field means no callback. equals and hashCode look only at whether each of these is
   * null, not at which listener it is.
   */
  private OnModelBoundListener<DateFieldEpoxyModel_, DateFieldEpoxyModel.DateFieldViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DateFieldEpoxyModel_, DateFieldEpoxyModel.DateFieldViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DateFieldEpoxyModel_, DateFieldEpoxyModel.DateFieldViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DateFieldEpoxyModel_, DateFieldEpoxyModel.DateFieldViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public DateFieldEpoxyModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the controller can later detect changes made to this model after
    // adding; the validation calls in the bind hooks rely on this.
    addWithDebugValidation(controller);
  }

  @Override
  @SuppressWarnings({ "unchecked", "PointlessBooleanExpression" })
  public void handlePreBind(final EpoxyViewHolder holder,
      final DateFieldEpoxyModel.DateFieldViewHolder object, final int position) {
    // The check runs before the view is bound, so a change made between adding and binding is
    // reported before any view shows stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @SuppressWarnings({ "unchecked", "PointlessBooleanExpression" })
  public void handlePostBind(final DateFieldEpoxyModel.DateFieldViewHolder object, int position) {
    // The listener runs before the second validation, so a bound listener that mutates this model
    // is caught by the check on the next line.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public DateFieldEpoxyModel_ onBind(
      OnModelBoundListener<DateFieldEpoxyModel_, DateFieldEpoxyModel.DateFieldViewHolder> listener) {
    // onMutation runs before the field is assigned, so a change to a model already added to a
    // controller is reported before any state changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings({ "unchecked", "PointlessBooleanExpression" })
  public void unbind(DateFieldEpoxyModel.DateFieldViewHolder holder) {
    // The base unbind runs first, so the unbound listener sees the holder after the base class has
    // finished with it.
    super.unbind(holder);
    if(onModelUnboundListener_epoxyGeneratedModel != null){
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public DateFieldEpoxyModel_ onUnbind(
      OnModelUnboundListener<DateFieldEpoxyModel_, DateFieldEpoxyModel.DateFieldViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DateFieldEpoxyModel.DateFieldViewHolder object) {
    // The listener is notified before the base class handles the same visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public DateFieldEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DateFieldEpoxyModel_, DateFieldEpoxyModel.DateFieldViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DateFieldEpoxyModel.DateFieldViewHolder object) {
    // Same order as onVisibilityStateChanged: the listener first, then the base class with the
    // same four measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public DateFieldEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DateFieldEpoxyModel_, DateFieldEpoxyModel.DateFieldViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Null is accepted and stored as is; equals treats a null hint as different from an empty one.
   */
  public DateFieldEpoxyModel_ hintText(@Nullable String hintText) {
    onMutation();
    super.setHintText(hintText);
    return this;
  }

  @Nullable
  public String hintText() {
    return super.getHintText();
  }

  public DateFieldEpoxyModel_ currentValue(@Nullable String currentValue) {
    onMutation();
    super.setCurrentValue(currentValue);
    return this;
  }

  @Nullable
  public String currentValue() {
    return super.getCurrentValue();
  }

  public DateFieldEpoxyModel_ required(boolean required) {
    onMutation();
    super.setRequired(required);
    return this;
  }

  public boolean required() {
    return super.getRequired();
  }

  public DateFieldEpoxyModel_ showErrorIfRequired(boolean showErrorIfRequired) {
    onMutation();
    super.setShowErrorIfRequired(showErrorIfRequired);
    return this;
  }

  public boolean showErrorIfRequired() {
    return super.getShowErrorIfRequired();
  }

  /**
   * The callback receives the chosen LocalDate; equals and hashCode only note whether it is set.
   */
  public DateFieldEpoxyModel_ onDateChangeListener(@NotNull Function1<? super java.time.LocalDate, Unit> onDateChangeListener) {
    onMutation();
    super.setOnDateChangeListener(onDateChangeListener);
    return this;
  }

  @NotNull
  public Function1<? super java.time.LocalDate, Unit> onDateChangeListener() {
    return super.getOnDateChangeListener();
  }

  public DateFieldEpoxyModel_ onClearListener(@NotNull Function0<Unit> onClearListener) {
    onMutation();
    super.setOnClearListener(onClearListener);
    return this;
  }

  @NotNull
  public Function0<Unit> onClearListener() {
    return super.getOnClearListener();
  }

  public DateFieldEpoxyModel_ canEdit(boolean canEdit) {
    onMutation();
    super.setCanEdit(canEdit);
    return this;
  }

  public boolean canEdit() {
    return super.getCanEdit();
  }

  @Override
  public DateFieldEpoxyModel_ id(long id) {
    // The id overloads and the layout, span and visibility methods below only forward to the base
    // class and narrow the return type, so chained calls keep this subclass type.
    super.id(id);
    return this;
  }

  @Override
  public DateFieldEpoxyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DateFieldEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DateFieldEpoxyModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public DateFieldEpoxyModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DateFieldEpoxyModel_ id(CharSequence id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public DateFieldEpoxyModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DateFieldEpoxyModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DateFieldEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DateFieldEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DateFieldEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected DateFieldEpoxyModel.DateFieldViewHolder createNewHolder(ViewParent parent) {
    // The parent is not used; each call returns a new, empty holder.
    return new DateFieldEpoxyModel.DateFieldViewHolder();
  }

  /**
   * Returns every field to its default: all listeners null, text empty, flags false. It also clears
   * the four listener fields that equals and hashCode check by presence.
   */
  @Override
  public DateFieldEpoxyModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setHintText("");
    super.setCurrentValue("");
    super.setRequired(false);
    super.setShowErrorIfRequired(false);
    super.setOnDateChangeListener(null);
    super.setOnClearListener(null);
    super.setCanEdit(false);
    // The base reset runs last, after every field in this class is back to its default.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DateFieldEpoxyModel_)) return false;
    if (!super.equals(o)) return false;
    DateFieldEpoxyModel_ that = (DateFieldEpoxyModel_) o;
    // Listener fields match on presence only: two models that both hold a bound listener are equal
    // here even if the listeners are different lambdas.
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
    // A null-safe string comparison: two null hints are equal, but a null hint and an empty hint
    // are not.
    if (getHintText() != null ? !getHintText().equals(that.getHintText()) : that.getHintText() != null) {
      return false;
    }
    if (getCurrentValue() != null ? !getCurrentValue().equals(that.getCurrentValue()) : that.getCurrentValue() != null) {
      return false;
    }
    if (getRequired() != that.getRequired()) {
      return false;
    }
    if (getShowErrorIfRequired() != that.getShowErrorIfRequired()) {
      return false;
    }
    // The two function fields are also compared only by presence, like the four listener fields
    // above.
    if ((getOnDateChangeListener() == null) != (that.getOnDateChangeListener() == null)) {
      return false;
    }
    if ((getOnClearListener() == null) != (that.getOnClearListener() == null)) {
      return false;
    }
    if (getCanEdit() != that.getCanEdit()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 31 and adds the next field's term. Two models that
    // differ only in canEdit therefore differ by exactly 1, because that term is added last. A
    // required flag of true shifts the result by 31^4 = 923521, since four more multiplications
    // follow it.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getHintText() != null ? getHintText().hashCode() : 0);
    result = 31 * result + (getCurrentValue() != null ? getCurrentValue().hashCode() : 0);
    result = 31 * result + (getRequired() ? 1 : 0);
    result = 31 * result + (getShowErrorIfRequired() ? 1 : 0);
    result = 31 * result + (getOnDateChangeListener() != null ? 1 : 0);
    result = 31 * result + (getOnClearListener() != null ? 1 : 0);
    result = 31 * result + (getCanEdit() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out; the base class's string is appended after the closing brace.
    return "DateFieldEpoxyModel_{"
        + "hintText=" + getHintText()
        + ", currentValue=" + getCurrentValue()
        + ", required=" + getRequired()
        + ", showErrorIfRequired=" + getShowErrorIfRequired()
        + ", canEdit=" + getCanEdit()
        + "}"
        + super.toString();
  }
}
