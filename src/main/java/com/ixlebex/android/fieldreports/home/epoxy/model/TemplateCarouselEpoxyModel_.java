/*
 * Concrete carousel model that stores four optional lifecycle and visibility listeners, forwards
 * property setters to the base model and marks each property change with onMutation. When added to
 * a controller it records its state, and the pre-bind and post-bind hooks compare the current
 * state against that record, so equals and hashCode decide what counts as a change. Listeners, the
 * repository and the tap callback take part only by whether they are null, while placeholders are
 * compared by value. reset clears the four listeners and then lets the base model reset itself.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model;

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
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.android.room.entities.FieldReportTypeEntity;
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TemplateCarouselEpoxyModel_ extends TemplateCarouselEpoxyModel implements GeneratedModel<TemplateCarouselEpoxyModel.Holder>, TemplateCarouselEpoxyModelBuilder {
  /**
   * Each of the four listener fields is optional, stays null until its setter is called, and is
   * cleared again by reset.
   */
  private OnModelBoundListener<TemplateCarouselEpoxyModel_, TemplateCarouselEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TemplateCarouselEpoxyModel_, TemplateCarouselEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TemplateCarouselEpoxyModel_, TemplateCarouselEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TemplateCarouselEpoxyModel_, TemplateCarouselEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * All three base-model properties are passed at construction, and there is no no-argument
   * constructor here, so a caller must supply each of them.
   */
  public TemplateCarouselEpoxyModel_(java.util.List<? extends FieldReportTypePlaceholder> placeholders,
      FormRepository formRepository, Function1<? super FieldReportTypeEntity, Unit> listener) {
    super(placeholders, formRepository, listener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registration with the controller comes first, then debug validation records the model's
    // state so that later binds can detect changes made after this point.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TemplateCarouselEpoxyModel.Holder object, final int position) {
    // Runs before binding and raises an error with this message if any state feeding hashCode
    // changed since addTo, so the model must be fully configured before it is added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TemplateCarouselEpoxyModel.Holder object, int position) {
    // The bound listener runs first and the state check follows it, so a listener that changes
    // this model during the callback is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TemplateCarouselEpoxyModel_ onBind(OnModelBoundListener<TemplateCarouselEpoxyModel_, TemplateCarouselEpoxyModel.Holder> listener) {
    // Setting a listener counts as a mutation because whether it is set changes equals and
    // hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TemplateCarouselEpoxyModel.Holder object) {
    // Unbind runs in the reverse order of bind: the base model releases the holder first, and then
    // the listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TemplateCarouselEpoxyModel_ onUnbind(
      OnModelUnboundListener<TemplateCarouselEpoxyModel_, TemplateCarouselEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TemplateCarouselEpoxyModel.Holder object) {
    // Visibility listeners are notified before the base model handles the same event.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TemplateCarouselEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TemplateCarouselEpoxyModel_, TemplateCarouselEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TemplateCarouselEpoxyModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TemplateCarouselEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TemplateCarouselEpoxyModel_, TemplateCarouselEpoxyModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TemplateCarouselEpoxyModel_ placeholders(
      java.util.List<? extends FieldReportTypePlaceholder> placeholders) {
    // onMutation runs before the new list is stored, so Epoxy can flag a change made after the
    // model was added.
    onMutation();
    super.setPlaceholders(placeholders);
    return this;
  }

  /**
   * The no-argument forms read the current values back through the base model's getters.
   */
  public java.util.List<? extends FieldReportTypePlaceholder> placeholders() {
    return super.getPlaceholders();
  }

  @Override
  public TemplateCarouselEpoxyModel_ formRepository(FormRepository formRepository) {
    onMutation();
    super.setFormRepository(formRepository);
    return this;
  }

  public FormRepository formRepository() {
    return super.getFormRepository();
  }

  @Override
  public TemplateCarouselEpoxyModel_ listener(
      Function1<? super FieldReportTypeEntity, Unit> listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public Function1<? super FieldReportTypeEntity, Unit> listener() {
    return super.getListener();
  }

  @Override
  public TemplateCarouselEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TemplateCarouselEpoxyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TemplateCarouselEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TemplateCarouselEpoxyModel_ id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TemplateCarouselEpoxyModel_ id(java.lang.CharSequence key, java.lang.CharSequence... id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TemplateCarouselEpoxyModel_ id(java.lang.CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TemplateCarouselEpoxyModel_ layout(@androidx.annotation.LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TemplateCarouselEpoxyModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TemplateCarouselEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TemplateCarouselEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TemplateCarouselEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TemplateCarouselEpoxyModel.Holder createNewHolder(ViewParent parent) {
    // A fresh Holder is made for each new view, and the parent argument is not used to build it.
    return new TemplateCarouselEpoxyModel.Holder();
  }

  @Override
  public TemplateCarouselEpoxyModel_ reset() {
    // Listeners return to null before super.reset; the three properties cannot be null and are
    // kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TemplateCarouselEpoxyModel_)) return false;
    // The base model's equality must hold before any field of this class is compared.
    if (!super.equals(o)) return false;
    TemplateCarouselEpoxyModel_ that = (TemplateCarouselEpoxyModel_) o;
    // Listeners are compared only by whether each is set, so two models holding different lambda
    // instances for the same callback are still equal and do not force a rebind.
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
    // Placeholders are the one property compared by content: two null lists are equal, and a null
    // list never equals an empty one.
    if (getPlaceholders() != null ? !getPlaceholders().equals(that.getPlaceholders()) : that.getPlaceholders() != null) {
      return false;
    }
    // The repository and the tap callback, like the lifecycle listeners, count only by presence.
    if ((getFormRepository() == null) != (that.getFormRepository() == null)) {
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
    // Each presence flag adds 1 or 0 after a multiply by 31; with a base hash of 7 and only the
    // bound listener set, the first step gives 31*7+1 = 218 and the next gives 31*218+0 = 6758.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Only the placeholder list adds its content, so replacing it with an unequal list changes the
    // hash, while swapping one non-null listener or repository for another leaves the hash the
    // same.
    result = 31 * result + (getPlaceholders() != null ? getPlaceholders().hashCode() : 0);
    result = 31 * result + (getFormRepository() != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners and the tap callback are left out of the text, so only placeholders and the
    // repository are printed, followed by the base model's string.
    return "TemplateCarouselEpoxyModel_{" +
        "placeholders=" + getPlaceholders() +
        ", formRepository=" + getFormRepository() +
        "}" + super.toString();
  }
}
