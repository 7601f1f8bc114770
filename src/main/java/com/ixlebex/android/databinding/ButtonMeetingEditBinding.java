/*
 * Binds the button_meeting_edit layout, whose root view is itself an AlloyButtonFlat. There are no
 * children to look up, so bind casts the root and stores it twice: as the root and as editButton.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.R;

public final class ButtonMeetingEditBinding implements ViewBinding {
  @NonNull
  private final AlloyButtonFlat rootView;

  @NonNull
  public final AlloyButtonFlat editButton;

  /**
   * rootView and editButton are the same object, so changes made through either reference affect
   * the one button.
   */
  private ButtonMeetingEditBinding(@NonNull AlloyButtonFlat rootView,
      @NonNull AlloyButtonFlat editButton) {
    this.rootView = rootView;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public AlloyButtonFlat getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonMeetingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonMeetingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The button is added to parent below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.button_meeting_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonMeetingEditBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument is rejected explicitly, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the given root is not an AlloyButtonFlat. No ID check
    // is done, because the button is the root itself.
    AlloyButtonFlat editButton = (AlloyButtonFlat) rootView;

    return new ButtonMeetingEditBinding((AlloyButtonFlat) rootView, editButton);
  }
}
