package com.music.bitchord.compat

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions as FoundationKeyboardActions
import androidx.compose.foundation.text.KeyboardOptions as FoundationKeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * The compiled constructor that files call on `androidx.compose.foundation.text.KeyboardOptions`:
 * capitalization, keyboard type and IME action as their Int values, [default] the default mask
 * (bit 0 capitalization, bit 2 keyboard type, bit 3 IME action).
 */
object KeyboardOptions {
  // Each value's Int form is its index (capitalization and IME action from -1, keyboard type from 0).
  private val capitalizations = with(KeyboardCapitalization) { listOf(Unspecified, None, Characters, Words, Sentences) }
  private val keyboardTypes =
    with(KeyboardType) { listOf(Unspecified, Text, Ascii, Number, Phone, Uri, Email, Password, NumberPassword, Decimal) }
  private val imeActions = with(ImeAction) { listOf(Unspecified, None, Default, Go, Search, Send, Previous, Next, Done) }

  operator fun invoke(capitalization: Int, keyboardType: Int, imeAction: Int, default: Int): FoundationKeyboardOptions =
    FoundationKeyboardOptions(
      capitalization = if (default.isDefault(0)) KeyboardCapitalization.Unspecified else capitalizations[capitalization + 1],
      keyboardType = if (default.isDefault(2)) KeyboardType.Unspecified else keyboardTypes[keyboardType],
      imeAction = if (default.isDefault(3)) ImeAction.Unspecified else imeActions[imeAction + 1],
    )
}

/**
 * The compiled constructor that files call on `androidx.compose.foundation.text.KeyboardActions`:
 * onDone, onGo and onNext, [default] the default mask (bit n: the n-th action is not set).
 */
object KeyboardActions {
  @Suppress("UNCHECKED_CAST")
  operator fun invoke(onDone: Any?, onGo: Any?, onNext: Any?, default: Int): FoundationKeyboardActions =
    FoundationKeyboardActions(
      onDone = if (default.isDefault(0)) null else onDone as (KeyboardActionScope.() -> Unit)?,
      onGo = if (default.isDefault(1)) null else onGo as (KeyboardActionScope.() -> Unit)?,
      onNext = if (default.isDefault(2)) null else onNext as (KeyboardActionScope.() -> Unit)?,
    )
}
