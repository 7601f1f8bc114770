/*
 * Binds the fragment_field_reports_types_list layout, whose only required child is an included
 * layout wrapped in its own FieldReportsTypesListBinding. inflate inflates the layout and passes
 * its root to bind, which finds the include by ID and binds it.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

public final class FragmentFieldReportsTypesListBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts a root of any type without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FieldReportsTypesListBinding fieldReportsInclude;

  private FragmentFieldReportsTypesListBinding(@NonNull View rootView,
      @NonNull FieldReportsTypesListBinding fieldReportsInclude) {
    this.rootView = rootView;
    this.fieldReportsInclude = fieldReportsInclude;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFieldReportsTypesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFieldReportsTypesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_field_reports_types_list, parent, false);
    // Attaching here needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFieldReportsTypesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.field_reports_include;
      View fieldReportsInclude = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportsInclude == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding class, so its children are reached
      // through fieldReportsInclude rather than from this root.
      FieldReportsTypesListBinding binding_fieldReportsInclude = FieldReportsTypesListBinding.bind(fieldReportsInclude);

      return new FragmentFieldReportsTypesListBinding(rootView, binding_fieldReportsInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
