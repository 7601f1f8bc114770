/*
 * Epoxy list model for one form row: it extends FormListItemModel with chainable setters, four
 * optional lifecycle listeners and value-based equality. Every setter and listener registration
 * calls onMutation before storing its value. addTo also registers debug validation, so the base
 * model can detect a change made after the model joined a controller. handlePreBind and
 * handlePostBind then check that the state has not changed around binding. equals and hashCode
 * compare the data and size text by value, but the listeners only by whether they are set, and
 * this decides whether the list treats two models as the same.
 */
package com.ixlebex.android.fieldreports.home.formList;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements both the model contract for FormListItemModel.Holder and the builder interface, so
 * every builder call returns FormListItemModel_ and chains keep access to all setters.
 */
public class FormListItemModel_ extends FormListItemModel
    implements GeneratedModel<FormListItemModel.Holder>, FormListItemModelBuilder {
  /**
   * Optional callbacks, where null means none. Each is set only through its registration method
   * below and cleared by reset.
   */
  private OnModelBoundListener<FormListItemModel_, FormListItemModel.Holder>
      onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FormListItemModel_, FormListItemModel.Holder>
      onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FormListItemModel_, FormListItemModel.Holder>
      onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FormListItemModel_, FormListItemModel.Holder>
      onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * All three values go straight to the base model.
   */
  public FormListItemModel_(FormListItemData formListItemData, Function1<FormListItemData, Unit> formClickListener,
      String formSizeInfo) {
    super(formListItemData, formClickListener, formSizeInfo);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then debug validation records this model's state so the later bind
    // checks have something to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FormListItemModel.Holder object,
      final int position) {
    // Runs before binding. A mismatch means a setter ran after addTo, which would leave the list's
    // diff out of date.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FormListItemModel.Holder object, final int position) {
    // The bound listener runs before the second check, so a listener that changes this model
    // during bind is caught too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FormListItemModel_ onBind(
      OnModelBoundListener<FormListItemModel_, FormListItemModel.Holder> listener) {
    // onMutation runs before the assignment. Listener presence feeds hashCode, so registering one
    // after add changes the model's state.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FormListItemModel.Holder object) {
    // The base unbind runs before the listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FormListItemModel_ onUnbind(
      OnModelUnboundListener<FormListItemModel_, FormListItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FormListItemModel.Holder object) {
    // Unlike unbind, the listener is notified before the base handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FormListItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormListItemModel_, FormListItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FormListItemModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FormListItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FormListItemModel_, FormListItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FormListItemModel_ formListItemData(FormListItemData formListItemData) {
    // Same pattern for each property: signal the mutation, store the value through the base
    // setter, return this for chaining.
    onMutation();
    super.setFormListItemData(formListItemData);
    return this;
  }

  /**
   * Plain accessor over the base getter, with no mutation signal.
   */
  public FormListItemData formListItemData() {
    return super.getFormListItemData();
  }

  /**
   * Takes a wildcard Function1, so a lambda accepting any supertype of FormListItemData fits,
   * while the getter below returns the base's exact type.
   */
  @Override
  public FormListItemModel_ formClickListener(
      Function1<? super FormListItemData, Unit> formClickListener) {
    onMutation();
    super.setFormClickListener(formClickListener);
    return this;
  }

  public Function1<FormListItemData, Unit> formClickListener() {
    return super.getFormClickListener();
  }

  @Override
  public FormListItemModel_ formSizeInfo(String formSizeInfo) {
    onMutation();
    super.setFormSizeInfo(formSizeInfo);
    return this;
  }

  public String formSizeInfo() {
    return super.getFormSizeInfo();
  }

  @Override
  public FormListItemModel_ id(long id) {
    // Each id, layout, span and show or hide call delegates to the base and only narrows the
    // return type to FormListItemModel_.
    super.id(id);
    return this;
  }

  @Override
  public FormListItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FormListItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FormListItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FormListItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public FormListItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FormListItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FormListItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FormListItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FormListItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FormListItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FormListItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used here; a new empty holder is returned.
    return new FormListItemModel.Holder();
  }

  @Override
  public FormListItemModel_ reset() {
    // Clears listeners and empties formSizeInfo before the base reset; formListItemData and
    // formClickListener cannot be null and are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setFormSizeInfo("");
    // The base reset runs last, after this class has cleared its own state.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FormListItemModel_)) {
      return false;
    }
    // The base comparison runs first, so models that differ in base state are unequal before any
    // field here is checked.
    if (!super.equals(o)) {
      return false;
    }
    FormListItemModel_ that = (FormListItemModel_) o;
    // Listeners count only by presence, so swapping one lambda for another leaves two models equal
    // and the list will not rebind for that change.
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
    // Data and size text use equals, with null matching only null. For example, "2 MB" equals "2
    // MB", but null differs from "".
    if (getFormListItemData() != null ? !getFormListItemData().equals(that.getFormListItemData()) : that.getFormListItemData() != null) {
      return false;
    }
    // The click listener is also compared by presence only, matching how hashCode treats it.
    if ((getFormClickListener() == null) != (that.getFormClickListener() == null)) {
      return false;
    }
    if (getFormSizeInfo() != null ? !getFormSizeInfo().equals(that.getFormSizeInfo()) : that.getFormSizeInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field for field. A presence flag adds 1 at its step, so setting only the
    // bound listener adds 31^6 = 887503681, wrapping in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getFormListItemData() != null ? getFormListItemData().hashCode() : 0);
    result = 31 * result + (getFormClickListener() != null ? 1 : 0);
    result = 31 * result + (getFormSizeInfo() != null ? getFormSizeInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the data and size text and omits every listener, then appends the base string.
    return "FormListItemModel_{"
        + "formListItemData=" + getFormListItemData()
        + ", formSizeInfo=" + getFormSizeInfo()
        + "}"
        + super.toString();
  }
}
