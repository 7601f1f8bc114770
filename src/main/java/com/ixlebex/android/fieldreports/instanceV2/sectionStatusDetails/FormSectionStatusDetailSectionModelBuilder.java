/*
 * Declares the chainable setup contract for one section-status detail row in an Epoxy list. Each
 * call sets the row's data, id, layout, grid span or a lifecycle listener and returns the builder,
 * so a controller can configure a row in one expression.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface FormSectionStatusDetailSectionModelBuilder {
  /**
   * Supplies the section status that the row displays; the implementing model treats setting it as
   * a change to its own state.
   */
  FormSectionStatusDetailSectionModelBuilder sectionStatusData(SectionStatusEpoxyData sectionStatusData);

  FormSectionStatusDetailSectionModelBuilder id(long id);

  FormSectionStatusDetailSectionModelBuilder id(long id1, long id2);

  FormSectionStatusDetailSectionModelBuilder id(CharSequence key);

  FormSectionStatusDetailSectionModelBuilder id(CharSequence key, long id);

  /**
   * The varargs overloads let a caller combine several keys or numbers into one id, so rows built
   * from composite data can keep stable ids across updates.
   */
  FormSectionStatusDetailSectionModelBuilder id(CharSequence key1, CharSequence... key2s);

  FormSectionStatusDetailSectionModelBuilder id(Number... ids);

  FormSectionStatusDetailSectionModelBuilder layout(int layoutRes);

  FormSectionStatusDetailSectionModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  FormSectionStatusDetailSectionModelBuilder onBind(OnModelBoundListener<FormSectionStatusDetailSectionModel_, FormSectionStatusDetailSectionModel.Holder> listener);

  FormSectionStatusDetailSectionModelBuilder onUnbind(OnModelUnboundListener<FormSectionStatusDetailSectionModel_, FormSectionStatusDetailSectionModel.Holder> listener);

  FormSectionStatusDetailSectionModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormSectionStatusDetailSectionModel_, FormSectionStatusDetailSectionModel.Holder> listener);

  FormSectionStatusDetailSectionModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FormSectionStatusDetailSectionModel_, FormSectionStatusDetailSectionModel.Holder> listener);
}
