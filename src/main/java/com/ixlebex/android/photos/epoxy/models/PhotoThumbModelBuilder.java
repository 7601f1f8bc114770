/*
 * Declares the chaining setters of the photo thumbnail list model, each returning the builder so
 * calls can be strung together; PhotoThumbModel_ implements it and narrows every return type to
 * itself. The setters cover Epoxy's identity, layout, lifecycle and span hooks along with the
 * thumbnail's own data: photo, selection state, title flag and callbacks.
 */
package com.ixlebex.android.photos.epoxy.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.PhotoModel;
import com.ixlebex.android.helpers.SelectionMode;

import kotlin.jvm.functions.Function1;

public interface PhotoThumbModelBuilder {
  PhotoThumbModelBuilder id(long id);

  /**
   * These overloads turn numbers or strings into the model's Epoxy id, which Epoxy uses to match
   * items between list updates.
   */
  PhotoThumbModelBuilder id(Number... ids);

  PhotoThumbModelBuilder id(long id, long id2);

  PhotoThumbModelBuilder id(CharSequence id);

  PhotoThumbModelBuilder id(CharSequence id, CharSequence... ids);

  PhotoThumbModelBuilder id(CharSequence id, long id2);

  PhotoThumbModelBuilder layout(int layoutRes);

  PhotoThumbModelBuilder onBind(
      OnModelBoundListener<PhotoThumbModel_, PhotoThumbModel.Holder> listener);

  PhotoThumbModelBuilder onUnbind(
      OnModelUnboundListener<PhotoThumbModel_, PhotoThumbModel.Holder> listener);

  PhotoThumbModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PhotoThumbModel_, PhotoThumbModel.Holder> listener);

  PhotoThumbModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PhotoThumbModel_, PhotoThumbModel.Holder> listener);

  PhotoThumbModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  PhotoThumbModelBuilder dependencies(PhotoThumbModel.Dependencies dependencies);

  PhotoThumbModelBuilder context(Context context);

  /**
   * Click and long-press callbacks take a raw Function1, so their argument and return types are
   * not checked at compile time.
   */
  PhotoThumbModelBuilder clickListener(Function1 clickListener);

  PhotoThumbModelBuilder longPressListener(Function1 longPressListener);

  PhotoThumbModelBuilder photo(PhotoModel photo);

  PhotoThumbModelBuilder selected(boolean selected);

  PhotoThumbModelBuilder selectionMode(SelectionMode selectionMode);

  PhotoThumbModelBuilder showTitle(boolean showTitle);
}
