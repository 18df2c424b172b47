/*
 * Repeats a button composable from a stored label, flag and callback: SearchScreenKt.PrimaryButton
 * when $r8$classId is 0, and SearchScreenKt.StepperButton for any other value. Both branches pass
 * the same three fields. They differ only in the target and in the constant given to
 * Updater.updateChangedFlags.
 */
package com.music.bitchord.ui.screens;

import androidx.compose.runtime.ComposerImpl;
import com.music.bitchord.compat.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WearOsButtonContent implements Function2 {
    public final int $r8$classId;
    public final String f$0;
    public final boolean f$1;
    public final Function0 f$2;

    /**
     * The last int selects the branch; the int before it is not stored.
     */
    public WearOsButtonContent(String str, boolean z, Function0 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = str;
        this.f$1 = z;
        this.f$2 = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // PrimaryButton receives the constant 1 as its flags.
                SearchScreenKt.PrimaryButton(this.f$0, this.f$1, this.f$2, composerImpl, Updater.updateChangedFlags(1));
                break;
            default:
                // StepperButton receives the constant 7 as its flags, unlike the 1 used for
                // PrimaryButton.
                SearchScreenKt.StepperButton(this.f$0, this.f$1, this.f$2, composerImpl, Updater.updateChangedFlags(7));
                break;
        }
        return unit;
    }
}
