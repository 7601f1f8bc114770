/*
 * Wraps NotesModel as a chainable Epoxy model whose only data is a NotesViewModel, plus four
 * optional listeners for bind, unbind and the two kinds of visibility change. Each setter calls
 * onMutation before storing its value. Each lifecycle hook runs the stored listener alongside the
 * base behaviour. Equals and hashCode cover the view model and whether each listener is set. Those
 * hash codes link the parts: addTo records the state when the model joins a controller, and the
 * pre-bind and post-bind hooks compare against it, so a change made after adding is caught.
 */
package com.ixlebex.android.fieldreports.pgfV2;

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

/**
 * Every chainable override below returns NotesModel_ rather than the base type, so chained calls
 * keep the concrete type without casts.
 */
public class NotesModel_ extends NotesModel
    implements GeneratedModel<NotesModel.Holder>, NotesModelBuilder {
  /**
   * Listener fields start null and are cleared again by reset; only whether each is set, not which
   * listener it is, counts in equals and hashCode.
   */
  private OnModelBoundListener<NotesModel_, NotesModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<NotesModel_, NotesModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<NotesModel_, NotesModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<NotesModel_, NotesModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The view model must be supplied at construction; the notesViewModel setter can replace it
   * before the model is added.
   */
  public NotesModel_(NotesViewModel notesViewModel) {
    super(notesViewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The debug-validated add records this model's hash code at the moment it joins the
    // controller, which the two validate calls below compare against.
    addWithDebugValidation(controller);
  }

  public void handlePreBind(final EpoxyViewHolder holder, NotesModel.Holder object,
      final int position) {
    // Throws when the current hash code differs from the one recorded on add, for example when the
    // NotesViewModel's own hashCode changed in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(NotesModel.Holder object, int position) {
    // The bound listener runs before the second check, so a listener that alters the model is
    // reported as a change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public NotesModel_ onBind(
      OnModelBoundListener<NotesModel_, NotesModel.Holder> onModelBoundListener) {
    // onMutation comes before the store so the base model can reject the change when this model is
    // already in a controller; every setter here follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  public void unbind(NotesModel.Holder object) {
    // Base unbind runs before the listener, the reverse of the two visibility hooks below, where
    // the listener is told first and the base model second.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public NotesModel_ onUnbind(
      OnModelUnboundListener<NotesModel_, NotesModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  public void onVisibilityStateChanged(int visibilityState, NotesModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public NotesModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NotesModel_, NotesModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NotesModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public NotesModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NotesModel_, NotesModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * Replacing the view model changes hashCode, so it has to happen before the model is added or
   * the pre-bind check will throw.
   */
  @Override
  public NotesModel_ notesViewModel(NotesViewModel notesViewModel) {
    onMutation();
    super.setNotesViewModel(notesViewModel);
    return this;
  }

  public NotesViewModel notesViewModel() {
    return super.getNotesViewModel();
  }

  /**
   * The id overloads only delegate to the base model and return this for chaining; how the
   * arguments become an id is left to the base.
   */
  @Override
  public NotesModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NotesModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NotesModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NotesModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NotesModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public NotesModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public NotesModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NotesModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public NotesModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NotesModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NotesModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Each call builds a fresh, empty Holder; the parent view is not used here.
   */
  @Override
  protected Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  @Override
  public NotesModel_ reset() {
    // Clears every listener before the base reset; the view model cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Base reset runs last, after this class's own fields are already cleared.
    super.reset();
    return this;
  }

  /**
   * Listeners are compared only by whether they are set, so replacing one listener with a
   * different one does not by itself make two models unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NotesModel_)) return false;
    if (!super.equals(o)) return false;
    NotesModel_ that = (NotesModel_) o;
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
    // Null-safe: two null view models are equal; otherwise NotesViewModel.equals decides.
    if (getNotesViewModel() != null ? !getNotesViewModel().equals(that.getNotesViewModel()) : that.getNotesViewModel() != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals, each listener adding 1 or 0 in a fixed order, with int overflow simply
   * wrapping. With base hash 0, only the bound listener set and a null view model, the result is 1
   * multiplied by 31 four more times, that is 923521.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getNotesViewModel() != null ? getNotesViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the view model first and appends the base model's own text after the closing brace.
    return "NotesModel_{"
        + "notesViewModel=" + getNotesViewModel()
        + "}"
        + super.toString();
  }
}
