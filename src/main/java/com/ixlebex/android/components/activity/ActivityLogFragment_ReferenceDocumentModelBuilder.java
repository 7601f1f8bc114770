/*
 * Chainable builder contract for an Epoxy row in the activity log that shows a titled reference to
 * a document, given as a DocumentDetailItem. Unlike the asset, form and issue reference builders,
 * it has no referrer id or type, and its click callback takes one argument instead of three. The
 * listener setters are typed to this row's model and Holder.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.components.documents.DocumentDetailItem;

import kotlin.jvm.functions.Function1;

public interface ActivityLogFragment_ReferenceDocumentModelBuilder {
  /**
   * Each id overload sets the row's Epoxy identity, which must remain stable across rebuilds and
   * be distinct from sibling rows for diffing to work.
   */
  ActivityLogFragment_ReferenceDocumentModelBuilder id(long id);

  ActivityLogFragment_ReferenceDocumentModelBuilder id(long id1, long id2);

  ActivityLogFragment_ReferenceDocumentModelBuilder id(CharSequence key);

  ActivityLogFragment_ReferenceDocumentModelBuilder id(CharSequence key1, long id);

  ActivityLogFragment_ReferenceDocumentModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ActivityLogFragment_ReferenceDocumentModelBuilder id(Number... ids);

  ActivityLogFragment_ReferenceDocumentModelBuilder layout(int layoutRes);

  ActivityLogFragment_ReferenceDocumentModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$ReferenceDocumentModel_, ActivityLogFragment.ReferenceDocumentModel.Holder> listener);

  ActivityLogFragment_ReferenceDocumentModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$ReferenceDocumentModel_, ActivityLogFragment.ReferenceDocumentModel.Holder> listener);

  ActivityLogFragment_ReferenceDocumentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$ReferenceDocumentModel_, ActivityLogFragment.ReferenceDocumentModel.Holder> listener);

  ActivityLogFragment_ReferenceDocumentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$ReferenceDocumentModel_, ActivityLogFragment.ReferenceDocumentModel.Holder> listener);

  ActivityLogFragment_ReferenceDocumentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback);

  ActivityLogFragment_ReferenceDocumentModelBuilder documentReference(
      DocumentDetailItem documentReference);

  /**
   * Raw one-argument Kotlin function: the compiler does not check the argument type, so the lambda
   * must accept whatever the row hands it on click.
   */
  ActivityLogFragment_ReferenceDocumentModelBuilder onReferenceClicked(
      Function1 onReferenceClicked);

  ActivityLogFragment_ReferenceDocumentModelBuilder title(String title);
}
