/*
 * Declares the chainable setters for a project row in the bulk-upload Epoxy list, with the same
 * identity, layout, listener and span-size methods as the photo item's builder, each returning the
 * builder. It also carries three item values: the ProjectModel, an onDevice flag and a click
 * callback.
 */
package com.ixlebex.android.photos.bulkUpload;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.ProjectModel;

import kotlin.jvm.functions.Function1;

public interface BulkUploadProjectModelBuilder {
  BulkUploadProjectModelBuilder id(long id);

  BulkUploadProjectModelBuilder id(long id1, long id2);

  BulkUploadProjectModelBuilder id(CharSequence key);

  BulkUploadProjectModelBuilder id(CharSequence key, long id);

  BulkUploadProjectModelBuilder id(CharSequence key, CharSequence... keys);

  BulkUploadProjectModelBuilder id(Number... ids);

  BulkUploadProjectModelBuilder layout(int layoutRes);

  /**
   * Listener types name the concrete BulkUploadProjectModel_ and its Holder, so callbacks get both
   * without casting.
   */
  BulkUploadProjectModelBuilder onBind(
      OnModelBoundListener<BulkUploadProjectModel_, BulkUploadProjectModel.Holder> listener);

  BulkUploadProjectModelBuilder onUnbind(
      OnModelUnboundListener<BulkUploadProjectModel_, BulkUploadProjectModel.Holder> listener);

  BulkUploadProjectModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BulkUploadProjectModel_, BulkUploadProjectModel.Holder> listener);

  BulkUploadProjectModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BulkUploadProjectModel_, BulkUploadProjectModel.Holder> listener);

  BulkUploadProjectModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  BulkUploadProjectModelBuilder projectModel(ProjectModel projectModel);

  BulkUploadProjectModelBuilder onDevice(boolean onDevice);

  /**
   * The callback is a Kotlin function that receives a ProjectModel and returns Unit. The wildcard
   * lets a function typed for any supertype of ProjectModel be passed.
   */
  BulkUploadProjectModelBuilder clickListener(
      Function1<? super ProjectModel, kotlin.Unit> clickListener);
}
