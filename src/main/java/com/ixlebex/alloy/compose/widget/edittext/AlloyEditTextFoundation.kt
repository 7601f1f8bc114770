package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.ui.rememberSaveableMutableStateOf
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
Foundation for edittext components.
 */
internal object AlloyEditTextFoundation {

    /**
     * Used only by the search bars, and only when a label is present.
     */
    private val OutlinedTextFieldTopPadding: Dp = 8.dp

    /**
     * Edit text with a solid background.
     *
     * @param value text field value
     * @param onValueChange when changes detected in the text field
     * @param modifier layout modifier to apply to the the edit text
     * @param label the label to display
     * @param placeholder placeholder text shown before text is entered
     * @param helperText helper text to display below the edit text
     * @param leadingIcon optional leading icon for the edit text
     * @param trailingIcon optional trailing icon for the edit text
     * @param onLeadingIconClick call back for leading icon click
     * @param onTrailingIconClick call back for trailing icon click
     * @param colors a set of colors used to resolve various edit text attributes
     * @param visualTransformation the visual transformation filter for changing the visual
    representation of the input. By default no visual transformation is applied.
     * @param keyboardOptions software keyboard options that contains configuration such as
    [KeyboardType] and [ImeAction].
     * @param keyboardActions when the input service emits an IME action, the corresponding callback
    is called. Note that this IME action may be different from what you specified in
    [KeyboardOptions.imeAction].
     * @param singleLine if true, this text field becomes a single horizontally scrolling text field
    instead of wrapping onto multiple lines. The keyboard will be informed to not show the return key
    as the ImeAction. Note that maxLines parameter will be ignored as the maxLines attribute will be
    automatically set to 1. Enabled by default.
     * @param maxLines set the maximum number of lines to prevent your text from going too long.
    Input text should be single line in most use cases, that's why default value is 1. Text should
    fill text field height when `singleLine` is set true.
     * @param readOnly Sets whether the text input should be read only or not. When true, text editing
    will be disabled. False by default.
     * @param enabled Controls the enabled state of the text input, when disabled, text will be
    unselectable and the input will be dimmed.
     * @param isError to check if the EditText is in the error state or not
     */
    @Composable
    internal fun AlloyEditTextSolid(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        helperText: String? = null,
        leadingIcon: Painter? = null,
        trailingIcon: Painter? = null,
        onLeadingIconClick: (() -> Unit)? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.textFieldColors(),
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        singleLine: Boolean = true,
        maxLines: Int = 1,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        isError: Boolean = false,
    ) {
        // `modifier` is applied to the text field, not to the Column. The caller's sizing shapes
        // the field, while helper text sits below it.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Each optional slot gets a lambda only when its input is non-null. A null input
            // leaves the slot out of TextField entirely rather than drawing empty content.
            TextField(
                value = value, onValueChange = onValueChange, modifier = modifier, enabled = enabled,
                readOnly = readOnly, label = label?.let {
                    { AlloyEditTextSolidLabel(colors, isError, interactionSource, label, enabled) }
                }, placeholder = placeholder?.let {
                    { AlloyEditTextSolidPlaceholder(colors, placeholder, enabled) }
                }, leadingIcon = leadingIcon?.let {
                    {
                        // Receives `isError`, `enabled` and the interaction source so the icon can
                        // pick its state color.
                        AlloyEditTextSolidLeadingIcon(
                            leadingIcon, onLeadingIconClick, colors, isError, interactionSource, enabled
                        )
                    }
                }, trailingIcon = trailingIcon?.let {
                    {
                        // Trailing icon colors are resolved from the same error, enabled and
                        // interaction state as the leading icon.
                        AlloyEditTextOutlineTrailingIcon(
                            trailingIcon, onTrailingIconClick, colors, isError, interactionSource, enabled
                        )()
                    }
                }, isError = isError, visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
                singleLine = singleLine, maxLines = maxLines, colors = colors,
                interactionSource = interactionSource
            )
            // Skipped only for null. An empty string still adds a row with its start and top
            // padding.
            if (helperText != null) {
                AlloyEditTextHelperText(
                    helperText, colors,
                    Modifier.padding(start = Dimens.spacingM, top = Dimens.spacingXXS), enabled, isError
                )
            }
        }
    }

    /**
     * Edit text with an outline around it. Just a border around the edit text and nothing else.
     *
     * @param value text field value
     * @param onValueChange when changes detected in the text field
     * @param modifier layout modifier to apply to the the edit text
     * @param label the label to display
     * @param placeholder placeholder text shown before text is entered
     * @param helperText helper text to display below the edit text
     * @param leadingIcon optional leading icon for the edit text
     * @param trailingIcon optional trailing icon for the edit text
     * @param onLeadingIconClick call back for leading icon click
     * @param onTrailingIconClick call back for trailing icon click
     * @param colors a set of colors used to resolve various edit text attributes
     * @param visualTransformation the visual transformation filter for changing the visual
    representation of the input. By default no visual transformation is applied.
     * @param keyboardOptions software keyboard options that contains configuration such as
    [KeyboardType] and [ImeAction].
     * @param keyboardActions when the input service emits an IME action, the corresponding callback
    is called. Note that this IME action may be different from what you specified in
    [KeyboardOptions.imeAction].
     * @param singleLine if true, this text field becomes a single horizontally scrolling text field
    instead of wrapping onto multiple lines. The keyboard will be informed to not show the return key
    as the ImeAction. Note that maxLines parameter will be ignored as the maxLines attribute will be
    automatically set to 1. Enabled by default.
     * @param maxLines set the maximum number of lines to prevent your text from going too long.
     Input text should be single line in most use cases, that's why default value is 1. Text should
     fill text field height when `singleLine` is set true.
     * @param readOnly Sets whether the text input should be read only or not. When true, text editing
     will be disabled. False by default.
     * @param enabled Controls the enabled state of the text input, when disabled, text will be
     unselectable and the input will be dimmed.
     * @param isError to check if the EditText is in the error state or not
     */
    @Composable
    internal fun AlloyEditTextOutline(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        helperText: String? = null,
        leadingIcon: Painter? = null,
        trailingIcon: Painter? = null,
        onLeadingIconClick: (() -> Unit)? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.outlinedTextFieldColors(),
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        singleLine: Boolean = true,
        maxLines: Int = 1,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        isError: Boolean = false
    ) {
        // The caller's modifier goes to the outlined field, so helper text below is not affected
        // by its size.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The interaction source passed here is the same one given to the label and icons, so
            // their state colors follow this field's focus and press.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier,
                enabled = enabled,
                readOnly = readOnly,
                label = label?.let {
                    {
                        // Built only when a label is given; otherwise OutlinedTextField gets null
                        // for the slot.
                        AlloyEditTextOutlineLabel(
                            colors,
                            isError,
                            interactionSource,
                            label,
                            enabled
                        )()
                    }
                },
                placeholder = placeholder?.let {
                    {
                        // Placeholder content exists only for a non-null placeholder.
                        AlloyEditTextOutlinePlaceholder(
                            colors,
                            placeholder,
                            enabled
                        )()
                    }
                },
                leadingIcon = leadingIcon?.let {
                    {
                        // Leading icon colors use the same error, enabled and interaction inputs
                        // as the label.
                        AlloyEditTextOutlineLeadingIcon(
                            leadingIcon,
                            onLeadingIconClick,
                            colors,
                            isError,
                            interactionSource,
                            enabled
                        )()
                    }
                },
                trailingIcon = trailingIcon?.let {
                    {
                        // The trailing icon is resolved the same way as the leading one.
                        AlloyEditTextOutlineTrailingIcon(
                            trailingIcon,
                            onTrailingIconClick,
                            colors,
                            isError,
                            interactionSource,
                            enabled
                        )()
                    }
                },
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines, colors = colors, interactionSource = interactionSource
            )
            // Shown for any non-null text, including an empty one.
            if (helperText != null) {
                AlloyEditTextHelperText(
                    helperText,
                    colors,
                    Modifier.padding(start = Dimens.spacingM, top = Dimens.spacingXXS),
                    enabled,
                    isError
                )
            }
        }
    }

    /**
     * Edit text to display search bar content.
     *
     * @param value text field value
     * @param onValueChange when changes detected in the text field
     * @param modifier layout modifier to apply to the the edit text
     * @param label the label to display
     * @param placeholder placeholder text shown before text is entered
     * @param leadingIcon optional leading icon for the edit text
     * @param trailingIcon optional trailing icon for the edit text
     * @param onLeadingIconClick call back for leading icon click
     * @param onTrailingIconClick call back for trailing icon click
     * @param colors a set of colors used to resolve various edit text attributes
     * @param visualTransformation the visual transformation filter for changing the visual
     * representation of the input. By default no visual transformation is applied.
     *
     * @param keyboardActions when the input service emits an ime action, the corresponding callback
     * is called. Note that this ime action may be different from what you specified in
     * [KeyboardOptions.imeAction].
     *
     * @param isError to check if the EditText is in the error state or not
     * @param readOnly Sets whether the text input should be read only or not. When true, text editing
     * will be disabled. False by default.
     * @param enabled Controls the enabled state of the text input, when disabled, text will be
     * unselectable and the input will be dimmed.
     */
    @Composable
    internal fun AlloyEditTextSearchBar(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier = Modifier,
        isError: Boolean = false,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        label: String? = null,
        placeholder: String? = null,
        leadingIcon: Painter? = null,
        trailingIcon: Painter? = null,
        onLeadingIconClick: (() -> Unit)? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.search
    ) {
        // A color set on LocalTextStyle wins. The enabled or disabled color from `colors` is used
        // only when that style leaves the color Unspecified.
        val textColor = LocalTextStyle.current.color.let {
            when (it) {
                Color.Unspecified -> colors.textColor(enabled).value
                else -> it
            }
        }
        // merge keeps the other attributes of LocalTextStyle and replaces only the color with the
        // one resolved above.
        val mergedTextStyle = LocalTextStyle.current.merge(TextStyle(color = textColor))

        // With a label, 8dp is added above the field. It sits outside the painted background
        // because padding comes before background in the chain.
        val paddingModifier = when (label) {
            null -> modifier
            else -> modifier.padding(top = OutlinedTextFieldTopPadding)
        }

        // Depends only on `enabled`; the error state does not change the background.
        val background = colors.backgroundColor(enabled).value
        // Background is applied before defaultMinSize, so the painted shape covers at least the
        // default minimum width and height.
        val backgroundModifier = paddingModifier
            .background(
                color = background,
                shape = AlloyTheme.shapes.small
            )

        // Always single line with one line at most; this overload takes no singleLine or maxLines
        // from the caller and no keyboard options.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = backgroundModifier.defaultMinSize(
                minWidth = TextFieldDefaults.MinWidth,
                minHeight = TextFieldDefaults.MinHeight
            ),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = mergedTextStyle,
            keyboardActions = keyboardActions,
            singleLine = true,
            maxLines = 1,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(isError).value),
            decorationBox = { innerTextField ->
                AlloyEditTextSearchBarDecoration(
                    value,
                    label,
                    placeholder,
                    leadingIcon,
                    trailingIcon,
                    enabled,
                    visualTransformation,
                    interactionSource,
                    isError,
                    colors,
                    onLeadingIconClick,
                    onTrailingIconClick,
                    innerTextField
                )
            }
        )
    }

    /**
     * Edit text to display search bar content.
     *
     * @param value text field value
     * @param onValueChange when changes detected in the text field
     * @param modifier layout modifier to apply to the the edit text
     * @param label the label to display
     * @param placeholder placeholder text shown before text is entered
     * @param contentPadding external content padding of the edit text.
     * @param leadingIcon optional leading icon for the edit text
     * @param trailingIcon optional trailing icon for the edit text
     * @param onLeadingIconClick call back for leading icon click
     * @param onTrailingIconClick call back for trailing icon click
     * @param colors a set of colors used to resolve various edit text attributes
     * @param visualTransformation the visual transformation filter for changing the visual
     * representation of the input. By default no visual transformation is applied.
     *
     * @param keyboardActions when the input service emits an ime action, the corresponding callback
     * is called. Note that this ime action may be different from what you specified in
     * [KeyboardOptions.imeAction].
     *
     * @param isError to check if the EditText is in the error state or not
     * @param readOnly Sets whether the text input should be read only or not. When true, text editing
     * will be disabled. False by default.
     * @param enabled Controls the enabled state of the text input, when disabled, text will be
     * unselectable and the input will be dimmed.
     */
    @Composable
    internal fun AlloyEditTextSearchBar(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        isError: Boolean = false,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        label: String? = null,
        placeholder: String? = null,
        contentPadding: PaddingValues? = null,
        leadingIcon: Painter? = null,
        trailingIcon: Painter? = null,
        onLeadingIconClick: (() -> Unit)? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.search
    ) {
        // LocalTextStyle's color takes precedence. `colors` supplies the color only when the
        // style's color is Unspecified.
        val textColor = LocalTextStyle.current.color.let {
            when (it) {
                Color.Unspecified -> colors.textColor(enabled).value
                else -> it
            }
        }
        // Only the color is overridden; every other attribute comes from LocalTextStyle.
        val mergedTextStyle = LocalTextStyle.current.merge(TextStyle(color = textColor))

        // A label adds 8dp of top padding, placed outside the background by modifier order.
        val paddingModifier = when (label) {
            null -> modifier
            else -> modifier.padding(top = OutlinedTextFieldTopPadding)
        }

        // The background follows `enabled` only, never `isError`.
        val background = colors.backgroundColor(enabled).value
        val backgroundModifier =
            paddingModifier.background(color = background, shape = AlloyTheme.shapes.small)

        // With a String value, BasicTextField keeps the selection itself, so this overload needs
        // no TextFieldValue wrapper. It is forced to one line.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = backgroundModifier.defaultMinSize(
                minWidth = TextFieldDefaults.MinWidth,
                minHeight = TextFieldDefaults.MinHeight
            ),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = mergedTextStyle,
            keyboardActions = keyboardActions,
            singleLine = true,
            maxLines = 1,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(isError).value),
            decorationBox = { innerTextField: @Composable () -> Unit ->
                SearchBarDecorationBox(
                    contentPadding,
                    label,
                    placeholder,
                    leadingIcon,
                    trailingIcon,
                    value,
                    enabled,
                    visualTransformation,
                    interactionSource,
                    isError,
                    colors,
                    onLeadingIconClick,
                    onTrailingIconClick
                )(innerTextField)
            }
        )
    }

    /**
     * Edit text with a solid background.
     *
     * @param value text field value
     * @param onValueChange when changes detected in the text field
     * @param modifier layout modifier to apply to the the edit text
     * @param label the label to display
     * @param placeholder placeholder text shown before text is entered
     * @param helperText helper text to display in below the edit text
     * @param leadingIcon optional leading icon for the edit text
     * @param trailingIcon optional trailing icon for the edit text
     * @param onLeadingIconClick call back for leading icon click
     * @param onTrailingIconClick call back for trailing icon click
     * @param colors a set of colors used to resolve various edit text attributes
     * @param visualTransformation the visual transformation filter for changing the visual
    representation of the input. By default no visual transformation is applied.
     * @param keyboardOptions software keyboard options that contains configuration such as
    [KeyboardType] and [ImeAction].
     * @param keyboardActions when the input service emits an IME action, the corresponding callback
    is called. Note that this IME action may be different from what you specified in
    [KeyboardOptions.imeAction].
     * @param singleLine if true, this text field becomes a single horizontally scrolling text field
    instead of wrapping onto multiple lines. The keyboard will be informed to not show the return key
    as the ImeAction. Note that maxLines parameter will be ignored as the maxLines attribute will be
    automatically set to 1. Enabled by default.
     * @param maxLines set the maximum number of lines to prevent your text from going too long.
    Input text should be single line in most use cases, that's why default value is 1. Text should
    fill text field height when `singleLine` is set true.
     * @param readOnly Sets whether the text input should be read only or not. When true, text editing
    will be disabled. False by default.
     * @param enabled Controls the enabled state of the text input, when disabled, text will be
    unselectable and the input will be dimmed.
     * @param isError to check if the EditText is in the error state or not
     */
    @Composable
    internal fun AlloyEditTextSolid(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        helperText: String? = null,
        leadingIcon: Painter? = null,
        trailingIcon: Painter? = null,
        onLeadingIconClick: (() -> Unit)? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.textFieldColors(),
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        singleLine: Boolean = true,
        maxLines: Int = 1,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        isError: Boolean = false,

        ) {
        // Seeded once from the first `value`, with no remember key. Later changes to `value` reach
        // the field only through the copy below; this state is never reset from `value`.
        val textFieldState = remember { mutableStateOf(TextFieldValue(value)) }
        // The text always comes from the caller's `value`. Only selection and composition come
        // from the stored state. If the caller ignores an edit, the field keeps showing `value`
        // and keeps the selection from the last stored edit.
        val textFieldValue: TextFieldValue = textFieldState.value.copy(text = value)
        // Keyed on `value` and `onValueChange`, so the lambda compares against the text of the
        // current composition rather than one captured earlier.
        val textFieldValueChange = remember(value, onValueChange) {
            { change: TextFieldValue ->
                // 1. If I am changing the internal value (text or selection), update internal state
                if (textFieldState.value != change) {
                    // Written before the caller is notified. When the caller adopts the new text
                    // and recomposes, the stored selection already belongs to that text.
                    textFieldState.value = change
                }
                // 2. If the text changes, notify the caller
                if (value != change.text) {
                    // The caller receives only the plain text; selection and composition stay
                    // inside this wrapper. It is called only when the text differs from `value`,
                    // so an edit that leaves the text unchanged raises no callback.
                    onValueChange(change.text)
                }
            }
        }

        // No interactionSource is passed, so the TextFieldValue overload creates its own with its
        // default remember.
        AlloyEditTextSolid(
            value = textFieldValue, onValueChange = textFieldValueChange, modifier = modifier,
            label = label, placeholder = placeholder,
            helperText = helperText,
            leadingIcon = leadingIcon, trailingIcon = trailingIcon,
            onLeadingIconClick = onLeadingIconClick, onTrailingIconClick = onTrailingIconClick,
            colors = colors, visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
            singleLine = singleLine, maxLines = maxLines, readOnly = readOnly, enabled = enabled,
            isError = isError
        )
    }

    /**
     * Edit text with an outline around it. Just a border around the edit text and nothing else.
     *
     * @param value text field value
     * @param onValueChange when changes detected in the text field
     * @param modifier layout modifier to apply to the the edit text
     * @param label the label to display
     * @param placeholder placeholder text shown before text is entered
     * @param helperText helper text to display in below the edit text
     * @param leadingIcon optional leading icon for the edit text
     * @param trailingIcon optional trailing icon for the edit text
     * @param onLeadingIconClick call back for leading icon click
     * @param onTrailingIconClick call back for trailing icon click
     * @param colors a set of colors used to resolve various edit text attributes
     * @param visualTransformation the visual transformation filter for changing the visual
    representation of the input. By default no visual transformation is applied.
     * @param keyboardOptions software keyboard options that contains configuration such as
    [KeyboardType] and [ImeAction].
     * @param keyboardActions when the input service emits an IME action, the corresponding callback
    is called. Note that this IME action may be different from what you specified in
    [KeyboardOptions.imeAction].
     * @param singleLine if true, this text field becomes a single horizontally scrolling text field
    instead of wrapping onto multiple lines. The keyboard will be informed to not show the return key
    as the ImeAction. Note that maxLines parameter will be ignored as the maxLines attribute will be
    automatically set to 1. Enabled by default.
     * @param maxLines set the maximum number of lines to prevent your text from going too long.
    Input text should be single line in most use cases, that's why default value is 1. Text should
    fill text field height when `singleLine` is set true.
     * @param readOnly Sets whether the text input should be read only or not. When true, text editing
    will be disabled. False by default.
     * @param enabled Controls the enabled state of the text input, when disabled, text will be
    unselectable and the input will be dimmed.
     * @param isError to check if the EditText is in the error state or not
     */
    @Composable
    internal fun AlloyEditTextOutline(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        helperText: String? = null,
        leadingIcon: Painter? = null,
        trailingIcon: Painter? = null,
        onLeadingIconClick: (() -> Unit)? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.outlinedTextFieldColors(),
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        singleLine: Boolean = true,
        maxLines: Int = 1,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        isError: Boolean = false
    ) {
        // Same split as the String solid field: the caller owns the text, and this state keeps
        // selection and composition. It is seeded only from the first `value`.
        val textFieldState = remember { mutableStateOf(TextFieldValue(value)) }
        val textFieldValue: TextFieldValue = textFieldState.value.copy(text = value)
        // Rebuilt whenever `value` or `onValueChange` changes, so the check below uses the current
        // text.
        val textFieldValueChange = remember(value, onValueChange) {
            { change: TextFieldValue ->
                // 1. If I am changing the internal value (text or selection), update internal state
                if (textFieldState.value != change) {
                    // Stored before notifying the caller, so the next recomposition copies the
                    // caller's text onto a matching selection.
                    textFieldState.value = change
                }
                // 2. If the text changes, notify the caller
                if (value != change.text) {
                    // Only text changes reach the caller; with the same text the caller gets no
                    // callback.
                    onValueChange(change.text)
                }
            }
        }
        // Delegates with no interactionSource; the callee remembers a new one.
        AlloyEditTextOutline(
            value = textFieldValue,
            onValueChange = textFieldValueChange,
            modifier = modifier,
            label = label,
            placeholder = placeholder,
            helperText = helperText,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            onLeadingIconClick = onLeadingIconClick,
            onTrailingIconClick = onTrailingIconClick,
            colors = colors,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            readOnly = readOnly,
            enabled = enabled,
            isError = isError
        )
    }

    /**
     * Edit text with a solid background and password transformation
     * eg bulllets or asterisks in place of type values.
     *
     * @param value text field value
     * @param onValueChange when changes detected in the text field
     * @param modifier layout modifier to apply to the the edit text
     * @param label the label to display
     * @param placeholder placeholder text shown before text is entered
     * @param helperText helper text to display in below the edit text
     * @param onTrailingIconClick call back for trailing icon click
     * @param colors a set of colors used to resolve various edit text attributes
     * @param keyboardActions when the input service emits an IME action, the corresponding callback
    is called. Note that this IME action may be different from what you specified in
    [KeyboardOptions.imeAction].
     * @param isError to check if the EditText is in the error state or not
     * @param readOnly Sets whether the text input should be read only or not. When true, text editing
    will be disabled. False by default.
     * @param enabled Controls the enabled state of the text input, when disabled, text will be
    unselectable and the input will be dimmed.
     */
    @Composable
    fun AlloyEditTextPasswordSolid(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        helperText: String? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.textFieldColors(),
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        isError: Boolean = false,
    ) {

        // Starts hidden (false) and is held by rememberSaveableMutableStateOf rather than taken
        // from the caller, so each field tracks its own visibility.
        val passwordVisible = rememberSaveableMutableStateOf(false)
        // The mask is applied only while the password is hidden. Showing it switches to no
        // transformation, not to a different mask.
        val visualTransformation =
            if (!passwordVisible.value) PasswordVisualTransformation() else VisualTransformation.None
        // The icon shows the action on offer: Visibility while the text is masked, VisibilityOff
        // while it is shown.
        val passwordVisibilityIcon = rememberVectorPainter(
            image = if (!passwordVisible.value) {
                Icons.Filled.Visibility
            } else {
                Icons.Filled.VisibilityOff
            }
        )

        // Fixed to the password keyboard type. Callers cannot pass their own keyboard options to
        // this field.
        val keyboardOptions =
            KeyboardOptions(keyboardType = KeyboardType.Password)

        // Keyed on the state object and on the caller's callback. A new caller callback gets a
        // fresh lambda, so an older one is never invoked.
        val onIconClick: (() -> Unit) =
            remember(passwordVisible, onTrailingIconClick) {
                {
                    // Toggled before the caller's callback runs, so that callback already sees the
                    // new visibility.
                    passwordVisible.value = !passwordVisible.value
                    // The caller's callback is optional. The visibility toggle happens whether or
                    // not one is given.
                    onTrailingIconClick?.invoke()
                }
            }

        // A non-null click handler is always passed for the trailing icon. AlloyEditTextIcon
        // therefore always shows it as a clickable IconButton. No leading icon is offered, and
        // singleLine and maxLines fall back to true and 1.
        AlloyEditTextSolid(
            value = value, onValueChange = onValueChange, modifier = modifier, label = label,
            placeholder = placeholder, helperText = helperText,
            trailingIcon = passwordVisibilityIcon,
            onTrailingIconClick = onIconClick, colors = colors,
            visualTransformation = visualTransformation, keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            readOnly = readOnly, enabled = enabled, isError = isError
        )
    }

    /**
     * Edit text with a solid background and password transformation
     * eg bulllets or asterisks in place of type values.
     *
     * @param value text field value
     * @param onValueChange change notification when keyboard is used to update fields
     * @param modifier layout modifier to apply to the the edit text
     * @param label the label to display
     * @param placeholder placeholder text shown before text is entered
     * @param helperText helper text to display in below the edit text
     * @param onTrailingIconClick call back for trailing icon click
     * @param colors a set of colors used to resolve various edit text attributes
     * @param keyboardActions when the input service emits an IME action, the corresponding callback
    is called. Note that this IME action may be different from what you specified in
    [KeyboardOptions.imeAction].
     * @param isError to check if the EditText is in the error state or not
     * @param readOnly Sets whether the text input should be read only or not. When true, text editing
    will be disabled. False by default.
     * @param enabled Controls the enabled state of the text input, when disabled, text will be
    unselectable and the input will be dimmed.
     */
    @Composable
    fun AlloyEditTextPasswordSolid(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        helperText: String? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.textFieldColors(),
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        isError: Boolean = false,
    ) {
        // Text and selection are split as in the other String overloads. Password visibility is
        // not held here; the TextFieldValue overload owns it.
        val textFieldState = remember { mutableStateOf(TextFieldValue(value)) }
        val textFieldValue: TextFieldValue = textFieldState.value.copy(text = value)
        // Keyed on `value` so the comparison below never uses an older text.
        val textFieldValueChange = remember(value, onValueChange) {
            { change: TextFieldValue ->
                // 1. If I am changing the internal value (text or selection), update internal state
                if (textFieldState.value != change) {
                    // Updated before the caller is told, so the selection is ready when the
                    // caller's new text arrives.
                    textFieldState.value = change
                }
                // 2. If the text changes, notify the caller
                if (value != change.text) {
                    // Fires only for a real text change; the caller only ever sees the text, never
                    // the masked form.
                    onValueChange(change.text)
                }
            }
        }
        // Delegates to the TextFieldValue overload, which adds the mask, the Password keyboard and
        // the visibility toggle.
        AlloyEditTextPasswordSolid(
            value = textFieldValue, onValueChange = textFieldValueChange, modifier = modifier,
            label = label, placeholder = placeholder, helperText = helperText,
            onTrailingIconClick = onTrailingIconClick, colors = colors,
            keyboardActions = keyboardActions, readOnly = readOnly, enabled = enabled,
            isError = isError
        )
    }

    /**
     * Edit text with an outline around it. Just a border around the edit text and nothing else.
     * and with a password hidden transformation
     * eg bulllets or asterisks in place of type values.
     *
     * @param value text field value
     * @param onValueChange change notification when keyboard is used to update fields
     * @param modifier layout modifier to apply to the the edit text
     * @param label the label to display
     * @param placeholder placeholder text shown before text is entered
     * @param helperText helper text to display in below the edit text
     * @param onTrailingIconClick call back for trailing icon click
     * @param colors a set of colors used to resolve various edit text attributes
     * @param keyboardActions when the input service emits an IME action, the corresponding callback
    is called. Note that this IME action may be different from what you specified in
    [KeyboardOptions.imeAction].
     * @param isError to check if the EditText is in the error state or not
     * @param readOnly Sets whether the text input should be read only or not. When true, text editing
    will be disabled. False by default.
     * @param enabled Controls the enabled state of the text input, when disabled, text will be
    unselectable and the input will be dimmed.
     */
    @Composable
    internal fun AlloyEditTextPasswordOutline(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        helperText: String? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.outlinedTextFieldColors(),
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        isError: Boolean = false
    ) {

        // Visibility starts hidden and is owned by this field, not by the caller.
        val passwordVisible = rememberSaveableMutableStateOf(false)
        // Masked while hidden; VisualTransformation.None once revealed.
        val visualTransformation =
            if (!passwordVisible.value) PasswordVisualTransformation() else VisualTransformation.None
        // Visibility is shown while masked and VisibilityOff while revealed, the same as the solid
        // variant.
        val passwordVisibilityIcon = rememberVectorPainter(
            image = if (!passwordVisible.value) {
                Icons.Filled.Visibility
            } else {
                Icons.Filled.VisibilityOff
            }
        )

        // The keyboard type is fixed to Password. This overload takes no keyboard options from the
        // caller.
        val keyboardOptions =
            KeyboardOptions(keyboardType = KeyboardType.Password)

        // Keyed on the state object and the caller's callback, so a changed callback replaces the
        // lambda.
        val onIconClick: (() -> Unit) =
            remember(passwordVisible, onTrailingIconClick) {
                {
                    // The toggle runs first, so the caller's callback observes the new visibility.
                    passwordVisible.value = !passwordVisible.value
                    onTrailingIconClick?.invoke()
                }
            }

        // As in the solid password field, the icon click is always non-null, and singleLine and
        // maxLines keep their defaults of true and 1.
        AlloyEditTextOutline(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = label,
            placeholder = placeholder,
            helperText = helperText,
            trailingIcon = passwordVisibilityIcon,
            onTrailingIconClick = onIconClick,
            colors = colors,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            readOnly = readOnly,
            enabled = enabled,
            isError = isError
        )
    }

    /**
     * Edit text with an outline around it. Just a border around the edit text and nothing else.
     * and with a password hidden transformation
     * eg bulllets or asterisks in place of type values.
     *
     * @param value text field value
     * @param onValueChange change notification when keyboard is used to update fields
     * @param modifier layout modifier to apply to the the edit text
     * @param label the label to display
     * @param placeholder placeholder text shown before text is entered
     * @param helperText helper text to display in below the edit text
     * @param onTrailingIconClick call back for trailing icon click
     * @param colors a set of colors used to resolve various edit text attributes
     * @param keyboardActions when the input service emits an IME action, the corresponding callback
    is called. Note that this IME action may be different from what you specified in
    [KeyboardOptions.imeAction].
     * @param isError to check if the EditText is in the error state or not
     * @param readOnly Sets whether the text input should be read only or not. When true, text editing
    will be disabled. False by default.
     * @param enabled Controls the enabled state of the text input, when disabled, text will be
    unselectable and the input will be dimmed.
     */
    @Composable
    internal fun AlloyEditTextPasswordOutline(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        helperText: String? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        colors: AlloyEditTextColors = AlloyEditTextColorsDefault.outlinedTextFieldColors(),
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        isError: Boolean = false,
    ) {
        // Seeded once; afterwards the displayed text follows `value` through the copy below.
        val textFieldState = remember { mutableStateOf(TextFieldValue(value)) }
        val textFieldValue: TextFieldValue = textFieldState.value.copy(text = value)
        // Keyed on `value` and `onValueChange` so each composition compares against its own text.
        val textFieldValueChange = remember(value, onValueChange) {
            { change: TextFieldValue ->
                // 1. If I am changing the internal value (text or selection), update internal state
                if (textFieldState.value != change) {
                    // Stored before notifying, which keeps the selection aligned with the text the
                    // caller is expected to send back.
                    textFieldState.value = change
                }
                // 2. If the text changes, notify the caller
                if (value != change.text) {
                    // The caller hears only of edits that change the text.
                    onValueChange(change.text)
                }
            }
        }
        // Delegates to the TextFieldValue overload, which owns the visibility state and the mask.
        AlloyEditTextPasswordOutline(
            value = textFieldValue, onValueChange = textFieldValueChange, modifier = modifier,
            label = label, placeholder = placeholder, helperText = helperText,
            onTrailingIconClick = onTrailingIconClick, colors = colors,
            keyboardActions = keyboardActions, readOnly = readOnly, enabled = enabled,
            isError = isError
        )
    }

    /**
     * Edit text helper, below the main edit text.
     *
     * @param text helper text to display
     * @param colors a set of colors used for applicable foreground elements of edit text
     * @param modifier layout modifier to apply to helper text
     * @param enabled state of edit text (enabled or disabled)
     * @param isError to check if the EditText is in the error state or not
     */
    @Composable
    internal fun AlloyEditTextHelperText(
        text: String, colors: AlloyEditTextColors, modifier: Modifier = Modifier,
        enabled: Boolean = true, isError: Boolean = false
    ) {
        // Helper text always uses the caption style, whatever the field's text style.
        val textStyle = AlloyTextStyle.caption

        // Both the enabled and disabled colors are resolved up front with the same `isError`.
        // AlloyTextView then picks one by `enabled`, so the error state shows in both.
        val stateColors = AlloyStateColorsDefault.colors(
            enabledColor = colors.helperTextColor(true, isError).value,
            disabledColor = colors.helperTextColor(false, isError).value
        )

        // `enabled` is passed through so the helper text dims along with the field.
        AlloyText.AlloyTextView(
            text = text, modifier = modifier, enabled = enabled,
            style = textStyle, color = stateColors
        )
    }

    /**
     * A simple icon used as the edit text leading or trailing icon.
     *
     * @param painter the painter for icon
     * @param onClick call back for click
     * @param colors a set of colors used to resolve various icon attributes
     * @param enabled state of icon (enabled or disabled)
     */
    @Composable
    internal fun AlloyEditTextIcon(
        painter: Painter,
        onClick: (() -> Unit)? = null,
        colors: AlloyStateColors = AlloyTint.gray,
        enabled: Boolean = true
    ) {
        // A null onClick gives a plain icon with no click handling. A non-null onClick wraps the
        // icon in an IconButton.
        when (onClick) {
            null -> {
                // Without a click handler, `enabled` only affects the tint chosen from `colors`.
                AlloyImage.AlloyIconView(
                    painter = painter, enabled = enabled, tint = colors
                )
            }
            else -> {
                // `enabled` also gates clicks here, so a disabled field's icon cannot fire
                // onClick.
                IconButton(onClick = onClick, enabled = enabled) {
                    AlloyEditTextIconContent(painter, colors, enabled)()
                }
            }
        }
    }
}
