/*
 * Vertical view that renders one WeatherLayoutModel at a time: assigning model removes every child
 * and rebuilds the content for the new state. A weather model adds, in order, a daily
 * precipitation summary with provider attribution, one row per hourly entry, and an optional
 * last-updated caption. Each of the other three states shows a single banner, and null leaves the
 * view empty. Units and numbers are formatted by ImperialMetricFormatter, while icons and labels
 * come from WeatherSummaryMapper.
 */
package com.ixlebex.android.weather

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.DailyWeatherSummaryBinding
import com.ixlebex.android.databinding.HourlyWeatherItemBinding
import com.ixlebex.android.extensions.makeLinks
import com.ixlebex.android.fieldreports.weather.WeatherSummaryMapper
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class WeatherLayout : LinearLayout {
    
    /**
     * The setter does not compare old and new values, so assigning the same model again still
     * rebuilds every child.
     */
    var model: WeatherLayoutModel? = null
        set(value) {
            field = value
            // Clearing first keeps successive assignments from stacking content;
            // removeAllViewsInLayout skips the relayout request, and the addView calls that follow
            // request one.
            removeAllViewsInLayout()

            when (value) {
                is WeatherLayoutModel.WeatherUiModel -> {
                    addDailySummary(value)
                    addHourlyWeathers(value)
                    addUpdatedAtString(value.dailyWeather.updatedAt)
                }
                is WeatherLayoutModel.NoInternetConnection -> addNoInternetConnectionBanner()
                is WeatherLayoutModel.LoadingData -> addLoadingDataBanner()
                is WeatherLayoutModel.WeatherDataNotAvailable -> addWeatherDataNotAvailableBanner()
                // Null yields an empty view, which is how callers can clear the layout.
                null -> Unit
            }
        }

    /**
     * Each constructor repeats the same setup instead of delegating, so any change to orientation
     * or padding has to be made in all three.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        with(resources.getDimensionPixelSize(R.dimen.field_report_list_item_horizontal_padding)) {
            setPadding(this, 0, this, 0)
        }
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        with(resources.getDimensionPixelSize(R.dimen.field_report_list_item_horizontal_padding)) {
            setPadding(this, 0, this, 0)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(context, attrs, attributeSetId) {
        orientation = VERTICAL
        with(resources.getDimensionPixelSize(R.dimen.field_report_list_item_horizontal_padding)) {
            setPadding(this, 0, this, 0)
        }
    }

    /**
     * Inflates against this layout without attaching, so the root gets LinearLayout params from
     * its XML; it is filled in and then added as the first child.
     */
    private fun addDailySummary(model: WeatherLayoutModel.WeatherUiModel) {
        DailyWeatherSummaryBinding.bind(LayoutInflater.from(context).inflate(R.layout.daily_weather_summary, this, false)).apply {
            dailyWeatherSummaryIcon.setImageResource(WeatherSummaryMapper.getPrecipTypeIcon(model.dailyWeather.precipitationType, model.dailyWeather.provider))
            dailyWeatherSummaryText.text = getLocaleSpecificPrecipitationAccumulationString(model.dailyWeather.precipitationType, model.dailyWeather.precipAccumulation, model.dailyWeather.provider)
            // Link movement is set for every provider so that URL spans in the attribution text
            // respond to taps, though only one branch below adds such a span.
            weatherProviderAttributionText.movementMethod = LinkMovementMethod.getInstance()
            // The provider key chooses the attribution: each known key gets its own text. The
            // image is visible only in the branch that sets a logo; INVISIBLE rather than GONE
            // keeps its space reserved in the other cases.
            when (model.dailyWeather.provider) {
                "darksky" -> {
                    val providerName = resources.getString(R.string.weather_provider_dark_sky)
                    weatherProviderAttributionText.text = resources.getString(R.string.powered_by_dark_sky, providerName)
                    weatherProviderAttributionImage.visibility = View.INVISIBLE
                    weatherProviderAttributionText.visibility = View.VISIBLE
                }
                "weatherkit" -> {
                    val view_sources = resources.getString(R.string.weather_provider_view_sources)
                    weatherProviderAttributionText.text = view_sources
                    // The text must already be set here, because makeLinks receives that same
                    // displayed string paired with the URL span.
                    weatherProviderAttributionText.makeLinks(
                        view_sources to URLSpan("https://weatherkit.apple.com/legal-attribution.html")
                    )
                    weatherProviderAttributionImage.setImageResource(R.drawable.apple_weather_logo)
                    weatherProviderAttributionImage.setAlloyTint(AlloyImageView.Tint.GRAY)
                    weatherProviderAttributionImage.visibility = View.VISIBLE
                    weatherProviderAttributionText.visibility = View.VISIBLE
                }
                else -> {
                    weatherProviderAttributionText.text = resources.getString(R.string.weather_provider_unknown)
                    weatherProviderAttributionImage.visibility = View.INVISIBLE
                    weatherProviderAttributionText.visibility = View.VISIBLE
                }
            }

            addView(root)
        }
    }

    /**
     * Builds the header, one space, then the value, and bolds only the value. For a 5-character
     * header the span runs from index 6 to the end. INCLUSIVE_EXCLUSIVE means text inserted at the
     * value's start becomes bold, while text appended after it does not.
     */
    private fun formatHeaderAndValue(headerStringResId: Int, boldedString: String): SpannableStringBuilder {
        val spannableHeader = SpannableStringBuilder(resources.getString(headerStringResId))
        spannableHeader.append(' ')

        val bolder = StyleSpan(Typeface.BOLD)
        val boldStart = spannableHeader.length
        spannableHeader.append(boldedString)
        spannableHeader.setSpan(bolder, boldStart, spannableHeader.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return spannableHeader
    }

    private fun getLocaleSpecificPrecipitationAccumulationString(
            precipitationType: String?, precipitationAccumulationInches: Float?, provider: String?) : String {
        // Joins the mapped precipitation label and the length with a colon. A null accumulation is
        // shown as 0, and 0.5 in reads as 1.27 cm outside the three imperial countries.
        return "${WeatherSummaryMapper.getPrecipType(resources, precipitationType, provider)}: ${ImperialMetricFormatter.getLocaleSpecificLengthString(resources, precipitationAccumulationInches ?: 0f)}"
    }

    private fun addHourlyWeathers(model: WeatherLayoutModel.WeatherUiModel) {
        // This boolean resource decides whether hourly rows sit side by side in one horizontal row
        // or stack vertically directly in this layout.
        val isTwoColumnLayout = resources.getBoolean(R.bool.isLargeLayout)
        val hourlyContainer = if (isTwoColumnLayout) {
            LinearLayout(context).run {
                orientation = HORIZONTAL
                dividerPadding = 20
                // The horizontal container is added right after the daily summary, so the hourly
                // rows stay between the summary and the updated-at caption.
                this@WeatherLayout.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                this
            }
        } else {
            this
        }

        // Rows follow the order of hourlyWeathersSorted. An empty list adds no rows, but in the
        // two-column case an empty horizontal container is still added.
        model.hourlyWeathersSorted.forEach { hourlyWeather ->
            HourlyWeatherItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.hourly_weather_item, this, false))
                .apply {
                    // Uses the short localized time style in the device's default locale and time
                    // zone.
                    hourlyTime.text = hourlyWeather.hour.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()))
                    weatherIcon.setImageResource(WeatherSummaryMapper.getIcon(hourlyWeather.provider, hourlyWeather.summaryKey))
                    weatherSummary.text = WeatherSummaryMapper.getSummary(hourlyWeather.provider, resources, hourlyWeather.summaryKey, null)
                    // When a value is null, the field falls back to the header plus the lowercase
                    // unavailable word; only present values get the bold span.
                    weatherTemperature.text = hourlyWeather.temperatureFarenheit?.let { temperatureFahrenheit ->
                        formatHeaderAndValue(R.string.weather_temperature_header, ImperialMetricFormatter.getLocaleSpecificTemperatureString(resources, temperatureFahrenheit))
                    } ?: "${resources.getString(R.string.weather_temperature_header)} ${resources.getString(R.string.unavailable_lowercased)}"

                    weatherWind.text = hourlyWeather.windSpeedMph?.let { windSpeedMph ->
                        formatHeaderAndValue(R.string.weather_wind_speed_header, ImperialMetricFormatter.getLocaleSpecificSpeedString(resources, windSpeedMph))
                    } ?: "${resources.getString(R.string.weather_wind_speed_header)} ${resources.getString(R.string.unavailable_lowercased)}"

                    // Humidity arrives as a fraction and is truncated, not rounded: 0.456 becomes
                    // 45.6, shown as 45%.
                    hourlyWeather.humidity?.let { humidityFraction ->
                        weatherHumidity.text = formatHeaderAndValue(R.string.weather_humidity_header, "${(humidityFraction * 100).toInt()}%")
                    } ?: run { weatherHumidity.text = "${resources.getString(R.string.weather_humidity_header)} ${resources.getString(R.string.unavailable_lowercased)}" }

                    if (isTwoColumnLayout) {
                        // Zero width with weight 1 splits the row evenly among hourly items, e.g.
                        // three items each get a third of the width.
                        hourlyContainer.addView(root, LinearLayout.LayoutParams(LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)))
                    } else {
                        hourlyContainer.addView(root)
                    }
                }
        }
    }

    /**
     * A null timestamp adds no caption at all.
     */
    private fun addUpdatedAtString(updatedAt: Instant?) {
        if (updatedAt != null) {
            addView(AlloyTextView(context).apply {
                setAlloyTextSize(AlloyTextView.TextSize.Caption)
                // Formatting an Instant requires the zone set on the formatter, since an Instant
                // alone has no date fields; the output uses long date and short time styles.
                text = resources.getString(R.string.weather_updated, DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.SHORT).withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()).format(updatedAt))
            })
        }
    }

    /**
     * The safe calls below mean a banner missing either TextView is still added, just without that
     * text.
     */
    private fun addNoInternetConnectionBanner() {
        val invalidBanner = LayoutInflater.from(context).inflate(R.layout.weather_banner_invalid, this, false)
        val bannerText = invalidBanner.findViewById<AlloyTextView>(R.id.bannerText)
        val callToAction = invalidBanner.findViewById<AlloyTextView>(R.id.callToAction)

        bannerText?.text = resources.getString(R.string.no_internet_connection)
        callToAction?.text = resources.getString(R.string.connect_to_the_internet_for_updated_weather)

        addView(invalidBanner)
    }

    private fun addLoadingDataBanner() {
        // The loading banner is added exactly as inflated, with no text set here.
        addView(LayoutInflater.from(context).inflate(R.layout.loading_banner, this, false))
    }

    /**
     * Uses the same banner layout as the offline state; only the two strings differ.
     */
    private fun addWeatherDataNotAvailableBanner() {
        val invalidBanner = LayoutInflater.from(context).inflate(R.layout.weather_banner_invalid, this, false)
        val bannerText = invalidBanner.findViewById<AlloyTextView>(R.id.bannerText)
        val callToAction = invalidBanner.findViewById<AlloyTextView>(R.id.callToAction)

        bannerText?.text = resources.getString(R.string.weather_data_unavailable)
        callToAction?.text = resources.getString(R.string.weather_data_unavailable_call_to_action)

        addView(invalidBanner)
    }
}
