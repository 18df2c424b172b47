/*
 * Repeats one of two composable calls from stored arguments: SearchScreenKt.SheetHeader when
 * $r8$classId is 0, and AudioPipelineDialogKt.PipelineRow otherwise. The constructor chosen fixes
 * the branch, because each constructor sets $r8$classId itself.
 */
package com.music.bitchord.ui.screens;

import androidx.compose.runtime.ComposerImpl;
import com.music.bitchord.compat.Updater;

import com.music.bitchord.ui.components.AudioPipelineDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListenTogetherRowContent implements Function2 {
    public final int $r8$classId;
    public final String f$0;
    public final String f$1;
    public final int f$3;

    /**
     * This constructor selects the SheetHeader branch. i is not stored, and i2 becomes f$3.
     */
    public ListenTogetherRowContent(int i, int i2, String str, String str2) {
        this.$r8$classId = 0;
        this.f$0 = str;
        this.f$1 = str2;
        this.f$3 = i2;
    }
    /**
     * This constructor selects the PipelineRow branch, with i stored as f$3.
     */
    public ListenTogetherRowContent(String str, String str2, int i) {
        this.$r8$classId = 1;
        this.f$0 = str;
        this.f$1 = str2;
        this.f$3 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The flags here are the constant 1, and f$3 is passed separately as the trailing
                // argument.
                SearchScreenKt.SheetHeader(this.f$0, this.f$1, composerImpl, Updater.updateChangedFlags(1), this.f$3);
                break;
            default:
                // In this branch f$3 feeds the flags instead, OR-ed with 1; for example, 4 becomes
                // 5.
                AudioPipelineDialogKt.PipelineRow(this.f$0, this.f$1, composerImpl, Updater.updateChangedFlags(this.f$3 | 1));
                break;
        }
        return unit;
    }
}
