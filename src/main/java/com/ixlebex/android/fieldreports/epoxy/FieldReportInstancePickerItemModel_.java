/*
 * Holds one row of a picker list: a FieldReportInstanceEntity, its formatted name, a selected
 * flag, a Context and a click listener, plus four optional bind, unbind and visibility callbacks.
 * Each property setter calls onMutation, writes to the superclass and returns this, so calls chain
 * and Epoxy can notice edits made after the model was added. addTo records the model's state, and
 * handlePreBind and handlePostBind compare against it, so all setters must run before addTo.
 * equals and hashCode, which Epoxy uses when diffing models, look at listeners only by presence
 * but compare context, instance and name by value.
 */
package com.ixlebex.android.fieldreports.epoxy;

import android.content.Context;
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
import com.ixlebex.android.room.entities.FieldReportInstanceEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FieldReportInstancePickerItemModel_ extends FieldReportInstancePickerItemModel
    implements GeneratedModel<FieldReportInstancePickerItemModel.Holder>,
    FieldReportInstancePickerItemModelBuilder {
  /**
   * All four listener fields start as null. Each hook checks for null before calling, and reset
   * sets them back to null.
   */
  private OnModelBoundListener<FieldReportInstancePickerItemModel_, FieldReportInstancePickerItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<FieldReportInstancePickerItemModel_, FieldReportInstancePickerItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<FieldReportInstancePickerItemModel_, FieldReportInstancePickerItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<FieldReportInstancePickerItemModel_, FieldReportInstancePickerItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Only these three values are required. instance and formattedName stay unset until their
   * setters run.
   */
  public FieldReportInstancePickerItemModel_(Function1<FieldReportInstanceEntity, Unit> clickListener,
      boolean selected, Context context) {
    super(clickListener, selected, context);
  }

  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after super.addTo so the state at add time is recorded; the two validate calls
    // during binding compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, FieldReportInstancePickerItemModel.Holder object,
      final int position) {
    // Throws with this message if any property changed after addTo, for example a setter called on
    // a model already in the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FieldReportInstancePickerItemModel.Holder object,
      int position) {
    // The bound listener runs before the second check, so a listener that edits this model is
    // caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FieldReportInstancePickerItemModel_ onBind(
      OnModelBoundListener<FieldReportInstancePickerItemModel_, FieldReportInstancePickerItemModel.Holder> listener) {
    // onMutation comes before the assignment, so a listener change on an already added model is
    // flagged like any other property change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FieldReportInstancePickerItemModel.Holder object) {
    // The superclass unbind runs first, so the listener sees the holder after the base class has
    // finished with it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FieldReportInstancePickerItemModel_ onUnbind(
      OnModelUnboundListener<FieldReportInstancePickerItemModel_, FieldReportInstancePickerItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FieldReportInstancePickerItemModel.Holder object) {
    // The listener is told before the superclass handles the new state. onVisibilityChanged below
    // uses the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FieldReportInstancePickerItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FieldReportInstancePickerItemModel_, FieldReportInstancePickerItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FieldReportInstancePickerItemModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FieldReportInstancePickerItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FieldReportInstancePickerItemModel_, FieldReportInstancePickerItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FieldReportInstancePickerItemModel_ clickListener(Function1<FieldReportInstanceEntity, Unit> clickListener) {
    onMutation();
    // Setters share one pattern: onMutation, then the superclass setter, then return this for
    // chaining.
    super.setClickListener(clickListener);
    return this;
  }

  /**
   * The no-argument overload only reads the superclass value and does not call onMutation.
   */
  public Function1<FieldReportInstanceEntity, Unit> clickListener() {
    return super.getClickListener();
  }

  @Override
  public FieldReportInstancePickerItemModel_ selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  public boolean selected() {
    return super.getSelected();
  }

  @Override
  public FieldReportInstancePickerItemModel_ context(Context context) {
    onMutation();
    super.setContext(context);
    return this;
  }

  public Context context() {
    return super.getContext();
  }

  @Override
  public FieldReportInstancePickerItemModel_ instance(FieldReportInstanceEntity instance) {
    onMutation();
    super.setInstance(instance);
    return this;
  }

  public FieldReportInstanceEntity instance() {
    return super.getInstance();
  }

  @Override
  public FieldReportInstancePickerItemModel_ formattedName(String formattedName) {
    onMutation();
    super.setFormattedName(formattedName);
    return this;
  }

  public String formattedName() {
    return super.getFormattedName();
  }

  @Override
  public FieldReportInstancePickerItemModel_ id(long id) {
    // None of the id, layout, span and show overloads call onMutation; they delegate to EpoxyModel
    // and narrow the return type so chaining keeps this class.
    super.id(id);
    return this;
  }

  @Override
  public FieldReportInstancePickerItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FieldReportInstancePickerItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FieldReportInstancePickerItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FieldReportInstancePickerItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FieldReportInstancePickerItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FieldReportInstancePickerItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FieldReportInstancePickerItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public FieldReportInstancePickerItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FieldReportInstancePickerItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FieldReportInstancePickerItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FieldReportInstancePickerItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent is not used; the holder gets its views later, when Epoxy binds it.
    return new FieldReportInstancePickerItemModel.Holder();
  }

  @Override
  public FieldReportInstancePickerItemModel_ reset() {
    // Clears the other values too: selected becomes false. The click listener and context cannot be
    // null and are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setSelected(false);
    // Clearing instance and formattedName means a reused model shows no stale row until they are
    // set again.
    super.setInstance(null);
    super.setFormattedName(null);
    // super.reset runs last, after this class has cleared its own fields.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FieldReportInstancePickerItemModel_)) return false;
    if (!super.equals(o)) return false;
    FieldReportInstancePickerItemModel_ that = (FieldReportInstancePickerItemModel_) o;
    // Listeners count only by presence, so swapping one non-null listener for another still
    // compares equal and does not cause a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    if (getSelected() != that.getSelected()) return false;
    // Context, instance and name use equals, so whether two instances match depends on how
    // FieldReportInstanceEntity.equals is defined.
    if (getContext() != null ? !getContext().equals(that.getContext()) : that.getContext() != null) return false;
    if (getInstance() != null ? !getInstance().equals(that.getInstance()) : that.getInstance() != null) return false;
    if (getFormattedName() != null ? !getFormattedName().equals(that.getFormattedName()) : that.getFormattedName() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, with a present listener adding 1 and an absent one 0. Example: with
    // super.hashCode() = 2, no listeners, a click listener set and selected false, the result
    // grows 2 → 62 → 1922 → 59582 → 1847042 → 57258303 → 1775007393; overflow simply wraps.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getContext() != null ? getContext().hashCode() : 0);
    result = 31 * result + (getInstance() != null ? getInstance().hashCode() : 0);
    result = 31 * result + (getFormattedName() != null ? getFormattedName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and the click listener are left out; the superclass's own string is appended after
    // the closing brace.
    return "FieldReportInstancePickerItemModel_{"
        + "selected=" + getSelected()
        + ", context=" + getContext()
        + ", instance=" + getInstance()
        + ", formattedName=" + getFormattedName()
        + "}" + super.toString();
  }
}
