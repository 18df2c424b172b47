/*
 * Captures a vector, modifier, two packed colors, alpha and two bit masks at construction, and
 * hands them back unchanged to QrCodeKt.CoverPlaceholder_t6yy7ic whenever invoke runs.
 */
package com.music.bitchord.ui.components;

import androidx.compose.runtime.ComposerImpl;
import com.music.bitchord.compat.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-invokes CoverPlaceholder with the captured arguments.
public final class CoverPlaceholderContent implements Function2 {
    public final ImageVector vector;
    public final Modifier modifier;
    public final long tint;
    public final long background;
    public final float alpha;
    /**
     * Before conversion, invoke sets the lowest bit of this captured mask, while flags is passed
     * through as is.
     */
    public final int changed;
    public final int flags;

    public CoverPlaceholderContent(ImageVector vector, Modifier modifier, long tint, long background, float alpha,
            int changed, int flags) {
        this.vector = vector;
        this.modifier = modifier;
        this.tint = tint;
        this.background = background;
        this.alpha = alpha;
        this.changed = changed;
        this.flags = flags;
    }

    public final Object invoke(Object arg1, Object arg2) {
        // Needs a ComposerImpl and a non-null Integer: the casts fail on other types and getClass
        // throws on null. The number itself is unused.
        ComposerImpl impl = (ComposerImpl) arg1;
        ((Integer) arg2).getClass();
        // For example, changed = 6 becomes 7 before Updater.updateChangedFlags sees it, and an odd
        // mask stays the same.
        int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
        QrCodeKt.CoverPlaceholder_t6yy7ic(this.vector, this.modifier, this.tint, this.background, this.alpha, impl, updateChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
