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

/**
 * A {@link EpoxyModel} that represents a single header within form reference selection options
 */
public class FormReferenceSelectionHeaderModel_ extends FormReferenceSelectionHeaderModel implements GeneratedModel<FormReferenceSelectionHeaderModel.Holder>, FormReferenceSelectionHeaderModelBuilder {
  /**
   * These optional listeners stay null until set. Only whether each one is set takes part in
   * equals and hashCode. Replacing one non-null listener with another does not count as a model
   * change.
   */
  private OnModelBoundListener<FormReferenceSelectionHeaderModel_, FormReferenceSelectionHeaderModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FormReferenceSelectionHeaderModel_, FormReferenceSelectionHeaderModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FormReferenceSelectionHeaderModel_, FormReferenceSelectionHeaderModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FormReferenceSelectionHeaderModel_, FormReferenceSelectionHeaderModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The title is passed at construction. It can be replaced through titleText(String) only until
   * the model is added to a controller.
   */
  public FormReferenceSelectionHeaderModel_(String titleText) {
    super(titleText);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added through the superclass first, and only then is its state recorded. That
    // way a later mutation can be detected when validation is enabled.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FormReferenceSelectionHeaderModel.Holder object, final int position) {
    // This fails if anything counted by equals or hashCode changed after addTo. All changes must
    // be made before the model is added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FormReferenceSelectionHeaderModel.Holder object,
      final int position) {
    // The bound listener runs after binding, and the check comes after it. The listener itself
    // must therefore not change the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that is called when this model is bound to a view
   *
   * This can be used as an alternative to defining your own {@link EpoxyModelWithHolder} subclass,
   * so you can avoid subclassing for simple view logic like click listeners.
   *
   * <b>Note:</b> Using these callback methods will cause the method to be called on every bind, and
   * will lead to an allocation for each call because a new wrapper listener is created for the model.
   *
   * This is more convenient than it is performant, so consider creating a custom model for models
   * that will be bound frequently
   *
   */
  public FormReferenceSelectionHeaderModel_ onBind(OnModelBoundListener<FormReferenceSelectionHeaderModel_, FormReferenceSelectionHeaderModel.Holder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation rejects changes to a model already added to a controller. Every setter here calls
    // it before writing a field.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(FormReferenceSelectionHeaderModel.Holder object) {
    // The base class finishes unbinding before the unbound listener is called.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Register a listener that is called when this model is unbound from a view
   *
   *
   * This can be used as an alternative to defining your own {@link EpoxyModelWithHolder} subclass,
   * so you can avoid subclassing for simple view logic like click listeners.
   *
   * <b>Note:</b> Using these callback methods will cause the method to be called on every bind, and
   * will lead to an allocation for each call because a new wrapper listener is created for the model.
   *
   * This is more convenient than it is performant, so consider creating a custom model for models
   * that will be bound frequently
   *
   */
  public FormReferenceSelectionHeaderModel_ onUnbind(OnModelUnboundListener<FormReferenceSelectionHeaderModel_, FormReferenceSelectionHeaderModel.Holder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FormReferenceSelectionHeaderModel.Holder object) {
    // Unlike unbind, the listener runs before the superclass handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Register a listener that is called when a bound model's view becomes visible on screen.
   *
   *
   * This can be used as an alternative to defining your own {@link EpoxyModelWithHolder} subclass,
   * so you can avoid subclassing for simple view logic like click listeners.
   *
   * <b>Note:</b> Using these callback methods will cause the method to be called on every bind, and
   * will lead to an allocation for each call because a new wrapper listener is created for the model.
   *
   * This is more convenient than it is performant, so consider creating a custom model for models
   * that will be bound frequently
   *
   */
  public FormReferenceSelectionHeaderModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormReferenceSelectionHeaderModel_, FormReferenceSelectionHeaderModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FormReferenceSelectionHeaderModel.Holder object) {
    // Here too the listener runs first and the superclass second, receiving the same four
    // measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Register a listener that is called when the visibility of a model changes. This can be used to
   * detect when the model is fully or partially visible on screen.
   *
   * If multiple visibility callbacks are set (such as by using this
   * method multiple times on one model) the one set most recently will be called.
   *
   * This can be used as an alternative to defining your own {@link EpoxyModelWithHolder} subclass,
   * so you can avoid subclassing for simple view logic like click listeners.
   *
   * <b>Note:</b> Using these callback methods will cause the method to be called on every bind, and
   * will lead to an allocation for each call because a new wrapper listener is created for the model.
   *
   * This is more convenient than it is performant, so consider creating a custom model for models
   * that will be bound frequently
   *
   */
  public FormReferenceSelectionHeaderModel_ onVisibilityChanged(OnModelVisibilityChangedListener<FormReferenceSelectionHeaderModel_, FormReferenceSelectionHeaderModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  /**
   * The header text for this section
   */
  public FormReferenceSelectionHeaderModel_ titleText(String titleText) {
    onMutation();
    // Because this passes through onMutation, the title cannot change once the model has been
    // added.
    super.setTitleText(titleText);
    return this;
  }

  /**
   * This no-argument overload only reads the title and never calls onMutation.
   */
  public String titleText() {
    return super.getTitleText();
  }

  @Override
  public FormReferenceSelectionHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FormReferenceSelectionHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FormReferenceSelectionHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FormReferenceSelectionHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FormReferenceSelectionHeaderModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FormReferenceSelectionHeaderModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FormReferenceSelectionHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FormReferenceSelectionHeaderModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public FormReferenceSelectionHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FormReferenceSelectionHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FormReferenceSelectionHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FormReferenceSelectionHeaderModel.Holder createNewHolder(ViewParent parent) {
    // The parent is not used, and every call returns a fresh holder.
    return new FormReferenceSelectionHeaderModel.Holder();
  }

  @Override
  public FormReferenceSelectionHeaderModel_ reset() {
    // Listeners are cleared and the title emptied before the superclass reset, which leaves the
    // model unconfigured.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTitleText("");
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FormReferenceSelectionHeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FormReferenceSelectionHeaderModel_ that = (FormReferenceSelectionHeaderModel_) o;
    // Listeners are compared only by whether they are null. Lambdas recreated on every build are
    // distinct objects, and comparing them directly would mark the model changed on each build.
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
    // The title comparison is null-safe, so two null titles count as equal.
    if (getTitleText() != null ? !getTitleText().equals(that.getTitleText()) : that.getTitleText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener contributes 1 if set, otherwise 0. For example, with a super hash of 7 and
    // only onBind set, the steps give 218, 6758, 209498 and 6494438, and then 6494438 * 31 plus
    // the title hash, where a null title adds 0. int overflow simply wraps.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTitleText() != null ? getTitleText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the title is printed here. Listeners are left out, and the superclass text follows the
    // closing brace.
    return "FormReferenceSelectionHeaderModel_{"
        + "titleText=" + getTitleText()
        + "}" + super.toString();
  }
}
