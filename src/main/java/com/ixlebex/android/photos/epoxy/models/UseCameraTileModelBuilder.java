/*
 * Lists the setters a caller uses to configure the camera tile in an Epoxy list: identity, layout,
 * lifecycle listeners and span size, plus one click callback.
 */
package com.ixlebex.android.photos.epoxy.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Chaining builder for the camera tile model.
 */
public interface UseCameraTileModelBuilder {
  /**
   * Each overload derives the tile's Epoxy id from numbers or strings, which Epoxy uses to match
   * the tile between list updates.
   */
  UseCameraTileModelBuilder id(long id);

  UseCameraTileModelBuilder id(Number... ids);

  UseCameraTileModelBuilder id(long id, long id2);

  UseCameraTileModelBuilder id(CharSequence id);

  UseCameraTileModelBuilder id(CharSequence id, CharSequence... ids);

  UseCameraTileModelBuilder id(CharSequence id, long id2);

  UseCameraTileModelBuilder layout(int layoutRes);

  UseCameraTileModelBuilder onBind(OnModelBoundListener<UseCameraTileModel_, UseCameraTileModel.Holder> listener);

  UseCameraTileModelBuilder onUnbind(OnModelUnboundListener<UseCameraTileModel_, UseCameraTileModel.Holder> listener);

  UseCameraTileModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UseCameraTileModel_, UseCameraTileModel.Holder> listener);

  UseCameraTileModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<UseCameraTileModel_, UseCameraTileModel.Holder> listener);

  UseCameraTileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Takes a typed no-argument lambda returning Unit, unlike the raw one-argument callbacks of the
   * photo thumbnail builder.
   */
  UseCameraTileModelBuilder clickListener(Function0<Unit> clickListener);
}
