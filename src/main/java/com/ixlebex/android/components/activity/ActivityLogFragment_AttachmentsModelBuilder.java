/*
 * Chainable builder contract for an Epoxy row in the activity log that shows a titled, expandable
 * group of attachments, each an ActivityLogAttribute.Attachment.AttachmentInfo. Every setter
 * returns the same builder type, so the id, optional layout, lifecycle listeners, span size and
 * row data can be set in one chained expression. The listener setters are typed to this row's
 * model and its Holder, so a callback sees the concrete row it fired for.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface ActivityLogFragment_AttachmentsModelBuilder {
  /**
   * Each id overload sets the row's Epoxy identity, which must stay the same for this row and
   * differ from its siblings across rebuilds so that list diffing matches rows correctly.
   */
  ActivityLogFragment_AttachmentsModelBuilder id(long id);

  ActivityLogFragment_AttachmentsModelBuilder id(long id1, long id2);

  ActivityLogFragment_AttachmentsModelBuilder id(CharSequence key);

  ActivityLogFragment_AttachmentsModelBuilder id(CharSequence key1, long id);

  ActivityLogFragment_AttachmentsModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ActivityLogFragment_AttachmentsModelBuilder id(Number... ids);

  ActivityLogFragment_AttachmentsModelBuilder layout(int layoutRes);

  ActivityLogFragment_AttachmentsModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$AttachmentsModel_, ActivityLogFragment.AttachmentsModel.Holder> listener);

  ActivityLogFragment_AttachmentsModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$AttachmentsModel_, ActivityLogFragment.AttachmentsModel.Holder> listener);

  ActivityLogFragment_AttachmentsModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$AttachmentsModel_, ActivityLogFragment.AttachmentsModel.Holder> listener);

  ActivityLogFragment_AttachmentsModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$AttachmentsModel_, ActivityLogFragment.AttachmentsModel.Holder> listener);

  ActivityLogFragment_AttachmentsModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * Raw one-argument Kotlin function: the compiler does not check the argument type, so the lambda
   * must accept whatever the row passes when an attachment is clicked.
   */
  ActivityLogFragment_AttachmentsModelBuilder attachmentClicked(
      Function1 attachmentClicked);

  ActivityLogFragment_AttachmentsModelBuilder attachments(
      List<ActivityLogAttribute.Attachment.AttachmentInfo> attachments);

  /**
   * The caller passes the expansion state in, and expandButtonClick is a separate one-argument
   * callback, so the state and its toggle handler are set independently of each other.
   */
  ActivityLogFragment_AttachmentsModelBuilder expanded(boolean expanded);

  ActivityLogFragment_AttachmentsModelBuilder expandButtonClick(
      Function1 expandButtonClick);

  ActivityLogFragment_AttachmentsModelBuilder title(String title);

  ActivityLogFragment_AttachmentsModelBuilder removed(boolean removed);
}
