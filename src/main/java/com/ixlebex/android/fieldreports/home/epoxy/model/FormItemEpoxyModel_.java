/*
 * Wraps FormItemEpoxyModel as a chainable Epoxy model. Each setter calls onMutation before writing
 * to the parent's property and then returns this, so calls can be chained. Four optional lifecycle
 * listeners are kept in fields and run around the parent's bind, unbind and visibility callbacks.
 * The pre-bind and post-bind hooks check that the model has not changed since it was added to a
 * controller. That check depends on equals and hashCode covering the same properties, with the
 * placeholder and formSizeInfo compared by value and the listeners and repository only by whether
 * they are null.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder;

import kotlin.jvm.functions.Function1;

public class FormItemEpoxyModel_ extends FormItemEpoxyModel implements GeneratedModel<FormItemEpoxyModel.Holder>, FormItemEpoxyModelBuilder {
  /**
   * Called from handlePostBind after each bind; null means no callback, and only its presence
   * counts in equals and hashCode.
   */
  private OnModelBoundListener<FormItemEpoxyModel_, FormItemEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<FormItemEpoxyModel_, FormItemEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<FormItemEpoxyModel_, FormItemEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<FormItemEpoxyModel_, FormItemEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Passes all seven values to the parent; no lifecycle listener is set here, so all four listener
   * fields start null.
   */
  public FormItemEpoxyModel_(FieldReportInstancePlaceholder placeholder, boolean shouldShowLocation,
      boolean filterCreatedByOn, boolean showCreatedBy, FormRepository formRepository,
      Function1 listener, String formSizeInfo) {
    super(placeholder, shouldShowLocation, filterCreatedByOn, showCreatedBy, formRepository, listener, formSizeInfo);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first, then addWithDebugValidation records its state for the later
    // validateStateHasNotChangedSinceAdded checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, FormItemEpoxyModel.Holder dataBindingHolder, final int position) {
    // Fails if any property compared in equals changed after the model was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FormItemEpoxyModel.Holder object, final int position) {
    // The listener runs before the check below, so a listener that changes the model is caught by
    // it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FormItemEpoxyModel_ onBind(
      OnModelBoundListener listener) {
    // onMutation runs before the field changes, so Epoxy can check whether this model may still be
    // changed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FormItemEpoxyModel.Holder object) {
    // The parent unbinds first, so the listener receives the holder after the parent's own unbind
    // has run.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FormItemEpoxyModel_ onUnbind(
      OnModelUnboundListener listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FormItemEpoxyModel.Holder object) {
    // Unlike unbind, the listener runs before the parent's handling here.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FormItemEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FormItemEpoxyModel.Holder object) {
    // The listener again runs first, receiving the same percentages and pixel sizes that are then
    // passed to the parent.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FormItemEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FormItemEpoxyModel_ placeholder(FieldReportInstancePlaceholder placeholder) {
    onMutation();
    // Same pattern for every property setter: mark the mutation, write through the parent's
    // setter, return this for chaining.
    super.setPlaceholder(placeholder);
    return this;
  }

  /**
   * Plain read with no onMutation, since reading does not change the model.
   */
  public FieldReportInstancePlaceholder placeholder() {
    return super.getPlaceholder();
  }

  @Override
  public FormItemEpoxyModel_ shouldShowLocation(boolean shouldShowLocation) {
    onMutation();
    super.setShouldShowLocation(shouldShowLocation);
    return this;
  }

  public boolean shouldShowLocation() {
    return super.getShouldShowLocation();
  }

  @Override
  public FormItemEpoxyModel_ filterCreatedByOn(boolean filterCreatedByOn) {
    onMutation();
    super.setFilterCreatedByOn(filterCreatedByOn);
    return this;
  }

  public boolean filterCreatedByOn() {
    return super.getFilterCreatedByOn();
  }

  @Override
  public FormItemEpoxyModel_ showCreatedBy(boolean showCreatedBy) {
    onMutation();
    super.setShowCreatedBy(showCreatedBy);
    return this;
  }

  public boolean showCreatedBy() {
    return super.getShowCreatedBy();
  }

  @Override
  public FormItemEpoxyModel_ formRepository(FormRepository formRepository) {
    onMutation();
    super.setFormRepository(formRepository);
    return this;
  }

  public FormRepository formRepository() {
    return super.getFormRepository();
  }

  @Override
  public FormItemEpoxyModel_ listener(Function1 listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public Function1 listener() {
    return super.getListener();
  }

  @Override
  public FormItemEpoxyModel_ formSizeInfo(String formSizeInfo) {
    onMutation();
    super.setFormSizeInfo(formSizeInfo);
    return this;
  }

  public String formSizeInfo() {
    return super.getFormSizeInfo();
  }

  @Override
  public FormItemEpoxyModel_ id(long id) {
    // The id, layout, span and show/hide overloads only delegate to the parent and narrow the
    // return type so chaining keeps this class's setters.
    super.id(id);
    return this;
  }

  @Override
  public FormItemEpoxyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FormItemEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FormItemEpoxyModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public FormItemEpoxyModel_ id(CharSequence id1, CharSequence... ids) {
    super.id(id1, ids);
    return this;
  }

  @Override
  public FormItemEpoxyModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FormItemEpoxyModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FormItemEpoxyModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FormItemEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FormItemEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FormItemEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FormItemEpoxyModel.Holder createNewHolder(ViewParent parent) {
    // A new, empty Holder for each view; its views are filled in when Epoxy binds it.
    return new FormItemEpoxyModel.Holder();
  }

  @Override
  public FormItemEpoxyModel_ reset() {
    // Returns the flags to false and formSizeInfo to empty; placeholder, formRepository and
    // listener cannot be null and are kept. The parent class is reset last, after this subclass's
    // state is cleared.
    onModelBoundListener_epoxyGeneratedModel = null;
    // With all four listeners cleared, equals and hashCode treat the reset model as having no
    // listeners.
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setShouldShowLocation(false);
    super.setFilterCreatedByOn(false);
    super.setShowCreatedBy(false);
    super.setFormSizeInfo("");
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // instanceof rather than a class check, so an instance of a subclass can compare equal to this
    // model.
    if (!(o instanceof FormItemEpoxyModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FormItemEpoxyModel_ that = (FormItemEpoxyModel_) o;
    // Lifecycle listeners are compared only by presence, so replacing one non-null listener with
    // another does not make two models differ.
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
    // Null-safe value comparison: two null placeholders are equal, and one null against a non-null
    // placeholder is not.
    if (getPlaceholder() != null ? !getPlaceholder().equals(that.getPlaceholder()) : that.getPlaceholder() != null) {
      return false;
    }
    if (getShouldShowLocation() != that.getShouldShowLocation()) {
      return false;
    }
    if (getFilterCreatedByOn() != that.getFilterCreatedByOn()) {
      return false;
    }
    if (getShowCreatedBy() != that.getShowCreatedBy()) {
      return false;
    }
    // The repository and listener are also compared only by presence, so two models with different
    // non-null repositories or listeners can still be equal.
    if ((getFormRepository() == null) != (that.getFormRepository() == null)) {
      return false;
    }
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    if (getFormSizeInfo() != null ? !getFormSizeInfo().equals(that.getFormSizeInfo()) : that.getFormSizeInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes in the same properties as equals, in the same order, each step being 31 times the
    // running value plus the next part. For example, if the parent's hash is 5 and only the bound
    // listener is set, the result after the next line is 31 * 5 + 1 = 156.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getPlaceholder() != null ? getPlaceholder().hashCode() : 0);
    result = 31 * result + (getShouldShowLocation() ? 1 : 0);
    result = 31 * result + (getFilterCreatedByOn() ? 1 : 0);
    result = 31 * result + (getShowCreatedBy() ? 1 : 0);
    // Presence contributes 1 or 0, matching the presence-only comparison in equals.
    result = 31 * result + (getFormRepository() != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    result = 31 * result + (getFormSizeInfo() != null ? getFormSizeInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Leaves out the listener and the four lifecycle listeners, and appends the parent's own
    // string after the closing brace.
    return "FormItemEpoxyModel_{"
        + "placeholder=" + getPlaceholder()
        + ", shouldShowLocation=" + getShouldShowLocation()
        + ", filterCreatedByOn=" + getFilterCreatedByOn()
        + ", showCreatedBy=" + getShowCreatedBy()
        + ", formRepository=" + getFormRepository()
        + ", formSizeInfo=" + getFormSizeInfo()
        + "}"
        + super.toString();
  }
}
