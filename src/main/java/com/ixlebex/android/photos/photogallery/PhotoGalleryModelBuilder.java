/*
 * Declares the chainable builder for PhotoGalleryModel_, in which every setter returns the
 * builder. It covers the model's id in several key forms, bind and visibility listeners typed on
 * PhotoGalleryModel_ and its Holder, layout and span size, and the photo cell's data: the Photo,
 * dependencies, a Context, selection state and mode, the referenced-by display and its reference
 * list, and the click and long-press callbacks.
 */
package com.ixlebex.android.photos.photogallery;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.dmodel.Photo;
import com.ixlebex.android.helpers.SelectionMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PhotoGalleryModelBuilder {
  /**
   * The six id overloads accept a number, several numbers, two longs, a text key, several text
   * keys, or a text key with a long.
   */
  PhotoGalleryModelBuilder id(long id);

  PhotoGalleryModelBuilder id(Number... ids);

  PhotoGalleryModelBuilder id(long id1, long id2);

  PhotoGalleryModelBuilder id(CharSequence key);

  PhotoGalleryModelBuilder id(CharSequence key1, CharSequence... key2);

  PhotoGalleryModelBuilder id(CharSequence key, long id);

  /**
   * The listener types name PhotoGalleryModel_ and PhotoGalleryModel.Holder, so callbacks receive
   * the concrete model and its holder.
   */
  PhotoGalleryModelBuilder onBind(
      OnModelBoundListener<PhotoGalleryModel_, PhotoGalleryModel.Holder> listener);

  PhotoGalleryModelBuilder onUnbind(
      OnModelUnboundListener<PhotoGalleryModel_, PhotoGalleryModel.Holder> listener);

  PhotoGalleryModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PhotoGalleryModel_, PhotoGalleryModel.Holder> listener);

  PhotoGalleryModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PhotoGalleryModel_, PhotoGalleryModel.Holder> listener);

  PhotoGalleryModelBuilder layout(int layoutRes);

  PhotoGalleryModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  PhotoGalleryModelBuilder photo(Photo photo);

  PhotoGalleryModelBuilder dependencies(PhotoGalleryModel.Dependencies dependencies);

  PhotoGalleryModelBuilder context(Context context);

  /**
   * selected is a per-item flag, while selectionMode is the separate SelectionMode value passed in
   * beside it.
   */
  PhotoGalleryModelBuilder selected(boolean selected);

  PhotoGalleryModelBuilder selectionMode(SelectionMode selectionMode);

  /**
   * showReferencedBy is a boolean set separately from referencesList, which takes the
   * PhotoReferenceType entries.
   */
  PhotoGalleryModelBuilder showReferencedBy(boolean value);

  PhotoGalleryModelBuilder referencesList(List<PhotoReferenceType> references);

  /**
   * The callbacks are Kotlin Function1 values that receive the Photo and return Unit, so Java
   * callers must return Unit.INSTANCE.
   */
  PhotoGalleryModelBuilder clickListener(
      Function1<? super Photo, Unit> lambda);

  PhotoGalleryModelBuilder longPressListener(
      Function1<? super Photo, Unit> lambda);
}
