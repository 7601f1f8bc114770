/*
 * Binds fragment_photo_stamp_details, whose ConstraintLayout root holds a reference picker
 * section, a LinearLayout of action buttons, and delete and publish buttons. Each inflate overload
 * creates the tree and always ends in bind. bind resolves the four children in a fixed order. It
 * either returns a binding with all of them set or throws, naming the first id it could not find.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.android.R;
import com.ixlebex.android.components.references.ReferencePickerSectionView;

public final class FragmentPhotoStampDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ReferencePickerSectionView photoReferencesSection;

  /**
   * Bound as its own view by id, separately from the delete and publish buttons, so each of the
   * three needs its id in the layout.
   */
  @NonNull
  public final LinearLayout photoStampActionButtons;

  @NonNull
  public final AlloyButtonSolid photoStampDelete;

  @NonNull
  public final AlloyButtonSolid photoStampPublish;

  private FragmentPhotoStampDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReferencePickerSectionView photoReferencesSection,
      @NonNull LinearLayout photoStampActionButtons,
      @NonNull AlloyButtonSolid photoStampDelete,
      @NonNull AlloyButtonSolid photoStampPublish) {
    this.rootView = rootView;
    this.photoReferencesSection = photoReferencesSection;
    this.photoStampActionButtons = photoStampActionButtons;
    this.photoStampDelete = photoStampDelete;
    this.photoStampPublish = photoStampPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoStampDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoStampDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. The conditional
    // addView below then attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_photo_stamp_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoStampDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.photoReferencesSection;
      ReferencePickerSectionView photoReferencesSection = ViewBindings.findChildViewById(rootView, id);
      if (photoReferencesSection == null) {
        break missingId;
      }

      id = R.id.photoStampActionButtons;
      LinearLayout photoStampActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (photoStampActionButtons == null) {
        break missingId;
      }

      // Delete is checked before publish, so if both are missing only photoStampDelete appears in
      // the exception.
      id = R.id.photoStampDelete;
      AlloyButtonSolid photoStampDelete = ViewBindings.findChildViewById(rootView, id);
      if (photoStampDelete == null) {
        break missingId;
      }

      id = R.id.photoStampPublish;
      AlloyButtonSolid photoStampPublish = ViewBindings.findChildViewById(rootView, id);
      if (photoStampPublish == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeed. The root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new FragmentPhotoStampDetailsBinding((ConstraintLayout) rootView,
          photoReferencesSection, photoStampActionButtons, photoStampDelete, photoStampPublish);
    }
    // id still holds the failed lookup because each assignment comes before its search.
    // getResourceName converts it to package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
