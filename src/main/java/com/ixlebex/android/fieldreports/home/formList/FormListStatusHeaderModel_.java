/*
 * Epoxy model for a form-list status header that adds listener hooks, chainable setters and value
 * equality on top of FormListStatusHeaderModel. The constructor hands all five display values to
 * the base class. Each chainable setter calls onMutation before writing through to the base, so
 * Epoxy can catch changes made after the model was added to a controller. Bound, unbound and
 * visibility callbacks are kept in four fields and called around the base behaviour. equals and
 * hashCode compare listeners only by whether they are present, and Epoxy's diffing uses them to
 * decide when a header must be rebound.
 */
package com.ixlebex.android.fieldreports.home.formList;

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
import com.ixlebex.android.core.forms.Status;

import kotlin.jvm.functions.Function1;

/**
 * Implements GeneratedModel, so the Epoxy adapter calls the pre-bind and post-bind hooks below. It
 * also implements FormListStatusHeaderModelBuilder, so every setter returns this class for
 * chaining.
 */
public class FormListStatusHeaderModel_ extends FormListStatusHeaderModel implements GeneratedModel<FormListStatusHeaderModel.Holder>, FormListStatusHeaderModelBuilder {
  /**
   * Set through onBind and called from handlePostBind; null means no callback. For this field and
   * the other three listener fields, only whether the value is null counts toward equals and
   * hashCode.
   */
  private OnModelBoundListener<FormListStatusHeaderModel_, FormListStatusHeaderModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the base unbind has run.
   */
  private OnModelUnboundListener<FormListStatusHeaderModel_, FormListStatusHeaderModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<FormListStatusHeaderModel_, FormListStatusHeaderModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<FormListStatusHeaderModel_, FormListStatusHeaderModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Passes all five values straight to the base. titleClickListener is a raw Function1, so its
   * argument and return types are not checked here.
   */
  public FormListStatusHeaderModel_(boolean statusExpansionEnabled, Status formStatus, boolean showingList, int count,
      Function1 titleClickListener) {
    super(statusExpansionEnabled, formStatus, showingList, count, titleClickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo. When Epoxy debug validation is on, this records the model's
    // current hash, which the later validate calls compare against.
    addWithDebugValidation(controller);
  }

  /**
   * Checks before binding that the model has not changed since it was added to the controller.
   */
  public void handlePreBind(final EpoxyViewHolder holder, FormListStatusHeaderModel.Holder object,
      final int position) {
    // The check is based on hashCode. Changing count from 2 to 3 between add and bind trips it,
    // but swapping one non-null titleClickListener for another does not.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(FormListStatusHeaderModel.Holder object, int position) {
    // The listener runs before the validation below, so a listener that changes the model during
    // its callback is also caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FormListStatusHeaderModel_ onBind(
      OnModelBoundListener<FormListStatusHeaderModel_, FormListStatusHeaderModel.Holder> listener) {
    // onMutation comes before the write so Epoxy can reject the change if this model is already
    // part of a built controller. Every listener and property setter in this class follows the
    // same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Unbinds the holder and then notifies the unbound listener, if any.
   */
  public void unbind(FormListStatusHeaderModel.Holder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FormListStatusHeaderModel_ onUnbind(
      OnModelUnboundListener<FormListStatusHeaderModel_, FormListStatusHeaderModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityStateChanged(int visibilityState, FormListStatusHeaderModel.Holder object) {
    // The listener sees the new visibility state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FormListStatusHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormListStatusHeaderModel_, FormListStatusHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FormListStatusHeaderModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FormListStatusHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FormListStatusHeaderModel_, FormListStatusHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FormListStatusHeaderModel_ statusExpansionEnabled(boolean statusExpansionEnabled) {
    onMutation();
    super.setStatusExpansionEnabled(statusExpansionEnabled);
    return this;
  }

  /**
   * Plain getter with no onMutation call, because reading cannot change the hash recorded at add
   * time.
   */
  public boolean statusExpansionEnabled() {
    return super.getStatusExpansionEnabled();
  }

  @Override
  public FormListStatusHeaderModel_ formStatus(Status formStatus) {
    onMutation();
    super.setFormStatus(formStatus);
    return this;
  }

  public Status formStatus() {
    return super.getFormStatus();
  }

  @Override
  public FormListStatusHeaderModel_ showingList(boolean showingList) {
    onMutation();
    super.setShowingList(showingList);
    return this;
  }

  public boolean showingList() {
    return super.getShowingList();
  }

  @Override
  public FormListStatusHeaderModel_ count(int count) {
    onMutation();
    super.setCount(count);
    return this;
  }

  public int count() {
    return super.getCount();
  }

  @Override
  public FormListStatusHeaderModel_ titleClickListener(Function1 titleClickListener) {
    // The new function is stored through the base setter. equals only checks whether this listener
    // is null, so replacing one non-null function with another leaves the model equal to before.
    onMutation();
    super.setTitleClickListener(titleClickListener);
    return this;
  }

  public Function1 titleClickListener() {
    return super.getTitleClickListener();
  }

  @Override
  public FormListStatusHeaderModel_ id(long id) {
    // This id overload and the layout, span-size and show/hide methods below delegate to
    // EpoxyModel. They only narrow the return type to this class, and none of them calls
    // onMutation here.
    super.id(id);
    return this;
  }

  @Override
  public FormListStatusHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FormListStatusHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FormListStatusHeaderModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public FormListStatusHeaderModel_ id(CharSequence id1, CharSequence... ids) {
    super.id(id1, ids);
    return this;
  }

  @Override
  public FormListStatusHeaderModel_ id(CharSequence id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FormListStatusHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FormListStatusHeaderModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FormListStatusHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FormListStatusHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FormListStatusHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FormListStatusHeaderModel.Holder createNewHolder(ViewParent parent) {
    // Returns an empty holder; Epoxy attaches the inflated view to it before binding.
    return new FormListStatusHeaderModel.Holder();
  }

  @Override
  public FormListStatusHeaderModel_ reset() {
    // Clears all four listeners and restores the flag and count defaults (false, false, 0) before
    // the base reset runs; formStatus and titleClickListener cannot be null and are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setStatusExpansionEnabled(false);
    super.setShowingList(false);
    super.setCount(0);
    // The base reset runs last, after the local defaults have been written.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FormListStatusHeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FormListStatusHeaderModel_ that = (FormListStatusHeaderModel_) o;
    // Two models with different non-null bound-listener lambdas still count as equal, so a new
    // lambda alone does not make Epoxy rebind the header.
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null)
        != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
        != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
        != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getStatusExpansionEnabled() != that.getStatusExpansionEnabled()) {
      return false;
    }
    // Null-safe comparison: the statuses match when both are null or when getFormStatus().equals
    // returns true.
    if (getFormStatus() != null ? !getFormStatus().equals(that.getFormStatus()) : that.getFormStatus() != null) {
      return false;
    }
    if (getShowingList() != that.getShowingList()) {
      return false;
    }
    if (getCount() != that.getCount()) {
      return false;
    }
    if ((getTitleClickListener() == null) != (that.getTitleClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals field for field, so equal models share a hash. Each step multiplies by 31 and
    // adds 1 or 0 for presence, the status hash, or count as is. Count is followed by one more
    // step, so counts 3 and 4 give results that differ by exactly 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getStatusExpansionEnabled() ? 1 : 0);
    result = 31 * result + (getFormStatus() != null ? getFormStatus().hashCode() : 0);
    result = 31 * result + (getShowingList() ? 1 : 0);
    result = 31 * result + getCount();
    result = 31 * result + (getTitleClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Omits the four listeners and titleClickListener, then appends the base model's own string.
    return "FormListStatusHeaderModel_{"
        + "statusExpansionEnabled=" + getStatusExpansionEnabled()
        + ", formStatus=" + getFormStatus()
        + ", showingList=" + getShowingList()
        + ", count=" + getCount()
        + "}"
        + super.toString();
  }
}
