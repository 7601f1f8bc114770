/*
 * Holds one form-link row as an Epoxy model on top of FormLinkModel. Each fluent setter calls
 * onMutation before it writes a field, so a model already added to a controller cannot quietly
 * change. A controller adds it through addTo, which turns on debug validation. The bind hooks then
 * check that the state is still the one recorded at add time and pass the holder to optional
 * bound, unbound and visibility callbacks. equals and hashCode cover every value field plus
 * whether each callback is set, which gives Epoxy the state it diffs and validates against.
 */
package com.ixlebex.android.annotations.fragments;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.ixlebex.android.core.forms.Status;

public class FormLinkModel_ extends FormLinkModel implements GeneratedModel, FormLinkModelBuilder {
  /**
   * Optional lifecycle callbacks. Each is null until its setter runs and is cleared by reset, and
   * equals and hashCode look only at whether each one is set.
   */
  private OnModelBoundListener onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener onModelVisibilityChangedListener_epoxyGeneratedModel;

  // Untyped bridges that cast the holder and forward to the typed overloads below
  public void handlePostBind(Object object, int position) {
    handlePostBind((FormLinkModel.FormLinkHolder) object, position);
  }

  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    handlePreBind(holder, (FormLinkModel.FormLinkHolder) object, position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first, and addWithDebugValidation then registers it, so the
    // bind-time checks have an added state to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void handlePreBind(final EpoxyViewHolder holder,
      final FormLinkModel.FormLinkHolder object, final int position) {
    // Fails with this message if the equality-relevant state differs from what it was when the
    // model was added, which means a setter ran between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(final FormLinkModel.FormLinkHolder object, int position) {
    // The bound callback runs before the check, so a callback that changes the model during
    // binding is caught right after it returns.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public FormLinkModel_ onBind(
      OnModelBoundListener listener) {
    // onMutation comes before the assignment so an illegal change is reported before any state
    // moves; every setter below follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void unbind(FormLinkModel.FormLinkHolder object) {
    // The parent unbinds first, so the callback receives a holder that has already been released
    // by the parent.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public FormLinkModel_ onUnbind(
      OnModelUnboundListener listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityStateChanged(int visibilityState,
      final FormLinkModel.FormLinkHolder object) {
    // Here the callback runs before the parent's handling, the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public FormLinkModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, final FormLinkModel.FormLinkHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  public FormLinkModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each property setter writes through the parent's setter and returns this, so calls chain while
   * still typed as FormLinkModel_.
   */
  public FormLinkModel_ status(Status status) {
    onMutation();
    super.setStatus(status);
    return this;
  }

  public Status status() {
    return super.getStatus();
  }

  public FormLinkModel_ templateName(String templateName) {
    onMutation();
    super.setTemplateName(templateName);
    return this;
  }

  public String templateName() {
    return super.getTemplateName();
  }

  public FormLinkModel_ formDate(Long formDate) {
    onMutation();
    super.setFormDate(formDate);
    return this;
  }

  public Long formDate() {
    return super.getFormDate();
  }

  public FormLinkModel_ createdByName(String createdByName) {
    onMutation();
    super.setCreatedByName(createdByName);
    return this;
  }

  public String createdByName() {
    return super.getCreatedByName();
  }

  public FormLinkModel_ lastUpdated(Long lastUpdated) {
    onMutation();
    super.setLastUpdated(lastUpdated);
    return this;
  }

  public Long lastUpdated() {
    return super.getLastUpdated();
  }

  public FormLinkModel_ lastUpdatedByName(String lastUpdatedByName) {
    onMutation();
    super.setLastUpdatedByName(lastUpdatedByName);
    return this;
  }

  public String lastUpdatedByName() {
    return super.getLastUpdatedByName();
  }

  public FormLinkModel_ reportNum(Integer reportNum) {
    onMutation();
    super.setReportNum(reportNum);
    return this;
  }

  public Integer reportNum() {
    return super.getReportNum();
  }

  @Override
  public FormLinkModel_ clickListener(OnModelClickListener listener) {
    onMutation();
    // A null listener clears the click handler. Otherwise the Epoxy listener is wrapped into a
    // plain View.OnClickListener so it can be stored in the same field as the other overload.
    if (listener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener(listener));
    }
    return this;
  }

  @Override
  public FormLinkModel_ clickListener(View.OnClickListener listener) {
    onMutation();
    super.setClickListener(listener);
    return this;
  }

  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  /**
   * These overrides only narrow the return type to FormLinkModel_ so chained calls keep the
   * concrete model type.
   */
  @Override
  public FormLinkModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FormLinkModel_ id(Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public FormLinkModel_ id(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public FormLinkModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FormLinkModel_ id(CharSequence arg0, CharSequence... arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public FormLinkModel_ id(CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public FormLinkModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FormLinkModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public FormLinkModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FormLinkModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FormLinkModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FormLinkModel.FormLinkHolder createNewHolder(ViewParent parent) {
    // A fresh holder is created empty; its views are filled in when Epoxy binds it to an inflated
    // view.
    return new FormLinkModel.FormLinkHolder();
  }

  @Override
  public FormLinkModel_ reset() {
    // Restores defaults for reuse: callbacks and numeric fields become null, and the text fields
    // become empty strings rather than null.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTemplateName("");
    super.setFormDate(null);
    super.setCreatedByName("");
    super.setLastUpdated(null);
    super.setLastUpdatedByName("");
    super.setReportNum(null);
    super.setClickListener(null);
    // The parent reset runs last, after this class has cleared its own state.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
        return true;
    }
    if (!(o instanceof FormLinkModel_)) {
      return false;
    }
    if (!super.equals(o)) {
        return false;
    }
    FormLinkModel_ that = (FormLinkModel_) o;
    // Callbacks compare only by being present or absent. Replacing one listener with another
    // instance therefore leaves the models equal and does not trigger a rebind.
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
    // Value fields are compared null-safely: two nulls are equal, and a null against a non-null
    // value is not.
    if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null) {
      return false;
    }
    if (getTemplateName() != null ? !getTemplateName().equals(that.getTemplateName()) : that.getTemplateName() != null) {
      return false;
    }
    if (getFormDate() != null ? !getFormDate().equals(that.getFormDate()) : that.getFormDate() != null) {
      return false;
    }
    if (getCreatedByName() != null ? !getCreatedByName().equals(that.getCreatedByName()) : that.getCreatedByName() != null) {
      return false;
    }
    if (getLastUpdated() != null ? !getLastUpdated().equals(that.getLastUpdated()) : that.getLastUpdated() != null) {
      return false;
    }
    if (getLastUpdatedByName() != null ? !getLastUpdatedByName().equals(that.getLastUpdatedByName()) : that.getLastUpdatedByName() != null) {
      return false;
    }
    if (getReportNum() != null ? !getReportNum().equals(that.getReportNum()) : that.getReportNum() != null) {
      return false;
    }
    // The click listener, like the callbacks, counts only by presence, because it is often a new
    // lambda on each build.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each term folds in as 31 times the running result plus the term, matching equals field for
    // field. For example, with only the bound callback set and every field null, the result is
    // (super.hashCode() × 31 + 1) × 31^11.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
    result = 31 * result + (getTemplateName() != null ? getTemplateName().hashCode() : 0);
    result = 31 * result + (getFormDate() != null ? getFormDate().hashCode() : 0);
    result = 31 * result + (getCreatedByName() != null ? getCreatedByName().hashCode() : 0);
    result = 31 * result + (getLastUpdated() != null ? getLastUpdated().hashCode() : 0);
    result = 31 * result + (getLastUpdatedByName() != null ? getLastUpdatedByName().hashCode() : 0);
    result = 31 * result + (getReportNum() != null ? getReportNum().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The parent's string is appended after the closing brace, so base-model details follow this
    // model's own fields.
    return "FormLinkModel_{"
        + "status=" + getStatus()
        + ", templateName=" + getTemplateName()
        + ", formDate=" + getFormDate()
        + ", createdByName=" + getCreatedByName()
        + ", lastUpdated=" + getLastUpdated()
        + ", lastUpdatedByName=" + getLastUpdatedByName()
        + ", reportNum=" + getReportNum()
        + ", clickListener=" + getClickListener()
        + "}"
        + super.toString();
  }
}
