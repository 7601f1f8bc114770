package com.ixlebex.android.fieldreports.references.forms.selection;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * This is the fluent setter surface for the header model. Every method returns the builder so
 * calls chain, and callers can depend on this interface instead of the concrete model class.
 */
public interface FormReferenceSelectionHeaderModelBuilder {

  /**
   * @param layoutRes Layout resource for this model, which should have width MATCH_PARENT and
   *                  height WRAP_CONTENT.
   */
  FormReferenceSelectionHeaderModelBuilder layout(int layoutRes);

  /**
   * All id overloads feed the single model id that the controller uses to match models between
   * builds. Each header needs an id distinct from every other model added in the same build.
   */
  FormReferenceSelectionHeaderModelBuilder id(long id);

  /**
   * Two longs are combined into one id, for example a section index and an item index.
   */
  FormReferenceSelectionHeaderModelBuilder id(long id1, long id2);

  /**
   * A text key is reduced to one id, so equal strings always give the same id.
   */
  FormReferenceSelectionHeaderModelBuilder id(CharSequence key);

  FormReferenceSelectionHeaderModelBuilder id(CharSequence key, long id);

  /**
   * The extra keys are folded into the one id, so ("forms", "recent") and ("forms", "all") produce
   * different ids.
   */
  FormReferenceSelectionHeaderModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Every number passed is folded into one id, so the count and order of values both matter.
   */
  FormReferenceSelectionHeaderModelBuilder id(Number... ids);

  /**
   * The header text for this section
   */
  FormReferenceSelectionHeaderModelBuilder titleText(String titleText);

  /**
   * <br>Default value:
   * {@link EpoxyModel#DEFAULT_SPAN_SIZE_OVERRIDE_CALLBACK}
   *
   * @param spanSizeOverrideCallback A callback used to override the span size of the model when it
   *                                 is added to a {@link EpoxySpanLookup}.
   * @see EpoxyModel#spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback)
   */
  FormReferenceSelectionHeaderModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * Register a listener that is called when this model is bound to a view
   *
   * This can be used as an alternative to defining your own {@link EpoxyModelWithHolder} subclass,
   * so you can avoid subclassing for simple view logic like click listeners.
   *
   * <b>Note:</b> Using these callback methods will cause the method to be called on every bind, and
   * will lead to an allocation for each call because a new wrapper listener is created for the model.
   *
   * This is more convenient than it is performant, so consider creating a custom model for models
   * that will be bound frequently
   *
   */
  FormReferenceSelectionHeaderModelBuilder onBind(OnModelBoundListener<FormReferenceSelectionHeaderModel_, FormReferenceSelectionHeaderModel.Holder> listener);

  /**
   * Register a listener that is called when this model is unbound from a view
   *
   *
   * This can be used as an alternative to defining your own {@link EpoxyModelWithHolder} subclass,
   * so you can avoid subclassing for simple view logic like click listeners.
   *
   * <b>Note:</b> Using these callback methods will cause the method to be called on every bind, and
   * will lead to an allocation for each call because a new wrapper listener is created for the model.
   *
   * This is more convenient than it is performant, so consider creating a custom model for models
   * that will be bound frequently
   *
   */
  FormReferenceSelectionHeaderModelBuilder onUnbind(OnModelUnboundListener<FormReferenceSelectionHeaderModel_, FormReferenceSelectionHeaderModel.Holder> listener);

  /**
   * Register a listener that is called when a bound model's view becomes visible on screen.
   *
   *
   * This can be used as an alternative to defining your own {@link EpoxyModelWithHolder} subclass,
   * so you can avoid subclassing for simple view logic like click listeners.
   *
   * <b>Note:</b> Using these callback methods will cause the method to be called on every bind, and
   * will lead to an allocation for each call because a new wrapper listener is created for the model.
   *
   * This is more convenient than it is performant, so consider creating a custom model for models
   * that will be bound frequently
   *
   */
  FormReferenceSelectionHeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormReferenceSelectionHeaderModel_, FormReferenceSelectionHeaderModel.Holder> listener);

  /**
   * Register a listener that is called when the visibility of a model changes. This can be used to
   * detect when the model is fully or partially visible on screen.
   *
   * If multiple visibility callbacks are set (such as by using this
   * method multiple times on one model) the one set most recently will be called.
   *
   * This can be used as an alternative to defining your own {@link EpoxyModelWithHolder} subclass,
   * so you can avoid subclassing for simple view logic like click listeners.
   *
   * <b>Note:</b> Using these callback methods will cause the method to be called on every bind, and
   * will lead to an allocation for each call because a new wrapper listener is created for the model.
   *
   * This is more convenient than it is performant, so consider creating a custom model for models
   * that will be bound frequently
   *
   */
  FormReferenceSelectionHeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FormReferenceSelectionHeaderModel_, FormReferenceSelectionHeaderModel.Holder> listener);

}
