/*
 * Extends TitleModel with chainable setters and readers for its title, all-templates flag,
 * arrow-rotation flag and selection listener, plus optional bound, unbound and visibility
 * callbacks, for use in an Epoxy controller. Each setter calls onMutation before writing through
 * to the TitleModel setter, so a model already added to a controller is not changed in place.
 * addTo registers the model with debug validation, and the pre-bind and post-bind hooks check that
 * its state still matches what was added. equals and hashCode include the property values but only
 * whether each listener is set, and Epoxy's diffing uses them to tell whether a model changed.
 */
package com.ixlebex.android.fieldreports.references.forms.templates;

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

public class TitleModel_ extends TitleModel implements GeneratedModel<TitleModel.Holder>, TitleModelBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged; null means no callback, and reset clears all four.
   */
  private OnModelBoundListener<TitleModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TitleModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TitleModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TitleModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Values are only handed to TitleModel; later changes go through the chainable setters below so
   * that each one passes onMutation first.
   */
  public TitleModel_(String title, boolean allTemplateTitle, boolean shouldRotateArrow,
      TemplateSelectionListener listener) {
    super(title, allTemplateTitle, shouldRotateArrow, listener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo so that the state checked in handlePreBind and handlePostBind is
    // the state the model had once it was added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object,
      final int position) {
    // Checks before binding that nothing changed since addTo; a setter called on a model that is
    // already added would be caught here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // The bound callback runs first, and the check after it catches changes that the bind or the
    // callback made to the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public TitleModel_ onBind(
      OnModelBoundListener<TitleModel_, Holder> listener) {
    // onMutation comes before the write, so a model already in a controller is rejected rather
    // than silently altered; returning this allows chains such as model.onBind(a).onUnbind(b).
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // The base unbind runs before the callback, so the callback sees the holder after TitleModel's
    // own unbind work.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public TitleModel_ onUnbind(
      OnModelUnboundListener<TitleModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    // Here the caller's callback runs before the base handling, the reverse of unbind;
    // visibilityState is passed through unchanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public TitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TitleModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Same order as above: the callback runs first with the holder moved to the second argument,
      // then TitleModel gets the original arguments.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public TitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TitleModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TitleModel_ title(String title) {
    // Each property setter follows this pattern: onMutation, then the TitleModel setter, then
    // return this for chaining.
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    // The no-argument overloads only read through the TitleModel getters, so they skip onMutation.
    return super.getTitle();
  }

  @Override
  public TitleModel_ allTemplateTitle(boolean allTemplateTitle) {
    onMutation();
    super.setAllTemplateTitle(allTemplateTitle);
    return this;
  }

  public boolean allTemplateTitle() {
    return super.getAllTemplateTitle();
  }

  @Override
  public TitleModel_ shouldRotateArrow(boolean shouldRotateArrow) {
    onMutation();
    super.setShouldRotateArrow(shouldRotateArrow);
    return this;
  }

  public boolean shouldRotateArrow() {
    return super.getShouldRotateArrow();
  }

  @Override
  public TitleModel_ listener(TemplateSelectionListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public TemplateSelectionListener listener() {
    return super.getListener();
  }

  @Override
  public TitleModel_ id(long id) {
    // The id, layout, span and visibility overrides only narrow the return type to TitleModel_, so
    // a chain can continue with the property setters.
    super.id(id);
    return this;
  }

  @Override
  public TitleModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TitleModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TitleModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TitleModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public TitleModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TitleModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TitleModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // Each new view gets a fresh Holder; the parent view is not used.
    return new Holder();
  }

  @Override
  public TitleModel_ reset() {
    // Listeners and properties go back to their defaults (null, empty, false) before the base
    // reset; the listener cannot be null and is kept.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The title becomes an empty string rather than null, so getTitle() after reset returns "" and
    // equals compares it by value.
    super.setTitle("");
    super.setAllTemplateTitle(false);
    super.setShouldRotateArrow(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TitleModel_)) return false;
    if (!super.equals(o)) return false;
    TitleModel_ that = (TitleModel_) o;
    // Listeners compare only by whether they are set: two models with different non-null listeners
    // are equal, so swapping one listener for another does not by itself make the models differ.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Null-aware title check: null matches only null, and otherwise String.equals decides.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
    if (getAllTemplateTitle() != that.getAllTemplateTitle()) return false;
    if (getShouldRotateArrow() != that.getShouldRotateArrow()) return false;
    // The selection listener also counts only by presence, matching its 1-or-0 term in hashCode.
    if ((getListener() == null) != (that.getListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each field in with the usual 31 multiplier; for example, from a base hash of 7 with
    // only a bound listener set, the first two steps give 31*7+1 = 218, then 31*218+0 = 6758.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getAllTemplateTitle() ? 1 : 0);
    result = 31 * result + (getShouldRotateArrow() ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the four properties, then appends the base class's own text, e.g.
    // TitleModel_{title=Forms, allTemplateTitle=false, shouldRotateArrow=true, listener=...}
    // followed by the TitleModel string.
    return "TitleModel_{"
        + "title=" + getTitle()
        + ", allTemplateTitle=" + getAllTemplateTitle()
        + ", shouldRotateArrow=" + getShouldRotateArrow()
        + ", listener=" + getListener()
        + "}"
        + super.toString();
  }
}
