/*
 * Chainable builder contract for an Epoxy row in the activity log that shows a titled reference to
 * an issue, given as an IssueModel. Like the asset and form reference builders, it takes the
 * referrer's id and ReferrerType along with a three-argument click callback. The listener setters
 * are typed to this row's model and Holder, so a callback sees the concrete row.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.issues.IssueModel;
import com.ixlebex.android.domain.references.ReferrerType;

import kotlin.jvm.functions.Function3;

public interface ActivityLogFragment_ReferenceIssueModelBuilder {
  /**
   * Any id overload gives the row its Epoxy identity; it must stay stable across rebuilds and
   * distinct from sibling rows for diffing to match them.
   */
  ActivityLogFragment_ReferenceIssueModelBuilder id(long id);

  ActivityLogFragment_ReferenceIssueModelBuilder id(long id1, long id2);

  ActivityLogFragment_ReferenceIssueModelBuilder id(CharSequence key);

  ActivityLogFragment_ReferenceIssueModelBuilder id(CharSequence key1, long id);

  ActivityLogFragment_ReferenceIssueModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ActivityLogFragment_ReferenceIssueModelBuilder id(Number... ids);

  ActivityLogFragment_ReferenceIssueModelBuilder layout(int layoutRes);

  ActivityLogFragment_ReferenceIssueModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$ReferenceIssueModel_, ActivityLogFragment.ReferenceIssueModel.Holder> listener);

  ActivityLogFragment_ReferenceIssueModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$ReferenceIssueModel_, ActivityLogFragment.ReferenceIssueModel.Holder> listener);

  ActivityLogFragment_ReferenceIssueModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$ReferenceIssueModel_, ActivityLogFragment.ReferenceIssueModel.Holder> listener);

  ActivityLogFragment_ReferenceIssueModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$ReferenceIssueModel_, ActivityLogFragment.ReferenceIssueModel.Holder> listener);

  ActivityLogFragment_ReferenceIssueModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback);

  ActivityLogFragment_ReferenceIssueModelBuilder issueReference(IssueModel issueReference);

  /**
   * Raw three-argument Kotlin function; the argument types are not checked at compile time, so the
   * lambda's parameters must line up with what the row supplies on click.
   */
  ActivityLogFragment_ReferenceIssueModelBuilder onReferenceClicked(
      Function3 onReferenceClicked);

  /**
   * referrerId and referrerType are separate calls, and this contract does not require them to be
   * set together.
   */
  ActivityLogFragment_ReferenceIssueModelBuilder referrerId(String referrerId);

  ActivityLogFragment_ReferenceIssueModelBuilder referrerType(ReferrerType referrerType);

  ActivityLogFragment_ReferenceIssueModelBuilder title(String title);
}
