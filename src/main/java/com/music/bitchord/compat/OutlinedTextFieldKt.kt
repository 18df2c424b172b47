package com.music.bitchord.compat

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The compiled member that files call on `androidx.compose.material3.OutlinedTextFieldKt`: the
 * String field, with the parameters R8 kept (the others are always the default and their bits are
 * set in [default]).
 */
object OutlinedTextFieldKt {
  @JvmStatic
  fun OutlinedTextField(
    value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, textStyle: TextStyle?,
    label: Function2<*, *, *>?, visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int, shape: Shape?,
    colors: TextFieldColors?, composer: Composer, changed: Int, changed1: Int, default: Int,
  ) {
    Compiled.call(
      "androidx.compose.material3.OutlinedTextFieldKt", "OutlinedTextField",
      value, onValueChange, modifier, enabled, false, textStyle, label, null, null, null, null, null, null, false,
      visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, null, shape, colors,
      composer, changed, changed1, 0, default,
    )
  }
}
