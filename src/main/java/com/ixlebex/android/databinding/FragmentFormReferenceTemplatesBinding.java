/*
 * Inflates or wraps the fragment_form_reference_templates layout, whose ConstraintLayout root
 * holds one AcsEpoxyRecyclerView. Instances come only from bind, which is reached directly with an
 * existing root or through either inflate overload, so the single field is set whenever an
 * instance exists.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentFormReferenceTemplatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AcsEpoxyRecyclerView templateRecyclerView;

  private FragmentFormReferenceTemplatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AcsEpoxyRecyclerView templateRecyclerView) {
    this.rootView = rootView;
    this.templateRecyclerView = templateRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormReferenceTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormReferenceTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root that bind needs. The view
    // is added to parent afterwards only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_form_reference_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormReferenceTemplatesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.templateRecyclerView;
      AcsEpoxyRecyclerView templateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (templateRecyclerView == null) {
        break missingId;
      }

      return new FragmentFormReferenceTemplatesBinding((ConstraintLayout) rootView,
          templateRecyclerView);
    }
    // Reached only through the break, with id still holding R.id.templateRecyclerView. The message
    // carries that id's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
