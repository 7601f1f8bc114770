/*
 * Shows a dialog that the user cannot cancel, hosting a web form in a WebView, and closes itself
 * once navigation reaches a terminal URL. onCreateDialog inflates the layout, attaches
 * MarketingFormWebClient and MarketingFormChromeClient, and starts loading the region's form URL.
 * When that URL finishes loading, the client calls onFormLoaded and then injects the user's
 * JavaScript. The first terminal URL seen by shouldOverrideUrlLoading or onPageStarted calls
 * onFormSubmitted, which reports to Pendo and analytics and pops the back stack.
 */
package com.ixlebex.android.marketing

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.analytics.MarketingFormAnalytics
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.databinding.FragmentMarketingFormBinding
import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.squareup.anvil.annotations.ContributesMultibinding
import sdk.pendo.io.Pendo
import timber.log.Timber
import javax.inject.Inject

@FragmentKey(MarketingFormFragment::class)
@ContributesMultibinding(
  scope = UserScope::class,
  boundType = Fragment::class
)
class MarketingFormFragment @Inject constructor(
  private val currentUserRepository: CurrentUserRepository,
  private val environment: RegionEnvironment,
  private val preferences: Preferences,
  private val marketingFormAnalytics: MarketingFormAnalytics
) : DialogFragment() {

  private var _binding: FragmentMarketingFormBinding? = null
  /**
   * Valid only between onCreateDialog and onDestroyView, and it throws outside that window;
   * callbacks that may run later use _binding directly.
   */
  private val binding get() = _binding!!

  @SuppressLint("SetJavaScriptEnabled")
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    _binding = FragmentMarketingFormBinding.bind(
      LayoutInflater.from(requireContext()).inflate(R.layout.fragment_marketing_form, null, false)
    ).apply {
      with(marketingFormWebView) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        setWebViewClient(marketingFormWebClient)
        setWebChromeClient(MarketingFormChromeClient)
        loadUrl(environment.marketingFormUrl)
      }
    }

    // The user cannot dismiss the dialog; the web client dismisses it
    // once the form reaches a terminal URL.
    isCancelable = false

    return MaterialAlertDialogBuilder(requireContext())
      .setView(binding.root)
      .create()
  }

  /**
   * Lazy so the client is built on first use in onCreateDialog, after construction; an eager
   * initializer here would run before the lambda properties declared below and capture them as
   * null.
   */
  private val marketingFormWebClient: MarketingFormWebClient by lazy {
    MarketingFormWebClient(
      environment = environment,
      onFormLoaded = onFormLoaded,
      getFormJs = getMarketingJavascript,
      onFormSubmitted = onFormSubmitted
    )
  }

  /**
   * Runs each time the form URL finishes loading, so a reload sets isNewUser and logs formViewed
   * again.
   */
  private val onFormLoaded: () -> Unit = {
    preferences.isNewUser = false
    dialog?.let { dialog ->
      dialog.window?.run {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Let the form's inputs take focus and receive the soft keyboard.
        clearFlags(
          WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
      }
    }
    _binding?.marketingFormLoadingContainer?.visibility = View.GONE

    marketingFormAnalytics.formViewed()
  }

  /**
   * Guarded by hasDismissed, so it runs at most once per web client; popBackStack is what closes
   * this dialog.
   */
  private val onFormSubmitted: () -> Unit = {
    Pendo.setVisitorData(hashMapOf(MARKETING_SURVEY_COMPLETE_FLAG to true))
    Pendo.track(PENDO_EVENT, emptyMap())
    marketingFormAnalytics.formCompleted()
    findNavController().popBackStack()
  }

  /**
   * Evaluated on every finished load of the form URL, so the script reflects the current user at
   * that moment.
   */
  private val getMarketingJavascript: () -> String = {
    currentUserRepository.currentUser().single().marketingFormJavaScript()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releasing the binding here means a later onFormLoaded skips the loading container through
    // the safe call.
    _binding = null
  }

  /**
   * Dismisses the form once the web view reaches a terminal URL:
   * - the marketing form's completion page
   * - the projects web app
   */
  class MarketingFormWebClient constructor(
    private val environment: RegionEnvironment,
    private val onFormLoaded: () -> Unit,
    private val getFormJs: () -> String,
    private val onFormSubmitted: () -> Unit
  ) : WebViewClient() {
    /**
     * Both shouldOverrideUrlLoading and onPageStarted may report the same terminal URL; this flag
     * keeps onFormSubmitted to a single call.
     */
    private var hasDismissed = false

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
      // Returning false lets the web view load every URL itself.
      request?.url.toString().also {
        Timber.d("Loading URL: $it")
        handleUrlDismissal(it)
      }
      return false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
      Timber.d("Marketing form url started loading: $url")
      // Also catches loads that skip shouldOverrideUrlLoading, such as the initial loadUrl call.
      handleUrlDismissal(url)
    }

    override fun onReceivedHttpError(
      view: WebView?,
      request: WebResourceRequest?,
      errorResponse: WebResourceResponse?
    ) {
      Timber.d("onReceivedHttpError ${request?.url}|${request?.method}|${errorResponse?.data}")
      super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
      Timber.d("Marketing form url finished loading: $url")
      // Exact string match: a trailing slash or query string on the finished URL skips both the
      // callback and the script.
      if (url == environment.marketingFormUrl) {
        onFormLoaded()
        view?.evaluateJavascript(getFormJs(), null)
      }
    }

    private fun handleUrlDismissal(url: String?) {
      if (!hasDismissed && url.isTerminalUrl(environment)) {
        hasDismissed = true
        onFormSubmitted()
      }
    }
  }

  /** A [WebChromeClient] which redirects console output to [Timber]. */
  object MarketingFormChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
      // ERROR is logged at warning level and TIP at info, alongside LOG.
      when (consoleMessage.messageLevel()) {
        ConsoleMessage.MessageLevel.DEBUG ->
          Timber.d("${consoleMessage.lineNumber()}/${consoleMessage.sourceId()}: ${consoleMessage.message()}")
        ConsoleMessage.MessageLevel.WARNING ->
          Timber.w("${consoleMessage.lineNumber()}/${consoleMessage.sourceId()}: ${consoleMessage.message()}")
        ConsoleMessage.MessageLevel.ERROR ->
          Timber.w("${consoleMessage.lineNumber()}/${consoleMessage.sourceId()}: ${consoleMessage.message()}")
        ConsoleMessage.MessageLevel.LOG ->
          Timber.i("${consoleMessage.lineNumber()}/${consoleMessage.sourceId()}: ${consoleMessage.message()}")
        ConsoleMessage.MessageLevel.TIP ->
          Timber.i("${consoleMessage.lineNumber()}/${consoleMessage.sourceId()}: ${consoleMessage.message()}")
        else -> Unit
      }
      // Returning true marks the message as handled, so the WebView does not log it itself.
      return true
    }
  }

  companion object {
    private const val PENDO_EVENT = "ACC | New User Marketing Form"
    private const val MARKETING_SURVEY_COMPLETE_FLAG = "marketingSurveyComplete"

    private fun RegionEnvironment.marketingFormCompleteUrl(): String {
      // This DONE_SUFFIX is the extra-url portion after
      // the marketing form URL that marks a completed form
      val DONE_SUFFIX = "-done"
      // The suffix is appended with no separator: a form URL ending in /form gives a completion
      // URL ending in /form-done.
      return marketingFormUrl + DONE_SUFFIX
    }

    /**
     * Exact equality only; a terminal URL with added query parameters would not dismiss the form.
     */
    private fun String?.isTerminalUrl(environment: RegionEnvironment): Boolean =
      (this == environment.projectsWebUrl) || (this == environment.marketingFormCompleteUrl())
  }
}
