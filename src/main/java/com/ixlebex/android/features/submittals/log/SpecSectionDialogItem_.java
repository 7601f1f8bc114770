/*
 * Builds a list row for one spec section in a selectable dialog, adding Epoxy lifecycle hooks on
 * top of SpecSectionDialogItem. Fluent setters change the spec section, the selection flag and the
 * selection handler, and each one first calls onMutation so Epoxy can reject changes made after
 * the model was added to a controller. When a row is bound, unbound or changes visibility, the
 * matching optional listener is called alongside the base behaviour. Epoxy's diffing uses equals
 * and hashCode, so they decide whether a changed model causes its row to be rebound.
 */
package com.ixlebex.android.features.submittals.log;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.submittals.models.SpecModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated Epoxy model for {@link SpecSectionDialogItem}.
 */
public class SpecSectionDialogItem_ extends SpecSectionDialogItem implements GeneratedModel<SpecSectionDialogItem.Holder>, SpecSectionDialogItemBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged; each stays null until it is set and is cleared again by reset.
   */
  private OnModelBoundListener<SpecSectionDialogItem_, SpecSectionDialogItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SpecSectionDialogItem_, SpecSectionDialogItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SpecSectionDialogItem_, SpecSectionDialogItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SpecSectionDialogItem_, SpecSectionDialogItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The three values go straight to the base class constructor; the fluent setters below can
   * replace them before the model is added.
   */
  public SpecSectionDialogItem_(SpecModel specSection, boolean isSelected,
      Function1<? super SpecModel, Unit> selectionHandler) {
    super(specSection, isSelected, selectionHandler);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo so Epoxy's debug checks record the model's state at the moment it
    // joined the controller; handlePreBind and handlePostBind compare against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SpecSectionDialogItem.Holder object, final int position) {
    // Fails if the model's state no longer matches what was recorded when it was added, which
    // catches setters called on a model already handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SpecSectionDialogItem.Holder object, int position) {
    // The bound listener runs after the base bind, so the state check that follows also catches
    // any change this listener makes to the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SpecSectionDialogItem_ onBind(
      OnModelBoundListener<SpecSectionDialogItem_, SpecSectionDialogItem.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SpecSectionDialogItem.Holder object) {
    // The listener is told only after the base unbind has run, so it sees the holder in its
    // post-unbind state.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SpecSectionDialogItem_ onUnbind(
      OnModelUnboundListener<SpecSectionDialogItem_, SpecSectionDialogItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SpecSectionDialogItem.Holder object) {
    // Unlike unbind, the listener here runs before the base method is called.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SpecSectionDialogItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SpecSectionDialogItem_, SpecSectionDialogItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SpecSectionDialogItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SpecSectionDialogItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SpecSectionDialogItem_, SpecSectionDialogItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Like every data setter here, this calls onMutation before writing and returns this so calls
   * can be chained, e.g. item.specSection(s).isSelected(true).
   */
  public SpecSectionDialogItem_ specSection(SpecModel specSection) {
    onMutation();
    super.setSpecSection(specSection);
    return this;
  }

  public SpecModel specSection() {
    return super.getSpecSection();
  }

  public SpecSectionDialogItem_ isSelected(boolean isSelected) {
    onMutation();
    super.setSelected(isSelected);
    return this;
  }

  public boolean isSelected() {
    return super.isSelected();
  }

  public SpecSectionDialogItem_ selectionHandler(
      Function1<? super SpecModel, Unit> selectionHandler) {
    onMutation();
    super.setSelectionHandler(selectionHandler);
    return this;
  }

  /**
   * Returns the raw Function1 type, so callers do not see the SpecModel parameter type.
   */
  public Function1 selectionHandler() {
    return super.getSelectionHandler();
  }

  /**
   * The id and display overrides below delegate to EpoxyModel and narrow the return type to this
   * class, so chained calls keep access to the setters above.
   */
  @Override
  public SpecSectionDialogItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpecSectionDialogItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SpecSectionDialogItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SpecSectionDialogItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpecSectionDialogItem_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SpecSectionDialogItem_ id(CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public SpecSectionDialogItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SpecSectionDialogItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SpecSectionDialogItem_ show() {
    super.show();
    return this;
  }

  @Override
  public SpecSectionDialogItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SpecSectionDialogItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SpecSectionDialogItem.Holder createNewHolder(ViewParent parent) {
    // Each new holder is created empty; the parent is not used here.
    return new SpecSectionDialogItem.Holder();
  }

  @Override
  public SpecSectionDialogItem_ reset() {
    // Restores the listeners and selection to their defaults (null listeners, not selected) before
    // the base state is reset; specSection and selectionHandler cannot be null and are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setSelected(false);
    super.reset();
    return this;
  }

  /**
   * Listeners and the selection handler are compared only by whether they are set, not by
   * identity, so passing a new lambda on each build does not make Epoxy treat the row as changed;
   * only specSection content, isSelected and base state do.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SpecSectionDialogItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SpecSectionDialogItem_ that = (SpecSectionDialogItem_) o;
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
    // Null-safe comparison through SpecModel.equals, so two distinct but equal spec objects count
    // as the same row content.
    if (getSpecSection() != null ? !getSpecSection().equals(that.getSpecSection()) : that.getSpecSection() != null) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if ((getSelectionHandler() == null) != (that.getSelectionHandler() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals so that equal models hash alike: with only a bound listener set and
    // isSelected true, the listener terms add 1, 0, 0 and 0 and the selection term adds 1, each
    // after the running result is multiplied by 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSpecSection() != null ? getSpecSection().hashCode() : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (getSelectionHandler() == null ? 0 : 1);
    return result;
  }

  /**
   * Prints only specSection and isSelected, then appends the base model's string; the listeners
   * and the handler are left out.
   */
  @Override
  public String toString() {
    return "SpecSectionDialogItem_{" +
        "specSection=" + getSpecSection() +
        ", isSelected=" + isSelected() +
        "}" + super.toString();
  }
}
