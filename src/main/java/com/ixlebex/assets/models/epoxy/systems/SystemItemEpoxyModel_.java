/*
 * Concrete model for one asset system row: it extends SystemItemEpoxyModel with chainable setters
 * for the system, the divider flag and the click handler, plus optional bind, unbind and
 * visibility listeners kept in four private fields. Each field setter calls onMutation before
 * writing, so Epoxy can flag changes made after the model was added to a controller. addTo notes
 * the model's state, and handlePreBind and handlePostBind later compare it through
 * validateStateHasNotChangedSinceAdded. equals and hashCode drive Epoxy's diffing: they compare
 * the system by value, but the listeners and the click handler only by whether they are set.
 */
package com.ixlebex.assets.models.epoxy.systems;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemModel;

import kotlin.jvm.functions.Function1;

public class SystemItemEpoxyModel_ extends SystemItemEpoxyModel implements GeneratedModel<SystemItemEpoxyModel.SystemHolder>, SystemItemEpoxyModelBuilder {
  /**
   * Listener slots start null and stay null until a builder call sets them; reset clears all four,
   * and only whether each is set feeds equals and hashCode.
   */
  private OnModelBoundListener<SystemItemEpoxyModel_, SystemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SystemItemEpoxyModel_, SystemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SystemItemEpoxyModel_, SystemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SystemItemEpoxyModel_, SystemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After super.addTo has added the model, addWithDebugValidation ties it to that controller so
    // later setter calls and state changes can be detected.
    addWithDebugValidation(controller);
  }

  public void handlePreBind(final EpoxyViewHolder holder, final SystemHolder systemHolder,
      final int position) {
    // Throws if the model's hashCode no longer matches the one noted at addTo, which catches a
    // setter such as system or showDivider being called after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(final SystemHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the check, so a listener that changes system or showDivider
      // changes hashCode and makes the check below fail for this position.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SystemItemEpoxyModel_ onBind(
      OnModelBoundListener<SystemItemEpoxyModel_, SystemHolder> listener) {
    // onMutation comes before the assignment so that a model already added to a controller is
    // flagged before any of its state changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SystemHolder object) {
    // SystemItemEpoxyModel's own unbind runs first, so the listener sees the holder after that
    // base work.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SystemItemEpoxyModel_ onUnbind(
      OnModelUnboundListener<SystemItemEpoxyModel_, SystemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SystemHolder object) {
    // Unlike unbind, the listener here runs before the superclass handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SystemItemEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SystemItemEpoxyModel_, SystemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SystemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SystemItemEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SystemItemEpoxyModel_, SystemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SystemItemEpoxyModel_ system(AssetSystemModel system) {
    onMutation();
    // The system takes part in equals and hashCode through its own equals and hashCode, so a
    // different system value makes Epoxy treat the row as changed.
    super.setSystem(system);
    return this;
  }

  public AssetSystemModel system() {
    return super.getSystem();
  }

  @Override
  public SystemItemEpoxyModel_ showDivider(boolean showDivider) {
    onMutation();
    super.setShowDivider(showDivider);
    return this;
  }

  public boolean showDivider() {
    return super.getShowDivider();
  }

  @Override
  public SystemItemEpoxyModel_ onClickListener(Function1 onClickListener) {
    onMutation();
    // The click handler counts in equality only as set or unset, so replacing one handler with
    // another does not make the row differ.
    super.setOnClickListener(onClickListener);
    return this;
  }

  public Function1 onClickListener() {
    return super.getOnClickListener();
  }

  @Override
  public SystemItemEpoxyModel_ id(long id) {
    // The id, layout and span overloads forward to EpoxyModel and return this for chaining; they
    // do not call onMutation in this class.
    super.id(id);
    return this;
  }

  @Override
  public SystemItemEpoxyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SystemItemEpoxyModel_ id(long id, long idSuffix) {
    super.id(id, idSuffix);
    return this;
  }

  @Override
  public SystemItemEpoxyModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public SystemItemEpoxyModel_ id(CharSequence key, CharSequence... idSuffixes) {
    super.id(key, idSuffixes);
    return this;
  }

  @Override
  public SystemItemEpoxyModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SystemItemEpoxyModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SystemItemEpoxyModel_ spanSizeOverride(
      @org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SystemItemEpoxyModel_ show() {
    // show, show(boolean) and hide only narrow the return type to this class.
    super.show();
    return this;
  }

  @Override
  public SystemItemEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SystemItemEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SystemHolder createNewHolder(ViewParent parent) {
    // Each new view holder is a fresh SystemHolder; the parent argument is not used.
    return new SystemHolder();
  }

  @Override
  public SystemItemEpoxyModel_ reset() {
    // Restores the listeners to null and the divider to false; system and the click handler cannot
    // be null and are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setShowDivider(false);
    // super.reset then restores the base model's own defaults after this class's fields are
    // cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SystemItemEpoxyModel_)) return false;
    // Base equality is checked before any field of this class, so models differing in base state
    // never reach the field checks.
    if (!super.equals(o)) return false;
    SystemItemEpoxyModel_ that = (SystemItemEpoxyModel_) o;
    // Listeners compare by null-ness only: two models with different non-null bound listeners are
    // still equal here.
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
    // Two null systems count as equal; if this one is set, AssetSystemModel.equals decides.
    if (getSystem() != null ? !getSystem().equals(that.getSystem()) : that.getSystem() != null) {
      return false;
    }
    if (getShowDivider() != that.getShowDivider()) {
      return false;
    }
    if ((getOnClickListener() == null) != (that.getOnClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each field is folded in as result = 31 * result + v: with super.hashCode() = 2 and only the
    // bound listener set, the first step gives 31 * 2 + 1 = 63, and the next gives 63 * 31 + 0 =
    // 1953; int overflow simply wraps.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSystem() != null ? getSystem().hashCode() : 0);
    result = 31 * result + (getShowDivider() ? 1 : 0);
    result = 31 * result + (getOnClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only system and showDivider are listed; the listeners and click handler are left out before
    // the base toString is appended.
    return "SystemItemEpoxyModel_{"
        + "system=" + getSystem()
        + ", showDivider=" + getShowDivider()
        + "}"
        + super.toString();
  }
}
