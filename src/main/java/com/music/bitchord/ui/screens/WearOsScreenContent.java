/*
 * Repeats one of two screens that take padding and a modifier: SearchScreenKt.WearOsScreen when
 * $r8$classId is 0, and SearchScreenKt.AndroidAutoGuideScreen for any other value. Both branches
 * cast the composer, cast and drop the Integer argument, and pass constant flags of 1 through
 * Updater.updateChangedFlags.
 */
package com.music.bitchord.ui.screens;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.ComposerImpl;
import com.music.bitchord.compat.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WearOsScreenContent implements Function2 {
    public final int $r8$classId;
    public final PaddingValuesImpl f$0;
    public final Modifier f$1;

    /**
     * i2 selects the branch; i is not kept.
     */
    public WearOsScreenContent(PaddingValuesImpl paddingValuesImpl, Modifier modifier, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = paddingValuesImpl;
        this.f$1 = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) obj;
                ((Integer) obj2).getClass();
                // This branch uses the same padding and modifier fields as the other one; only the
                // target screen differs.
                SearchScreenKt.WearOsScreen(this.f$0, this.f$1, composerImpl, Updater.updateChangedFlags(1));
                return unit;
            default:
                ComposerImpl composerImpl2 = (ComposerImpl) obj;
                ((Integer) obj2).getClass();
                // As in case 0, a null or non-Integer obj2 fails the cast before the screen is
                // called.
                SearchScreenKt.AndroidAutoGuideScreen(this.f$0, this.f$1, composerImpl2, Updater.updateChangedFlags(1));
                return unit;
        }
    }
}
