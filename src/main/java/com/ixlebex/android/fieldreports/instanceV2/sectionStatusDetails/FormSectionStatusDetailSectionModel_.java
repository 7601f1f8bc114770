/*
 * Wraps the base section-status detail model with four optional lifecycle listeners and chaining
 * setters, and runs Epoxy's debug checks around adding and binding. Each setter that changes a
 * listener or the data calls onMutation first, so Epoxy can reject changes made after the model
 * was added to a controller. During binding the order is the pre-bind check, the base bind, the
 * bound listener, and then a second check that the bind itself changed nothing. Equality and
 * hashing use the section data plus only whether each listener is present, and this decides when
 * Epoxy's diffing treats two models as the same row.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class FormSectionStatusDetailSectionModel_ extends FormSectionStatusDetailSectionModel
    implements GeneratedModel<FormSectionStatusDetailSectionModel.Holder>, FormSectionStatusDetailSectionModelBuilder {
  /**
   * Called after each bind with the model, holder and adapter position, and null means no
   * callback; only whether it is set takes part in equals and hashCode.
   */
  private OnModelBoundListener<FormSectionStatusDetailSectionModel_, FormSectionStatusDetailSectionModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<FormSectionStatusDetailSectionModel_, FormSectionStatusDetailSectionModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<FormSectionStatusDetailSectionModel_, FormSectionStatusDetailSectionModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<FormSectionStatusDetailSectionModel_, FormSectionStatusDetailSectionModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public FormSectionStatusDetailSectionModel_(SectionStatusEpoxyData sectionStatusData) {
    super(sectionStatusData);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for debug validation after the base add and records its state, which
    // gives the later bind checks something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FormSectionStatusDetailSectionModel.Holder object, final int position) {
    // Fails with this message if the model's hash differs from the one recorded when it was added,
    // which catches edits made between add and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FormSectionStatusDetailSectionModel.Holder object,
      final int position) {
    // The listener runs after the base bind has filled the holder, so it sees the bound views. The
    // second check then catches any change that the bind or the listener made to the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FormSectionStatusDetailSectionModel_ onBind(
      OnModelBoundListener<FormSectionStatusDetailSectionModel_, FormSectionStatusDetailSectionModel.Holder> onModelBoundListener_epoxyGeneratedModel) {
    // Marks the model as changing before the field is written. Because equals only compares
    // whether a listener is present, swapping one listener for another would otherwise go
    // unnoticed after the model was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(FormSectionStatusDetailSectionModel.Holder holder) {
    super.unbind(holder);
    // The base unbind runs first and the listener runs after it, so the listener sees the holder
    // once the base class has finished its own unbind work.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public FormSectionStatusDetailSectionModel_ onUnbind(OnModelUnboundListener<FormSectionStatusDetailSectionModel_, FormSectionStatusDetailSectionModel.Holder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FormSectionStatusDetailSectionModel.Holder holder) {
    // The listener is told about the new visibility state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public FormSectionStatusDetailSectionModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormSectionStatusDetailSectionModel_, FormSectionStatusDetailSectionModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FormSectionStatusDetailSectionModel.Holder holder) {
    // The same order applies here: the listener receives the visible fractions and pixel sizes
    // before the base handling runs.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public FormSectionStatusDetailSectionModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FormSectionStatusDetailSectionModel_, FormSectionStatusDetailSectionModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public FormSectionStatusDetailSectionModel_ sectionStatusData(
      SectionStatusEpoxyData sectionStatusData) {
    // Data changes go through onMutation like listener changes do, because the data is part of
    // equals and hashCode and so decides whether Epoxy rebinds the row.
    onMutation();
    super.setSectionStatusData(sectionStatusData);
    return this;
  }

  public SectionStatusEpoxyData sectionStatusData() {
    return super.getSectionStatusData();
  }

  @Override
  public FormSectionStatusDetailSectionModel_ id(long id) {
    // The id overloads only delegate and narrow the return type, so callers keep the concrete
    // model type while chaining.
    super.id(id);
    return this;
  }

  @Override
  public FormSectionStatusDetailSectionModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FormSectionStatusDetailSectionModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FormSectionStatusDetailSectionModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FormSectionStatusDetailSectionModel_ id(CharSequence key1, CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public FormSectionStatusDetailSectionModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FormSectionStatusDetailSectionModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FormSectionStatusDetailSectionModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FormSectionStatusDetailSectionModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FormSectionStatusDetailSectionModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FormSectionStatusDetailSectionModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FormSectionStatusDetailSectionModel.Holder createNewHolder(ViewParent parent) {
    // The holder is created without using the parent; Epoxy attaches it to the inflated view
    // afterwards.
    return new FormSectionStatusDetailSectionModel.Holder();
  }

  @Override
  public FormSectionStatusDetailSectionModel_ reset() {
    // Listeners are cleared before super.reset; the data cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // The type check uses this model class, so a plain base-class model never equals this one,
    // even with equal data.
    if (!(o instanceof FormSectionStatusDetailSectionModel_)) return false;
    if (!super.equals(o)) return false;
    FormSectionStatusDetailSectionModel_ that = (FormSectionStatusDetailSectionModel_) o;
    // Listeners are compared only by whether they are set. Two models with different non-null
    // bound listeners still compare equal, so setting a new listener instance alone does not make
    // Epoxy rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Compares the data with null handled: two null values are equal, and otherwise the data
    // class's own equals decides.
    if (getSectionStatusData() != null ? !getSectionStatusData().equals(that.getSectionStatusData()) : that.getSectionStatusData() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when null, matching the presence-only equals. For
    // example, with a base hash of 7 and only the bound listener set, this line gives 31 * 7 + 1 =
    // 218.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSectionStatusData() != null ? getSectionStatusData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The model's own data comes first, followed by the base class's description.
    return "FormSectionStatusDetailSectionModel_{"
        + "sectionStatusData=" + getSectionStatusData()
        + "}"
        + super.toString();
  }
}
