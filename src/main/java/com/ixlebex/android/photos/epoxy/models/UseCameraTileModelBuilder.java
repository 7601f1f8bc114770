package com.ixlebex.android.photos.epoxy.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function0;

/**
 * Chaining builder for the camera tile model. Unlike PhotoThumbModelBuilder, its listener
 * parameters are raw types, so the bound and unbound callbacks are not typed to a model or holder.
 */
public interface UseCameraTileModelBuilder {
  UseCameraTileModelBuilder id(long id);

  UseCameraTileModelBuilder id(Number... ids);

  UseCameraTileModelBuilder id(long id, long id2);

  UseCameraTileModelBuilder id(CharSequence id);

  UseCameraTileModelBuilder id(CharSequence id, CharSequence... ids);

  UseCameraTileModelBuilder id(CharSequence id, long id2);

  UseCameraTileModelBuilder layout(int layoutRes);

  UseCameraTileModelBuilder onBind(OnModelBoundListener listener);

  UseCameraTileModelBuilder onUnbind(OnModelUnboundListener listener);

  UseCameraTileModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener listener);

  UseCameraTileModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener listener);

  UseCameraTileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Takes a no-argument Function0, whereas the photo thumbnail's listeners take one argument.
   */
  UseCameraTileModelBuilder clickListener(Function0 clickListener);
}
