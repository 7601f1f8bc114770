/*
 * Concrete list model that wraps CheckableTextModel with chained setters, getters, lifecycle
 * callbacks and Epoxy's change checks. Each setter for listener, text, checked or a callback first
 * calls onMutation, then stores the value and returns this. After addTo records the model,
 * handlePreBind and handlePostBind check its state again, so a model must not be changed once it
 * is added or while it is binding. equals and hashCode feed Epoxy's diffing: text and checked
 * count by value, while each listener counts only by whether it is set.
 */
package com.ixlebex.android.epoxy.models.list;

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
import kotlin.jvm.functions.Function0;

public class CheckableTextModel_ extends CheckableTextModel implements GeneratedModel<CheckableTextModel.Holder>, CheckableTextModelBuilder {
  /**
   * These four optional callbacks stay null until they are set through the builder, and reset
   * clears them.
   */
  private OnModelBoundListener<CheckableTextModel_, CheckableTextModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CheckableTextModel_, CheckableTextModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CheckableTextModel_, CheckableTextModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CheckableTextModel_, CheckableTextModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The click callback, text and checked state must all be given up front; the chained setters
   * below can replace them later.
   */
  public CheckableTextModel_(Function0<Unit> listener, String text, boolean checked) {
    super(listener, text, checked);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added to the controller first and checked second, so the later bind-time checks
    // compare against the state it had when it was added.
    addWithDebugValidation(controller);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void handlePreBind(final EpoxyViewHolder holder, final CheckableTextModel.Holder dataBindingHolder, final int position) {
    // Runs before the view is bound, so a setter called after addTo is reported here along with
    // the bind position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void handlePostBind(final CheckableTextModel.Holder object, final int position) {
    // The bound callback runs before the second check, so a callback that changes the model is
    // reported as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CheckableTextModel_ onBind(
      OnModelBoundListener<CheckableTextModel_, CheckableTextModel.Holder> onModelBoundListener) {
    // The change is marked before the callback is stored, because whether the callback is null
    // takes part in equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(CheckableTextModel.Holder holder) {
    // The unbound callback runs only after the base unbind has finished.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public CheckableTextModel_ onUnbind(
      OnModelUnboundListener<CheckableTextModel_, CheckableTextModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CheckableTextModel.Holder holder) {
    // Unlike in unbind, the callback here runs before the base handler rather than after it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public CheckableTextModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CheckableTextModel_, CheckableTextModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CheckableTextModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public CheckableTextModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CheckableTextModel_, CheckableTextModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public CheckableTextModel_ listener(Function0<Unit> listener) {
    // The click callback goes through the base setter. The no-argument listener() reads it back,
    // and only whether it is null affects equality.
    onMutation();
    super.setListener(listener);
    return this;
  }

  public Function0<Unit> listener() {
    return super.getListener();
  }

  @Override
  public CheckableTextModel_ text(String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  public String text() {
    return super.getText();
  }

  @Override
  public CheckableTextModel_ checked(boolean checked) {
    onMutation();
    super.setChecked(checked);
    return this;
  }

  public boolean checked() {
    return super.getChecked();
  }

  @Override
  public CheckableTextModel_ id(long id) {
    // The id forms only delegate and narrow the return type, and they do not call onMutation here.
    super.id(id);
    return this;
  }

  @Override
  public CheckableTextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CheckableTextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CheckableTextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CheckableTextModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public CheckableTextModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CheckableTextModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CheckableTextModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CheckableTextModel_ show() {
    // show and hide are overridden only so that a chain keeps the generated type.
    super.show();
    return this;
  }

  @Override
  public CheckableTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CheckableTextModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CheckableTextModel.Holder createNewHolder(ViewParent parent) {
    // Returns a new, empty holder on each call; this class sets none of its fields.
    return new CheckableTextModel.Holder();}

  @Override
  public CheckableTextModel_ reset() {
    // Returns the fields to their defaults: no listeners, empty text and unchecked. The click
    // listener cannot be null and is kept. The base reset then follows.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setText("");
    super.setChecked(false);
    // The base reset runs last, after this class has cleared its own fields.
    super.reset();
    return this;}

  @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
  @Override
  public boolean equals(Object o) {
    if (o == this) {
        return true;
    }
    // A subclass instance can pass this instanceof test; super.equals then compares the base
    // fields.
    if (!(o instanceof CheckableTextModel_)) {
        return false;
    }
    if (!super.equals(o)) {
        return false;
    }
    CheckableTextModel_ that = (CheckableTextModel_) o;
    // Callbacks are compared only by whether each one is set. Two models with different non-null
    // bound callbacks still count as equal, so replacing one callback with another does not by
    // itself make the diff see a change.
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
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    // Text is compared by value, with a null check on both sides, so null equals only null.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getChecked() != that.getChecked()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields and the same null rule as equals, so models that are equal hash alike.
    // Example: for a base hash h, no callbacks, the listener set, text null and checked true, the
    // steps give 31^4·h, then 31^5·h+1, then 31^6·h+31, then 31^7·h+962, with int overflow
    // wrapping.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getListener() == null ? 0 : 1);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getChecked() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only text and checked are printed; the callbacks are left out, and the base class string
    // follows the closing brace.
    return "CheckableTextModel_{" +
        "text=" + getText() +
        ", checked=" + getChecked() +
        "}" + super.toString();
  }
}
