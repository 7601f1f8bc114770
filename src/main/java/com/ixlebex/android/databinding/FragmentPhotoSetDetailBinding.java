/*
 * Binds fragment_photo_set_detail: a ScrollView root containing a camera icon, a RecyclerView of
 * photo references, a DetailSheetView, and a title field with its TextInputLayout. Both inflate
 * overloads funnel into bind, which checks the five children in declaration order. It stops at the
 * first absent one and turns that view's id into the exception message. A binding therefore never
 * holds a null child, and getRoot returns the root typed as ScrollView.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.R;
import com.ixlebex.android.views.DetailSheetView;

public final class FragmentPhotoSetDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlloyImageView cameraIcon;

  @NonNull
  public final RecyclerView photoReferences;

  @NonNull
  public final DetailSheetView sheet;

  /**
   * The editable text field. titleLayout is looked up separately by its own id, so both ids must
   * be present in the layout for bind to succeed.
   */
  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final TextInputLayout titleLayout;

  private FragmentPhotoSetDetailBinding(@NonNull ScrollView rootView,
      @NonNull AlloyImageView cameraIcon, @NonNull RecyclerView photoReferences,
      @NonNull DetailSheetView sheet, @NonNull TextInputEditText title,
      @NonNull TextInputLayout titleLayout) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.photoReferences = photoReferences;
    this.sheet = sheet;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoSetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and the inflater
    // drops its XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoSetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_set_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoSetDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.camera_icon;
      AlloyImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.photo_references;
      RecyclerView photoReferences = ViewBindings.findChildViewById(rootView, id);
      if (photoReferences == null) {
        break missingId;
      }

      id = R.id.sheet;
      DetailSheetView sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      // title and title_layout are separate ids. A layout missing only the edit text still fails
      // here, after the three earlier views were found.
      id = R.id.title;
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TextInputLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Only reached when all five lookups returned non-null. The root is cast to ScrollView,
      // which throws ClassCastException for any other root type.
      return new FragmentPhotoSetDetailBinding((ScrollView) rootView, cameraIcon, photoReferences,
          sheet, title, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
