/*
 * Maps an integer selector to a Compose Multiplatform StringResource that records where each
 * translated copy of one UI string sits inside the strings.commonMain.cvr files. The selector is
 * fixed when the object is built, and only invoke reads it. Selectors 0 to 8 and the fallback
 * build their items directly inside the switch, while 9 to 28 each call one private builder. Every
 * path follows the same steps: build a qualifier set per locale, pair it with that locale's file
 * path, an offset and a length, collect the items into a set, and wrap them with a
 * "string:"-prefixed id and the bare key. Nothing is cached, so each call allocates a new
 * resource.
 */
package com.music.bitchord.sharedui.resources;

import com.music.bitchord.MainActivityHelpers;
import com.music.bitchord.compat.ArraysKt___ArraysKt;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Builds the localized string resource selected by {@link #classId}.
 */
public final class StringResourceSupplier implements Function0 {
    /**
     * Selector read by invoke. Values 0 through 28 each name one string. Every other int, whether
     * negative or 29 and above, reaches the default branch and yields mix_view_bars. The field is
     * final and set only in the constructor, so repeated invoke calls on one instance always
     * describe the same string.
     */
    public final int classId;

    /**
     * Accepts any int without a range check. An unknown id is not an error here: it resolves to
     * the default-branch string. A wrong id therefore shows up as the wrong text on screen rather
     * than as an exception.
     */
    public StringResourceSupplier(int id) {
        this.classId = id;
    }

    /**
     * Implements Function0's no-argument call, so the declared result is Object and callers must
     * cast it to StringResource. Every call rebuilds all qualifier sets and items from literals.
     * Two calls therefore return separate objects with the same contents. A caller that wants one
     * shared instance has to keep the first result itself.
     */
    @Override
    public final Object invoke() {
        // Every case ends in a return, so control never falls through to the next label and no
        // statement follows the switch. Adding a selector means adding a label before default.
        // Otherwise the new number silently lands on mix_view_bars.
        switch (classId) {
            // Selector 0 yields autoplay_empty_description with all nineteen locale entries.
            case 0:
                // Language zh together with region HK. An item carrying both qualifiers can only
                // be chosen when the requested locale matches both. That is why the regional
                // entries do not take over the plain zh entry for other Chinese regions.
                Qualifier[] qualifierArr = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                // Converted to a set ahead of the item array and used exactly once, as the
                // qualifiers of the zh-rHK item. The zh-rTW item further down builds its own
                // two-element set inline, so the two regional entries never share a set object.
                Set set = ArraysKt___ArraysKt.toSet(qualifierArr);
                // Nineteen entries in a fixed order: fifteen single-language items from de to vi,
                // then zh-HK, zh-TW, plain zh, and the unqualified default. Offset plus length
                // gives the first byte past a span. For the default, 1427+78=1505, and the default
                // autoplay_off entry begins at 1506. Nothing here measures the files, so a
                // regenerated values file with different positions needs these literals changed by
                // hand.
                ResourceItem[] resourceItemArr = {
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "de"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                                1478L, 98L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "es"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                                1490L, 90L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "fr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                                1526L, 98L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "he"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                                1650L, 94L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "hi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                                2834L, 138L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "id"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                                1382L, 78L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "it"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                                1502L, 74L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ja"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                                1662L, 90L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ko"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                                1670L, 90L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pl"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                                1438L, 86L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pt"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                                1599L, 90L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ru"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                                2090L, 130L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "th"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                                2826L, 170L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "tr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                                1470L, 86L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "vi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                                1742L, 106L),
                        new ResourceItem(set,
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                                1342L, 70L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{
                                new LanguageQualifier("zh"),
                                new RegionQualifier("TW")}),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                                1342L, 70L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "zh"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                                1338L, 70L),
                        new ResourceItem(EmptySet.INSTANCE,
                                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                                1427L, 78L)};
                // The id is the key with a "string:" prefix, and every branch keeps the two in
                // step. For de, 1478+98=1576, and autoplay_off's de entry starts at 1577. The same
                // one-byte step between consecutive strings as in the default file appears in the
                // German file.
                return new StringResource("string:autoplay_empty_description", "autoplay_empty_description", ArraysKt___ArraysKt
                        .toSet(resourceItemArr));
            // Selector 1 yields listen_together_open. It is built exactly like selector 0 and
            // differs only in its literal offsets and lengths.
            case 1:
                // A branch-local copy of the HK qualifiers. Each case returns before the next
                // label, so nothing declared in one branch reaches another, and every branch
                // rebuilds its own.
                Qualifier[] qualifierArr2 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set2 = ArraysKt___ArraysKt.toSet(qualifierArr2);
                // Lengths in this string are short and close together, from 40 for the three zh
                // files up to 76 for hi at offset 6339. For de, 3831+52=3883, and selector 3's de
                // span starts at 3884, so these two listen_together strings sit next to each other
                // in the German file.
                ResourceItem[] resourceItemArr2 = {
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "de"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                                3831L, 52L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "es"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                                3859L, 48L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "fr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                                3915L, 52L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "he"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                                4295L, 56L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "hi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                                6339L, 76L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "id"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                                3611L, 48L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "it"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                                3787L, 48L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ja"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                                4143L, 48L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ko"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                                4086L, 48L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pl"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                                3819L, 52L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pt"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                                3987L, 44L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ru"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                                5143L, 64L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "th"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                                6159L, 68L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "tr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                                3811L, 48L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "vi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                                4219L, 48L),
                        new ResourceItem(set2,
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                                3471L, 40L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{
                                new LanguageQualifier("zh"),
                                new RegionQualifier("TW")}),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                                3471L, 40L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "zh"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                                3467L, 40L),
                        new ResourceItem(EmptySet.INSTANCE,
                                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                                3591L, 48L)};
                // Default span: 3591+48=3639, and selector 3's default begins at 3640. Selector
                // 2's default runs 3520+70=3590, right before this one at 3591. So in the default
                // file the order is open_count, then open, then you, each one byte after the last.
                return new StringResource("string:listen_together_open", "listen_together_open", ArraysKt___ArraysKt
                        .toSet(resourceItemArr2));
            // Selector 2 yields listen_together_open_count, built with the same inline steps.
            case 2:
                // Rebuilt for this branch alone; the value equals the HK qualifiers in the other
                // branches but is a different object.
                Qualifier[] qualifierArr3 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set3 = ArraysKt___ArraysKt.toSet(qualifierArr3);
                // Both regional entries read 58 from offset 3412 of their own files, while plain
                // zh reads the same length from 3408. The regional files always sit four past
                // plain zh in offset with equal length, and this holds in every builder in the
                // class. So zh-HK and zh-TW users get ranges of identical size from different
                // files.
                ResourceItem[] resourceItemArr3 = {
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "de"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                                3764L, 66L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "es"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                                3788L, 70L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "fr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                                3848L, 66L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "he"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                                4216L, 78L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "hi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                                6228L, 110L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "id"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                                3540L, 70L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "it"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                                3720L, 66L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ja"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                                4060L, 82L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ko"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                                4023L, 62L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pl"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                                3748L, 70L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pt"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                                3924L, 62L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ru"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                                5060L, 82L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "th"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                                6052L, 106L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "tr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                                3744L, 66L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "vi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                                4148L, 70L),
                        new ResourceItem(set3,
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                                3412L, 58L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{
                                new LanguageQualifier("zh"),
                                new RegionQualifier("TW")}),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                                3412L, 58L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "zh"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                                3408L, 58L),
                        new ResourceItem(EmptySet.INSTANCE,
                                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                                3520L, 70L)};
                // The default length here is 70, against 48 for selector 1 and 31 for selector 3,
                // the longest of the three listen_together defaults. For de, 3764+66=3830, ending
                // just before selector 1's de span at 3831.
                return new StringResource("string:listen_together_open_count", "listen_together_open_count", ArraysKt___ArraysKt
                        .toSet(resourceItemArr3));
            // Selector 3 yields listen_together_you. Its lengths have the narrowest spread of any
            // inline branch: every entry is 31, 35 or 39.
            case 3:
                // Same two-qualifier pairing as before. Order inside the array does not matter for
                // matching, since the result is consumed as a set.
                Qualifier[] qualifierArr4 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set4 = ArraysKt___ArraysKt.toSet(qualifierArr4);
                // ja and th are the only entries of length 39, and he, hi, id, pt and ru are 35.
                // The zh group reads 31 from 3512 for HK and TW and from 3508 for plain zh,
                // keeping the four-offset step.
                ResourceItem[] resourceItemArr4 = {
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "de"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                                3884L, 31L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "es"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                                3908L, 31L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "fr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                                3968L, 31L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "he"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                                4352L, 35L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "hi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                                6416L, 35L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "id"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                                3660L, 35L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "it"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                                3836L, 31L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ja"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                                4192L, 39L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ko"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                                4135L, 31L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pl"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                                3872L, 31L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pt"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                                4032L, 35L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ru"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                                5208L, 35L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "th"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                                6228L, 39L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "tr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                                3860L, 31L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "vi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                                4268L, 31L),
                        new ResourceItem(set4,
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                                3512L, 31L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{
                                new LanguageQualifier("zh"),
                                new RegionQualifier("TW")}),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                                3512L, 31L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "zh"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                                3508L, 31L),
                        new ResourceItem(EmptySet.INSTANCE,
                                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                                3640L, 31L)};
                // Default span: 3640+31=3671. The next default span in this class that starts
                // after it is lossless at 3716, so, unlike most neighbours, these two are not back
                // to back.
                return new StringResource("string:listen_together_you", "listen_together_you", ArraysKt___ArraysKt
                        .toSet(resourceItemArr4));
            // Selector 4 yields lossless, one of the shortest strings here.
            case 4:
                Qualifier[] qualifierArr5 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set5 = ArraysKt___ArraysKt.toSet(qualifierArr5);
                // The length range is wide for a short string: the three zh entries read 24 each,
                // while th reads 80 from 6332 and ru 44 from 5304. For de, 3964+32=3996, and
                // selector 5's de entry starts at 3997.
                ResourceItem[] resourceItemArr5 = {
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "de"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                                3964L, 32L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "es"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                                3984L, 32L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "fr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                                4048L, 32L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "he"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                                4440L, 28L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "hi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                                6524L, 40L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "id"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                                3740L, 28L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "it"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                                3916L, 28L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ja"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                                4276L, 32L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ko"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                                4211L, 28L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pl"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                                3952L, 28L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pt"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                                4108L, 32L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ru"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                                5304L, 44L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "th"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                                6332L, 80L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "tr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                                3936L, 32L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "vi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                                4344L, 28L),
                        new ResourceItem(set5,
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                                3580L, 24L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{
                                new LanguageQualifier("zh"),
                                new RegionQualifier("TW")}),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                                3580L, 24L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "zh"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                                3576L, 24L),
                        new ResourceItem(EmptySet.INSTANCE,
                                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                                3716L, 28L)};
                // Default: 3716+28=3744, and selector 5's default begins at 3745. A length change
                // in this string would move every later lyrics entry in the same file, so the
                // literals of selectors 5 onward would change with it.
                return new StringResource("string:lossless", "lossless", ArraysKt___ArraysKt.toSet(
                        resourceItemArr5));
            // Selector 5 yields lyrics_already_in_language.
            case 5:
                // Regional qualifier set for this branch; it is built before the item array, so it
                // is evaluated first, but it has no side effects that depend on that order.
                Qualifier[] qualifierArr6 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set6 = ArraysKt___ArraysKt.toSet(qualifierArr6);
                // th at 6413 with length 154 and hi at 6565 with length 134 are the longest
                // entries. The rest fall between 62 and 86. For de, 3997+82=4079, and selector 6's
                // de entry starts at 4080.
                ResourceItem[] resourceItemArr6 = {
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "de"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                                3997L, 82L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "es"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                                4017L, 70L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "fr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                                4081L, 78L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "he"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                                4469L, 70L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "hi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                                6565L, 134L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "id"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                                3769L, 70L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "it"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                                3945L, 74L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ja"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                                4309L, 82L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ko"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                                4240L, 82L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pl"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                                3981L, 82L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pt"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                                4141L, 74L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ru"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                                5349L, 86L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "th"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                                6413L, 154L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "tr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                                3969L, 74L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "vi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                                4373L, 78L),
                        new ResourceItem(set6,
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                                3605L, 62L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{
                                new LanguageQualifier("zh"),
                                new RegionQualifier("TW")}),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                                3605L, 62L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "zh"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                                3601L, 62L),
                        new ResourceItem(EmptySet.INSTANCE,
                                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                                3745L, 78L)};
                // Default: 3745+78=3823, followed by selector 6's default at 3824. Lossless,
                // already_in_language and already_romanized therefore sit one after another in the
                // default file.
                return new StringResource("string:lyrics_already_in_language", "lyrics_already_in_language", ArraysKt___ArraysKt
                        .toSet(resourceItemArr6));
            // Selector 6 yields lyrics_already_romanized, the string with the longest default span
            // among the inline branches: 88.
            case 6:
                Qualifier[] qualifierArr7 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set7 = ArraysKt___ArraysKt.toSet(qualifierArr7);
                // hi is the longest entry at 176 from 6700, then th at 164. For de, 4080+104=4184,
                // and selector 7's de entry starts at 4185. The zh trio reads 76 each, from 3668
                // twice and from 3664.
                ResourceItem[] resourceItemArr7 = {
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "de"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                                4080L, 104L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "es"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                                4088L, 80L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "fr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                                4160L, 96L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "he"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                                4540L, 128L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "hi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                                6700L, 176L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "id"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                                3840L, 80L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "it"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                                4020L, 84L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ja"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                                4392L, 92L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ko"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                                4323L, 112L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pl"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                                4064L, 100L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pt"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                                4216L, 84L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ru"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                                5436L, 112L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "th"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                                6568L, 164L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "tr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                                4044L, 92L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "vi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                                4452L, 96L),
                        new ResourceItem(set7,
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                                3668L, 76L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{
                                new LanguageQualifier("zh"),
                                new RegionQualifier("TW")}),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                                3668L, 76L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "zh"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                                3664L, 76L),
                        new ResourceItem(EmptySet.INSTANCE,
                                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                                3824L, 88L)};
                // Default: 3824+88=3912, and selector 7's default begins at 3913.
                return new StringResource("string:lyrics_already_romanized", "lyrics_already_romanized", ArraysKt___ArraysKt
                        .toSet(resourceItemArr7));
            // Selector 7 yields lyrics_by.
            case 7:
                Qualifier[] qualifierArr8 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set8 = ArraysKt___ArraysKt.toSet(qualifierArr8);
                // ko is the shortest entry at 33 from 4436, and hi is the longest at 77 from 6877.
                // For de, 4185+41=4226, and selector 8's de span starts at 4227.
                ResourceItem[] resourceItemArr8 = {
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "de"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                                4185L, 41L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "es"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                                4169L, 37L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "fr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                                4257L, 37L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "he"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                                4669L, 49L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "hi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                                6877L, 77L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "id"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                                3921L, 37L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "it"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                                4105L, 37L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ja"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                                4485L, 45L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ko"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                                4436L, 33L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pl"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                                4165L, 41L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pt"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                                4301L, 37L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ru"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                                5549L, 53L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "th"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                                6733L, 73L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "tr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                                4137L, 37L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "vi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                                4549L, 53L),
                        new ResourceItem(set8,
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                                3745L, 41L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{
                                new LanguageQualifier("zh"),
                                new RegionQualifier("TW")}),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                                3745L, 41L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "zh"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                                3741L, 41L),
                        new ResourceItem(EmptySet.INSTANCE,
                                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                                3913L, 37L)};
                // Default: 3913+37=3950, and selector 8's default starts at 3951.
                return new StringResource("string:lyrics_by", "lyrics_by", ArraysKt___ArraysKt.toSet(
                        resourceItemArr8));
            // Selector 8 yields lyrics_not_available, the last string built inside the switch.
            case 8:
                Qualifier[] qualifierArr9 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set9 = ArraysKt___ArraysKt.toSet(qualifierArr9);
                // hi reads 112 from 6955, th 84 from 6807, and the zh trio 44 each. For de,
                // 4227+64=4291, and lyrics_offset_description's de span starts at 4292, which
                // links the inline branches to the first delegated builder in file order.
                ResourceItem[] resourceItemArr9 = {
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "de"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                                4227L, 64L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "es"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                                4207L, 56L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "fr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                                4295L, 60L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "he"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                                4719L, 68L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "hi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                                6955L, 112L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "id"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                                3959L, 56L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "it"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                                4143L, 56L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ja"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                                4531L, 68L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ko"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                                4470L, 68L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pl"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                                4207L, 52L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pt"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                                4339L, 60L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ru"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                                5603L, 72L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "th"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                                6807L, 84L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "tr"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                                4175L, 56L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "vi"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                                4603L, 64L),
                        new ResourceItem(set9,
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                                3787L, 44L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{
                                new LanguageQualifier("zh"),
                                new RegionQualifier("TW")}),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                                3787L, 44L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "zh"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                                3783L, 44L),
                        new ResourceItem(EmptySet.INSTANCE,
                                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                                3951L, 56L)};
                // Default: 3951+56=4007, and loadLyricsOffsetDescription's default starts at 4008.
                // From selector 4 here through member_since, the default spans form one unbroken
                // chain of back-to-back strings.
                return new StringResource("string:lyrics_not_available", "lyrics_not_available", ArraysKt___ArraysKt
                        .toSet(resourceItemArr9));
            // Selectors 9 through 28 each call one private builder, and each builder is called
            // only from its own case. Renaming or reordering a builder therefore only needs this
            // switch updated. Any new string can follow either style, since both return the same
            // kind of object.
            case 9:
                return lyricsOffsetResource();
            case 10:
                return loadLyricsOffsetDescription();
            case 11:
                // audio_output lives near the start of each file (default offset 1013), far from
                // the lyrics strings around it in this switch. Switch order says nothing about
                // file order.
                return loadAudioOutput();
            case 12:
                return loadLyricsOffsetReset();
            case 13:
                return buildLyricsProviderCurrent();
            case 14:
                return buildLyricsProviderFetching();
            case 15:
                // autoplay_off sits between autoplay_empty_description and autoplay_on in every
                // file, even though its selector is not next to theirs.
                return autoplayOffResource();
            case 16:
                return lyrics_provider_found();
            case 17:
                return lyrics_provider_not_fetched();
            case 18:
                return lyrics_provider_not_found();
            case 19:
                return getLyricsRomanizationUnavailable();
            case 20:
                return getLyricsRomanized();
            case 21:
                return getLyricsSavedWithDownload();
            case 22:
                return buildLyricsSharePickLimit();
            case 23:
                return buildAudioOutputPlaying();
            case 24:
                return buildLyricsTranslatedTo();
            case 25:
                return lyricsTranslationUnavailable();
            case 26:
                return buildAutoplayOn();
            case 27:
                // medium_quality and member_since are the last two selectors. In the default file
                // they are followed directly by the default branch's mix_view_bars.
                return mediumQuality();
            case 28:
                return memberSince();
            // Reached by any selector outside 0 to 28, including negative ones. The branch builds
            // mix_view_bars, which has only three entries.
            default:
                // Only ko, pt and the unqualified default are listed. A user in any other locale,
                // zh and zh-HK included, gets the default span 4957 with length 33. Checking
                // member_since confirms the layout: ko 5619+32=5651 precedes 5652 here, and pt
                // 5364+36=5400 precedes 5401.
                ResourceItem[] resourceItemArr10 = {
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "ko"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                                5652L, 37L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet(
                                "pt"),
                                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                                5401L, 41L),
                        new ResourceItem(EmptySet.INSTANCE,
                                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                                4957L, 33L)};
                // Unlike every other branch, no qualifier set is built ahead of the items here,
                // because no regional zh entry exists for this string.
                return new StringResource("string:mix_view_bars", "mix_view_bars", ArraysKt___ArraysKt.toSet(
                        resourceItemArr10));
        }
    }

    /**
     * Builds lyrics_offset (selector 9). Every entry is 41 long except ko, which is 45.
     */
    private final Object lyricsOffsetResource() {
        // Kept in a named local only to start the array. It is used once, for the de item, and
        // every other locale calls the helper inline.
        Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
        // Collected with kotlin.collections.ArraysKt.toSet, not the compat ArraysKt___ArraysKt
        // helper used by the inline branches. The set is built first and then handed to
        // StringResource. For de, 4406+41=4447, and lyrics_provider_current's de entry starts at
        // 4448.
        Set resourceItems = ArraysKt.toSet(new ResourceItem[]{new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4406L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4378L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4470L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4902L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7182L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4130L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4314L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4714L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4681L, 45L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4374L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4514L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5790L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7006L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4346L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4782L, 41L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3946L, 41L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3946L, 41L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3942L, 41L),
                // default entry without qualifiers
                new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4122L, 41L)});
        // Default: 4122+41=4163, followed by lyrics_provider_current at 4164. In the default file
        // this string comes after lyrics_offset_reset (4086+35=4121), so the order there is
        // description, reset, offset.
        return new StringResource("string:lyrics_offset", "lyrics_offset", resourceItems);
    }

    /**
     * Builds lyrics_offset_description (selector 10), naming each item in a local before
     * collecting them. Every span is 77 long except ko at 101.
     */
    private final Object loadLyricsOffsetDescription() {
        // For de, 4292+77=4369, and lyrics_offset_reset's de span begins at 4370, the same order
        // as in the default file.
        ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"),
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4292L, 77L);
        ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"),
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4264L, 77L);
        ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"),
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4356L, 77L);
        ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"),
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4788L, 77L);
        ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"),
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7068L, 77L);
        ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"),
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4016L, 77L);
        ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"),
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4200L, 77L);
        ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4600L, 77L);
        // The one length that differs: ko reads 101 from 4539, against 77 for every other locale.
        ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4539L, 101L);
        ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"),
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4260L, 77L);
        ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"),
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4400L, 77L);
        // ru reads from 5676, and hi and th from 7068 and 6892. These files put the same string
        // much further in than the Latin-script files, which sit around 4000 to 4700.
        ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5676L, 77L);
        ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"),
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 6892L, 77L);
        ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"),
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4232L, 77L);
        ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"),
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4668L, 77L);
        // The zh-HK qualifiers, named so the item below stays readable. It uses the
        // kotlin.collections helper, as the whole of this builder does.
        Set zhHkQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3832L,
                77L);
        // The Taiwan counterpart, built as its own set so it is a separate object from the HK one.
        // zh-rTW reads 77 from 3832, the same range as zh-rHK.
        Set zhTwQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3832L,
                77L);
        // Plain zh reads from 3828, four below the regional files. A user whose locale is zh with
        // no region, or with a region other than HK or TW, lands here.
        ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"),
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3828L, 77L);
        // The only item with no qualifiers: 4008+77=4085, and the default lyrics_offset_reset
        // starts at 4086.
        ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4008L, 77L);
        // The array order keeps the default last and the zh group after the single-language
        // entries. The trailing comma after defaultItem is allowed in Java array initializers and
        // adds no element, so the count stays nineteen.
        ResourceItem[] items = new ResourceItem[]{
                deItem,
                esItem,
                frItem,
                heItem,
                hiItem,
                idItem,
                itItem,
                jaItem,
                koItem,
                plItem,
                ptItem,
                ruItem,
                thItem,
                trItem,
                viItem,
                zhHkItem,
                zhTwItem,
                zhItem,
                defaultItem,
        };
        // Array to set via kotlin.collections.ArraysKt. All nineteen items carry distinct paths,
        // so none is equal to another.
        Set itemSet = ArraysKt.toSet(items);
        // id and key follow the same "string:" plus key rule as every other builder.
        return new StringResource("string:lyrics_offset_description", "lyrics_offset_description", itemSet);
    }

    /**
     * Builds audio_output (selector 11). Like the neighbouring offset builders, every span has one
     * length, 36, except ko at 44.
     */
    private final Object loadAudioOutput() {
        // For de, the preceding audio_output_playing span ends at 1064+44=1108, and this one
        // starts at 1109, so playing comes before audio_output in the German file.
        ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"),
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1109L, 36L);
        ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"),
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1113L, 36L);
        ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"),
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1149L, 36L);
        ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"),
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1285L, 36L);
        ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"),
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 2325L, 36L);
        ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"),
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1037L, 36L);
        ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"),
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1133L, 36L);
        ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1273L, 36L);
        // ko reads 44 from 1253; every other locale reads 36.
        ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1253L, 44L);
        ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"),
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1061L, 36L);
        ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"),
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1141L, 36L);
        ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1613L, 36L);
        // hi at 2325 and th at 2361 are the furthest into their files; id at 1037 and plain zh at
        // 989 are the nearest.
        ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"),
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 2361L, 36L);
        ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"),
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1105L, 36L);
        ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"),
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1349L, 36L);
        // HK qualifiers for this string only, built with the kotlin.collections helper like the
        // rest of this builder.
        Set zhHkQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 993L,
                36L);
        // The Taiwan pairing. It must stay a separate two-element set, because merging HK and TW
        // into one set would put both regions on a single item.
        Set zhTwQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 993L,
                36L);
        // Plain zh reads 36 from 989; the regional zh files read from 993.
        ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"),
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 989L, 36L);
        // Default span 1013+36=1049. It follows the default audio_output_playing, which ends at
        // 968+44=1012.
        ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1013L, 36L);
        // Same order as every other builder: fifteen single-language items, then zh-HK, zh-TW, zh
        // and default, nineteen in all.
        ResourceItem[] items = new ResourceItem[]{
                deItem,
                esItem,
                frItem,
                heItem,
                hiItem,
                idItem,
                itItem,
                jaItem,
                koItem,
                plItem,
                ptItem,
                ruItem,
                thItem,
                trItem,
                viItem,
                zhHkItem,
                zhTwItem,
                zhItem,
                defaultItem,
        };
        // Converted to a set with kotlin.collections.ArraysKt, as in the two builders above it.
        Set itemSet = ArraysKt.toSet(items);
        // Returns the audio_output resource. The builder keeps no reference to it, so the caller
        // is its only holder.
        return new StringResource("string:audio_output", "audio_output", itemSet);
    }

    /**
     * Builds lyrics_offset_reset (selector 12). Every span is 35 long except ko at 39.
     */
    private final Object loadLyricsOffsetReset() {
        // For de, 4370+35=4405, and lyrics_offset's de entry starts at 4406, placing reset between
        // description and offset in the German file too.
        ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"),
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4370L, 35L);
        ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"),
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4342L, 35L);
        ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"),
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4434L, 35L);
        ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"),
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4866L, 35L);
        ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"),
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7146L, 35L);
        ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"),
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4094L, 35L);
        ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"),
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4278L, 35L);
        ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4678L, 35L);
        // ko reads 39 from 4641; the other fourteen single-language entries all read 35.
        ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4641L, 39L);
        ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"),
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4338L, 35L);
        ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"),
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4478L, 35L);
        ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5754L, 35L);
        ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"),
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 6970L, 35L);
        ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"),
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4310L, 35L);
        ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"),
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4746L, 35L);
        // Built with kotlin.collections.ArraysKt; the compat helper used in the switch is not
        // involved in this builder.
        Set zhHkQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3910L,
                35L);
        // Separate TW set; zh-rTW and zh-rHK both read 35 from 3910.
        Set zhTwQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3910L,
                35L);
        // Plain zh at 3906, the usual four below the regional files.
        ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"),
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3906L, 35L);
        // Default: 4086+35=4121, immediately before lyrics_offset's default at 4122.
        ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4086L, 35L);
        // Nineteen named items. Leaving one out would not fail at run time; that locale would just
        // fall back to a broader match such as plain zh or the default.
        ResourceItem[] items = new ResourceItem[]{
                deItem,
                esItem,
                frItem,
                heItem,
                hiItem,
                idItem,
                itItem,
                jaItem,
                koItem,
                plItem,
                ptItem,
                ruItem,
                thItem,
                trItem,
                viItem,
                zhHkItem,
                zhTwItem,
                zhItem,
                defaultItem,
        };
        // Set built from the array with kotlin.collections.ArraysKt.
        Set itemSet = ArraysKt.toSet(items);
        // Returns the lyrics_offset_reset resource with the usual "string:"-prefixed id.
        return new StringResource("string:lyrics_offset_reset", "lyrics_offset_reset", itemSet);
    }

    /**
     * Builds lyrics_provider_current (selector 13), with each qualifier set in its own numbered
     * local. It uses the compat ArraysKt___ArraysKt helper for both the zh sets and the final set.
     */
    private final Object buildLyricsProviderCurrent() {
        // Each setN local feeds exactly one item on the next line and is not read again.
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        // For de, 4448+55=4503, and lyrics_provider_fetching's de span begins at 4504.
        ResourceItem resourceItem = new ResourceItem(set, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4448L, 55L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(set2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4420L, 55L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(set3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4512L, 51L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(set4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4944L, 59L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem5 = new ResourceItem(set5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7224L, 87L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(set6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4172L, 55L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(set7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4356L, 51L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(set8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4756L, 55L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(set9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4727L, 55L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(set10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4416L, 55L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(set11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4556L, 51L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(set12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5832L, 75L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("th");
        // th is the longest entry at 111 from 7048, hi next at 87, ru at 75. Most others are 51 to
        // 59.
        ResourceItem resourceItem13 = new ResourceItem(set13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7048L, 111L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(set14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4388L, 59L);
        Set set15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(set15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4824L, 59L);
        // Named setOf, but it is just the HK language-and-region set returned by the compat toSet
        // helper.
        Set setOf = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem resourceItem16 = new ResourceItem(setOf, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3988L, 47L);
        // The TW counterpart. zh-rHK and zh-rTW both read 47 from 3988.
        Set setOf2 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(setOf2, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3988L, 47L);
        Set set16 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem18 = new ResourceItem(set16, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3984L, 47L);
        // Kotlin's EmptySet singleton. Using it as the qualifier set makes this the entry with no
        // language or region requirement, which the library picks when nothing more specific
        // matches.
        EmptySet emptySet = EmptySet.INSTANCE;
        // Default: 4164+55=4219, followed by the fetching default at 4220.
        ResourceItem resourceItem19 = new ResourceItem(emptySet, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4164L, 55L);
        // resourceItem19 is placed last, so the default keeps its final position as in every other
        // builder.
        ResourceItem[] resourceItemArr = {resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19};
        // Set built with the compat helper and wrapped with the lyrics_provider_current id and
        // key.
        return new StringResource("string:lyrics_provider_current", "lyrics_provider_current", ArraysKt___ArraysKt.toSet(resourceItemArr));
    }

    /**
     * Builds lyrics_provider_fetching (selector 14) using the same numbered-local layout as the
     * builder above.
     */
    private final Object buildLyricsProviderFetching() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        // For de, 4504+64=4568, and lyrics_provider_found's de span starts at 4569.
        ResourceItem resourceItem = new ResourceItem(set, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4504L, 64L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(set2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4476L, 60L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(set3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4564L, 72L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(set4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5004L, 64L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("hi");
        // hi at 7312 reads 116 and th at 7160 reads 104; id and pt are the shortest
        // single-language entries at 56.
        ResourceItem resourceItem5 = new ResourceItem(set5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7312L, 116L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(set6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4228L, 56L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(set7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4408L, 60L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(set8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4812L, 60L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(set9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4783L, 72L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(set10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4472L, 60L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(set11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4608L, 56L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(set12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5908L, 76L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(set13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7160L, 104L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(set14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4448L, 64L);
        Set set15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(set15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4884L, 72L);
        // HK pair built with the compat helper and read once by resourceItem16.
        Set setOf = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem resourceItem16 = new ResourceItem(setOf, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4036L, 60L);
        Set setOf2 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(setOf2, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4036L, 60L);
        Set set16 = MainActivityHelpers.singletonQualifierSet("zh");
        // Plain zh at 4032; the regional files read the same 60 from 4036.
        ResourceItem resourceItem18 = new ResourceItem(set16, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4032L, 60L);
        EmptySet emptySet = EmptySet.INSTANCE;
        // Default: 4220+56=4276, and lyrics_provider_found's default begins at 4277.
        ResourceItem resourceItem19 = new ResourceItem(emptySet, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4220L, 56L);
        ResourceItem[] resourceItemArr = {resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19};
        // Returns the fetching resource; the nineteen items are collected in the fixed order,
        // default last.
        return new StringResource("string:lyrics_provider_fetching", "lyrics_provider_fetching", ArraysKt___ArraysKt.toSet(resourceItemArr));
    }

    /**
     * Builds autoplay_off (selector 15) in the kotlin.collections style used by
     * lyricsOffsetResource, with only the de qualifiers in a local.
     */
    private final Object autoplayOffResource() {
        // Used for the de entry only. For de, 1577+36=1613, and autoplay_on's de span starts at
        // 1614.
        Set qualifiers = MainActivityHelpers.singletonQualifierSet("de");
        // ru is the longest at 96 from 2221; de and the default are the shortest at 36. The zh
        // trio reads 44, from 1413 for both regions and 1409 for plain zh.
        Set items = ArraysKt.toSet(new ResourceItem[]{new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1577L, 36L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1581L, 48L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1625L, 48L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1745L, 72L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 2973L, 64L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1461L, 44L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1577L, 44L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1753L, 44L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1761L, 44L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1525L, 56L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1690L, 68L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 2221L, 96L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 2997L, 44L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1557L, 44L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1849L, 52L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1413L, 44L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1413L, 44L),
                new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1409L, 44L),
                // default entry without qualifiers
                new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1506L, 36L)});
        // Default: 1506+36=1542, and autoplay_on's default starts at 1543. Together with
        // autoplay_empty_description (1427+78=1505), the three autoplay strings run back to back
        // in the default file.
        return new StringResource("string:autoplay_off", "autoplay_off", items);
    }

    /**
     * Builds lyrics_provider_found (selector 16) in one expression, with every qualifier set
     * created inline and collected by the compat toSet helper.
     */
    private final Object lyrics_provider_found() {
        // hi is the longest at 189 from 7429, then ru at 133 and th at 125. For de, 4569+85=4654,
        // and lyrics_provider_not_fetched's de span begins at 4655. Default: 4277+65=4342,
        // followed by not_fetched's default at 4343.
        return new StringResource("string:lyrics_provider_found", "lyrics_provider_found", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4569L, 85L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4537L, 77L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4637L, 89L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5069L, 93L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7429L, 189L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4285L, 81L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4469L, 73L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4873L, 105L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4856L, 73L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4533L, 81L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4665L, 77L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5985L, 133L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7265L, 125L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4513L, 85L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4957L, 101L),
            new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4097L, 77L),
            new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4097L, 77L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4093L, 77L),
            new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4277L, 65L),
        }));
    }

    /**
     * Builds lyrics_provider_not_fetched (selector 17). Only the de item is pulled out into
     * locals; the rest sit inline in the array.
     */
    private final Object lyrics_provider_not_fetched() {
        // Qualifiers for the de entry alone.
        Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
        // For de, 4655+59=4714, and lyrics_provider_not_found's de span starts at 4715.
        ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4655L, 59L);
        // Default: 4343+51=4394, just before not_found's default at 4395. hi reads 107 from 7619
        // and th 103 from 7391; the zh trio reads 55 from 4175 (regions) and 4171 (plain).
        return new StringResource("string:lyrics_provider_not_fetched", "lyrics_provider_not_fetched", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
            deItem,
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4615L, 59L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4727L, 67L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5163L, 75L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7619L, 107L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4367L, 63L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4543L, 63L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4979L, 63L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4930L, 67L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4615L, 63L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4743L, 59L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 6119L, 95L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7391L, 103L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4599L, 63L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5059L, 59L),
            new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4175L, 55L),
            new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4175L, 55L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4171L, 55L),
            new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4343L, 51L),
        }));
    }

    // Each builder lists one string's per-locale offset and length in the packed .cvr files; the default locale comes last.
    private final Object lyrics_provider_not_found() {
        // Named local for the HK pair, used once by the zh-rHK item in the array below.
        Set zhHongKong = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Named local for the TW pair. It is kept separate from zhHongKong so each regional item
        // carries only its own region.
        Set zhTaiwan = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        // Default: 4395+57=4452, and lyrics_romanization_unavailable's default starts at 4453. For
        // de, 4715+65=4780, and romanization_unavailable's de entry starts at 4781. hi reads the
        // most, 97 from 7727.
        return new StringResource("string:lyrics_provider_not_found", "lyrics_provider_not_found", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4715L, 65L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4675L, 65L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4795L, 61L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5239L, 69L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7727L, 97L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4431L, 61L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4607L, 57L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5043L, 73L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4998L, 69L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4679L, 61L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4803L, 61L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 6215L, 73L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7495L, 89L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4663L, 61L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5119L, 81L),
            new ResourceItem(zhHongKong, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4231L, 53L),
            new ResourceItem(zhTaiwan, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4231L, 53L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4227L, 53L),
            new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4395L, 57L),
        }));
    }

    /**
     * Builds lyrics_romanization_unavailable (selector 19) by filling a sized array one index at a
     * time, then converting it to a set with the compat helper.
     */
    private final Object getLyricsRomanizationUnavailable() {
        // The size of 19 must match the assignments to indexes 0 through 18 below. A slot left
        // unassigned would stay null and go into the set that way, while an extra assignment past
        // 18 would throw ArrayIndexOutOfBoundsException.
        ResourceItem[] resourceItemArr = new ResourceItem[19];
        // Index 0 is de: 4781+115=4896, and lyrics_romanized's de span begins at 4897.
        resourceItemArr[0] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4781L, 115L);
        resourceItemArr[1] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4741L, 111L);
        resourceItemArr[2] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4857L, 111L);
        resourceItemArr[3] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5309L, 115L);
        resourceItemArr[4] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7825L, 183L);
        resourceItemArr[5] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4493L, 95L);
        resourceItemArr[6] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4665L, 115L);
        resourceItemArr[7] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5117L, 99L);
        resourceItemArr[8] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 5068L, 119L);
        resourceItemArr[9] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4741L, 99L);
        resourceItemArr[10] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4865L, 111L);
        resourceItemArr[11] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 6289L, 147L);
        // th at index 12 is the longest at 207 from 7585; hi at index 4 reads 183.
        resourceItemArr[12] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7585L, 207L);
        resourceItemArr[13] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4725L, 119L);
        resourceItemArr[14] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5201L, 119L);
        // Indexes 15 and 16 hold the HK and TW entries, both 87 from 4285, and index 17 holds
        // plain zh from 4281.
        resourceItemArr[15] = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4285L, 87L);
        resourceItemArr[16] = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4285L, 87L);
        resourceItemArr[17] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4281L, 87L);
        // The default goes in the last slot, 18: 4453+99=4552, and lyrics_romanized's default
        // begins at 4553.
        resourceItemArr[18] = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4453L, 99L);
        // Every slot 0 to 18 has been assigned by this point, so the compat helper receives no
        // nulls from this builder.
        Set set = ArraysKt___ArraysKt.toSet(resourceItemArr);
        // Wrapped with the lyrics_romanization_unavailable id and key.
        return new StringResource("string:lyrics_romanization_unavailable", "lyrics_romanization_unavailable", set);
    }

    /**
     * Builds lyrics_romanized (selector 20) with the same index-by-index array fill as the builder
     * above.
     */
    private final Object getLyricsRomanized() {
        // Fixed at 19 slots, one per assignment that follows.
        ResourceItem[] resourceItemArr = new ResourceItem[19];
        // For de, 4897+56=4953, and lyrics_saved_with_download's de span starts at 4954.
        resourceItemArr[0] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4897L, 56L);
        resourceItemArr[1] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4853L, 60L);
        resourceItemArr[2] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4969L, 56L);
        resourceItemArr[3] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5425L, 72L);
        resourceItemArr[4] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 8009L, 72L);
        resourceItemArr[5] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4589L, 52L);
        resourceItemArr[6] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4781L, 56L);
        resourceItemArr[7] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5217L, 48L);
        resourceItemArr[8] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 5188L, 48L);
        resourceItemArr[9] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4841L, 64L);
        resourceItemArr[10] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4977L, 52L);
        resourceItemArr[11] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 6437L, 84L);
        // th is the longest at 100 from 7793; ja, ko and vi are the shortest single-language
        // entries at 48.
        resourceItemArr[12] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7793L, 100L);
        resourceItemArr[13] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4845L, 60L);
        resourceItemArr[14] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5321L, 48L);
        // Regional zh entries at slots 15 and 16 read 44 from 4373; plain zh at slot 17 reads 44
        // from 4369.
        resourceItemArr[15] = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4373L, 44L);
        resourceItemArr[16] = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4373L, 44L);
        resourceItemArr[17] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4369L, 44L);
        // Default in slot 18: 4553+56=4609, followed by the saved_with_download default at 4610.
        resourceItemArr[18] = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4553L, 56L);
        Set set = ArraysKt___ArraysKt.toSet(resourceItemArr);
        // Returns the lyrics_romanized resource built from all nineteen slots.
        return new StringResource("string:lyrics_romanized", "lyrics_romanized", set);
    }

    /**
     * Builds lyrics_saved_with_download (selector 21) with the indexed-array pattern. Its th
     * entry, 214 long, is the largest length in this class.
     */
    private final Object getLyricsSavedWithDownload() {
        // Nineteen slots, filled in the shared locale order.
        ResourceItem[] resourceItemArr = new ResourceItem[19];
        // For de, 4954+90=5044, and lyrics_share_pick_limit's de span begins at 5045.
        resourceItemArr[0] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4954L, 90L);
        resourceItemArr[1] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4914L, 78L);
        resourceItemArr[2] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5026L, 98L);
        resourceItemArr[3] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5498L, 106L);
        resourceItemArr[4] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 8082L, 162L);
        resourceItemArr[5] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4642L, 82L);
        resourceItemArr[6] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4838L, 78L);
        resourceItemArr[7] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5266L, 98L);
        resourceItemArr[8] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 5237L, 114L);
        resourceItemArr[9] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4906L, 86L);
        resourceItemArr[10] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 5030L, 78L);
        resourceItemArr[11] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 6522L, 130L);
        // th reads 214 from 7894, and hi reads 162 from 8082.
        resourceItemArr[12] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7894L, 214L);
        resourceItemArr[13] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4906L, 78L);
        resourceItemArr[14] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5370L, 102L);
        // Both regional zh files read 74 from 4418; plain zh reads 74 from 4414.
        resourceItemArr[15] = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4418L, 74L);
        resourceItemArr[16] = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4418L, 74L);
        resourceItemArr[17] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4414L, 74L);
        // Default: 4610+78=4688, then the share_pick_limit default at 4689.
        resourceItemArr[18] = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4610L, 78L);
        Set set = ArraysKt___ArraysKt.toSet(resourceItemArr);
        // Returns the saved_with_download resource with the usual id and key pair.
        return new StringResource("string:lyrics_saved_with_download", "lyrics_saved_with_download", set);
    }

    /**
     * Builds lyrics_share_pick_limit (selector 22). It names each locale's path in its own local,
     * and the path strings all share one pattern with only the values folder changing.
     */
    private final Object buildLyricsSharePickLimit() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        // The folder suffix must match the qualifier set on the item. A de set paired with the es
        // path would serve Spanish text to German users, and nothing here checks that they agree.
        String path = "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr";
        // For de, 5045+51=5096, and lyrics_translated_to's de span starts at 5097.
        ResourceItem resourceItem = new ResourceItem(set, path, 5045L, 51L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("es");
        String path2 = "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr";
        ResourceItem resourceItem2 = new ResourceItem(set2, path2, 4993L, 63L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("fr");
        String path3 = "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr";
        ResourceItem resourceItem3 = new ResourceItem(set3, path3, 5125L, 59L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("he");
        String path4 = "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr";
        ResourceItem resourceItem4 = new ResourceItem(set4, path4, 5605L, 59L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("hi");
        String path5 = "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr";
        ResourceItem resourceItem5 = new ResourceItem(set5, path5, 8245L, 87L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("id");
        String path6 = "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr";
        ResourceItem resourceItem6 = new ResourceItem(set6, path6, 4725L, 55L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("it");
        String path7 = "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr";
        ResourceItem resourceItem7 = new ResourceItem(set7, path7, 4917L, 55L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ja");
        String path8 = "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr";
        ResourceItem resourceItem8 = new ResourceItem(set8, path8, 5365L, 71L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("ko");
        String path9 = "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr";
        ResourceItem resourceItem9 = new ResourceItem(set9, path9, 5352L, 67L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pl");
        String path10 = "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr";
        ResourceItem resourceItem10 = new ResourceItem(set10, path10, 4993L, 55L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("pt");
        String path11 = "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr";
        ResourceItem resourceItem11 = new ResourceItem(set11, path11, 5109L, 59L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("ru");
        String path12 = "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr";
        ResourceItem resourceItem12 = new ResourceItem(set12, path12, 6653L, 79L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("th");
        String path13 = "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr";
        // th reads 83 from 8109, hi 87 from 8245, and tr is the shortest at 43 from 4985.
        ResourceItem resourceItem13 = new ResourceItem(set13, path13, 8109L, 83L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("tr");
        String path14 = "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr";
        ResourceItem resourceItem14 = new ResourceItem(set14, path14, 4985L, 43L);
        Set set15 = MainActivityHelpers.singletonQualifierSet("vi");
        String path15 = "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr";
        ResourceItem resourceItem15 = new ResourceItem(set15, path15, 5473L, 55L);
        // HK set from the compat helper; its item reads 47 from 4493.
        Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        String path16 = "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr";
        ResourceItem resourceItem16 = new ResourceItem(set16, path16, 4493L, 47L);
        Set set17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        String path17 = "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr";
        ResourceItem resourceItem17 = new ResourceItem(set17, path17, 4493L, 47L);
        // Plain zh at 4489, four below the regional entries.
        Set set18 = MainActivityHelpers.singletonQualifierSet("zh");
        String path18 = "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr";
        ResourceItem resourceItem18 = new ResourceItem(set18, path18, 4489L, 47L);
        // The empty qualifier set for the default item, kept in a local and used once, inside the
        // final array.
        EmptySet emptySet = EmptySet.INSTANCE;
        // The values folder has no suffix because this path belongs to the default item.
        String path19 = "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr";
        // The default item is created inside the array literal, not as a named local. Default:
        // 4689+47=4736, and lyrics_translated_to's default starts at 4737.
        Set set19 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, new ResourceItem(emptySet, path19, 4689L, 47L)});
        // Returns the share_pick_limit resource built from the set above.
        return new StringResource("string:lyrics_share_pick_limit", "lyrics_share_pick_limit", set19);
    }

    /**
     * Builds audio_output_playing (selector 23) with the path-per-locale layout. Every span is 44
     * long except ko at 52.
     */
    private final Object buildAudioOutputPlaying() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        String path = "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr";
        // For de, 1064+44=1108, and audio_output's de span starts at 1109, so this string precedes
        // audio_output in every file listed.
        ResourceItem resourceItem = new ResourceItem(set, path, 1064L, 44L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("es");
        String path2 = "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr";
        ResourceItem resourceItem2 = new ResourceItem(set2, path2, 1068L, 44L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("fr");
        String path3 = "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr";
        ResourceItem resourceItem3 = new ResourceItem(set3, path3, 1104L, 44L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("he");
        String path4 = "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr";
        ResourceItem resourceItem4 = new ResourceItem(set4, path4, 1240L, 44L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("hi");
        String path5 = "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr";
        ResourceItem resourceItem5 = new ResourceItem(set5, path5, 2280L, 44L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("id");
        String path6 = "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr";
        ResourceItem resourceItem6 = new ResourceItem(set6, path6, 992L, 44L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("it");
        String path7 = "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr";
        ResourceItem resourceItem7 = new ResourceItem(set7, path7, 1088L, 44L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ja");
        String path8 = "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr";
        ResourceItem resourceItem8 = new ResourceItem(set8, path8, 1228L, 44L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("ko");
        String path9 = "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr";
        // ko reads 52 from 1200; all other locales read 44.
        ResourceItem resourceItem9 = new ResourceItem(set9, path9, 1200L, 52L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pl");
        String path10 = "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr";
        ResourceItem resourceItem10 = new ResourceItem(set10, path10, 1016L, 44L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("pt");
        String path11 = "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr";
        ResourceItem resourceItem11 = new ResourceItem(set11, path11, 1096L, 44L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("ru");
        String path12 = "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr";
        ResourceItem resourceItem12 = new ResourceItem(set12, path12, 1568L, 44L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("th");
        String path13 = "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr";
        ResourceItem resourceItem13 = new ResourceItem(set13, path13, 2316L, 44L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("tr");
        String path14 = "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr";
        ResourceItem resourceItem14 = new ResourceItem(set14, path14, 1060L, 44L);
        Set set15 = MainActivityHelpers.singletonQualifierSet("vi");
        String path15 = "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr";
        ResourceItem resourceItem15 = new ResourceItem(set15, path15, 1304L, 44L);
        Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        String path16 = "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr";
        // zh-rHK reads 44 from 948; the zh-rTW item below uses the same range.
        ResourceItem resourceItem16 = new ResourceItem(set16, path16, 948L, 44L);
        Set set17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        String path17 = "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr";
        ResourceItem resourceItem17 = new ResourceItem(set17, path17, 948L, 44L);
        Set set18 = MainActivityHelpers.singletonQualifierSet("zh");
        String path18 = "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr";
        // Plain zh at 944, the lowest offset in this class.
        ResourceItem resourceItem18 = new ResourceItem(set18, path18, 944L, 44L);
        EmptySet emptySet = EmptySet.INSTANCE;
        String path19 = "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr";
        // Default: 968+44=1012, and audio_output's default begins at 1013.
        Set set19 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, new ResourceItem(emptySet, path19, 968L, 44L)});
        // Returns the audio_output_playing resource.
        return new StringResource("string:audio_output_playing", "audio_output_playing", set19);
    }

    /**
     * Builds lyrics_translated_to (selector 24), again naming a set, a path and an item per locale
     * before collecting them.
     */
    private final Object buildLyricsTranslatedTo() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        String path = "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr";
        // For de, 5097+56=5153, and lyrics_translation_unavailable's de span starts at 5154.
        ResourceItem resourceItem = new ResourceItem(set, path, 5097L, 56L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("es");
        String path2 = "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr";
        ResourceItem resourceItem2 = new ResourceItem(set2, path2, 5057L, 52L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("fr");
        String path3 = "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr";
        ResourceItem resourceItem3 = new ResourceItem(set3, path3, 5185L, 48L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("he");
        String path4 = "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr";
        ResourceItem resourceItem4 = new ResourceItem(set4, path4, 5665L, 52L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("hi");
        String path5 = "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr";
        // hi reads 80 from 8333, and th reads 80 from 8193.
        ResourceItem resourceItem5 = new ResourceItem(set5, path5, 8333L, 80L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("id");
        String path6 = "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr";
        ResourceItem resourceItem6 = new ResourceItem(set6, path6, 4781L, 56L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("it");
        String path7 = "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr";
        ResourceItem resourceItem7 = new ResourceItem(set7, path7, 4973L, 52L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ja");
        String path8 = "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr";
        ResourceItem resourceItem8 = new ResourceItem(set8, path8, 5437L, 56L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("ko");
        String path9 = "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr";
        ResourceItem resourceItem9 = new ResourceItem(set9, path9, 5420L, 52L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pl");
        String path10 = "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr";
        ResourceItem resourceItem10 = new ResourceItem(set10, path10, 5049L, 60L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("pt");
        String path11 = "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr";
        ResourceItem resourceItem11 = new ResourceItem(set11, path11, 5169L, 56L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("ru");
        String path12 = "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr";
        ResourceItem resourceItem12 = new ResourceItem(set12, path12, 6733L, 68L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("th");
        String path13 = "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr";
        ResourceItem resourceItem13 = new ResourceItem(set13, path13, 8193L, 80L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("tr");
        String path14 = "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr";
        ResourceItem resourceItem14 = new ResourceItem(set14, path14, 5029L, 56L);
        Set set15 = MainActivityHelpers.singletonQualifierSet("vi");
        String path15 = "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr";
        ResourceItem resourceItem15 = new ResourceItem(set15, path15, 5529L, 52L);
        Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        String path16 = "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr";
        // zh-rHK reads 52 from 4541; the TW entry reuses that range in its own file.
        ResourceItem resourceItem16 = new ResourceItem(set16, path16, 4541L, 52L);
        Set set17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        String path17 = "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr";
        ResourceItem resourceItem17 = new ResourceItem(set17, path17, 4541L, 52L);
        Set set18 = MainActivityHelpers.singletonQualifierSet("zh");
        String path18 = "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr";
        // Plain zh at 4537, the usual four below.
        ResourceItem resourceItem18 = new ResourceItem(set18, path18, 4537L, 52L);
        EmptySet emptySet = EmptySet.INSTANCE;
        String path19 = "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr";
        // Default: 4737+52=4789, followed by the translation_unavailable default at 4790.
        Set set19 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, new ResourceItem(emptySet, path19, 4737L, 52L)});
        // Returns the lyrics_translated_to resource.
        return new StringResource("string:lyrics_translated_to", "lyrics_translated_to", set19);
    }

	/**
	 * Builds lyrics_translation_unavailable (selector 25) with one named item per locale and a
	 * single compat toSet call at the end.
	 */
	private final Object lyricsTranslationUnavailable() {
		// For de, 5154+98=5252, and medium_quality's de span starts at 5253.
		ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5154L, 98L);
		ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5110L, 94L);
		ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5234L, 98L);
		ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5718L, 90L);
		// hi reads 130 from 8414, and th at 1504 reads 142 from 8274, the two longest here.
		ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 8414L, 130L);
		ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4838L, 86L);
		ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5026L, 98L);
		ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5494L, 90L);
		ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 5473L, 102L);
		ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5110L, 86L);
		ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 5226L, 94L);
		ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 6802L, 102L);
		ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 8274L, 142L);
		ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5086L, 82L);
		ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5582L, 86L);
		// HK and TW each build their qualifier set inline within the item; both read 66 from 4594.
		ResourceItem zhHkItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4594L, 66L);
		ResourceItem zhTwItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4594L, 66L);
		// Plain zh reads 66 from 4590.
		ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4590L, 66L);
		// Default: 4790+86=4876, and medium_quality's default begins at 4877.
		ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4790L, 86L);
		// The array literal fixes the order, with defaultItem last.
		Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
		// Returns the lyrics_translation_unavailable resource.
		return new StringResource("string:lyrics_translation_unavailable", "lyrics_translation_unavailable", items);
	}

    /**
     * Builds autoplay_on (selector 26) with the numbered-local layout of lyrics_provider_current.
     */
    private final Object buildAutoplayOn() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        // For de, 1577+36=1613 from autoplay_off, and this span starts at 1614; it runs
        // 1614+35=1649.
        ResourceItem resourceItem = new ResourceItem(set, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1614L, 35L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(set2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1630L, 43L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(set3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1674L, 43L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("he");
        // he reads 75 from 1818, and ru at 1539 reads 95 from 2318, the longest here.
        ResourceItem resourceItem4 = new ResourceItem(set4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1818L, 75L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem5 = new ResourceItem(set5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3038L, 67L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(set6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1506L, 39L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(set7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1622L, 39L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(set8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1798L, 43L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(set9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1806L, 43L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(set10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1582L, 55L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(set11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1759L, 63L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(set12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 2318L, 95L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(set13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3042L, 47L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(set14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1602L, 39L);
        Set set15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(set15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1902L, 51L);
        // HK set for resourceItem16, which reads 43 from 1458, like the TW entry.
        Set setOf = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem resourceItem16 = new ResourceItem(setOf, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1458L, 43L);
        Set setOf2 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(setOf2, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1458L, 43L);
        // Plain zh at 1454.
        Set set16 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem18 = new ResourceItem(set16, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1454L, 43L);
        EmptySet emptySet = EmptySet.INSTANCE;
        // Default: 1543+35=1578. It follows autoplay_off's default, which ends at 1506+36=1542.
        ResourceItem resourceItem19 = new ResourceItem(emptySet, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1543L, 35L);
        // Nineteen items with the default last, matching the other builders.
        ResourceItem[] resourceItemArr = {resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19};
        // Returns the autoplay_on resource.
        return new StringResource("string:autoplay_on", "autoplay_on", ArraysKt___ArraysKt.toSet(resourceItemArr));
    }

	/**
	 * Builds medium_quality (selector 27). It is the only builder whose nineteen spans are all the
	 * same length, 42, ko included.
	 */
	private final Object mediumQuality() {
		// For de, 5253+42=5295, and member_since's de span starts at 5296.
		ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5253L, 42L);
		ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5205L, 42L);
		ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5333L, 42L);
		ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5809L, 42L);
		ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 8545L, 42L);
		ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4925L, 42L);
		ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5125L, 42L);
		ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5585L, 42L);
		ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 5576L, 42L);
		ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5197L, 42L);
		ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 5321L, 42L);
		ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 6905L, 42L);
		// th reads 42 from 8417, and hi reads 42 from 8545; the equal length holds even for these
		// files.
		ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 8417L, 42L);
		ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5169L, 42L);
		ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5669L, 42L);
		// HK and TW entries both read from 4661.
		ResourceItem zhHkItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4661L, 42L);
		ResourceItem zhTwItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4661L, 42L);
		// Plain zh from 4657.
		ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4657L, 42L);
		// Default: 4877+42=4919, followed by member_since's default at 4920.
		ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4877L, 42L);
		// Collected in the fixed order with the compat helper.
		Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
		// Returns the medium_quality resource.
		return new StringResource("string:medium_quality", "medium_quality", items);
	}

	/**
	 * Builds member_since (selector 28), the last selector before the default branch.
	 */
	private final Object memberSince() {
		// For de, 5296+40=5336.
		ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5296L, 40L);
		ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5248L, 40L);
		ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5376L, 40L);
		ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5852L, 40L);
		// hi reads 56 from 8588, and th at 1595 reads 72 from 8460; it, ja and ko are the shortest
		// at 32.
		ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 8588L, 56L);
		ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4968L, 40L);
		ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5168L, 32L);
		ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5628L, 32L);
		ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 5619L, 32L);
		ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5240L, 36L);
		ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 5364L, 36L);
		ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 6948L, 48L);
		ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 8460L, 72L);
		ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5212L, 48L);
		ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5712L, 44L);
		// HK and TW both read 36 from 4704.
		ResourceItem zhHkItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4704L, 36L);
		ResourceItem zhTwItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4704L, 36L);
		// Plain zh reads 36 from 4700.
		ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4700L, 36L);
		// Default: 4920+36=4956, and the default branch's mix_view_bars span starts at 4957.
		ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4920L, 36L);
		// Same nineteen-item order as every builder, default last.
		Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
		// Returns the member_since resource, completing selectors 0 through 28.
		return new StringResource("string:member_since", "member_since", items);
	}
}
