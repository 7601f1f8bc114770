/*
 * Chainable builder contract for an Epoxy row in the activity log that shows a titled reference to
 * a form, given as a FormModel. As with the asset and issue reference builders, the caller also
 * supplies the referrer's id, its ReferrerType and a three-argument click callback. Every setter
 * returns the builder, so a row can be configured in one chained expression.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.FormModel;
import com.ixlebex.android.domain.references.ReferrerType;

import kotlin.jvm.functions.Function3;

public interface ActivityLogFragment_ReferenceFormModelBuilder {
  /**
   * The id overloads feed Epoxy's row identity; keep it unchanged for this form reference across
   * rebuilds and unique among its siblings.
   */
  ActivityLogFragment_ReferenceFormModelBuilder id(long id);

  ActivityLogFragment_ReferenceFormModelBuilder id(long id1, long id2);

  ActivityLogFragment_ReferenceFormModelBuilder id(CharSequence key);

  ActivityLogFragment_ReferenceFormModelBuilder id(CharSequence key1, long id);

  ActivityLogFragment_ReferenceFormModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ActivityLogFragment_ReferenceFormModelBuilder id(Number... ids);

  ActivityLogFragment_ReferenceFormModelBuilder layout(int layoutRes);

  ActivityLogFragment_ReferenceFormModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$ReferenceFormModel_, ActivityLogFragment.ReferenceFormModel.Holder> listener);

  ActivityLogFragment_ReferenceFormModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$ReferenceFormModel_, ActivityLogFragment.ReferenceFormModel.Holder> listener);

  ActivityLogFragment_ReferenceFormModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$ReferenceFormModel_, ActivityLogFragment.ReferenceFormModel.Holder> listener);

  ActivityLogFragment_ReferenceFormModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$ReferenceFormModel_, ActivityLogFragment.ReferenceFormModel.Holder> listener);

  ActivityLogFragment_ReferenceFormModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback);

  ActivityLogFragment_ReferenceFormModelBuilder formReference(FormModel formReference);

  /**
   * Raw three-argument Kotlin function, so the compiler cannot check its argument types, and the
   * lambda must take exactly the three values the row passes on click.
   */
  ActivityLogFragment_ReferenceFormModelBuilder onReferenceClicked(
      Function3 onReferenceClicked);

  /**
   * The referrer id and type are set independently; the form reference itself comes separately
   * through formReference.
   */
  ActivityLogFragment_ReferenceFormModelBuilder referrerId(String referrerId);

  ActivityLogFragment_ReferenceFormModelBuilder referrerType(ReferrerType referrerType);

  ActivityLogFragment_ReferenceFormModelBuilder title(String title);
}
