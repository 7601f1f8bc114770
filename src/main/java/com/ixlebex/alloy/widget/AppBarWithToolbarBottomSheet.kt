/*
 * An app bar variant for bottom sheets whose toolbar shows either a single left icon button or a
 * pair of left and right text buttons. The constructor reads the title, the two button labels and
 * a Type from styled attributes, then chooses which buttons are visible from that Type. The
 * visibility properties map true to VISIBLE and false to GONE, and they read back true only for
 * VISIBLE. The click setters wrap plain lambdas as view click listeners.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import com.ixlebex.alloy.utils.getStringFromValueOrRef
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyAppBarSheetBinding

class AppBarWithToolbarBottomSheet : AlloyAppBar {

  /**
   * The XML attribute holds an ordinal that indexes this enum, so ICON is 0 and TEXT is 1, and
   * reordering the constants would change what existing layouts select.
   */
  enum class Type {
    ICON,
    TEXT
  }

  private val binding: AlloyAppBarSheetBinding =
    AlloyAppBarSheetBinding.inflate(LayoutInflater.from(context), this)

  protected override val toolbar: AlloyToolbarBottomSheet
    get() = binding.toolbar

  var toolbarTitle: String
    get() = toolbar.title.toString()
    set(value) {
      binding.toolbar.title = value
    }

  var toolbarEnableButtonIcon: Boolean
    get() = binding.toolbar.leftButtonIcon.visibility == View.VISIBLE
    set(value) {
      binding.toolbar.leftButtonIcon.visibility = if (value) View.VISIBLE else View.GONE
    }

  var toolbarEnableLeftButton: Boolean
    get() = binding.toolbar.leftButton.visibility == View.VISIBLE
    set(value) {
      binding.toolbar.leftButton.visibility = if (value) View.VISIBLE else View.GONE
    }

  var toolbarButtonLeftText: String
    get() = binding.toolbar.leftButton.text.toString()
    set(value) {
      // Writes go through the toolbar's setLeftText, while reads come from the left button's own
      // text.
      binding.toolbar.setLeftText(value)
    }

  var toolbarEnableRightButton: Boolean
    get() = binding.toolbar.rightButton.visibility == View.VISIBLE
    set(value) {
      binding.toolbar.rightButton.visibility = if (value) View.VISIBLE else View.GONE
    }

  var toolbarButtonRightText: String
    get() = binding.toolbar.rightButton.text.toString()
    set(value) {
      binding.toolbar.setRightText(value)
    }

  @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.alloyAppBarSheetStyle
  ) : super(context, attrs, defStyleAttr) {

    // Unlike the other app bar, this reads even when attrs is null and passes defStyleAttr, so
    // style defaults also reach views created in code.
    context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.AppBarWithToolbarSheet,
      defStyleAttr,
      0
    ).also { array ->

      // title
      array.getStringFromValueOrRef(resources,
          R.styleable.AppBarWithToolbarSheet_alloyToolbarTitle)?.let {
        toolbarTitle = it
      }

      // left
      toolbarButtonLeftText = (array.getString(R.styleable.AppBarWithToolbarSheet_alloyToolbarLeftText)).orEmpty()

      // right
      toolbarButtonRightText = (array.getString(R.styleable.AppBarWithToolbarSheet_alloyToolbarRightText)).orEmpty()

      val textOption = array.getInt(R.styleable.AppBarWithToolbarSheet_alloyAppBarSheetType, Type.ICON.ordinal)
      // With TEXT the icon is hidden and both text buttons are shown; with ICON, the default when
      // unset, only the icon is shown.
      Type::class.java.enumConstants[textOption].let {selected ->
        toolbarEnableButtonIcon = (selected == Type.ICON)
        toolbarEnableLeftButton = (selected == Type.TEXT)
        toolbarEnableRightButton = (selected == Type.TEXT)

      }
    }.recycle()
  }

  /**
   * Each call replaces the icon's previous click listener; the lambda does not receive the clicked
   * view.
   */
  fun setOnIconClickListener(onIconClickListener: () -> Unit) {
    binding.toolbar.leftButtonIcon.setOnClickListener {
      onIconClickListener.invoke()
    }
  }

  fun setOnLeftTextClickListener(onLeftTextClickListener: () -> Unit) {
    binding.toolbar.leftButton.setOnClickListener {
      onLeftTextClickListener.invoke()
    }
  }

  fun setOnRightTextClickListener(onRightTextClickListener: () -> Unit) {
    binding.toolbar.rightButton.setOnClickListener {
      onRightTextClickListener.invoke()
    }
  }
}
