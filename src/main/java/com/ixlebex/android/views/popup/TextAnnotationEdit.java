/*
 * Form view for editing a text annotation: it inflates a layout holding a text field, a size
 * spinner and a border checkbox. initializeFrom fills these from a Text, and the public getters
 * read the edited values back. Sizes move between the spinner and their string names through the
 * Size enum, whose constant order is used as the spinner position.
 */
package com.ixlebex.android.views.popup;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import com.ixlebex.android.R;
import com.ixlebex.android.annotations.Text;

import rx.Observable;

public class TextAnnotationEdit extends FrameLayout {
  private AppCompatEditText text;
  private AppCompatSpinner textSize;
  private AppCompatCheckBox showBorder;

  public TextAnnotationEdit(final Context context) {
    super(context);

    // Inflates into this view, so the lookups below search its new children; an id absent from
    // text_edit_layout leaves its field null.
    View.inflate(context, R.layout.text_edit_layout, this);
    text = findViewById(R.id.text_edit);
    textSize = findViewById(R.id.text_size);
    showBorder = findViewById(R.id.text_border_visible);
  }

  @NonNull
  public String getText() {
    return text.getText().toString();
  }

  void setText(final String value) {
    text.setText(value);
  }

  @NonNull
  public String getSize() {
    // The spinner position indexes Size.values(), so the spinner's items must be listed in the
    // same order as the constants; for example, position 2 gives "medium".
    return Size.values()[textSize.getSelectedItemPosition()].ixleBexSize;
  }

  void setSize(final String size) {
    // The name is matched ignoring case; for example, "Large" selects position 3.
    textSize.setSelection(Size.fromString(size).ordinal());
  }

  public boolean getShouldShowBorder() {
    return showBorder.isChecked();
  }

  void setShouldShowBorder(final boolean shouldShowBorder) {
    showBorder.setChecked(shouldShowBorder);
  }

  public void initializeFrom(@NonNull final Text text) {
    setText(text.getString());
    setSize(text.getTextSize());
    setShouldShowBorder(text.getBordered());
  }

  private enum Size {
    XSMALL("xsmall"),
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large");

    private final String ixleBexSize;

    Size(final String ixleBexSize) {
      this.ixleBexSize = ixleBexSize;
    }

    /**
     * Returns the first constant whose name matches ignoring case; a name that matches none,
     * including null, makes first() throw NoSuchElementException.
     */
    private static Size fromString(final String ixleBexSize) {
      return Observable.from(Size.values())
          .filter(size -> size.ixleBexSize.equalsIgnoreCase(ixleBexSize))
          .toBlocking()
          .first();
    }
  }
}
