/*
 * Captures a badge's quality, packed tint color, text style, modifier and bit mask, and replays
 * them unchanged into QrCodeKt.SourceQualityBadge_sW7UJKQ each time invoke runs.
 */
package com.music.bitchord.ui.components;

import androidx.compose.runtime.ComposerImpl;
import com.music.bitchord.compat.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-invokes SourceQualityBadge with the captured arguments.
public final class SourceQualityBadgeContent implements Function2 {
    public final SourceQuality quality;
    public final long tint;
    public final TextStyle style;
    public final Modifier modifier;
    public final int changed;

    public SourceQualityBadgeContent(SourceQuality quality, long tint, TextStyle style,
            Modifier modifier, int changed) {
        this.quality = quality;
        this.tint = tint;
        this.style = style;
        this.modifier = modifier;
        this.changed = changed;
    }

    public final Object invoke(Object arg1, Object arg2) {
        // Needs a ComposerImpl and a non-null Integer whose value is ignored. The captured mask
        // gets its lowest bit set, so changed = 0 reaches Updater.updateChangedFlags as 1.
        ComposerImpl impl = (ComposerImpl) arg1;
        ((Integer) arg2).getClass();
        int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
        QrCodeKt.SourceQualityBadge_sW7UJKQ(this.quality, this.tint, this.style, this.modifier, impl, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
