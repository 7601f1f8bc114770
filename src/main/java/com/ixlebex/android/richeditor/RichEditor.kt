package com.ixlebex.android.richeditor

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

/**
 * A WebView that edits HTML in place. The page is one contentEditable element, and each
 * formatting call runs document.execCommand on the current selection. [html] holds the latest
 * content: the page reports every edit back through a JavaScript interface.
 */
@SuppressLint("SetJavaScriptEnabled")
class RichEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    private var isReady = false

    /**
     * Written from the JavaScript bridge thread as the user types.
     */
    @Volatile
    private var contents: String? = null

    /**
     * Content set before the page has loaded is applied once it has.
     */
    var html: String?
        get() = contents
        set(value) {
            contents = value
            if (isReady) {
                exec("editor.setHtml(${JSONObject.quote(value.orEmpty())});")
            }
        }

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(Bridge(), "AndroidRichEditor")
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                isReady = true
                html = contents
            }
        }
        loadDataWithBaseURL(null, PAGE, "text/html", "UTF-8", null)
    }

    fun setBold() = exec("document.execCommand('bold');")

    fun setItalic() = exec("document.execCommand('italic');")

    fun setUnderline() = exec("document.execCommand('underline');")

    fun setIndent() = exec("document.execCommand('indent');")

    fun setOutdent() = exec("document.execCommand('outdent');")

    fun setNumbers() = exec("document.execCommand('insertOrderedList');")

    fun setBullets() = exec("document.execCommand('insertUnorderedList');")

    private fun exec(script: String) {
        evaluateJavascript(script, null)
    }

    private inner class Bridge {
        @JavascriptInterface
        fun onChange(newHtml: String) {
            contents = newHtml
        }
    }

    private companion object {
        const val PAGE = "<html><head>" +
            "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">" +
            "</head><body>" +
            "<div id=\"editor\" contenteditable=\"true\"></div>" +
            "<script>" +
            "var editor = document.getElementById('editor');" +
            "editor.setHtml = function(html) { editor.innerHTML = html; };" +
            "editor.addEventListener('input', function() {" +
            " AndroidRichEditor.onChange(editor.innerHTML); });" +
            "</script></body></html>"
    }
}
