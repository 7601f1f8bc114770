/*
 * Adds Epoxy model plumbing around the form reference row. The formModel and clickListener setters
 * call onMutation, write through the base class and return this for chaining. handlePreBind and
 * handlePostBind bracket the base bind and check that the model has not changed since addTo. The
 * four listener fields are read by the bind, unbind and visibility callbacks. Equality and hashing
 * combine the base result, whether each listener is set, the form model's own equality and whether
 * a click listener is set.
 */
package com.ixlebex.android.components.forms;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.FormModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for {@link FormReferenceModel}: the attributes as chained setters, the bind listeners and
 * equality over the hashed attributes (function attributes count only as set or unset).
 */
public class FormReferenceModel_ extends FormReferenceModel implements GeneratedModel<FormReferenceModel.Holder> {
  /**
   * Set through onBind. When not null, it is called after each bind; only its presence counts in
   * equals and hashCode.
   */
  private OnModelBoundListener<FormReferenceModel_, FormReferenceModel.Holder> onModelBoundListener;
  private OnModelUnboundListener<FormReferenceModel_, FormReferenceModel.Holder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<FormReferenceModel_, FormReferenceModel.Holder> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<FormReferenceModel_, FormReferenceModel.Holder> onModelVisibilityChangedListener;

  /**
   * Both attributes go to the base constructor. The listener fields start null.
   */
  public FormReferenceModel_(FormModel formModel, Function1<? super FormModel, Unit> clickListener) {
    super(formModel, clickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // After the base add, registering for debug validation records the state that the two bind
    // hooks check against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FormReferenceModel.Holder object, final int position) {
    // Fails if a setter ran after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FormReferenceModel.Holder object, int position) {
    // Calling the listener before the check means a listener that changes the model during bind is
    // reported with the message below.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public FormReferenceModel_ onBind(OnModelBoundListener<FormReferenceModel_, FormReferenceModel.Holder> onModelBoundListener) {
    // onMutation runs first, so a listener added after addTo goes through the same mutation guard
    // as the attribute setters.
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(FormReferenceModel.Holder object) {
    // The base unbind finishes before the listener is told.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  public FormReferenceModel_ onUnbind(OnModelUnboundListener<FormReferenceModel_, FormReferenceModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final FormReferenceModel.Holder object) {
    // The listener hears the new state before the base handler runs, and the same order holds in
    // onVisibilityChanged.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public FormReferenceModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormReferenceModel_, FormReferenceModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final FormReferenceModel.Holder object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public FormReferenceModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FormReferenceModel_, FormReferenceModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * Marks the change and then writes through the base setter. The form model is compared with its
   * own equals, so a new FormModel that equals the old one leaves the model unchanged for
   * equality.
   */
  public FormReferenceModel_ formModel(FormModel formModel) {
    onMutation();
    super.setFormModel(formModel);
    return this;
  }

  public FormModel formModel() {
    return super.getFormModel();
  }

  /**
   * Only null versus set reaches equals and hashCode, so a fresh lambda with the same role does
   * not make models differ.
   */
  public FormReferenceModel_ clickListener(Function1<? super FormModel, Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public Function1<? super FormModel, Unit> clickListener() {
    return super.getClickListener();
  }

  @Override
  public FormReferenceModel_ id(long id) {
    // This override and the other id, layout, span and visibility overrides delegate to the base
    // class and narrow the return type so calls chain.
    super.id(id);
    return this;
  }

  @Override
  public FormReferenceModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FormReferenceModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FormReferenceModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FormReferenceModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FormReferenceModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FormReferenceModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FormReferenceModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FormReferenceModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FormReferenceModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FormReferenceModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FormReferenceModel.Holder createNewHolder(ViewParent parent) {
    // Ignores the parent and returns a new holder each time.
    return new FormReferenceModel.Holder();
  }

  @Override
  public FormReferenceModel_ reset() {
    // Drops the listeners kept only in this class before the base reset runs.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FormReferenceModel_)) {
      return false;
    }
    // Base equality is checked first. A cheaper field mismatch below is only reached when the base
    // fields already agree.
    if (!super.equals(o)) {
      return false;
    }
    FormReferenceModel_ that = (FormReferenceModel_) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    // A null form model matches only another null form model.
    if (getFormModel() != null ? !getFormModel().equals(that.getFormModel()) : that.getFormModel() != null) {
      return false;
    }
    // A set listener and a null one differ, but any two set listeners count as equal.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked example: with base hash h, no listeners, formModel null and a click listener set, the
    // result is h·31^6 + 1, with int overflow wrapping.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getFormModel() != null ? getFormModel().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the form model, leaving out the listener, followed by the base string.
    return "FormReferenceModel_{" +
        "formModel=" + getFormModel() +
        "}" + super.toString();
  }
}
