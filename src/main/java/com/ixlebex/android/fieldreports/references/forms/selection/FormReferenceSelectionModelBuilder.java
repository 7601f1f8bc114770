/*
 * Declares the chainable setters for the form reference selection row: the Epoxy id overloads,
 * bind, unbind and visibility listeners, span size, layout, and the row's selection and listener.
 * Each method returns the builder so calls can be chained, and FormReferenceSelectionModel_
 * implements every one with overrides that return its own type.
 */
package com.ixlebex.android.fieldreports.references.forms.selection;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A version of EpoxyModelBuilder with methods for setting properties from this class.
 *
 */
public interface FormReferenceSelectionModelBuilder {
  /**
   * Epoxy turns these arguments into a single model id, and rows need distinct ids so diffing
   * keeps them apart.
   */
  FormReferenceSelectionModelBuilder id(long id);

  FormReferenceSelectionModelBuilder id(long id1, long id2);

  FormReferenceSelectionModelBuilder id(CharSequence key);

  FormReferenceSelectionModelBuilder id(CharSequence key, long id);

  FormReferenceSelectionModelBuilder id(CharSequence key, CharSequence... otherKeys);

  FormReferenceSelectionModelBuilder id(Number... ids);

  /**
   * The listener receives the concrete model and its Holder once binding has finished.
   */
  FormReferenceSelectionModelBuilder onBind(
      OnModelBoundListener<FormReferenceSelectionModel_, FormReferenceSelectionModel.Holder> listener);

  FormReferenceSelectionModelBuilder onUnbind(
      OnModelUnboundListener<FormReferenceSelectionModel_, FormReferenceSelectionModel.Holder> listener);

  FormReferenceSelectionModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormReferenceSelectionModel_, FormReferenceSelectionModel.Holder> listener);

  FormReferenceSelectionModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FormReferenceSelectionModel_, FormReferenceSelectionModel.Holder> listener);

  FormReferenceSelectionModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * In the implementation the selection is compared by value in equals, so handing in a different
   * selection makes Epoxy treat the row as changed.
   */
  FormReferenceSelectionModelBuilder selection(CheckableFormReferenceViewModel selection);

  /**
   * Only whether this listener is null takes part in the implementation's equality, so swapping
   * one non-null listener for another does not change it.
   */
  FormReferenceSelectionModelBuilder listener(FormReferenceSelectionListener listener);

  FormReferenceSelectionModelBuilder layout(int layoutRes);
}
