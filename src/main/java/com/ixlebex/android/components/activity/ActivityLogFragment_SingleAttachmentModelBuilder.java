/*
 * Declares chained setters for an Epoxy activity-log row that shows one attachment. The caller
 * passes an ActivityLogAttribute.Attachment.AttachmentInfo, a removed flag and a one-argument
 * clickHandler, along with the usual id, layout, listener and span options. Each setter returns
 * this builder type.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute;

import kotlin.jvm.functions.Function1;

public interface ActivityLogFragment_SingleAttachmentModelBuilder {
  ActivityLogFragment_SingleAttachmentModelBuilder id(long id);

  ActivityLogFragment_SingleAttachmentModelBuilder id(long id1, long id2);

  ActivityLogFragment_SingleAttachmentModelBuilder id(CharSequence id);

  ActivityLogFragment_SingleAttachmentModelBuilder id(CharSequence id1, long id2);

  ActivityLogFragment_SingleAttachmentModelBuilder id(CharSequence key, CharSequence... keys);

  /**
   * Number varargs let a caller build the id from mixed numeric values, such as an entry index and
   * an attachment index, without first converting them to strings.
   */
  ActivityLogFragment_SingleAttachmentModelBuilder id(Number... ids);

  ActivityLogFragment_SingleAttachmentModelBuilder layout(int layoutRes);

  ActivityLogFragment_SingleAttachmentModelBuilder attachment(
      ActivityLogAttribute.Attachment.AttachmentInfo attachment);

  ActivityLogFragment_SingleAttachmentModelBuilder removed(boolean removed);

  /**
   * This is a raw Function1, so the compiler does not check its single argument type.
   */
  ActivityLogFragment_SingleAttachmentModelBuilder clickHandler(
      Function1 clickHandler);

  ActivityLogFragment_SingleAttachmentModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$SingleAttachmentModel_, ActivityLogFragment.SingleAttachmentModel.Holder> onModelBound);

  ActivityLogFragment_SingleAttachmentModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$SingleAttachmentModel_, ActivityLogFragment.SingleAttachmentModel.Holder> onModelUnbound);

  ActivityLogFragment_SingleAttachmentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$SingleAttachmentModel_, ActivityLogFragment.SingleAttachmentModel.Holder> onModelVisibilityStateChanged);

  /**
   * Unlike onVisibilityStateChanged, this listener receives measured visible-area values rather
   * than state codes. Both listeners need an EpoxyVisibilityTracker on the RecyclerView.
   */
  ActivityLogFragment_SingleAttachmentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$SingleAttachmentModel_, ActivityLogFragment.SingleAttachmentModel.Holder> onModelVisibilityChanged);

  ActivityLogFragment_SingleAttachmentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
