/*
 * Keeps the list, count, modifier, size and extra int for
 * SearchScreenKt.MemberAvatarStack_hGBTI10, and repeats that call whenever it is invoked with a
 * composer.
 */
package com.music.bitchord.ui.screens;

import androidx.compose.runtime.ComposerImpl;
import com.music.bitchord.compat.Updater;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MemberAvatarStackContent implements Function2 {
    public final ArrayList f$0;
    public final int f$1;
    public final Modifier f$2;
    public final float f$3;
    public final int f$4;

    /**
     * The ArrayList reference is stored as given, so later changes to that list are seen by the
     * next invoke. The final int parameter is not kept.
     */
    public MemberAvatarStackContent(ArrayList list, int i, Modifier modifier, float f, int i2, int i3) {
        this.f$0 = list;
        this.f$1 = i;
        this.f$2 = modifier;
        this.f$3 = f;
        this.f$4 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // The flags are always the constant 1 here. f$4 is an ordinary argument to the call and
        // does not feed the flags.
        SearchScreenKt.MemberAvatarStack_hGBTI10(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, composerImpl, Updater.updateChangedFlags(1));
        return unit;
    }
}
