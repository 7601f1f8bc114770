/*
 * Makes SignatureValueModel a concrete Epoxy model bound to a SignatureValueViewModel, with
 * optional listeners for bind, unbind, visibility state and visibility change. Each setter first
 * calls onMutation, then stores its value and returns this. The hashCode taken when addTo runs is
 * checked again before and after binding, so equals and hashCode must reflect the view model and
 * which listeners are present. reset clears the listeners and then the base state.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class SignatureValueModel_ extends SignatureValueModel implements GeneratedModel<SignatureValueModel.Holder>, SignatureValueModelBuilder {
  /**
   * Invoked in handlePostBind after each bind, and stays null unless onBind supplied one.
   */
  private OnModelBoundListener<SignatureValueModel_, SignatureValueModel.Holder> onModelBoundListener;

  private OnModelUnboundListener<SignatureValueModel_, SignatureValueModel.Holder> onModelUnboundListener;

  /**
   * The two visibility listeners hear about each change before the base model does.
   */
  private OnModelVisibilityStateChangedListener<SignatureValueModel_, SignatureValueModel.Holder> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<SignatureValueModel_, SignatureValueModel.Holder> onModelVisibilityChangedListener;

  /**
   * Takes the view model at creation, and signatureValueViewModel(...) can replace it before the
   * model is added.
   */
  public SignatureValueModel_(SignatureValueViewModel signatureValueViewModel) {
    super(signatureValueViewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addTo must come before addWithDebugValidation, which records the model's hashCode for the
    // checks made around binding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(
      final EpoxyViewHolder holder, final SignatureValueModel.Holder object, final int position) {
    // Throws when the hashCode no longer matches the one taken in addTo, which means some setter
    // ran after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SignatureValueModel.Holder object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    // Placed after the listener call so that changes a listener makes during the bind are
    // detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SignatureValueModel_ onBind(
      OnModelBoundListener<SignatureValueModel_, SignatureValueModel.Holder> listener) {
    // Fails before the assignment if the model is already in a controller, so the stored listener
    // is left untouched.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(SignatureValueModel.Holder object) {
    // The listener hears about the unbind only after the base model has done its own unbind work.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public SignatureValueModel_ onUnbind(
      OnModelUnboundListener<SignatureValueModel_, SignatureValueModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SignatureValueModel.Holder object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // Base handling comes after the listener here, unlike unbind, where the base goes first.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SignatureValueModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SignatureValueModel_, SignatureValueModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SignatureValueModel.Holder object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SignatureValueModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SignatureValueModel_, SignatureValueModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public SignatureValueModel_ signatureValueViewModel(
      SignatureValueViewModel signatureValueViewModel) {
    // Same pattern as the listener setters: the mutation check, then the base setter, then this
    // for chaining.
    onMutation();
    super.setSignatureValueViewModel(signatureValueViewModel);
    return this;
  }

  public SignatureValueViewModel signatureValueViewModel() {
    return super.getSignatureValueViewModel();
  }

  /**
   * These overrides delegate to EpoxyModel and only return the narrower type, so the whole builder
   * API stays reachable mid-chain.
   */
  @Override
  public SignatureValueModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SignatureValueModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SignatureValueModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SignatureValueModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SignatureValueModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public SignatureValueModel_ id(CharSequence key, long id1) {
    super.id(key, id1);
    return this;
  }

  @Override
  public SignatureValueModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SignatureValueModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show() and show(boolean) route to the base visibility flag, and hide() has the same effect as
   * show(false).
   */
  @Override
  public SignatureValueModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SignatureValueModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SignatureValueModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used whenever layout(int) was not called.
    return com.ixlebex.android.R.layout.pgf_element_signature_value_field;
  }

  @Override
  protected SignatureValueModel.Holder createNewHolder(ViewParent parent) {
    // parent is ignored, and a new holder is built for each call.
    return new SignatureValueModel.Holder();
  }

  @Override
  public SignatureValueModel_ reset() {
    // Drops every listener before the base reset, so none of them count toward equals or hashCode
    // afterwards; the view model cannot be null and is kept.
    this.onModelBoundListener = null;
    this.onModelUnboundListener = null;
    this.onModelVisibilityStateChangedListener = null;
    this.onModelVisibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SignatureValueModel_)) {
      return false;
    }
    // After the type check, the base model's fields are compared before this class's own.
    if (!super.equals(o)) return false;

    SignatureValueModel_ that = (SignatureValueModel_) o;

    // These are presence-only checks. Two models with different listener instances but the same
    // set of non-null listeners are equal, so a fresh lambda on every build does not trigger a
    // rebind.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    // Delegates to SignatureValueViewModel.equals, and null on both sides counts as a match.
    if (getSignatureValueViewModel() != null ? !getSignatureValueViewModel().equals(that.getSignatureValueViewModel()) : that.getSignatureValueViewModel() != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Presence bits that match equals. With a base hash of 1, no listeners and a null view model,
    // the steps run 31, 961, 29791, 923521, 28629151.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getSignatureValueViewModel() != null ? getSignatureValueViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Output starts with the view model and ends with the base model's string.
    return "SignatureValueModel_{" +
        "signatureValueViewModel=" + getSignatureValueViewModel() +
        "}" + super.toString();
  }
}
