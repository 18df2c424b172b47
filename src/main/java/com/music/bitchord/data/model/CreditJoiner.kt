@file:JvmName("CreditJoinerKt")

package com.music.bitchord.data.model

/** The separators between names in a joined artist string: commas, ampersands and feat./ft./featuring/x/with. */
@JvmField
val CreditJoiner: Regex = Regex("""\s*(?:,|&|\s(?:feat\.?|ft\.?|featuring|with|x)\s)\s*""", RegexOption.IGNORE_CASE)
