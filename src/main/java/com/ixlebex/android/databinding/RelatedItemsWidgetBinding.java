/*
 * Binds the related_items_widget layout, whose CardView root also serves as the relatedItems
 * field, together with one required text child. inflate produces the root and hands it to bind,
 * which checks for relatedItemsText and, if it is absent, throws with that ID's resource name.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class RelatedItemsWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView relatedItems;

  @NonNull
  public final AlloyTextView relatedItemsText;

  private RelatedItemsWidgetBinding(@NonNull CardView rootView, @NonNull CardView relatedItems,
      @NonNull AlloyTextView relatedItemsText) {
    this.rootView = rootView;
    this.relatedItems = relatedItems;
    this.relatedItemsText = relatedItemsText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedItemsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedItemsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.related_items_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedItemsWidgetBinding bind(@NonNull View rootView) {
    // The root is cast before the lookup block, so a non-CardView root throws ClassCastException
    // before any child is searched. relatedItems and rootView end up as the same object.
    CardView relatedItems = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.relatedItemsText;
      AlloyTextView relatedItemsText = ViewBindings.findChildViewById(rootView, id);
      if (relatedItemsText == null) {
        break missingId;
      }

      return new RelatedItemsWidgetBinding((CardView) rootView, relatedItems, relatedItemsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
