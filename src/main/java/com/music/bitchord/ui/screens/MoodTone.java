/*
 * Immutable bundle of two long values and a ColorMatrixColorFilter, set once by the constructor
 * and exposed as final fields.
 */
package com.music.bitchord.ui.screens;

import androidx.compose.ui.graphics.ColorMatrixColorFilter;

public final class MoodTone {
    public final ColorMatrixColorFilter duotone;
    public final long placeholder;
    public final long stripe;

    /**
     * The parameter order is stripe, placeholder, duotone, which differs from the order the fields
     * are declared in.
     */
    public MoodTone(long stripe, long placeholder, ColorMatrixColorFilter duotone) {
        this.stripe = stripe;
        this.placeholder = placeholder;
        this.duotone = duotone;
    }
}
