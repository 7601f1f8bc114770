/*
 * Inflates or wraps the section description layout and keeps typed references to its FrameLayout
 * root and its one RecyclableExpandableAlloyTextView. Both inflate overloads end in bind, which
 * finds the child by id and builds the holder. If the child is absent, bind throws a
 * NullPointerException that names the missing resource.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.RecyclableExpandableAlloyTextView;

public final class PgfElementSectionDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclableExpandableAlloyTextView sectionDescription;

  private PgfElementSectionDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclableExpandableAlloyTextView sectionDescription) {
    this.rootView = rootView;
    this.sectionDescription = sectionDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementSectionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and is never attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementSectionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so inflate returns the layout's own root view.
    // Attaching happens separately below, so passing true for attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pgf_element_section_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so the lookup result is the same whether or not the
    // root was attached.
    return bind(root);
  }

  @NonNull
  public static PgfElementSectionDescriptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      id = R.id.section_description;
      RecyclableExpandableAlloyTextView sectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (sectionDescription == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new PgfElementSectionDescriptionBinding((FrameLayout) rootView, sectionDescription);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
