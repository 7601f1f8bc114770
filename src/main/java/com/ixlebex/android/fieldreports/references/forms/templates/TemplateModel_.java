/*
 * Extends TemplateModel into a complete Epoxy model for one template row, holding optional bound,
 * unbound and visibility callbacks alongside the inherited entity and listener. The callback
 * setters and the entity and listener setters call onMutation before changing anything, so Epoxy
 * can reject changes made after the model was added to a controller, and the setters return this
 * for chaining. At bind time, handlePreBind and handlePostBind check that the model has not
 * changed since addTo, and the bound callback fires in between. equals and hashCode compare the
 * entity by value but the callbacks and listener only by presence, which decides when Epoxy's
 * diffing rebinds a row.
 */
package com.ixlebex.android.fieldreports.references.forms.templates;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder;

public class TemplateModel_ extends TemplateModel implements GeneratedModel<TemplateModel.Holder>, TemplateModelBuilder {
  private OnModelBoundListener<TemplateModel_, TemplateModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TemplateModel_, TemplateModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TemplateModel_, TemplateModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TemplateModel_, TemplateModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Both values go straight to the TemplateModel constructor; the setters below can replace them
   * later, but only before the model is added.
   */
  public TemplateModel_(FieldReportTypePlaceholder fieldReportTypeEntity,
      TemplateSelectionListener listener) {
    super(fieldReportTypeEntity,listener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo and registers the model for the debug checks that
    // validateStateHasNotChangedSinceAdded later makes in the bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, TemplateModel.Holder object,
      final int position) {
    // If any setter ran between addTo and binding, this check reports the given message instead of
    // quietly binding changed data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TemplateModel.Holder object, int position) {
    // The bound callback runs first, so the check that follows also catches changes the callback
    // itself makes to this model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TemplateModel_ onBind(
      OnModelBoundListener<TemplateModel_, TemplateModel.Holder> listener) {
    // onMutation must come before the field is assigned, so a model that has already been added is
    // stopped before the listener is replaced.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TemplateModel.Holder object) {
    // The base unbind runs before the callback, so the callback sees the holder after
    // TemplateModel's own unbind work.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TemplateModel_ onUnbind(
      OnModelUnboundListener<TemplateModel_, TemplateModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TemplateModel.Holder object) {
    // Here the callback runs before the base handler, the reverse of the order used in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TemplateModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TemplateModel_, TemplateModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TemplateModel.Holder object) {
    // As with visibility state, the callback fires before the base handler receives the same
    // values.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TemplateModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TemplateModel_, TemplateModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Changes go through the inherited setter after onMutation; the no-argument overload below reads
   * the value back through the inherited getter.
   */
  public TemplateModel_ fieldReportTypeEntity(FieldReportTypePlaceholder fieldReportTypeEntity) {
    onMutation();
    super.setFieldReportTypeEntity(fieldReportTypeEntity);
    return this;
  }

  public FieldReportTypePlaceholder fieldReportTypeEntity() {
    return super.getFieldReportTypeEntity();
  }

  /**
   * Uses the same onMutation guard as the entity setter; the listener only counts toward equality
   * by whether it is set.
   */
  public TemplateModel_ listener(TemplateSelectionListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public TemplateSelectionListener listener() {
    return super.getListener();
  }

  @Override
  public TemplateModel_ id(long id) {
    // The id, layout and span overloads only delegate to the base model and narrow the return
    // type, so a chain keeps the TemplateModel_ setters available.
    super.id(id);
    return this;
  }

  @Override
  public TemplateModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TemplateModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TemplateModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TemplateModel_ id(CharSequence key1, CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public TemplateModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TemplateModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TemplateModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TemplateModel_ show() {
    // show and hide delegate to the base visibility setters and return this for chaining.
    super.show();
    return this;
  }

  @Override
  public TemplateModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TemplateModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TemplateModel.Holder createNewHolder(ViewParent parent) {
    // A new Holder is created for each view; the parent argument is not used.
    return new TemplateModel.Holder();
  }

  @Override
  public TemplateModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clears the callbacks before the base reset; the entity and listener cannot be null and are
    // kept.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Uses instanceof rather than an exact class check, so a subclass instance can also compare
    // equal.
    if (!(o instanceof TemplateModel_)) {
      return false;
    }
    // The base equals is checked first, so rows that differ in inherited state never compare
    // equal.
    if (!super.equals(o)) {
      return false;
    }
    TemplateModel_ that = (TemplateModel_) o;
    // Callbacks count only by presence, so creating a new callback object on each build does not
    // by itself make the row differ.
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
    // The entity is the only field compared by value; for example, two rows with equal entities
    // and both listeners set are equal even when the listeners differ.
    if (getFieldReportTypeEntity() != null ? !getFieldReportTypeEntity().equals(that.getFieldReportTypeEntity()) : that.getFieldReportTypeEntity() != null) {
      return false;
    }
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each presence flag adds 1 or 0 so hashCode follows equals; with only the bound callback set,
    // this step gives 31 * base + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Uses the entity's own hashCode, matching the value comparison in equals; a null entity
    // contributes 0.
    result = 31 * result + (getFieldReportTypeEntity() != null ? getFieldReportTypeEntity().hashCode() : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the entity and listener and then appends the base toString; the callbacks are left
    // out.
    return "TemplateModel_{" +
        "fieldReportTypeEntity=" + getFieldReportTypeEntity() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }
}
