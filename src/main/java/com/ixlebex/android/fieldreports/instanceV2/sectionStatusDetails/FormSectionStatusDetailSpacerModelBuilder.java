/*
 * Declares the chainable setup contract for a spacer row in the same section-status list. It
 * offers the same id, layout, span and listener setters as the section row builder but has no data
 * setter, so a spacer carries no content of its own.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface FormSectionStatusDetailSpacerModelBuilder {
  FormSectionStatusDetailSpacerModelBuilder id(long id);

  FormSectionStatusDetailSpacerModelBuilder id(long id1, long id2);

  FormSectionStatusDetailSpacerModelBuilder id(CharSequence key);

  FormSectionStatusDetailSpacerModelBuilder id(CharSequence key, long id);

  FormSectionStatusDetailSpacerModelBuilder id(CharSequence key1, CharSequence... key2s);

  FormSectionStatusDetailSpacerModelBuilder id(Number... ids);

  /**
   * With no data setter, layout and span are the only visual settings this contract exposes.
   */
  FormSectionStatusDetailSpacerModelBuilder layout(int layoutRes);

  FormSectionStatusDetailSpacerModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Listeners are typed to the spacer model and its holder, so a callback receives the concrete
   * spacer model rather than a plain EpoxyModel.
   */
  FormSectionStatusDetailSpacerModelBuilder onBind(OnModelBoundListener<FormSectionStatusDetailSpacerModel_, FormSectionStatusDetailSpacerModel.Holder> listener);

  FormSectionStatusDetailSpacerModelBuilder onUnbind(OnModelUnboundListener<FormSectionStatusDetailSpacerModel_, FormSectionStatusDetailSpacerModel.Holder> listener);

  FormSectionStatusDetailSpacerModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormSectionStatusDetailSpacerModel_, FormSectionStatusDetailSpacerModel.Holder> listener);

  FormSectionStatusDetailSpacerModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FormSectionStatusDetailSpacerModel_, FormSectionStatusDetailSpacerModel.Holder> listener);
}
