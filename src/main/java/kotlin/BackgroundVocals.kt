/*
 * Splits each lyric line whose text ends in a balanced parenthesised group into a main line and a
 * background line, moving the words from the group's opening onward into the background. Lines
 * that already have a background, gaps, and lines where no such split can be placed are returned
 * unchanged.
 */
@file:JvmName("BackgroundVocalsKt")

package kotlin

import com.music.bitchord.data.lyrics.LyricLine

/** Splits a trailing parenthesised part of each line into its background vocals line. */
fun withBackgroundVocals(lines: List<LyricLine>): ArrayList<LyricLine> =
    lines.mapTo(ArrayList(lines.size)) { line ->
        if (line.background != null || line.isGap()) return@mapTo line
        val text = line.text
        val words = line.words

        // Start of the parenthesis group that closes at the end of the text.
        var openIndex: Int? = null
        if (text.endsWith(')')) {
            var depth = 0
            // Scans backwards: each ')' raises the depth and each '(' lowers it, so the '(' that
            // brings it to zero opens the group closing the text; in "Go on (oh (yeah))" that is
            // index 6.
            for (index in text.indices.reversed()) {
                when (text[index]) {
                    ')' -> depth++
                    '(' -> if (--depth == 0) {
                        if (index > 0) openIndex = index
                        break
                    }
                }
            }
        }
        if (openIndex == null) return@mapTo line

        val mainText = text.substring(0, openIndex).trimEnd()
        val backgroundText = text.substring(openIndex).trim()
        if (mainText.isEmpty() || backgroundText.none { it.isLetterOrDigit() }) return@mapTo line

        if (words.isEmpty()) {
            return@mapTo line.copy(
                text = mainText,
                background = LyricLine(
                    timeMs = line.timeMs,
                    text = backgroundText,
                    sungUntilMs = line.sungUntilMs,
                ),
            )
        }

        // Index of the word that starts at the opening parenthesis.
        var splitIndex: Int? = null
        var charPos = 0
        // Word starts are counted as if the words were joined by single spaces: "Go", "on" and
        // "(oh" start at 0, 3 and 6, so an opening at 6 gives splitIndex 2.
        for ((index, word) in words.withIndex()) {
            if (charPos == openIndex) {
                splitIndex = index
                break
            }
            // If no word starts exactly at the parenthesis, the line stays unsplit.
            if (charPos > openIndex) break
            charPos += word.text.length + 1
        }
        if (splitIndex == null || splitIndex <= 0) return@mapTo line

        val backgroundWords = words.drop(splitIndex)
        line.copy(
            text = mainText,
            words = words.take(splitIndex),
            background = LyricLine(
                timeMs = backgroundWords.first().startMs,
                text = backgroundText,
                words = backgroundWords,
            ),
        )
    }
