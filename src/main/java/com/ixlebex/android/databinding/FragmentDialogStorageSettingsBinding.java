/*
 * Gives typed access to the storage settings dialog, which has two parallel groups, external and
 * internal, each made of a container, a radio button, a space label and a title. inflate builds
 * the layout and delegates to bind. bind resolves all eight children by id, external group first,
 * and constructs the binding only when every one of them is found. A missing child stops the
 * lookups at that point and raises NullPointerException naming its resource.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FragmentDialogStorageSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container for the external group. The radio, space and title fields are looked up from the
   * layout root, not from inside this container.
   */
  @NonNull
  public final RelativeLayout externalStorage;

  @NonNull
  public final RadioButton externalStorageRadio;

  @NonNull
  public final AlloyTextView externalStorageSpace;

  @NonNull
  public final AlloyTextView externalStorageTitle;

  @NonNull
  public final RelativeLayout internalStorage;

  @NonNull
  public final RadioButton internalStorageRadio;

  @NonNull
  public final AlloyTextView internalStorageSpace;

  @NonNull
  public final AlloyTextView internalStorageTitle;

  /**
   * The constructor is private and only stores what bind found. The parameter order must match the
   * call in bind, because several neighbouring parameters share a type.
   */
  private FragmentDialogStorageSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout externalStorage, @NonNull RadioButton externalStorageRadio,
      @NonNull AlloyTextView externalStorageSpace, @NonNull AlloyTextView externalStorageTitle,
      @NonNull RelativeLayout internalStorage, @NonNull RadioButton internalStorageRadio,
      @NonNull AlloyTextView internalStorageSpace, @NonNull AlloyTextView internalStorageTitle) {
    this.rootView = rootView;
    this.externalStorage = externalStorage;
    this.externalStorageRadio = externalStorageRadio;
    this.externalStorageSpace = externalStorageSpace;
    this.externalStorageTitle = externalStorageTitle;
    this.internalStorage = internalStorage;
    this.internalStorageRadio = internalStorageRadio;
    this.internalStorageSpace = internalStorageSpace;
    this.internalStorageTitle = internalStorageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogStorageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogStorageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false keeps the returned view as the layout root while
    // the parent supplies layout params. The manual addView then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_storage_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogStorageSettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run through the external group, then the internal group, each as container, radio,
    // space and title. The first null breaks out with id naming that view.
    missingId: {
      id = R.id.external_storage;
      RelativeLayout externalStorage = ViewBindings.findChildViewById(rootView, id);
      if (externalStorage == null) {
        break missingId;
      }

      id = R.id.external_storage_radio;
      RadioButton externalStorageRadio = ViewBindings.findChildViewById(rootView, id);
      if (externalStorageRadio == null) {
        break missingId;
      }

      id = R.id.external_storage_space;
      AlloyTextView externalStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (externalStorageSpace == null) {
        break missingId;
      }

      id = R.id.external_storage_title;
      AlloyTextView externalStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalStorageTitle == null) {
        break missingId;
      }

      id = R.id.internal_storage;
      RelativeLayout internalStorage = ViewBindings.findChildViewById(rootView, id);
      if (internalStorage == null) {
        break missingId;
      }

      id = R.id.internal_storage_radio;
      RadioButton internalStorageRadio = ViewBindings.findChildViewById(rootView, id);
      if (internalStorageRadio == null) {
        break missingId;
      }

      id = R.id.internal_storage_space;
      AlloyTextView internalStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (internalStorageSpace == null) {
        break missingId;
      }

      id = R.id.internal_storage_title;
      AlloyTextView internalStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (internalStorageTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight lookups have succeeded.
      return new FragmentDialogStorageSettingsBinding((LinearLayout) rootView, externalStorage,
          externalStorageRadio, externalStorageSpace, externalStorageTitle, internalStorage,
          internalStorageRadio, internalStorageSpace, internalStorageTitle);
    }
    // Example: if internal_storage_radio is missing, all four external lookups and
    // internal_storage pass, and id is R.id.internal_storage_radio. The two remaining internal
    // lookups are skipped, and the message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
