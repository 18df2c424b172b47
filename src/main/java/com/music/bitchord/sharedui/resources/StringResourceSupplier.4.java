package com.music.bitchord.sharedui.resources;

import com.music.bitchord.MainActivityHelpers;

import java.util.Set;

import com.music.bitchord.compat.ArraysKt___ArraysKt;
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
     * Selects which string invoke builds: each of 0 to 28 names one key, and any other value gives
     * mix_view_bars. Because the field is final, a given instance returns the same key on every
     * call.
     */
    public final int classId;

    /**
     * Builds a new StringResource on every call, and nothing is cached. Two calls with the same
     * classId give two distinct objects with the same key and entries. The shown branches never
     * return null. The return type is Object because Function0 is used unparameterized, so a
     * caller has to cast to StringResource.
     */
    @Override
    public final Object invoke() {
        // Every branch returns, so no case falls through into the next one.
        switch (classId) {
            // Cases 0 to 8 list the same 19 entries in the same order. These are fifteen
            // single-language entries, then zh with HK, zh with TW, plain zh, and finally the
            // unqualified default.
            case 0:
                // The HK qualifiers become a set before the item array so the zh-rHK entry can
                // take it by name. The TW set is built inline further down, with the same effect.
                Qualifier[] qualifierArr = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                // Kotlin's toSet keeps the given order and drops duplicates, so the set holds one
                // language qualifier and one region qualifier.
                Set set = ArraysKt___ArraysKt.toSet(qualifierArr);
                // Each entry pairs a qualifier set with a strings file, a start offset and a
                // length in bytes. The de entry reads 98 bytes from 1478, that is bytes 1478 to
                // 1575. The last entry, with no qualifiers, is the fallback used when none of the
                // language entries match the environment.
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
                // The key keeps its "string:" prefix. toSet over the items would drop entries that
                // compare equal, but every entry here differs in its qualifiers or its file, so
                // all 19 remain.
                return new StringResource("string:autoplay_empty_description", ArraysKt___ArraysKt
                        .toSet(resourceItemArr));
            // listen_together_open comes after listen_together_open_count inside each file, not
            // before it. In the default file the count entry ends at 3589 (3520 + 70 = 3590
            // exclusive), and this one starts at 3591. The case order here is therefore not the
            // order of entries in the files.
            case 1:
                // The zh-HK set carries both a language and a region, so it is more specific than
                // the plain zh entry. A zh environment whose region has no entry of its own falls
                // back to the plain zh file rather than to either regional one.
                Qualifier[] qualifierArr2 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set2 = ArraysKt___ArraysKt.toSet(qualifierArr2);
                // Same locale list as case 0, but every offset and length differs, since each key
                // occupies its own range in each file. Here the de entry covers bytes 3831 to
                // 3882.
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
                return new StringResource("string:listen_together_open", ArraysKt___ArraysKt
                        .toSet(resourceItemArr2));
            case 2:
                Qualifier[] qualifierArr3 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set3 = ArraysKt___ArraysKt.toSet(qualifierArr3);
                // Offsets and lengths address one entry inside each strings file, and one file's
                // entries sit back to back with a single byte between them. In the de file this
                // entry covers bytes 3764 to 3829 (3764 + 66 = 3830), and listen_together_open
                // starts at 3831. The default file shows the same step: 3520 + 70 = 3590, and the
                // next key starts at 3591. Any change to a file's content moves every later offset
                // in it, so these numbers hold only for the exact files they were produced with.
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
                return new StringResource("string:listen_together_open_count", ArraysKt___ArraysKt
                        .toSet(resourceItemArr3));
            // listen_together_you follows listen_together_open directly. In de, 3831 + 52 = 3883,
            // and this entry starts at 3884. Lengths differ by locale even for the same key (31,
            // 35 or 39 here), so one locale's offsets can never be derived from another's.
            case 3:
                Qualifier[] qualifierArr4 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set4 = ArraysKt___ArraysKt.toSet(qualifierArr4);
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
                return new StringResource("string:listen_together_you", ArraysKt___ArraysKt
                        .toSet(resourceItemArr4));
            case 4:
                Qualifier[] qualifierArr5 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set5 = ArraysKt___ArraysKt.toSet(qualifierArr5);
                // Cases 4 to 8 are neighbours in every file, each starting one byte after the
                // previous one ends. For de, lossless ends at 3964 + 32 = 3996 and
                // lyrics_already_in_language starts at 3997. For the default file, 3716 + 28 =
                // 3744 and the next case starts at 3745. Resizing one of these entries means
                // shifting every later one in the same file.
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
                return new StringResource("string:lossless", ArraysKt___ArraysKt.toSet(
                        resourceItemArr5));
            case 5:
                Qualifier[] qualifierArr6 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set6 = ArraysKt___ArraysKt.toSet(qualifierArr6);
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
                return new StringResource("string:lyrics_already_in_language", ArraysKt___ArraysKt
                        .toSet(resourceItemArr6));
            case 6:
                Qualifier[] qualifierArr7 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set7 = ArraysKt___ArraysKt.toSet(qualifierArr7);
                // In every case the zh-rHK and zh-rTW entries carry the same offset and length,
                // here 3668 and 76, while the plain zh entry sits exactly 4 bytes earlier at 3664.
                // They still name two different files, so an edit to only one of the two regional
                // files would make the pair diverge.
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
                return new StringResource("string:lyrics_already_romanized", ArraysKt___ArraysKt
                        .toSet(resourceItemArr7));
            case 7:
                Qualifier[] qualifierArr8 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set8 = ArraysKt___ArraysKt.toSet(qualifierArr8);
                // Offsets belong to their own file only. Here es starts at 4169 while de starts at
                // 4185, and neither value says anything about the other file's layout.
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
                return new StringResource("string:lyrics_by", ArraysKt___ArraysKt.toSet(
                        resourceItemArr8));
            // lyrics_not_available starts one byte after lyrics_by in every file. For de, 4185 +
            // 41 = 4226 and this entry starts at 4227. For the default file, 3913 + 37 = 3950 and
            // this entry starts at 3951.
            case 8:
                Qualifier[] qualifierArr9 = {new LanguageQualifier("zh"), new RegionQualifier("HK")};
                Set set9 = ArraysKt___ArraysKt.toSet(qualifierArr9);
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
                return new StringResource("string:lyrics_not_available", ArraysKt___ArraysKt
                        .toSet(resourceItemArr9));
            // Cases 9 to 28 are built by other methods of this class, and only the case value
            // decides which string comes back. The method numbers do not follow the case numbers:
            // 9 to 14 call 64 to 69, 15 calls loadResource6, 16 to 25 call 70 to 79, 26 calls
            // loadResource7, and 27 and 28 call 80 and 81. Sorting these by method name would
            // change what each classId returns.
            case 9:
                return loadResource64();
            case 10:
                return loadResource65();
            case 11:
                return loadResource66();
            case 12:
                return loadResource67();
            case 13:
                return loadResource68();
            case 14:
                return loadResource69();
            case 15:
                return loadResource6();
            case 16:
                return loadResource70();
            case 17:
                return loadResource71();
            case 18:
                return loadResource72();
            case 19:
                return loadResource73();
            case 20:
                return loadResource74();
            case 21:
                return loadResource75();
            case 22:
                return loadResource76();
            case 23:
                return loadResource77();
            case 24:
                return loadResource78();
            case 25:
                return loadResource79();
            case 26:
                return loadResource7();
            case 27:
                return loadResource80();
            case 28:
                return loadResource81();
            default:
                // Every classId outside 0 to 28, negative values included, lands here and yields
                // mix_view_bars. Besides the default file, this key exists only in ko and pt. So
                // de, zh-HK and every other locale receive the default text, and no zh-HK set is
                // built because no entry here would use it.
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
                // With no zh entry in this set, a zh-HK or zh-TW environment gets the default text
                // here rather than a Chinese one.
                return new StringResource("string:mix_view_bars", ArraysKt___ArraysKt.toSet(
                        resourceItemArr10));
        }
    }
}
