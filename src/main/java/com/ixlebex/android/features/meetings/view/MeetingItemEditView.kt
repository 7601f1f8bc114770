package com.ixlebex.android.features.meetings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixlebex.android.meetings.databinding.ViewMeetingItemEditBarBinding
import com.ixlebex.android.richeditor.RichEditor

/**
 * The formatting bar of the meeting item editor. Its buttons act on the attached [RichEditor]
 * and do nothing while none is attached; the close button takes the focus from the editor, which
 * ends the editing.
 */
class MeetingItemEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ViewMeetingItemEditBarBinding.inflate(LayoutInflater.from(context), this, true)

    private var editor: RichEditor? = null

    init {
        binding.buttonBold.setOnClickListener { editor?.setBold() }
        binding.buttonItalic.setOnClickListener { editor?.setItalic() }
        binding.buttonUnderline.setOnClickListener { editor?.setUnderline() }
        binding.buttonIndent.setOnClickListener { editor?.setIndent() }
        binding.buttonOutdent.setOnClickListener { editor?.setOutdent() }
        binding.buttonListOrdered.setOnClickListener { editor?.setNumbers() }
        binding.buttonListUnordered.setOnClickListener { editor?.setBullets() }
        binding.buttonX.setOnClickListener { editor?.clearFocus() }
    }

    fun attachRichTextEditor(editor: RichEditor) {
        this.editor = editor
    }

    fun detachRichTextEditor() {
        editor = null
    }
}
