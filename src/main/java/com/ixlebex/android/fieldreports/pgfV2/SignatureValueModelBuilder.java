/*
 * Lists the fluent setters for configuring a SignatureValueModel_ in an Epoxy controller: id keys,
 * layout, listeners for bind, unbind and visibility, the SignatureValueViewModel to display, and a
 * span override for grid layouts. SignatureValueModel_ implements them all, returning itself so
 * calls chain.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface SignatureValueModelBuilder {
  SignatureValueModelBuilder id(long id);

  SignatureValueModelBuilder id(long id1, long id2);

  SignatureValueModelBuilder id(CharSequence key);

  SignatureValueModelBuilder id(CharSequence key, long id1);

  /**
   * Varargs overload, where the first key and any further keys together form one id.
   */
  SignatureValueModelBuilder id(CharSequence key, CharSequence... keys);

  SignatureValueModelBuilder id(Number... ids);

  SignatureValueModelBuilder layout(int layoutRes);

  /**
   * Setting a listener replaces any earlier one of the same kind, and null removes it.
   */
  SignatureValueModelBuilder onBind(OnModelBoundListener<SignatureValueModel_, SignatureValueModel.Holder> listener);

  SignatureValueModelBuilder onUnbind(OnModelUnboundListener<SignatureValueModel_, SignatureValueModel.Holder> listener);

  SignatureValueModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SignatureValueModel_, SignatureValueModel.Holder> listener);

  SignatureValueModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SignatureValueModel_, SignatureValueModel.Holder> listener);

  SignatureValueModelBuilder signatureValueViewModel(
      SignatureValueViewModel signatureValueViewModel);

  SignatureValueModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
