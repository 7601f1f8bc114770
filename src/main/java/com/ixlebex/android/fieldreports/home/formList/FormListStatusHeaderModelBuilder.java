package com.ixlebex.android.fieldreports.home.formList;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.core.forms.Status;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fluent builder for FormListStatusHeaderModel_; every method returns the builder so calls can be
 * chained in one expression.
 */
public interface FormListStatusHeaderModelBuilder {
  /**
   * This value will be used to generate the ID for this model.
   */
  FormListStatusHeaderModelBuilder id(long id);

  /**
   * This value will be used to generate the ID for this model.
   */
  FormListStatusHeaderModelBuilder id(long id1, long id2);

  /**
   * This value will be used to generate the ID for this model.
   */
  FormListStatusHeaderModelBuilder id(CharSequence key);

  /**
   * This value will be used to generate the ID for this model.
   */
  FormListStatusHeaderModelBuilder id(CharSequence key, long id);

  /**
   * This value will be used to generate the ID for this model.
   */
  FormListStatusHeaderModelBuilder id(CharSequence key1, CharSequence... keys);

  /**
   * This value will be used to generate the ID for this model.
   */
  FormListStatusHeaderModelBuilder id(Number... key);

  /**
   * The layout used when creating the view for this model.
   */
  FormListStatusHeaderModelBuilder layout(int layoutRes);

  /**
   * Lets the model decide its own span count in a grid instead of using the default.
   */
  FormListStatusHeaderModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The three flags and count are plain values; together with formStatus they form the state that
   * decides whether the model counts as changed.
   */
  FormListStatusHeaderModelBuilder statusExpansionEnabled(boolean statusExpansionEnabled);

  FormListStatusHeaderModelBuilder showingList(boolean showingList);

  FormListStatusHeaderModelBuilder formStatus(Status formStatus);

  FormListStatusHeaderModelBuilder count(int count);

  /**
   * The listener takes the clicked header's String and returns Unit, so Kotlin lambdas can be passed directly.
   */
  FormListStatusHeaderModelBuilder titleClickListener(
      Function1<? super String, Unit> titleClickListener);

  /**
   * Listener types name the concrete model and its Holder so callbacks receive them
   * without casts.
   */
  FormListStatusHeaderModelBuilder onBind(
      OnModelBoundListener<FormListStatusHeaderModel_, FormListStatusHeaderModel.Holder> listener);

  FormListStatusHeaderModelBuilder onUnbind(
      OnModelUnboundListener<FormListStatusHeaderModel_, FormListStatusHeaderModel.Holder> listener);

  FormListStatusHeaderModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormListStatusHeaderModel_, FormListStatusHeaderModel.Holder> listener);

  FormListStatusHeaderModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FormListStatusHeaderModel_, FormListStatusHeaderModel.Holder> listener);
}
