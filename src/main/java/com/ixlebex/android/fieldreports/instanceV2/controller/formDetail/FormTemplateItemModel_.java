/*
 * Wraps FormTemplateItemModel as an Epoxy list model that carries a FormDetailsTemplateViewModel
 * and passes bind, unbind and visibility events on to four optional listeners. Each setter that
 * changes state calls onMutation first and returns this, so calls chain inside a controller's
 * build. When the model is added to a controller, addWithDebugValidation records its state, and
 * the bind hooks later check against that record. For that reason equals and hashCode cover the
 * view model and whether each listener is set. reset clears the listeners and then hands off to
 * the parent.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class FormTemplateItemModel_ extends FormTemplateItemModel
    implements GeneratedModel<FormTemplateItemModel.Holder>, FormTemplateItemModelBuilder {
  /**
   * The four listener fields stay null until their setter runs, and reset clears them again. Only
   * whether each one is set counts in equals and hashCode, not which object it is.
   */
  private OnModelBoundListener<FormTemplateItemModel_, FormTemplateItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FormTemplateItemModel_, FormTemplateItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FormTemplateItemModel_, FormTemplateItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FormTemplateItemModel_, FormTemplateItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The view model goes straight to the parent constructor; the viewModel setter can replace it
   * later.
   */
  public FormTemplateItemModel_(FormDetailsTemplateViewModel viewModel) {
    super(viewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after super.addTo, so the recorded state includes everything set before the add.
    // Any later change is caught by validateStateHasNotChangedSinceAdded.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FormTemplateItemModel.Holder object, final int position) {
    // Runs before the holder is bound and throws with this message if the model's state no longer
    // matches what was recorded when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FormTemplateItemModel.Holder object, final int position) {
    // The listener runs before the check, so a bound listener that changes this model makes the
    // bind fail with the during-bind message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FormTemplateItemModel_ onBind(
      OnModelBoundListener<FormTemplateItemModel_, FormTemplateItemModel.Holder> listener) {
    // onMutation comes before the assignment, so a model that was already added is rejected before
    // any field changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FormTemplateItemModel.Holder object) {
    // The parent unbinds first, so the unbound listener sees the holder after the parent's own
    // unbind has run.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FormTemplateItemModel_ onUnbind(
      OnModelUnboundListener<FormTemplateItemModel_, FormTemplateItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FormTemplateItemModel.Holder object) {
    // Here the listener fires before the parent's handler, which is the reverse of the order in
    // unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FormTemplateItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormTemplateItemModel_, FormTemplateItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FormTemplateItemModel.Holder object) {
    // The four visibility figures reach the listener unchanged, and the parent then gets the same
    // values.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FormTemplateItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FormTemplateItemModel_, FormTemplateItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FormTemplateItemModel_ viewModel(FormDetailsTemplateViewModel viewModel) {
    onMutation();
    // Setting the view model goes through onMutation, but the no-argument getter below does not,
    // so reading it is always allowed.
    super.setViewModel(viewModel);
    return this;
  }

  public FormDetailsTemplateViewModel viewModel() {
    return super.getViewModel();
  }

  @Override
  public FormTemplateItemModel_ id(long id) {
    // Each id overload passes its keys to EpoxyModel unchanged and returns this as the subclass,
    // so a chain keeps the builder type.
    super.id(id);
    return this;
  }

  @Override
  public FormTemplateItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FormTemplateItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FormTemplateItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FormTemplateItemModel_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public FormTemplateItemModel_ id(CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public FormTemplateItemModel_ layout(int layoutRes) {
    // layout, spanSizeOverride, show and hide likewise only narrow the return type of the parent's
    // method.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FormTemplateItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FormTemplateItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FormTemplateItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FormTemplateItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FormTemplateItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent argument is not used; each call returns a new, empty holder.
    return new FormTemplateItemModel.Holder();
  }

  /**
   * Clears every listener before the parent reset; the view model cannot be null and is kept.
   */
  @Override
  public FormTemplateItemModel_ reset() {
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
    // instanceof rather than a class check, so a subclass instance can compare equal when the
    // remaining fields match.
    if (!(o instanceof FormTemplateItemModel_)) return false;
    if (!super.equals(o)) return false;
    FormTemplateItemModel_ that = (FormTemplateItemModel_) o;
    // Listeners are compared only as set or unset. Two models rebuilt with fresh lambdas therefore
    // count as equal, and diffing treats them as unchanged.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Null-safe: two null view models are equal, and otherwise the view model's own equals
    // decides.
    if (getViewModel() != null ? !getViewModel().equals(that.getViewModel()) : that.getViewModel() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with parent hash h, only the bound listener set and a view model hashing to v, the
    // result is 31^5·h + 923521 + v, with int overflow wrapping.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getViewModel() != null ? getViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the view model is printed here; the parent's fields follow from super.toString after
    // the closing brace.
    return "FormTemplateItemModel_{" +
        "viewModel=" + getViewModel() +
        "}" + super.toString();
  }
}
