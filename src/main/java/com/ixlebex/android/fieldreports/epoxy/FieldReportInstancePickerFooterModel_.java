/*
 * Builds the instance picker footer row as a chainable Epoxy model on top of
 * FieldReportInstancePickerFooterModel, which keeps the click callback and template uid. Setters
 * call onMutation before they change state, and addTo records the model so the pre-bind and
 * post-bind checks can spot changes made later. Four optional lifecycle listeners are stored here
 * and called from the matching bind, unbind and visibility callbacks. equals and hashCode drive
 * Epoxy's diffing, and they compare listeners only by whether they are set.
 */
package com.ixlebex.android.fieldreports.epoxy;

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

import kotlin.jvm.functions.Function1;

public class FieldReportInstancePickerFooterModel_ extends FieldReportInstancePickerFooterModel implements GeneratedModel<FieldReportInstancePickerFooterModel.Holder>, FieldReportInstancePickerFooterModelBuilder {
  /**
   * Each of the four listener fields is null until its setter is called, and a null field makes
   * its callback a no-op.
   */
  private OnModelBoundListener<FieldReportInstancePickerFooterModel_, FieldReportInstancePickerFooterModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<FieldReportInstancePickerFooterModel_, FieldReportInstancePickerFooterModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<FieldReportInstancePickerFooterModel_, FieldReportInstancePickerFooterModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<FieldReportInstancePickerFooterModel_, FieldReportInstancePickerFooterModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * There is no no-arg constructor, so whoever creates the row must supply both the click callback
   * and the template uid.
   */
  public FieldReportInstancePickerFooterModel_(Function1 clickListener,
      String templateUid) {
    super(clickListener,templateUid);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo, so the state that later validation checks against is the state
    // the model had when it was added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final FieldReportInstancePickerFooterModel.Holder holder,
      final int position) {
    // Checks before binding that no setter ran between addTo and bind, and throws with this
    // message if one did.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FieldReportInstancePickerFooterModel.Holder holder, final int position) {
    // The bound listener runs after the base bind, and the validation that follows catches a
    // listener or bind step that changed the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FieldReportInstancePickerFooterModel_ onBind(
      OnModelBoundListener<FieldReportInstancePickerFooterModel_, FieldReportInstancePickerFooterModel.Holder> listener) {
    // onMutation makes Epoxy reject changes to a model that is already added, so listeners must be
    // set before addTo.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FieldReportInstancePickerFooterModel.Holder holder) {
    // The base unbind finishes before the unbound listener sees the holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public FieldReportInstancePickerFooterModel_ onUnbind(
      OnModelUnboundListener<FieldReportInstancePickerFooterModel_, FieldReportInstancePickerFooterModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FieldReportInstancePickerFooterModel.Holder holder) {
    // The listener is told first and the base handling runs afterwards, and the same order is used
    // for onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public FieldReportInstancePickerFooterModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FieldReportInstancePickerFooterModel_, FieldReportInstancePickerFooterModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FieldReportInstancePickerFooterModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public FieldReportInstancePickerFooterModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FieldReportInstancePickerFooterModel_, FieldReportInstancePickerFooterModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FieldReportInstancePickerFooterModel_ clickListener(Function1 clickListener) {
    // Stores the callback in the base class, after the mutation check.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  /**
   * Plain read with no mutation check, so it can be called at any time.
   */
  public Function1 clickListener() {
    return super.getClickListener();
  }

  @Override
  public FieldReportInstancePickerFooterModel_ templateUid(String templateUid) {
    onMutation();
    super.setTemplateUid(templateUid);
    return this;
  }

  /**
   * Reads the value that reset sets to the empty string.
   */
  public String templateUid() {
    return super.getTemplateUid();
  }

  /**
   * The id, layout, span and show or hide overrides only pass the value to the base model and
   * return this, typed as the subclass, so chaining keeps access to the row's own setters.
   */
  @Override
  public FieldReportInstancePickerFooterModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FieldReportInstancePickerFooterModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FieldReportInstancePickerFooterModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FieldReportInstancePickerFooterModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FieldReportInstancePickerFooterModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public FieldReportInstancePickerFooterModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FieldReportInstancePickerFooterModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FieldReportInstancePickerFooterModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FieldReportInstancePickerFooterModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FieldReportInstancePickerFooterModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FieldReportInstancePickerFooterModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FieldReportInstancePickerFooterModel.Holder createNewHolder(ViewParent parent) {
    // Returns a new empty Holder for each created view, and parent is not used.
    return new FieldReportInstancePickerFooterModel.Holder();
  }

  @Override
  public FieldReportInstancePickerFooterModel_ reset() {
    // Clears all listeners and empties templateUid before the base reset; clickListener cannot be
    // null and is kept. Any new property needs a matching line here.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTemplateUid("");
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // The same instance is equal at once, and any other class is never equal.
    if (o == this) return true;
    if (!(o instanceof FieldReportInstancePickerFooterModel_)) return false;
    if (!super.equals(o)) return false;
    FieldReportInstancePickerFooterModel_ that = (FieldReportInstancePickerFooterModel_) o;
    // Listeners count only by whether they are set, so two models whose callbacks differ but are
    // both non-null compare equal, and replacing a callback alone does not make Epoxy treat the
    // row as changed.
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
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    // templateUid is the only property compared by value, and two null uids count as equal.
    if (getTemplateUid() != null ? !getTemplateUid().equals(that.getTemplateUid()) : that.getTemplateUid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0 after the running result is multiplied by 31. With
    // the base hash h, only the bound listener set gives
    // 31·(31·(31·(31·(31·(31·h+1)+0)+0)+0)+c)+u, and only the unbound listener set puts the 1 one
    // step later, which gives a different hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getTemplateUid() != null ? getTemplateUid().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only templateUid and then appends the base model's text.
    return "FieldReportInstancePickerFooterModel_{" +
        "templateUid=" + getTemplateUid() +
        "}" + super.toString();
  }
}
