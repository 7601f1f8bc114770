/*
 * Binds a scrollable form layout, whose root is a NestedScrollView, to eight typed fields: two
 * text inputs, three buttons, a manager dropdown with its section footer, and a reference picker.
 * Both inflate overloads end in bind, which checks each child id in turn and constructs the
 * binding only if every one is found. The private constructor just stores what bind hands it. The
 * layout's root must be a NestedScrollView, because bind casts it to that type.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlebex.alloy.widget.AlloyButtonOutline;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloySectionFooter;
import com.ixlebex.android.R;
import com.ixlebex.android.components.references.ReferencePickerLayout;
import com.ixlebex.android.genericviews.DropdownView;

public final class FragmentRfiv2CreateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AlloyButtonSolid deleteButton;

  @NonNull
  public final DropdownView managerDropdownView;

  @NonNull
  public final AlloySectionFooter managerSectionFooter;

  @NonNull
  public final AlloyButtonSolid primaryActionButton;

  @NonNull
  public final TextInputEditText questionEditText;

  @NonNull
  public final ReferencePickerLayout referencesSectionLayout;

  @NonNull
  public final AlloyButtonOutline secondaryActionButton;

  @NonNull
  public final TextInputEditText titleEditText;

  /**
   * Receives only views that bind has already found, so each field holds a non-null reference for
   * the binding's lifetime.
   */
  private FragmentRfiv2CreateBinding(@NonNull NestedScrollView rootView,
      @NonNull AlloyButtonSolid deleteButton, @NonNull DropdownView managerDropdownView,
      @NonNull AlloySectionFooter managerSectionFooter,
      @NonNull AlloyButtonSolid primaryActionButton,
      @NonNull TextInputEditText questionEditText,
      @NonNull ReferencePickerLayout referencesSectionLayout,
      @NonNull AlloyButtonOutline secondaryActionButton,
      @NonNull TextInputEditText titleEditText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.managerDropdownView = managerDropdownView;
    this.managerSectionFooter = managerSectionFooter;
    this.primaryActionButton = primaryActionButton;
    this.questionEditText = questionEditText;
    this.referencesSectionLayout = referencesSectionLayout;
    this.secondaryActionButton = secondaryActionButton;
    this.titleEditText = titleEditText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRfiv2CreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params, so the caller is responsible
    // for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRfiv2CreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent, not the form
    // root that bind expects to cast.
    View root = inflater.inflate(R.layout.fragment_rfiv2_create, parent, false);
    // With attachToParent true the parent must be non-null, and the root is then appended as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRfiv2CreateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // deleteButton and primaryActionButton are both AlloyButtonSolid, so only the id tells them
      // apart. Swapping their ids in the layout would still bind without any error.
      id = R.id.deleteButton;
      AlloyButtonSolid deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.managerDropdownView;
      DropdownView managerDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (managerDropdownView == null) {
        break missingId;
      }

      id = R.id.managerSectionFooter;
      AlloySectionFooter managerSectionFooter = ViewBindings.findChildViewById(rootView, id);
      if (managerSectionFooter == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      AlloyButtonSolid primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      // questionEditText and titleEditText share the TextInputEditText type. Lookups follow
      // alphabetical field order, which decides which missing id is reported first when several
      // are absent.
      id = R.id.questionEditText;
      TextInputEditText questionEditText = ViewBindings.findChildViewById(rootView, id);
      if (questionEditText == null) {
        break missingId;
      }

      id = R.id.referencesSectionLayout;
      ReferencePickerLayout referencesSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (referencesSectionLayout == null) {
        break missingId;
      }

      id = R.id.secondaryActionButton;
      AlloyButtonOutline secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      TextInputEditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      // The cast to NestedScrollView comes last, after all eight lookups have succeeded.
      return new FragmentRfiv2CreateBinding((NestedScrollView) rootView, deleteButton,
          managerDropdownView, managerSectionFooter, primaryActionButton, questionEditText,
          referencesSectionLayout, secondaryActionButton, titleEditText);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
