/*
 * Lists the chained setters used to fill a submittal link row: the referenced submittal, a flag
 * for showing its custom identifier, a click listener in two forms, lifecycle listeners, and the
 * id, layout and span-size settings. Each returns the builder so calls can be chained in one
 * expression.
 */
package com.ixlebex.android.annotations.fragments;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel;

/**
 * A builder interface to set the properties of SubmittalLinkModel.
 */
public interface SubmittalLinkModelBuilder {
  /**
   * The submittal the row shows, taken as one model object rather than as separate text fields.
   */
  SubmittalLinkModelBuilder referenceModel(GGSubmittalReferenceModel referenceModel);

  SubmittalLinkModelBuilder useCustomIdentifier(boolean useCustomIdentifier);

  /**
   * A bare null literal matches both clickListener overloads and will not compile; cast it to one
   * listener type.
   */
  SubmittalLinkModelBuilder clickListener(View.OnClickListener listener);

  SubmittalLinkModelBuilder clickListener(OnModelClickListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> listener);

  SubmittalLinkModelBuilder onBind(OnModelBoundListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> listener);

  SubmittalLinkModelBuilder onUnbind(OnModelUnboundListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> listener);

  SubmittalLinkModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> listener);

  SubmittalLinkModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SubmittalLinkModel_, SubmittalLinkModel.SubmittalLinkHolder> listener);

  /**
   * The id overloads take numbers, strings or a mix as the row's key.
   */
  SubmittalLinkModelBuilder id(long id);

  SubmittalLinkModelBuilder id(long id1, long id2);

  SubmittalLinkModelBuilder id(CharSequence key);

  SubmittalLinkModelBuilder id(Number... ids);

  SubmittalLinkModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SubmittalLinkModelBuilder id(CharSequence key, long id);

  SubmittalLinkModelBuilder layout(int res);

  SubmittalLinkModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
