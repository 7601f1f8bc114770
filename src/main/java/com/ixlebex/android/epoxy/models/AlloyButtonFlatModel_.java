/*
 * Makes AlloyButtonFlatModel usable as a chainable Epoxy model in which every setter returns this.
 * The four optional hooks set here are kept as fields and run from the bind, unbind and visibility
 * callbacks. Setters that change state call onMutation first. addTo, handlePreBind and
 * handlePostBind record and then check the model's state, so Epoxy can report a model that changed
 * after it was added. equals and hashCode compare the hooks and the click listener only by whether
 * they are set, and the text by value. Epoxy's diffing relies on these to decide whether a rebind
 * is needed.
 */
package com.ixlebex.android.epoxy.models;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.alloy.widget.AlloyButtonFlat;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AlloyButtonFlatModel_ extends AlloyButtonFlatModel
        implements GeneratedModel<Object>, AlloyButtonFlatModelBuilder {
  /**
   * Each hook is null until set and is cleared by reset; only its presence, not its identity,
   * counts toward equality.
   */
  private OnModelBoundListener<AlloyButtonFlatModel_, Object> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AlloyButtonFlatModel_, Object> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AlloyButtonFlatModel_, Object> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AlloyButtonFlatModel_, Object> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public AlloyButtonFlatModel_(Function0<Unit> listener, @Nullable String text) {
    super(listener, text);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the recorded state is the one just added; handlePreBind and
    // handlePostBind compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object object,
      final int position) {
    // Fails if the model's state differs from what addTo recorded, which catches setters called
    // after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Object object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound hook runs before the second check, so a hook that changes the model is also
      // reported.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AlloyButtonFlatModel_ onBind(
      OnModelBoundListener<AlloyButtonFlatModel_, Object> listener) {
    // onMutation comes before the assignment, so the change is checked before any field is
    // touched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Object object) {
    // The base unbind runs first and the hook after it. The visibility callbacks below use the
    // opposite order and call the hook first.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AlloyButtonFlatModel_ onUnbind(
      OnModelUnboundListener<AlloyButtonFlatModel_, Object> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AlloyButtonFlatModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AlloyButtonFlatModel_, Object> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AlloyButtonFlatModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AlloyButtonFlatModel_, Object> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AlloyButtonFlatModel_ listener(@NotNull Function0<Unit> listener) {
    onMutation();
    // Stored through the base setter after onMutation. The parameter is declared @NotNull, and
    // equals only notices whether a listener is set.
    super.setListener(listener);
    return this;
  }

  /**
   * Raw Function0 getter for the same value the listener setter stores.
   */
  public Function0 listener() {
    return super.getListener();
  }

  @Override
  public AlloyButtonFlatModel_ text(@Nullable String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  public String text() {
    return super.getText();
  }

  @Override
  public AlloyButtonFlatModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AlloyButtonFlatModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AlloyButtonFlatModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AlloyButtonFlatModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AlloyButtonFlatModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public AlloyButtonFlatModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AlloyButtonFlatModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AlloyButtonFlatModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @SuppressWarnings("NullAway")
  @Override
  public AlloyButtonFlatModel_ show() {
    super.show();
    return this;
  }

  @SuppressWarnings("NullAway")
  @Override
  public AlloyButtonFlatModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @SuppressWarnings("NullAway")
  @Override
  public AlloyButtonFlatModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public AlloyButtonFlatModel_ reset() {
    // Clears the hooks and the text before the base reset; the listener cannot be null and is kept.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setText("");
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AlloyButtonFlatModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AlloyButtonFlatModel_ that = (AlloyButtonFlatModel_) o;
    // Hooks are compared by null-ness only, so two models with different bound hooks are equal as
    // long as both have one.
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
    // The click lambda is also compared only by presence. Replacing it with another non-null
    // lambda leaves the models equal, so the diff sees no change.
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    // Text is the one field compared by value; null equals only null.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each hook and the listener add 1 when set and 0 when not, and the text adds
    // its String hash. For example, with base hash h, no hooks, a listener and null text, the
    // steps give (h*31^5 + 1)*31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only the text, followed by the base model's own string.
    return "AlloyButtonFlatModel_{" +
        "text=" + getText() +
        "}" + super.toString();
  }
}
