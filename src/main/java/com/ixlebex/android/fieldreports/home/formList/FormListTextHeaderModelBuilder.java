/*
 * Chainable builder interface for a text header model in the form list. Each method sets one
 * display value, listener or Epoxy option and returns the builder, so calls can be chained.
 */
package com.ixlebex.android.fieldreports.home.formList;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface FormListTextHeaderModelBuilder {

  FormListTextHeaderModelBuilder id(long id);

  FormListTextHeaderModelBuilder id(long id1, long id2);

  FormListTextHeaderModelBuilder id(CharSequence id);

  FormListTextHeaderModelBuilder id(CharSequence id1, CharSequence... ids);

  FormListTextHeaderModelBuilder id(CharSequence id1, long id2);

  FormListTextHeaderModelBuilder id(Number... ids);

  FormListTextHeaderModelBuilder layout(int layoutRes);

  /**
   * The listener type parameters are tied to FormListTextHeaderModel_ and its Holder, so callbacks
   * receive that concrete model.
   */
  FormListTextHeaderModelBuilder onBind(
      OnModelBoundListener<FormListTextHeaderModel_, FormListTextHeaderModel.Holder> listener);

  FormListTextHeaderModelBuilder onUnbind(
      OnModelUnboundListener<FormListTextHeaderModel_, FormListTextHeaderModel.Holder> listener);

  FormListTextHeaderModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormListTextHeaderModel_, FormListTextHeaderModel.Holder> listener);

  FormListTextHeaderModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FormListTextHeaderModel_, FormListTextHeaderModel.Holder> listener);

  FormListTextHeaderModelBuilder textTitle(String textTitle);

  FormListTextHeaderModelBuilder showingList(boolean showingList);

  FormListTextHeaderModelBuilder count(int count);

  /**
   * Unlike the status header's raw Function1, this click listener is typed to take a String and
   * return Unit.
   */
  FormListTextHeaderModelBuilder titleClickListener(Function1<? super String, Unit> titleClickListener);

  FormListTextHeaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
