/*
 * Completes FormReferenceSelectionModel as an Epoxy row model: it stores optional bind, unbind and
 * visibility listeners, forwards the selection and listener to the parent's getters and setters,
 * and creates the Holder. Every property setter calls onMutation first so Epoxy can report changes
 * made after the model was added to a controller. addTo records the model's state, and the pre-
 * and post-bind hooks check that state has not changed since. equals and hashCode decide when
 * Epoxy rebinds a row: the selection is compared by value, while each listener counts only as
 * present or absent.
 */
package com.ixlebex.android.fieldreports.references.forms.selection;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class FormReferenceSelectionModel_ extends FormReferenceSelectionModel implements GeneratedModel<FormReferenceSelectionModel.Holder>, FormReferenceSelectionModelBuilder {
  /**
   * Optional callback; null means nothing is called, and handlePostBind checks for null before
   * using it.
   */
  private OnModelBoundListener<FormReferenceSelectionModel_, FormReferenceSelectionModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<FormReferenceSelectionModel_, FormReferenceSelectionModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<FormReferenceSelectionModel_, FormReferenceSelectionModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<FormReferenceSelectionModel_, FormReferenceSelectionModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Both row values are required up front and passed to the parent; the selection and listener
   * setters can replace them later.
   */
  public FormReferenceSelectionModel_(CheckableFormReferenceViewModel selection,
      FormReferenceSelectionListener listener) {
    super(selection,listener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state once it sits in the controller, giving
    // validateStateHasNotChangedSinceAdded in the bind hooks something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FormReferenceSelectionModel.Holder object, final int position) {
    // Fails at this position if any setter ran between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FormReferenceSelectionModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the check below, so a listener that changes the model
      // during bind is caught right away.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FormReferenceSelectionModel_ onBind(
      OnModelBoundListener<FormReferenceSelectionModel_, FormReferenceSelectionModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FormReferenceSelectionModel.Holder object) {
    // The parent's own unbind runs first, and the unbound listener is told afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FormReferenceSelectionModel_ onUnbind(
      OnModelUnboundListener<FormReferenceSelectionModel_, FormReferenceSelectionModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FormReferenceSelectionModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // Here the listener is told first and the parent handles the change second, the reverse of
      // the unbind order.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FormReferenceSelectionModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormReferenceSelectionModel_, FormReferenceSelectionModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FormReferenceSelectionModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FormReferenceSelectionModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FormReferenceSelectionModel_, FormReferenceSelectionModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FormReferenceSelectionModel_ selection(CheckableFormReferenceViewModel selection) {
    onMutation();
    // onMutation runs before the value is replaced, so a change made after the model was added is
    // reported before it takes effect.
    super.setSelection(selection);
    return this;
  }

  public CheckableFormReferenceViewModel selection() {
    // Read-only access with no onMutation call, so reading a value never counts as a change.
    return super.getSelection();
  }

  @Override
  public FormReferenceSelectionModel_ listener(FormReferenceSelectionListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public FormReferenceSelectionListener listener() {
    return super.getListener();
  }

  @Override
  public FormReferenceSelectionModel_ id(long id) {
    // The id, layout, span and show/hide overloads only delegate to the Epoxy base and narrow the
    // return type, so a chain can go on to selection or listener afterwards.
    super.id(id);
    return this;
  }

  @Override
  public FormReferenceSelectionModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FormReferenceSelectionModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FormReferenceSelectionModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FormReferenceSelectionModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FormReferenceSelectionModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FormReferenceSelectionModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FormReferenceSelectionModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FormReferenceSelectionModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FormReferenceSelectionModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FormReferenceSelectionModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FormReferenceSelectionModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used; each call returns a new empty Holder.
    return new FormReferenceSelectionModel.Holder();
  }

  @Override
  public FormReferenceSelectionModel_ reset() {
    // Listeners are set to null before the base reset, so a reused model starts with no leftover
    // model callbacks; both properties cannot be null and are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Two models with the same selection but different non-null listener objects compare equal, so
    // a freshly created listener alone does not trigger a rebind, while a model with a listener
    // and one without do differ.
    if (this == o) return true;
    if (!(o instanceof FormReferenceSelectionModel_)) return false;
    if (!super.equals(o)) return false;
    FormReferenceSelectionModel_ that = (FormReferenceSelectionModel_) o;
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
    // Null-safe value comparison: two null selections are equal, and exactly one null makes the
    // models different.
    if (getSelection() != null ? !getSelection().equals(that.getSelection()) : that.getSelection() != null) {
      return false;
    }
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so equal models hash alike: listeners add only 1 or 0. With base hash h, only
    // a bound listener set and both row values null, the result is (31h + 1) multiplied by 31 five
    // more times, wrapping in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSelection() != null ? getSelection().hashCode() : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the selection and listener first, then appends the parent's own string.
    return "FormReferenceSelectionModel_{" +
        "selection=" + getSelection() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }
}
