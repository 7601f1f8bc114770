package com.ixlebex.android.sheets.collection;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

/**
 * SheetsCollectionItemModelBuilder is a generated interface that can be used to chain sets of methods for SheetsCollectionItemModel.
 * <p>
 * Use this when you need to pass around chains of model setter methods without assigning them to the final concrete generated model type SheetsCollectionItemModel_.
 */
public interface SheetsCollectionItemModelBuilder {
  /**
   * Add a model bound listener that will be called after this model is bound.
   */
  @NonNull SheetsCollectionItemModelBuilder onBind(
    @Nullable OnModelBoundListener<SheetsCollectionItemModel_, SheetsCollectionItemModel.Holder> listener);

  /**
   * Add a model unbind listener that will be called after this model is unbound.
   */
  @NonNull SheetsCollectionItemModelBuilder onUnbind(
    @Nullable OnModelUnboundListener<SheetsCollectionItemModel_, SheetsCollectionItemModel.Holder> listener);

  /**
   * Add a model visibility state listener that will be called when this model's visible state change.
   */
  @NonNull SheetsCollectionItemModelBuilder onVisibilityStateChanged(
    @Nullable OnModelVisibilityStateChangedListener<SheetsCollectionItemModel_, SheetsCollectionItemModel.Holder> listener);

  /**
   * Add a model visibility listener that will be called each time this model view's percent visible changed.
   */
  @NonNull SheetsCollectionItemModelBuilder onVisibilityChanged(
    @Nullable OnModelVisibilityChangedListener<SheetsCollectionItemModel_, SheetsCollectionItemModel.Holder> listener);

  /**
   * Setters return the builder so calls chain. The item value takes part in model equality and
   * hashCode.
   */
  @NonNull SheetsCollectionItemModelBuilder item(CollectionItem item);

  /**
   * Only whether selectCollection is null counts toward model equality. Replacing one non-null
   * callback with another does not make the model differ.
   */
  @NonNull SheetsCollectionItemModelBuilder selectCollection(Function1 selectCollection);

  /**
   * @param layoutRes R.layout for this model
   */
  @NonNull SheetsCollectionItemModelBuilder layout(@LayoutRes int layoutRes);

  @NonNull SheetsCollectionItemModelBuilder spanSizeOverride(
    @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Epoxy expects ids to be unique among the models of one controller build. These overloads
   * derive that id from numbers or strings.
   */
  @NonNull SheetsCollectionItemModelBuilder id(long id);

  @NonNull SheetsCollectionItemModelBuilder id(long id1, long id2);

  @NonNull SheetsCollectionItemModelBuilder id(@Nullable CharSequence key);

  @NonNull SheetsCollectionItemModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * The key and every extra key together form a single id. Nulls are accepted here.
   */
  @NonNull SheetsCollectionItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  @NonNull SheetsCollectionItemModelBuilder id(@Nullable Number... ids);
}
