/*
 * Declares the chainable setters for a bulk-upload photo item in an Epoxy list: each method
 * returns the builder so calls can be strung together, and BulkUploadPhotoModel_ implements it.
 */
package com.ixlebex.android.photos.bulkUpload;

import android.net.Uri;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface BulkUploadPhotoModelBuilder {
  /**
   * The id overloads give the item the identity Epoxy uses to match models across list rebuilds.
   * Each overload turns numbers, strings or a mix of them into that id.
   */
  BulkUploadPhotoModelBuilder id(long id);

  BulkUploadPhotoModelBuilder id(long id1, long id2);

  BulkUploadPhotoModelBuilder id(CharSequence key);

  BulkUploadPhotoModelBuilder id(CharSequence key, long id);

  BulkUploadPhotoModelBuilder id(CharSequence key, CharSequence... keys);

  BulkUploadPhotoModelBuilder id(Number... ids);

  BulkUploadPhotoModelBuilder layout(int layoutRes);

  /**
   * Listeners are typed to the concrete model class and its Holder, so callbacks receive both
   * without casting.
   */
  BulkUploadPhotoModelBuilder onBind(
      OnModelBoundListener<BulkUploadPhotoModel_, BulkUploadPhotoModel.Holder> listener);

  BulkUploadPhotoModelBuilder onUnbind(
      OnModelUnboundListener<BulkUploadPhotoModel_, BulkUploadPhotoModel.Holder> listener);

  BulkUploadPhotoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BulkUploadPhotoModel_, BulkUploadPhotoModel.Holder> listener);

  BulkUploadPhotoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BulkUploadPhotoModel_, BulkUploadPhotoModel.Holder> listener);

  BulkUploadPhotoModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * Sets the Uri the item is built from; it is the only item-specific value this builder exposes.
   */
  BulkUploadPhotoModelBuilder uri(Uri uri);
}
