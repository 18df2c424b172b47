/*
 * Produces Compose Multiplatform StringResource descriptors on demand. An instance holds an
 * integer selector, and each invoke() call switches on it and returns a new StringResource whose
 * id, key and item set are written out in the code. Each ResourceItem ties a set of locale
 * qualifiers to one strings file under composeResources, plus a byte offset and size inside that
 * file, and the resources library later picks the item that best matches the current language and
 * region. Selectors 0 to 9 build their items inline, 10 to 28 delegate to one private builder
 * each, and every other value yields the "artists" resource. No state is shared between calls
 * apart from the final selector.
 */
package com.music.bitchord.sharedui.resources;

import com.music.bitchord.MainActivityHelpers;
import com.music.bitchord.compat.ArraysKt___ArraysKt;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

// Builds the StringResource selected by classId, with one ResourceItem per localized strings file.
public final class StringResourceFactory implements Function0 {
    /**
     * Selector read by invoke(). It is final and assigned only in the constructor, so a given
     * instance returns a resource with the same id and key on every call. Values 0 to 28 each map
     * to one key, and anything else, including negative numbers, maps to "artists".
     */
    public final int classId;

    /**
     * Accepts any int without checking its range, because invoke() sends every unmatched value to
     * the default branch instead of failing. Passing 29, for example, does not throw: it quietly
     * yields the "artists" resource, so a wrong selector shows up as the wrong text on screen
     * rather than as an error.
     */
    public StringResourceFactory(int id) {
        this.classId = id;
    }

