package com.music.bitchord.sharedui.resources;

import com.music.bitchord.MainActivityHelpers;

import com.music.bitchord.compat.ArraysKt___ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

// Builds the StringResource selected by classId, with one ResourceItem per localized strings file.
public final class StringResourceFactory implements Function0 {
    /**
     * Fixed per instance; it decides which key invoke builds. Values 0 to 28 have their own branch
     * and any other value gets the default one.
     */
    public final int classId;

    /**
     * Builds a new StringResource on every call; nothing here caches it. The return type is Object
     * because Function0 is implemented without a type argument, so callers must cast the result.
     */
    @Override
    public final Object invoke() {
        // classId picks one key, and the numbering does not follow key order: case 4 is "explore"
        // and case 5 is "analysis_in_progress". Inserting or renumbering a case changes which
        // string every existing instance with that id returns.
        switch (this.classId) {

            case 0:
                // The two numbers on each item are the byte offset and byte length of this key's
                // entry inside that strings file. Here 1433 and 92 mean the Portuguese text is the
                // 92 bytes starting at byte 1433 of values-pt. The numbers hold only for the exact
                // file contents they were taken from, so changing any strings file moves every
                // later offset in it. This key exists only in Portuguese and in the default file;
                // the item whose qualifier set is empty is the fallback for every other locale.
                return new StringResource("string:automix_overview_unavailable", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1433L, 92L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1265L, 80L)}));
            case 1:
                // Within one file, consecutive keys sit one byte apart. In the default file this
                // key ends where 2417 + 43 + 1 = 2461 begins, which is the offset of "downloaded"
                // in the next case. In values-de, 2560 + 39 + 1 = 2600 matches the same way.
                // Checking this sum is the quickest way to catch an offset that no longer lines
                // up.
                return new StringResource("string:downgraded_from", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2560L, 39L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2604L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2644L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2876L, 39L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4372L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2408L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2576L, 39L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2724L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2784L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2572L, 39L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2745L, 39L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3584L, 39L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4224L, 47L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2540L, 55L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2916L, 43L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2352L, 43L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2352L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2348L, 43L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2417L, 43L)}));
            case 2:
                // zh-rHK and zh-rTW each carry a language and a region qualifier, so a locale
                // matching both picks them over the plain zh item. The two regional files share
                // offsets for every key shown, but plain zh sits 4 bytes earlier (2396 against
                // 2392 here). The three Chinese items cannot reuse one another's numbers.
                return new StringResource("string:downloaded", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2600L, 38L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2648L, 34L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2688L, 38L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2916L, 30L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4416L, 78L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2452L, 30L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2616L, 30L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2768L, 50L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2828L, 34L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2612L, 30L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2785L, 30L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3624L, 42L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4272L, 70L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2596L, 34L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2960L, 34L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2396L, 30L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2396L, 30L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2392L, 30L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2461L, 34L)}));
            case 3:
                // Lengths differ per language for the same key: 43 bytes in the default file, 75
                // in German and 111 in Hindi and Russian. Each item needs its own length and none
                // can be copied from another.
                return new StringResource("string:drag_to_reorder", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2639L, 75L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2683L, 55L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2727L, 59L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2947L, 67L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4495L, 111L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2483L, 67L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2647L, 55L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2819L, 63L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2863L, 63L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2643L, 75L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2816L, 55L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3667L, 111L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4343L, 103L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2631L, 75L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2995L, 63L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2427L, 51L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2427L, 51L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2423L, 51L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2496L, 43L)}));
            case 4:
                // The chain continues from the previous key in each file. In the default file 2496
                // + 43 + 1 = 2540, and in values-de 2639 + 75 + 1 = 2715.
                return new StringResource("string:explore", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2715L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2739L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2787L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3015L, 23L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4607L, 71L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2551L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2703L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2883L, 31L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2927L, 23L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2719L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2872L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3779L, 31L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4447L, 35L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2707L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3059L, 31L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2479L, 23L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2479L, 23L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2475L, 23L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2540L, 27L)}));
            case 5:
                // Offsets cannot be carried from one language file to another, even between
                // related ones. The three Chinese files all place this key at 809, yet for
                // "string:artists" they split into 924, 924 and 920.
                return new StringResource("string:analysis_in_progress", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 917L, 52L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 933L, 48L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 961L, 56L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1109L, 44L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 2021L, 96L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 853L, 48L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 941L, 56L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1081L, 44L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1061L, 48L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 873L, 48L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 961L, 48L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1353L, 68L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 2049L, 88L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 901L, 52L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1137L, 56L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 809L, 48L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 809L, 48L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 809L, 48L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 841L, 44L)}));
            case 6:
                // Starts where "explore" ends plus one separator byte: 2540 + 27 + 1 = 2568 in the
                // default file. In values-de it is 2715 + 27 + 1 = 2743.
                return new StringResource("string:failed", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2743L, 34L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2767L, 22L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2815L, 22L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3039L, 26L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4679L, 30L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2579L, 22L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2731L, 30L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2915L, 38L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2951L, 22L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2747L, 22L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2900L, 22L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3811L, 30L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4483L, 42L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2735L, 30L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3091L, 30L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2503L, 22L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2503L, 22L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2499L, 22L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2568L, 22L)}));
            case 7:
                // Only Korean, Portuguese and the default file carry this key. Adding an entry's
                // offset, its length and 1 gives the next key's offset. In values-pt "failed" runs
                // 2900 + 22 + 1 = 2923, where this key starts, and 2923 + 46 + 1 = 2970 is where
                // "hdmi_output" starts. In values-de, "failed" leads straight to "hdmi_output"
                // (2743 + 34 + 1 = 2778), so that file has no slot for this key and a German
                // locale falls through to the item with no qualifiers.
                return new StringResource("string:find_your_mood", ArraysKt___ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.languageQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2974L, 50L), new ResourceItem(MainActivityHelpers.languageQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2923L, 46L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2591L, 42L)}));
            case 8:
                // Every file stores this key with the same length, 27 bytes, so only the offsets
                // differ between items. In the default file it starts at 2568 + 22 + 1 = 2591 plus
                // the 42-byte "find_your_mood" entry and one separator, giving 2634.
                return new StringResource("string:hdmi_output", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2778L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2790L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2838L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3066L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4710L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2602L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2762L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2954L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3025L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2770L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2970L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3842L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4526L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2766L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3122L, 27L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2526L, 27L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2526L, 27L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2522L, 27L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2634L, 27L)}));
            case 9:
                // In the default file this key follows "hdmi_output": 2634 + 27 + 1 = 2662. In
                // values-de the same rule gives 2778 + 27 + 1 = 2806.
                return new StringResource("string:hi_res_lossless", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2806L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2818L, 75L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2866L, 63L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3094L, 103L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4738L, 75L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2630L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2790L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2982L, 55L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3053L, 55L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2798L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2998L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3870L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4554L, 99L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2794L, 47L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3150L, 43L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2554L, 43L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2554L, 43L),
                        new ResourceItem(MainActivityHelpers.languageQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2550L, 43L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2662L, 43L)}));
            // Cases 10 to 28 delegate to separate builders. The numbers in their names do not
            // match the case numbers: case 12 calls createLambda3Resource and case 23 calls
            // createLambda4Resource. Read the mapping from this switch instead of deriving it from
            // a name.
            case 10: return createLambda38Resource();
            case 11: return createLambda39Resource();
            case 12: return createLambda3Resource();
            case 13: return createLambda40Resource();
            case 14: return createLambda41Resource();
            case 15: return createLambda42Resource();
            case 16: return createLambda43Resource();
            case 17: return createLambda44Resource();
            case 18: return createLambda45Resource();
            case 19: return createLambda46Resource();
            case 20: return createLambda47Resource();
            case 21: return createLambda48Resource();
            case 22: return createLambda49Resource();
            case 23: return createLambda4Resource();
            case 24: return createLambda50Resource();
            case 25: return createLambda51Resource();
            case 26: return createLambda52Resource();
            case 27: return createLambda53Resource();
            case 28: return createLambda54Resource();
            // Every classId outside 0 to 28, negatives included, lands here and yields
            // "string:artists". An unexpected id therefore shows this label instead of failing.
            default: return new StringResource("string:artists", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1036L, 27L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1040L, 27L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1076L, 27L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1208L, 31L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 2240L, 39L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 968L, 23L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1060L, 27L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1188L, 39L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1168L, 31L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 988L, 27L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1068L, 27L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1520L, 47L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 2276L, 39L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1028L, 31L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1272L, 31L),
                    new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 924L, 23L),
                    new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 924L, 23L),
                    new ResourceItem(MainActivityHelpers.languageQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 920L, 23L),
                    new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 940L, 27L)}));
        }
    }
}