    /**
     * Implements the raw Function0 contract, which is why the return type is Object; callers must
     * cast the result to StringResource. Nothing is cached, so every call allocates a fresh
     * StringResource with all its qualifier sets and items. That is nineteen items for every
     * branch except selectors 0 and 7.
     */
    @Override
    public final Object invoke() {
        // The case label is the only link between a selector and its key, so renumbering a case
        // changes which text every holder of that selector shows. Worked example: classId 12 takes
        // case 12, calls createAutomixStoppedInPartyResource and returns the resource with id
        // "string:automix_stopped_in_party". classId 29 matches no case and takes the default
        // branch.
        switch (this.classId) {

            // Only two items exist for this key: one qualified by the language "pt" and the
            // unqualified fallback. With the app running in German, no item carries "de", so the
            // library falls back to the item with the empty qualifier set and reads the base
            // strings file from offset 1265 for 80 bytes.
            case 0:
                // The first constructor argument is the id, which is the key prefixed with
                // "string:". Every branch in this class keeps that pairing, so id and key must be
                // edited together.
                return new StringResource("string:automix_overview_unavailable", "automix_overview_unavailable", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1433L, 92L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1265L, 80L)}));
            // Nineteen items, the shape most branches share. There are fifteen single-language
            // entries running alphabetically from "de" to "vi", then two Chinese entries qualified
            // by both language and region (HK and TW), a language-only "zh" entry, and the
            // unqualified base entry.
            case 1:
                // The Hong Kong and Taiwan items have equal offset and size (2352, 43) but name
                // different files, values-zh-rHK and values-zh-rTW, so each pair is only valid
                // against its own file. Equal numbers do not make one of them redundant, and both
                // stay in the set because their qualifiers and paths differ.
                return new StringResource("string:downgraded_from", "downgraded_from", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2560L, 39L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2604L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2644L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2876L, 39L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4372L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2408L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2576L, 39L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2724L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2784L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2572L, 39L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2745L, 39L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3584L, 39L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4224L, 47L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2540L, 55L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2916L, 43L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2352L, 43L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2352L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2348L, 43L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2417L, 43L)}));
            // Every slice for this key starts later than the same file's downgraded_from slice. In
            // values-de, downgraded_from covers 2560 for 39 bytes, ending before 2599, and this
            // slice starts at 2600. Moving one entry's offset without its neighbours would make
            // the read pick up bytes of an adjacent entry.
            case 2:
                // Sizes vary by locale: "hi" needs 78 bytes against 30 for "he", so a size cannot
                // be copied from one locale to another. Each offset and size pair has to match the
                // exact file named beside it.
                return new StringResource("string:downloaded", "downloaded", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2600L, 38L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2648L, 34L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2688L, 38L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2916L, 30L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4416L, 78L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2452L, 30L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2616L, 30L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2768L, 50L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2828L, 34L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2612L, 30L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2785L, 30L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3624L, 42L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4272L, 70L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2596L, 34L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2960L, 34L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2396L, 30L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2396L, 30L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2392L, 30L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2461L, 34L)}));
            // Selector 3. In values-de, the downloaded slice ends at 2600 + 38 = 2638 and this
            // slice begins at 2639. The same one-byte step appears between consecutive entries in
            // the other files shown, so both numbers of a neighbouring entry bound where this one
            // may start.
            case 3:
                // The base item is 43 bytes, while "hi" and "ru" both take 111. The fallback entry
                // is therefore not the longest, and each lookup depends on its own size value.
                return new StringResource("string:drag_to_reorder", "drag_to_reorder", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2639L, 75L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2683L, 55L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2727L, 59L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2947L, 67L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4495L, 111L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2483L, 67L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2647L, 55L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2819L, 63L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2863L, 63L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2643L, 75L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2816L, 55L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3667L, 111L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4343L, 103L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2631L, 75L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2995L, 63L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2427L, 51L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2427L, 51L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2423L, 51L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2496L, 43L)}));
            // Selector 4. In values-de, drag_to_reorder covers 2639 + 75 = 2714 bytes' worth of
            // range ending just before 2714, and this slice starts at 2715, again one byte further
            // on.
            case 4:
                // Most sizes here are 23 to 35 bytes, but "hi" takes 71. The library reads exactly
                // the stated size, so a size smaller than the stored entry would cut the text
                // short.
                return new StringResource("string:explore", "explore", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2715L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2739L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2787L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3015L, 23L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4607L, 71L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2551L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2703L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2883L, 31L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2927L, 23L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2719L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2872L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3779L, 31L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4447L, 35L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2707L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3059L, 31L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2479L, 23L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2479L, 23L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2475L, 23L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2540L, 27L)}));
            // Offsets here are much lower, for example 917 in values-de against 2715 for explore.
            // Entries are therefore not laid out in selector order, and a case number says nothing
            // about where its text sits in a file.
            case 5:
                // All three Chinese items share offset 809 and size 48. In most other keys the
                // language-only "zh" slice starts four bytes before the regional ones. Each number
                // is a literal for its own file and is not derived from another item.
                return new StringResource("string:analysis_in_progress", "analysis_in_progress", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 917L, 52L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 933L, 48L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 961L, 56L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1109L, 44L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 2021L, 96L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 853L, 48L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 941L, 56L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1081L, 44L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1061L, 48L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 873L, 48L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 961L, 48L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1353L, 68L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 2049L, 88L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 901L, 52L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1137L, 56L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 809L, 48L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 809L, 48L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 809L, 48L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 841L, 44L)}));
            // Selector 6, the "failed" key.
            case 6:
                // Ten items use 22 bytes: es, fr, id, ko, pl, pt, both regional Chinese entries,
                // zh and base. "th" takes 42, the largest here. Every slice must still be checked
                // individually against its own file.
                return new StringResource("string:failed", "failed", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2743L, 34L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2767L, 22L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2815L, 22L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3039L, 26L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4679L, 30L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2579L, 22L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2731L, 30L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2915L, 38L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2951L, 22L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2747L, 22L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2900L, 22L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3811L, 30L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4483L, 42L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2735L, 30L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3091L, 30L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2503L, 22L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2503L, 22L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2499L, 22L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2568L, 22L)}));
            // Selector 7 has only Korean, Portuguese and base items. A user in any other language,
            // for example Japanese, gets the base slice at 2591 for 42 bytes. A Chinese user in
            // Hong Kong also falls back to base, because no "zh" item exists for this key.
            case 7:
                // All three items are written on one line, but they build the same kind of
                // ResourceItem as the other branches. Adding a locale here means adding one more
                // ResourceItem to this array with that file's own offset and size.
                return new StringResource("string:find_your_mood", "find_your_mood", ArraysKt___ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2974L, 50L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2923L, 46L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2591L, 42L)}));
            // Selector 8. Every one of the nineteen items is 27 bytes, while the offsets still
            // differ from file to file.
            case 8:
                // Worked example: for a French user the library reads values-fr from offset 2838
                // through 2864, since 2838 + 27 − 1 = 2864.
                return new StringResource("string:hdmi_output", "hdmi_output", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2778L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2790L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2838L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3066L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4710L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2602L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2762L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2954L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3025L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2770L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2970L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3842L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4526L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2766L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3122L, 27L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2526L, 27L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2526L, 27L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2522L, 27L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2634L, 27L)}));
            // Selector 9, the "hi_res_lossless" key.
            case 9:
                // Sizes range from 43 up to 103 for "he". The regional Chinese slices sit at 2554
                // and the language-only "zh" slice at 2550, repeating the four-byte shift seen in
                // most keys.
                return new StringResource("string:hi_res_lossless", "hi_res_lossless", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2806L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2818L, 75L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2866L, 63L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3094L, 103L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4738L, 75L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2630L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2790L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2982L, 55L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3053L, 55L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2798L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2998L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3870L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4554L, 99L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2794L, 47L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3150L, 43L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2554L, 43L),
                        new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2554L, 43L),
                        new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2550L, 43L),
                        new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2662L, 43L)}));
            // Selectors 10 to 28 each delegate to one private builder. The builders assemble the
            // same nineteen-item shape in different code styles, and each one returns a new
            // StringResource on every call.
            case 10: return createHighQualityResource();
            case 11: return createHighQualityUpgradingResource();
            // Selector 12 returns automix_stopped_in_party even though it sits among the
            // high_quality and import cases. Cases are grouped by number, not sorted by key, so
            // check the builder to learn the key.
            case 12: return createAutomixStoppedInPartyResource();
            // Selectors 13 and 14 return import_spotify and import_spotify_subtitle, built by
            // createImportSpotifyResource and importSpotifySubtitleResource.
            case 13: return createImportSpotifyResource();
            case 14: return importSpotifySubtitleResource();
            case 15: return increaseLyricsOffsetResource();
            case 16: return instrumentalResource();
            case 17: return createAnalysisRefiningResource();
            case 18: return createLibraryResource();
            // Selector 19 returns library_sign_in_description, the key with the longest slices in
            // this class.
            case 19: return createLibrarySignInDescriptionResource();
            case 20: return buildLikeResource();
            case 21: return buildListenTogetherResource();
            case 22: return buildListenTogetherAwayResource();
            // Selector 23 is autoplay, placed between listen_together_away and the remaining
            // listen_together keys.
            case 23: return createAutoplayResource();
            case 24: return listenTogetherHost();
            case 25: return listenTogetherInParty();
            case 26: return listenTogetherJam();
            // Selectors 27 and 28 return listen_together_jam_unnamed and listen_together_manage.
            // Their builders use named locals such as de and base rather than numbered ones.
            case 27: return createListenTogetherJamUnnamedResource();
            case 28: return createListenTogetherManageResource();
            // No numbered case returns "artists", so this branch is the only way to get it. Any
            // selector outside 0 to 28, for example -1 or 29, lands here and returns a valid
            // resource rather than failing.
            default: return new StringResource("string:artists", "artists", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1036L, 27L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1040L, 27L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1076L, 27L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1208L, 31L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 2240L, 39L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 968L, 23L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1060L, 27L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1188L, 39L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1168L, 31L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 988L, 27L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1068L, 27L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1520L, 47L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 2276L, 39L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1028L, 31L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1272L, 31L),
                    new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 924L, 23L),
                    new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 924L, 23L),
                    new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 920L, 23L),
                    new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 940L, 27L)}));
        }
    }

   /**
    * Builds "high_quality" for selector 10. Each qualifier set and item goes into a named local,
    * and the nineteen locals are then collected into one set. The names only aid reading; the
    * array passed to toSet at the end alone decides which items the resource contains.
    */
   private final Object createHighQualityResource() {
      // MainActivityHelpers.singletonQualifierSet is called with a language code, and its result
      // is used as the qualifier set for that language's item.
      Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
      // German entry: offset 2925 and size 40, so the slice covers bytes 2925 to 2964 of
      // values-de.
      ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2925L, 40L);
      Set esQualifiers = MainActivityHelpers.singletonQualifierSet("es");
      ResourceItem esItem = new ResourceItem(esQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2957L, 36L);
      Set frQualifiers = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem frItem = new ResourceItem(frQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3013L, 40L);
      Set heQualifiers = MainActivityHelpers.singletonQualifierSet("he");
      // Hebrew needs 48 bytes where German needs 40. Sizes belong to one file and cannot be copied
      // across locales.
      ResourceItem heItem = new ResourceItem(heQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3273L, 48L);
      Set hiQualifiers = MainActivityHelpers.singletonQualifierSet("hi");
      // "hi" has the highest offset in this method, 4953, for 68 bytes. Its file is longer than
      // the others at this point, so offsets are not comparable between files.
      ResourceItem hiItem = new ResourceItem(hiQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4953L, 68L);
      Set idQualifiers = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem idItem = new ResourceItem(idQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2745L, 40L);
      Set itQualifiers = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem itItem = new ResourceItem(itQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2917L, 40L);
      Set jaQualifiers = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem jaItem = new ResourceItem(jaQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3117L, 32L);
      Set koQualifiers = MainActivityHelpers.singletonQualifierSet("ko");
      ResourceItem koItem = new ResourceItem(koQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3180L, 32L);
      Set plQualifiers = MainActivityHelpers.singletonQualifierSet("pl");
      // pl and tr both hold 2913 and 40, but in values-pl and values-tr. Equal numbers in
      // different files mean nothing together; each pair is only valid against its own file.
      ResourceItem plItem = new ResourceItem(plQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2913L, 40L);
      Set ptQualifiers = MainActivityHelpers.singletonQualifierSet("pt");
      ResourceItem ptItem = new ResourceItem(ptQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3109L, 40L);
      Set ruQualifiers = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem ruItem = new ResourceItem(ruQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4013L, 64L);
      Set thQualifiers = MainActivityHelpers.singletonQualifierSet("th");
      ResourceItem thItem = new ResourceItem(thQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4773L, 56L);
      Set trQualifiers = MainActivityHelpers.singletonQualifierSet("tr");
      ResourceItem trItem = new ResourceItem(trQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2913L, 40L);
      Set viQualifiers = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem viItem = new ResourceItem(viQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3277L, 48L);
      // Hong Kong items get a two-element set, a LanguageQualifier plus a RegionQualifier. They
      // match only when both language and region agree. A Chinese environment in another region
      // falls to the language-only zh item built below.
      Set zhHkQualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2657L, 32L);
      Set zhTwQualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2657L, 32L);
      // Language-only Chinese item at 2653, four bytes before the regional slices at 2657.
      Set zhQualifiers = MainActivityHelpers.singletonQualifierSet("zh");
      ResourceItem zhItem = new ResourceItem(zhQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2653L, 32L);
      // The empty qualifier set marks the fallback item, which matches every environment. A
      // language missing from this list, such as Swedish, reads the base file from 2769 for 36
      // bytes.
      EmptySet defaultQualifiers = EmptySet.INSTANCE;
      ResourceItem defaultItem = new ResourceItem(defaultQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2769L, 36L);
      // A local left out of this array would be built and then dropped, removing that locale
      // without any error. All nineteen locals appear here.
      Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      return new StringResource("string:high_quality", "high_quality", items);
   }

    // Localized entries; the last one, without qualifiers, is the default.
    private final Object createHighQualityUpgradingResource() {
        // The id is kept in a local while the key is passed as a literal. Together they still
        // follow the "string:" plus key pairing used by every branch.
        String key = "string:high_quality_upgrading";
        // Only the German qualifier set gets its own local. The other sets are built inline within
        // the array, which gives each item the same kind of set.
        Set germanQualifiers = MainActivityHelpers.singletonQualifierSet("de");
        // The largest slices here are "hi" at 138 bytes and "th" at 118. The base entry is 62
        // bytes at offset 2706, so a locale without its own item reads bytes 2706 to 2767.
        ResourceItem[] items = new ResourceItem[]{new ResourceItem(germanQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2850L, 74L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2894L, 62L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2930L, 82L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3198L, 74L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4814L, 138L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2674L, 70L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2834L, 82L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3038L, 78L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3109L, 70L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2842L, 70L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3042L, 66L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3914L, 98L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4654L, 118L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2842L, 70L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3194L, 82L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2598L, 58L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2598L, 58L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2594L, 58L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2706L, 62L)};
        // Uses kotlin.collections ArraysKt.toSet, which returns a set in array order, while some
        // builders call the compat ArraysKt___ArraysKt.toSet. Both receive the item array, and
        // their result becomes the item set.
        Set itemSet = ArraysKt.toSet(items);
        // Selector 11 resolves here to "high_quality_upgrading".
        return new StringResource(key, "high_quality_upgrading", itemSet);
    }

   /**
    * Builds "automix_stopped_in_party" for selector 12, using the same local-per-item layout as
    * createHighQualityResource. Its slices sit much earlier in each file than the high_quality
    * ones, for example 1385 against 2925 in values-de.
    */
   private final Object createAutomixStoppedInPartyResource() {
      Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
      // German slice: 1385 for 92 bytes, covering 1385 to 1476.
      ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1385L, 92L);
      Set esQualifiers = MainActivityHelpers.singletonQualifierSet("es");
      ResourceItem esItem = new ResourceItem(esQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1409L, 80L);
      Set frQualifiers = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem frItem = new ResourceItem(frQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1433L, 92L);
      Set heQualifiers = MainActivityHelpers.singletonQualifierSet("he");
      ResourceItem heItem = new ResourceItem(heQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1561L, 88L);
      Set hiQualifiers = MainActivityHelpers.singletonQualifierSet("hi");
      // "hi" and "ru" both need 136 bytes, the largest sizes for this key, with "th" close behind
      // at 132.
      ResourceItem hiItem = new ResourceItem(hiQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 2697L, 136L);
      Set idQualifiers = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem idItem = new ResourceItem(idQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1297L, 84L);
      Set itQualifiers = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem itItem = new ResourceItem(itQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1405L, 96L);
      Set jaQualifiers = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem jaItem = new ResourceItem(jaQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1581L, 80L);
      Set koQualifiers = MainActivityHelpers.singletonQualifierSet("ko");
      ResourceItem koItem = new ResourceItem(koQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1577L, 92L);
      Set plQualifiers = MainActivityHelpers.singletonQualifierSet("pl");
      ResourceItem plItem = new ResourceItem(plQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1337L, 100L);
      Set ptQualifiers = MainActivityHelpers.singletonQualifierSet("pt");
      // Portuguese is the shortest entry here at 72 bytes, starting at 1526.
      ResourceItem ptItem = new ResourceItem(ptQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1526L, 72L);
      Set ruQualifiers = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem ruItem = new ResourceItem(ruQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1953L, 136L);
      Set thQualifiers = MainActivityHelpers.singletonQualifierSet("th");
      ResourceItem thItem = new ResourceItem(thQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 2693L, 132L);
      Set trQualifiers = MainActivityHelpers.singletonQualifierSet("tr");
      ResourceItem trItem = new ResourceItem(trQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1373L, 96L);
      Set viQualifiers = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem viItem = new ResourceItem(viQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1653L, 88L);
      // The regional Chinese slices start at 1261 and the language-only one at 1257, all three
      // being 80 bytes.
      Set zhHkQualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1261L, 80L);
      Set zhTwQualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1261L, 80L);
      Set zhQualifiers = MainActivityHelpers.singletonQualifierSet("zh");
      ResourceItem zhItem = new ResourceItem(zhQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1257L, 80L);
      // The base fallback reads 80 bytes from 1346 for any locale not listed, so a Dutch user, for
      // example, gets this slice.
      EmptySet defaultQualifiers = EmptySet.INSTANCE;
      ResourceItem defaultItem = new ResourceItem(defaultQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1346L, 80L);
      // The array order matches the other builders, German first and base last. The resulting set
      // holds all nineteen items.
      Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      return new StringResource("string:automix_stopped_in_party", "automix_stopped_in_party", items);
   }

    /**
     * Builds "import_spotify" for selector 13 with a single inline array, in the same style as
     * createHighQualityUpgradingResource.
     */
    private final Object createImportSpotifyResource() {
        String key = "string:import_spotify";
        // Only the German qualifier set has a local; the remaining eighteen sets are created
        // inline.
        Set germanQualifiers = MainActivityHelpers.singletonQualifierSet("de");
        // de and tr both read 3034 for 54 bytes, but from different files. "hi" takes 78 bytes
        // from 5118, the longest slice here, and the base entry takes 42 bytes from 2866.
        ResourceItem[] items = new ResourceItem[]{new ResourceItem(germanQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3034L, 54L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3062L, 50L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3122L, 54L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3398L, 50L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5118L, 78L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2846L, 46L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3026L, 46L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3230L, 62L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3289L, 50L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3014L, 46L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3214L, 50L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4162L, 58L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4934L, 70L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3034L, 54L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3402L, 50L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2750L, 46L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2750L, 46L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2746L, 46L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2866L, 42L)};
        // Converts with the kotlin.collections toSet, so the set keeps array order.
        Set itemSet = ArraysKt.toSet(items);
        return new StringResource(key, "import_spotify", itemSet);
    }

   /**
    * Builds "import_spotify_subtitle" for selector 14. A single qualifiers local is rebound for
    * each language before the item that uses it is constructed.
    */
   private final Object importSpotifySubtitleResource() {
      // Builds the one-element language set directly with setOf and a LanguageQualifier, whereas
      // most builders pass the code string to MainActivityHelpers.singletonQualifierSet.
      Set qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("de")});
      ResourceItem deItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2966L, 67L);
      // Reassigning qualifiers does not alter deItem. The item already holds the earlier set
      // object, and only the local variable now points elsewhere. Each item must be built right
      // after its own assignment; building it after the next one would tie it to the wrong
      // language.
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es")});
      ResourceItem esItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2994L, 67L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("fr")});
      ResourceItem frItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3054L, 67L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("he")});
      ResourceItem heItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3322L, 75L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("hi")});
      // "hi" at 5022 for 95 bytes, and "th" further below at 4830 for 103, are the two longest
      // slices for this key.
      ResourceItem hiItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5022L, 95L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("id")});
      ResourceItem idItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2786L, 59L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("it")});
      ResourceItem itItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2958L, 67L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ja")});
      ResourceItem jaItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3150L, 79L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ko")});
      ResourceItem koItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3213L, 75L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("pl")});
      ResourceItem plItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2954L, 59L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("pt")});
      ResourceItem ptItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3150L, 63L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ru")});
      ResourceItem ruItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4078L, 83L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("th")});
      ResourceItem thItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4830L, 103L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("tr")});
      ResourceItem trItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2954L, 79L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("vi")});
      ResourceItem viItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3326L, 75L);
      // For the regional Chinese entries the local is rebound to a two-element set, language plus
      // region, built with the kotlin.collections toSet.
      qualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2690L, 59L);
      qualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2690L, 59L);
      // Back to a one-element set for the language-only zh item at 2686, four bytes before the
      // regional slices at 2690.
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh")});
      ResourceItem zhItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2686L, 59L);
      // The base item takes the empty set directly without going through the local, giving 59
      // bytes from 2806 as the fallback.
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2806L, 59L);
      // The set includes every item built above, in build order.
      Set items = ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      return new StringResource("string:import_spotify_subtitle", "import_spotify_subtitle", items);
   }

   // Each ResourceItem points at a (offset, size) slice of the locale's compiled strings file.
   private final Object increaseLyricsOffsetResource() {
      // Builds "increase_lyrics_offset" for selector 15 in the same rebinding style as
      // importSpotifySubtitleResource. Every slice here is 62 bytes except Korean, which is 66.
      Set qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("de")});
      // German slice: 3089 to 3150. In values-tr the same numbers 3089 and 62 appear, but in a
      // different file.
      ResourceItem deItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3089L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es")});
      ResourceItem esItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3113L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("fr")});
      ResourceItem frItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3177L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("he")});
      ResourceItem heItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3449L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("hi")});
      // "hi" starts at 5197. Adding 62 gives 5259, and instrumental's "hi" slice starts at 5260,
      // one byte later in the same file.
      ResourceItem hiItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5197L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("id")});
      ResourceItem idItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2893L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("it")});
      ResourceItem itItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3073L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ja")});
      ResourceItem jaItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3293L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ko")});
      // Korean is the only 66-byte slice, so it cannot reuse the shared 62.
      ResourceItem koItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3340L, 66L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("pl")});
      ResourceItem plItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3061L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("pt")});
      ResourceItem ptItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3265L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ru")});
      ResourceItem ruItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4221L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("th")});
      // Thai slice: 5005 + 62 = 5067. Instrumental's Thai entry starts at 5068, which shows how
      // closely these offsets pack.
      ResourceItem thItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5005L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("tr")});
      ResourceItem trItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3089L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("vi")});
      ResourceItem viItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3453L, 62L);
      qualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2797L, 62L);
      qualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2797L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh")});
      ResourceItem zhItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2793L, 62L);
      // Base fallback: 2909 for 62 bytes, used by every locale without its own item.
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2909L, 62L);
      // All nineteen items are collected with the kotlin.collections toSet.
      Set items = ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      return new StringResource("string:increase_lyrics_offset", "increase_lyrics_offset", items);
   }

   /**
    * Builds "instrumental" for selector 16 in the same rebinding style. Sizes vary widely, from 28
    * bytes for Korean to 72 for "hi".
    */
   private final Object instrumentalResource() {
      Set qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("de")});
      // German slice: 3152 for 36 bytes. The Turkish item below also starts at 3152, but in
      // values-tr and with 40 bytes.
      ResourceItem deItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3152L, 36L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es")});
      ResourceItem esItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3176L, 36L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("fr")});
      ResourceItem frItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3240L, 36L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("he")});
      ResourceItem heItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3512L, 52L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("hi")});
      ResourceItem hiItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5260L, 72L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("id")});
      ResourceItem idItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2956L, 36L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("it")});
      ResourceItem itItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3136L, 36L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ja")});
      // Japanese needs 60 bytes here, well above most European locales at 36 to 40.
      ResourceItem jaItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3356L, 60L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ko")});
      // Korean is the shortest at 28 bytes from 3407. A size taken from another locale would read
      // past or short of its entry.
      ResourceItem koItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3407L, 28L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("pl")});
      ResourceItem plItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3124L, 40L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("pt")});
      ResourceItem ptItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3328L, 36L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ru")});
      ResourceItem ruItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4284L, 52L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("th")});
      ResourceItem thItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5068L, 44L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("tr")});
      ResourceItem trItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3152L, 40L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("vi")});
      ResourceItem viItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3516L, 48L);
      // The regional Chinese items both sit at 2860 for 32 bytes, and language-only zh sits at
      // 2856.
      qualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2860L, 32L);
      qualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2860L, 32L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh")});
      ResourceItem zhItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2856L, 32L);
      // Base fallback: 2972 for 36 bytes.
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2972L, 36L);
      Set items = ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      // Selector 16 resolves here to the "instrumental" key.
      return new StringResource("string:instrumental", "instrumental", items);
   }

   /**
    * Builds "analysis_refining" for selector 17. Each item is created in one statement with its
    * qualifier set built inline, so no separate set locals are needed.
    */
   private final Object createAnalysisRefiningResource() {
      // German slice: 970 for 65 bytes. analysis_in_progress in values-de ended before 969 (917 +
      // 52), so this entry follows one byte later.
      ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 970L, 65L);
      ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 982L, 57L);
      ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1018L, 57L);
      ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1154L, 53L);
      // "hi" takes 121 bytes and "th" below takes 137, the two longest for this key.
      ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 2118L, 121L);
      ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 902L, 65L);
      ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 998L, 61L);
      ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1126L, 61L);
      ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1110L, 57L);
      ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 922L, 65L);
      ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1010L, 57L);
      ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1422L, 97L);
      ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 2138L, 137L);
      ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 954L, 73L);
      ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1194L, 77L);
      // Hong Kong and Taiwan slices start at 858 with 65 bytes. analysis_in_progress's regional
      // slices ended at 809 + 48 = 857, so these follow directly.
      ResourceItem zhHkItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 858L, 65L);
      ResourceItem zhTwItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 858L, 65L);
      // Language-only zh also starts at 858, but with 61 bytes. Offset equality with the regional
      // items does not imply equal sizes.
      ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 858L, 61L);
      // Base fallback: 886 for 53 bytes. analysis_in_progress's base slice covered 841 for 44 and
      // ended at 885.
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 886L, 53L);
      // The compat toSet is used here, given the same nineteen items in the usual order.
      Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      return new StringResource("string:analysis_refining", "analysis_refining", items);
   }

   /**
    * Builds "library" for selector 18 with inline qualifier sets. Sizes stay small, 27 to 51
    * bytes.
    */
   private final Object createLibraryResource() {
      // German slice: 3377 for 31 bytes. library_sign_in_description in values-de covers 3189 for
      // 187 bytes and ends at 3376, directly before this slice.
      ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3377L, 31L);
      ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3397L, 31L);
      ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3473L, 35L);
      ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3809L, 31L);
      ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5673L, 51L);
      ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3165L, 31L);
      ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3357L, 27L);
      // ja at 3637 and ko below at 3636 differ by one, but they live in separate files; nearby
      // numbers in different files are unrelated.
      ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3637L, 35L);
      ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3636L, 35L);
      ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3345L, 31L);
      ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3545L, 31L);
      ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4593L, 43L);
      ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5437L, 47L);
      ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3389L, 27L);
      ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3785L, 31L);
      // Regional Chinese slices: 3061 for 27 bytes, with language-only zh at 3057.
      ResourceItem zhHkItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3061L, 27L);
      ResourceItem zhTwItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3061L, 27L);
      ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3057L, 27L);
      // Base fallback: 3169 for 27 bytes.
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3169L, 27L);
      Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      // Selector 18 resolves here to "library".
      return new StringResource("string:library", "library", items);
   }

   /**
    * Builds "library_sign_in_description" for selector 19. It has the longest slices in this
    * class: 159 bytes even for the base entry.
    */
   private final Object createLibrarySignInDescriptionResource() {
      ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3189L, 187L);
      ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3213L, 183L);
      ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3277L, 195L);
      ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3565L, 243L);
      // "hi" reads 339 bytes from 5333, ending at 5671. The library "hi" slice starts at 5673, so
      // the two keys sit side by side in values-hi.
      ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5333L, 339L);
      ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2993L, 171L);
      ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3173L, 183L);
      ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3417L, 219L);
      ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3436L, 199L);
      ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3165L, 179L);
      ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3365L, 179L);
      ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4337L, 255L);
      // Thai needs 323 bytes from 5113, the second longest here.
      ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5113L, 323L);
      ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3193L, 195L);
      ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3565L, 219L);
      // Both regional Chinese items use 2893 for 167 bytes, and zh below uses 2889 for the same
      // size.
      ResourceItem zhHkItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2893L, 167L);
      ResourceItem zhTwItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2893L, 167L);
      ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2889L, 167L);
      // Base fallback: 3009 for 159 bytes, used by any language without its own item.
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3009L, 159L);
      Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      // Uses the compat toSet on the usual nineteen-item array.
      return new StringResource("string:library_sign_in_description", "library_sign_in_description", items);
   }

    /**
     * Builds "like" for selector 20. It fills a preallocated array slot by slot instead of using
     * an array initializer, which gives the same nineteen items in the same order as the other
     * builders.
     */
    private final Object buildLikeResource() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        // German slice: 3409 for 28 bytes. library's German entry ends before 3408 (3377 + 31),
        // one byte earlier.
        ResourceItem resourceItem = new ResourceItem(set,
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3409L, 28L);
        Set set1 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem1 = new ResourceItem(set1,
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3429L, 24L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem2 = new ResourceItem(set2,
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3509L, 24L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem3 = new ResourceItem(set3,
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3841L, 24L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
        // "hi" at 5725 for 28 bytes. In values-hi, library ended at 5673 + 51 = 5724.
        ResourceItem resourceItem4 = new ResourceItem(set4,
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5725L, 28L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem5 = new ResourceItem(set5,
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3197L, 20L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem6 = new ResourceItem(set6,
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3385L, 24L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem7 = new ResourceItem(set7,
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3673L, 24L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem8 = new ResourceItem(set8,
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3672L, 24L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem9 = new ResourceItem(set9,
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3377L, 20L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem10 = new ResourceItem(set10,
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3577L, 20L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
        // Russian needs 36 bytes, the longest for this key.
        ResourceItem resourceItem11 = new ResourceItem(set11,
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4637L, 36L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem12 = new ResourceItem(set12,
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5485L, 32L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem13 = new ResourceItem(set13,
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3417L, 20L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem14 = new ResourceItem(set14,
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3817L, 20L);
        Set set15 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem resourceItem15 = new ResourceItem(set15,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3089L,
                20L);
        Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem16 = new ResourceItem(set16,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3089L,
                20L);
        Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem17 = new ResourceItem(set17,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3085L, 20L);
        // The array is sized 19 before the base item exists. Every index from 0 to 18 must be
        // assigned below, because an unassigned slot stays null and toSet would carry that null
        // into the item set.
        ResourceItem[] items = new ResourceItem[19];
        EmptySet set18 = EmptySet.INSTANCE;
        // Base fallback: 3197 for 20 bytes. It is created after the array but stored last, at
        // index 18.
        ResourceItem resourceItem18 = new ResourceItem(set18,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3197L, 20L);
        // Slots follow the build order, German at 0 through the base entry at 18. Inserting a
        // locale means enlarging the array and shifting every later index.
        items[0] = resourceItem;
        items[1] = resourceItem1;
        items[2] = resourceItem2;
        items[3] = resourceItem3;
        items[4] = resourceItem4;
        items[5] = resourceItem5;
        items[6] = resourceItem6;
        items[7] = resourceItem7;
        items[8] = resourceItem8;
        items[9] = resourceItem9;
        items[10] = resourceItem10;
        items[11] = resourceItem11;
        items[12] = resourceItem12;
        items[13] = resourceItem13;
        items[14] = resourceItem14;
        items[15] = resourceItem15;
        items[16] = resourceItem16;
        items[17] = resourceItem17;
        items[18] = resourceItem18;
        // The compat toSet receives the filled array.
        Set set19 = ArraysKt___ArraysKt.toSet(items);
        // Selector 20 resolves here to "like".
        return new StringResource("string:like", "like", set19);
    }

    /**
     * Builds "listen_together" for selector 21 with the same slot-filling pattern as
     * buildLikeResource. Its offsets sit past the other listen_together keys in each file, for
     * example 3916 in values-de.
     */
    private final Object buildListenTogetherResource() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        // German slice: 3916 for 47 bytes, covering 3916 to 3962.
        ResourceItem resourceItem = new ResourceItem(set,
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3916L, 47L);
        Set set1 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem1 = new ResourceItem(set1,
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3940L, 43L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem2 = new ResourceItem(set2,
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4000L, 47L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem3 = new ResourceItem(set3,
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4388L, 51L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
        // "hi" reads 71 bytes from 6452, the highest offset in this class.
        ResourceItem resourceItem4 = new ResourceItem(set4,
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 6452L, 71L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem5 = new ResourceItem(set5,
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3696L, 43L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem6 = new ResourceItem(set6,
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3868L, 47L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem7 = new ResourceItem(set7,
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4232L, 43L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem8 = new ResourceItem(set8,
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4167L, 43L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem9 = new ResourceItem(set9,
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3904L, 47L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem10 = new ResourceItem(set10,
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4068L, 39L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
        // Russian slice: 5244 for 59 bytes.
        ResourceItem resourceItem11 = new ResourceItem(set11,
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5244L, 59L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem12 = new ResourceItem(set12,
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 6268L, 63L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem13 = new ResourceItem(set13,
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3892L, 43L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem14 = new ResourceItem(set14,
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4300L, 43L);
        Set set15 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Both regional Chinese items read 35 bytes from 3544; zh below reads from 3540.
        ResourceItem resourceItem15 = new ResourceItem(set15,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3544L,
                35L);
        Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem16 = new ResourceItem(set16,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3544L,
                35L);
        Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem17 = new ResourceItem(set17,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3540L, 35L);
        // Nineteen slots again, and all of them must be assigned before toSet runs.
        ResourceItem[] items = new ResourceItem[19];
        EmptySet set18 = EmptySet.INSTANCE;
        // Base fallback: 3672 for 43 bytes.
        ResourceItem resourceItem18 = new ResourceItem(set18,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3672L, 43L);
        items[0] = resourceItem;
        items[1] = resourceItem1;
        items[2] = resourceItem2;
        items[3] = resourceItem3;
        items[4] = resourceItem4;
        items[5] = resourceItem5;
        items[6] = resourceItem6;
        items[7] = resourceItem7;
        items[8] = resourceItem8;
        items[9] = resourceItem9;
        items[10] = resourceItem10;
        items[11] = resourceItem11;
        items[12] = resourceItem12;
        items[13] = resourceItem13;
        items[14] = resourceItem14;
        items[15] = resourceItem15;
        items[16] = resourceItem16;
        items[17] = resourceItem17;
        items[18] = resourceItem18;
        // Converts the filled array with the compat toSet.
        Set set19 = ArraysKt___ArraysKt.toSet(items);
        return new StringResource("string:listen_together", "listen_together", set19);
    }

    /**
     * Builds "listen_together_away" for selector 22 using slot filling. Each slice follows the
     * same file's "like" entry, for example 3438 after like's 3409 + 28 = 3437 in values-de.
     */
    private final Object buildListenTogetherAwayResource() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        ResourceItem resourceItem = new ResourceItem(set,
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3438L, 76L);
        Set set1 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem1 = new ResourceItem(set1,
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3454L, 76L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem2 = new ResourceItem(set2,
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3534L, 72L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem3 = new ResourceItem(set3,
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3866L, 76L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
        // "hi" at 5754 for 112 bytes. like's "hi" slice ended at 5725 + 28 = 5753.
        ResourceItem resourceItem4 = new ResourceItem(set4,
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5754L, 112L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem5 = new ResourceItem(set5,
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3218L, 76L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem6 = new ResourceItem(set6,
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3410L, 68L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem7 = new ResourceItem(set7,
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3698L, 88L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem8 = new ResourceItem(set8,
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3697L, 88L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem9 = new ResourceItem(set9,
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3398L, 84L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem10 = new ResourceItem(set10,
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3598L, 76L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem11 = new ResourceItem(set11,
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4674L, 92L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("th");
        // Thai needs 140 bytes, the longest here.
        ResourceItem resourceItem12 = new ResourceItem(set12,
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5518L, 140L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem13 = new ResourceItem(set13,
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3438L, 64L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem14 = new ResourceItem(set14,
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3838L, 64L);
        Set set15 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Regional Chinese slices: 3110 for 68 bytes; zh below reads 3106 for 68.
        ResourceItem resourceItem15 = new ResourceItem(set15,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3110L,
                68L);
        Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem16 = new ResourceItem(set16,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3110L,
                68L);
        Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem17 = new ResourceItem(set17,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3106L, 68L);
        ResourceItem[] items = new ResourceItem[19];
        EmptySet set18 = EmptySet.INSTANCE;
        // Base fallback: 3218 for 64 bytes. like's base slice ended at 3197 + 20 = 3217.
        ResourceItem resourceItem18 = new ResourceItem(set18,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3218L, 64L);
        items[0] = resourceItem;
        items[1] = resourceItem1;
        items[2] = resourceItem2;
        items[3] = resourceItem3;
        items[4] = resourceItem4;
        items[5] = resourceItem5;
        items[6] = resourceItem6;
        items[7] = resourceItem7;
        items[8] = resourceItem8;
        items[9] = resourceItem9;
        items[10] = resourceItem10;
        items[11] = resourceItem11;
        items[12] = resourceItem12;
        items[13] = resourceItem13;
        items[14] = resourceItem14;
        items[15] = resourceItem15;
        items[16] = resourceItem16;
        items[17] = resourceItem17;
        items[18] = resourceItem18;
        Set set19 = ArraysKt___ArraysKt.toSet(items);
        // Selector 22 resolves here to "listen_together_away".
        return new StringResource("string:listen_together_away", "listen_together_away", set19);
    }

    /**
     * Builds "autoplay" for selector 23 with a single inline array. Its slices sit early in each
     * file, for example 1761 in values-de.
     */
    private final Object createAutoplayResource() {
        String key = "string:autoplay";
        // Only the German qualifier set gets a local.
        Set germanQualifiers = MainActivityHelpers.singletonQualifierSet("de");
        // Russian takes 68 bytes from 2589, Vietnamese 56 and Spanish 52. The base fallback is 28
        // bytes from 1662, so an unlisted locale reads bytes 1662 to 1689.
        ResourceItem[] items = new ResourceItem[]{new ResourceItem(germanQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1761L, 28L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1785L, 52L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1829L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2005L, 52L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3293L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1645L, 28L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1773L, 28L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1921L, 28L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1957L, 36L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1757L, 36L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1926L, 48L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 2589L, 68L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3269L, 28L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1741L, 28L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2069L, 56L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1589L, 28L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1589L, 28L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1585L, 28L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1662L, 28L)};
        // The kotlin.collections toSet keeps array order.
        Set itemSet = ArraysKt.toSet(items);
        return new StringResource(key, "autoplay", itemSet);
    }

    // Each ResourceItem points at the entry's byte offset and size inside the locale's strings file.
    private final Object listenTogetherHost() {
        // Builds "listen_together_host" for selector 24 using slot filling and the
        // kotlin.collections toSet.
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        // German slice: 3515 for 36 bytes. listen_together_away in values-de ended at 3438 + 76 =
        // 3514.
        ResourceItem item = new ResourceItem(set,
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3515L, 36L);
        Set set1 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem item1 = new ResourceItem(set1,
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3531L, 44L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem item2 = new ResourceItem(set2,
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3607L, 36L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem item3 = new ResourceItem(set3,
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3943L, 40L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
        // "hi" at 5867 for 48 bytes. In values-hi the away entry ended at 5754 + 112 = 5866.
        ResourceItem item4 = new ResourceItem(set4,
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5867L, 48L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem item5 = new ResourceItem(set5,
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3295L, 44L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem item6 = new ResourceItem(set6,
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3479L, 36L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem item7 = new ResourceItem(set7,
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3787L, 40L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem item8 = new ResourceItem(set8,
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3786L, 40L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem item9 = new ResourceItem(set9,
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3483L, 40L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem item10 = new ResourceItem(set10,
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3675L, 44L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem item11 = new ResourceItem(set11,
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4767L, 40L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("th");
        // Thai needs 84 bytes from 5659, the longest for this key.
        ResourceItem item12 = new ResourceItem(set12,
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5659L, 84L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem item13 = new ResourceItem(set13,
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3503L, 36L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem item14 = new ResourceItem(set14,
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3903L, 36L);
        Set set15 = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Regional Chinese slices: 3179 for 40 bytes; zh below reads 3175.
        ResourceItem item15 = new ResourceItem(set15,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3179L,
                40L);
        Set set16 = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item16 = new ResourceItem(set16,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3179L,
                40L);
        Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem item17 = new ResourceItem(set17,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3175L, 40L);
        // All nineteen slots must be filled, because a gap would put null into the item set.
        ResourceItem[] items = new ResourceItem[19];
        EmptySet set18 = EmptySet.INSTANCE;
        // Base fallback: 3283 for 36 bytes.
        ResourceItem item18 = new ResourceItem(set18,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3283L, 36L);
        items[0] = item;
        items[1] = item1;
        items[2] = item2;
        items[3] = item3;
        items[4] = item4;
        items[5] = item5;
        items[6] = item6;
        items[7] = item7;
        items[8] = item8;
        items[9] = item9;
        items[10] = item10;
        items[11] = item11;
        items[12] = item12;
        items[13] = item13;
        items[14] = item14;
        items[15] = item15;
        items[16] = item16;
        items[17] = item17;
        items[18] = item18;
        // Uses the kotlin.collections toSet, which returns a set in slot order.
        Set set19 = ArraysKt.toSet(items);
        // Selector 24 resolves here to "listen_together_host".
        return new StringResource("string:listen_together_host", "listen_together_host", set19);
    }

    /**
     * Builds "listen_together_in_party" for selector 25 with slot filling. Each slice follows that
     * file's host entry, for example 3552 after 3515 + 36 = 3551 in values-de.
     */
    private final Object listenTogetherInParty() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        ResourceItem item = new ResourceItem(set,
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3552L, 64L);
        Set set1 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem item1 = new ResourceItem(set1,
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3576L, 60L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem item2 = new ResourceItem(set2,
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3644L, 64L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem item3 = new ResourceItem(set3,
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3984L, 60L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
        // "hi" at 5916 for 80 bytes, right after host's "hi" slice ended at 5867 + 48 = 5915.
        ResourceItem item4 = new ResourceItem(set4,
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5916L, 80L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem item5 = new ResourceItem(set5,
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3340L, 60L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem item6 = new ResourceItem(set6,
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3516L, 60L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem item7 = new ResourceItem(set7,
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3828L, 68L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem item8 = new ResourceItem(set8,
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3827L, 56L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem item9 = new ResourceItem(set9,
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3524L, 56L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem item10 = new ResourceItem(set10,
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3720L, 60L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem item11 = new ResourceItem(set11,
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4808L, 72L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("th");
        // Thai needs 96 bytes from 5744.
        ResourceItem item12 = new ResourceItem(set12,
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5744L, 96L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem item13 = new ResourceItem(set13,
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3540L, 52L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem item14 = new ResourceItem(set14,
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3940L, 56L);
        Set set15 = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Regional Chinese slices: 3220 for 56 bytes; zh reads from 3216.
        ResourceItem item15 = new ResourceItem(set15,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3220L,
                56L);
        Set set16 = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item16 = new ResourceItem(set16,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3220L,
                56L);
        Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem item17 = new ResourceItem(set17,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3216L, 56L);
        ResourceItem[] items = new ResourceItem[19];
        EmptySet set18 = EmptySet.INSTANCE;
        // Base fallback: 3320 for 56 bytes. host's base slice ended at 3283 + 36 = 3319.
        ResourceItem item18 = new ResourceItem(set18,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3320L, 56L);
        items[0] = item;
        items[1] = item1;
        items[2] = item2;
        items[3] = item3;
        items[4] = item4;
        items[5] = item5;
        items[6] = item6;
        items[7] = item7;
        items[8] = item8;
        items[9] = item9;
        items[10] = item10;
        items[11] = item11;
        items[12] = item12;
        items[13] = item13;
        items[14] = item14;
        items[15] = item15;
        items[16] = item16;
        items[17] = item17;
        items[18] = item18;
        // Collects the filled array with the kotlin.collections toSet.
        Set set19 = ArraysKt.toSet(items);
        return new StringResource("string:listen_together_in_party", "listen_together_in_party", set19);
    }

    /**
     * Builds "listen_together_jam" for selector 26 with slot filling. In values-de it starts at
     * 3677, after jam_unnamed's 3617 + 59 = 3676, so the unnamed variant comes first in the file
     * despite its higher selector.
     */
    private final Object listenTogetherJam() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        // German slice: 3677 for 43 bytes, covering 3677 to 3719. listen_together_manage's German
        // slice starts at 3721.
        ResourceItem item = new ResourceItem(set,
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3677L, 43L);
        Set set1 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem item1 = new ResourceItem(set1,
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3697L, 43L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem item2 = new ResourceItem(set2,
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3765L, 43L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem item3 = new ResourceItem(set3,
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4113L, 55L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
        // "hi" at 6101 for 55 bytes. jam_unnamed's "hi" slice ended at 5997 + 103 = 6100.
        ResourceItem item4 = new ResourceItem(set4,
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 6101L, 55L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem item5 = new ResourceItem(set5,
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3461L, 39L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem item6 = new ResourceItem(set6,
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3633L, 43L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem item7 = new ResourceItem(set7,
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3969L, 51L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem item8 = new ResourceItem(set8,
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3940L, 43L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem item9 = new ResourceItem(set9,
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3645L, 55L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem item10 = new ResourceItem(set10,
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3837L, 43L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem item11 = new ResourceItem(set11,
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4953L, 47L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("th");
        // Thai needs 59 bytes from 5937.
        ResourceItem item12 = new ResourceItem(set12,
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5937L, 59L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem item13 = new ResourceItem(set13,
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3653L, 51L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem item14 = new ResourceItem(set14,
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4057L, 43L);
        Set set15 = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Regional Chinese slices: 3325 for 47 bytes; zh reads from 3321.
        ResourceItem item15 = new ResourceItem(set15,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3325L,
                47L);
        Set set16 = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item16 = new ResourceItem(set16,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3325L,
                47L);
        Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem item17 = new ResourceItem(set17,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3321L, 47L);
        ResourceItem[] items = new ResourceItem[19];
        EmptySet set18 = EmptySet.INSTANCE;
        // Base fallback: 3437 for 43 bytes. jam_unnamed's base slice ended at 3377 + 59 = 3436.
        ResourceItem item18 = new ResourceItem(set18,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3437L, 43L);
        items[0] = item;
        items[1] = item1;
        items[2] = item2;
        items[3] = item3;
        items[4] = item4;
        items[5] = item5;
        items[6] = item6;
        items[7] = item7;
        items[8] = item8;
        items[9] = item9;
        items[10] = item10;
        items[11] = item11;
        items[12] = item12;
        items[13] = item13;
        items[14] = item14;
        items[15] = item15;
        items[16] = item16;
        items[17] = item17;
        items[18] = item18;
        // The kotlin.collections toSet keeps slot order.
        Set set19 = ArraysKt.toSet(items);
        return new StringResource("string:listen_together_jam", "listen_together_jam", set19);
    }

  /**
   * Builds "listen_together_jam_unnamed" for selector 27. Each item goes into a local named after
   * its locale, and all nineteen are passed straight into the final array.
   */
  private final Object createListenTogetherJamUnnamedResource() {
    Set set = MainActivityHelpers.singletonQualifierSet("de");

    // German slice: 3617 for 59 bytes. in_party's German entry ended at 3552 + 64 = 3616.
    ResourceItem de = new ResourceItem(set, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3617L, 59L);

    Set set2 = MainActivityHelpers.singletonQualifierSet("es");

    ResourceItem es = new ResourceItem(set2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3637L, 59L);

    Set set3 = MainActivityHelpers.singletonQualifierSet("fr");

    ResourceItem fr = new ResourceItem(set3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3709L, 55L);

    Set set4 = MainActivityHelpers.singletonQualifierSet("he");

    ResourceItem he = new ResourceItem(set4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4045L, 67L);

    Set set5 = MainActivityHelpers.singletonQualifierSet("hi");

    // "hi" reads 103 bytes from 5997, the longest slice here.
    ResourceItem hi = new ResourceItem(set5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5997L, 103L);

    Set set6 = MainActivityHelpers.singletonQualifierSet("id");

    ResourceItem id = new ResourceItem(set6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3401L, 59L);

    Set set7 = MainActivityHelpers.singletonQualifierSet("it");

    ResourceItem it = new ResourceItem(set7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3577L, 55L);

    Set set8 = MainActivityHelpers.singletonQualifierSet("ja");

    ResourceItem ja = new ResourceItem(set8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3897L, 71L);

    Set set9 = MainActivityHelpers.singletonQualifierSet("ko");

    ResourceItem ko = new ResourceItem(set9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3884L, 55L);

    Set set10 = MainActivityHelpers.singletonQualifierSet("pl");

    ResourceItem pl = new ResourceItem(set10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3581L, 63L);

    Set set11 = MainActivityHelpers.singletonQualifierSet("pt");

    ResourceItem pt = new ResourceItem(set11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3781L, 55L);

    Set set12 = MainActivityHelpers.singletonQualifierSet("ru");

    ResourceItem ru = new ResourceItem(set12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4881L, 71L);

    Set set13 = MainActivityHelpers.singletonQualifierSet("th");

    // Thai slice: 5841 for 95 bytes.
    ResourceItem th = new ResourceItem(set13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5841L, 95L);

    Set set14 = MainActivityHelpers.singletonQualifierSet("tr");

    ResourceItem tr = new ResourceItem(set14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3593L, 59L);

    Set set15 = MainActivityHelpers.singletonQualifierSet("vi");

    ResourceItem vi = new ResourceItem(set15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3997L, 59L);

    // The explicit Qualifier casts are upcasts that the array type already implies; they change
    // nothing at runtime.
    Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{(Qualifier)new LanguageQualifier("zh"), (Qualifier)new RegionQualifier("HK")});

    // The HK and TW items share 3277 and 47 but point into different files, so both stay in the
    // set.
    ResourceItem zh_rHK = new ResourceItem(set16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3277L, 47L);

    Set set17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{(Qualifier)new LanguageQualifier("zh"), (Qualifier)new RegionQualifier("TW")});

    ResourceItem zh_rTW = new ResourceItem(set17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3277L, 47L);

    Set set18 = MainActivityHelpers.singletonQualifierSet("zh");

    ResourceItem zh = new ResourceItem(set18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3273L, 47L);

    EmptySet set19 = EmptySet.INSTANCE;

    // Base fallback: 3377 for 59 bytes, used by every locale without its own item.
    ResourceItem base = new ResourceItem(set19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3377L, 59L);

    // The array lists all nineteen locals, base last, and the compat toSet turns it into the item
    // set.
    return new StringResource("string:listen_together_jam_unnamed", "listen_together_jam_unnamed", ArraysKt___ArraysKt.toSet(new ResourceItem[] { de, es, fr, he, hi, id, it, ja, ko, pl, pt, ru, th, tr, vi, zh_rHK, zh_rTW, zh, base }));
  }

  /**
   * Builds "listen_together_manage" for selector 28 in the same named-local style. Each slice
   * follows that file's jam entry, for example 3721 after 3677 + 43 = 3720 in values-de.
   */
  private final Object createListenTogetherManageResource() {
    Set set = MainActivityHelpers.singletonQualifierSet("de");

    // German slice: 3721 for 42 bytes, covering 3721 to 3762.
    ResourceItem de = new ResourceItem(set, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3721L, 42L);

    Set set2 = MainActivityHelpers.singletonQualifierSet("es");

    ResourceItem es = new ResourceItem(set2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3741L, 46L);

    Set set3 = MainActivityHelpers.singletonQualifierSet("fr");

    ResourceItem fr = new ResourceItem(set3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3809L, 38L);

    Set set4 = MainActivityHelpers.singletonQualifierSet("he");

    ResourceItem he = new ResourceItem(set4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4169L, 46L);

    Set set5 = MainActivityHelpers.singletonQualifierSet("hi");

    // "hi" at 6157 for 70 bytes, right after jam's "hi" slice ended at 6101 + 55 = 6156.
    ResourceItem hi = new ResourceItem(set5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 6157L, 70L);

    Set set6 = MainActivityHelpers.singletonQualifierSet("id");

    ResourceItem id = new ResourceItem(set6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3501L, 38L);

    Set set7 = MainActivityHelpers.singletonQualifierSet("it");

    ResourceItem it = new ResourceItem(set7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3677L, 42L);

    Set set8 = MainActivityHelpers.singletonQualifierSet("ja");

    ResourceItem ja = new ResourceItem(set8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4021L, 38L);

    Set set9 = MainActivityHelpers.singletonQualifierSet("ko");

    ResourceItem ko = new ResourceItem(set9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3984L, 38L);

    Set set10 = MainActivityHelpers.singletonQualifierSet("pl");

    ResourceItem pl = new ResourceItem(set10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3701L, 46L);

    Set set11 = MainActivityHelpers.singletonQualifierSet("pt");

    ResourceItem pt = new ResourceItem(set11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3881L, 42L);

    Set set12 = MainActivityHelpers.singletonQualifierSet("ru");

    // Russian needs 58 bytes from 5001. jam's Russian slice ended at 4953 + 47 = 5000.
    ResourceItem ru = new ResourceItem(set12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5001L, 58L);

    Set set13 = MainActivityHelpers.singletonQualifierSet("th");

    // Thai slice: 5997 for 54 bytes. jam's Thai entry ended at 5937 + 59 = 5996.
    ResourceItem th = new ResourceItem(set13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5997L, 54L);

    Set set14 = MainActivityHelpers.singletonQualifierSet("tr");

    ResourceItem tr = new ResourceItem(set14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3705L, 38L);

    Set set15 = MainActivityHelpers.singletonQualifierSet("vi");

    ResourceItem vi = new ResourceItem(set15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4101L, 46L);

    Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{(Qualifier)new LanguageQualifier("zh"), (Qualifier)new RegionQualifier("HK")});

    // Regional Chinese slices: 3373 for 38 bytes, following jam's 3325 + 47 = 3372.
    ResourceItem zh_rHK = new ResourceItem(set16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3373L, 38L);

    Set set17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{(Qualifier)new LanguageQualifier("zh"), (Qualifier)new RegionQualifier("TW")});

    ResourceItem zh_rTW = new ResourceItem(set17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3373L, 38L);

    Set set18 = MainActivityHelpers.singletonQualifierSet("zh");

    // Language-only zh slice at 3369, four bytes before the regional ones.
    ResourceItem zh = new ResourceItem(set18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3369L, 38L);

    EmptySet set19 = EmptySet.INSTANCE;

    // Base fallback: 3481 for 38 bytes. jam's base slice ended at 3437 + 43 = 3480.
    ResourceItem base = new ResourceItem(set19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3481L, 38L);

    // Selector 28 resolves here to "listen_together_manage". All nineteen named items go into the
    // set in the usual order, base last.
    return new StringResource("string:listen_together_manage", "listen_together_manage", ArraysKt___ArraysKt.toSet(new ResourceItem[] { de, es, fr, he, hi, id, it, ja, ko, pl, pt, ru, th, tr, vi, zh_rHK, zh_rTW, zh, base }));
  }
}
