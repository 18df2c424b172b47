/*
 * Builds Compose Multiplatform StringResource descriptors on demand. Each instance holds an
 * integer selector, and calling it as a Kotlin no-argument function returns the resource for that
 * selector. A StringResource pairs an id of the form "string:<key>" with a set of ResourceItem
 * entries, one per locale. Each entry names a qualifier set, a strings.commonMain.cvr file under
 * composeResources, and two long values that locate the text inside that file. Selectors 0 to 27
 * are built inline, 28 goes through the private helper, and every other value falls to the
 * no_lyrics_found resource; nothing is cached, so every call allocates new sets, items and a new
 * resource.
 */
package com.music.bitchord.sharedui.resources;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * One Kotlin no-argument function type stands in for thirty resource builders, and classId alone
 * tells them apart. Because Function0 is implemented raw, invoke returns Object, so callers must
 * cast the result to StringResource themselves.
 */
public final class StringResourceProvider implements Function0 {
    /**
     * Selector read only by invoke. Values 0 to 28 reach named cases, and any other int, negative
     * or above 28, yields no_lyrics_found. Being final, it is fixed at construction, so one
     * instance always produces the same key on every call.
     */
    public final int classId;

    /**
     * Accepts any int without checking it. An out-of-range selector is not an error here; it
     * silently resolves through the default branch. For example, new
     * StringResourceProvider(42).invoke() returns the no_lyrics_found resource rather than
     * throwing.
     */
    public StringResourceProvider(int i) {
        this.classId = i;
    }

    // Builds the localized string resource selected by classId.
    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case numbers do not follow key order: mood_focus is 0 but mood_focus_line is 11, and
        // mood_evening is 3 while mood_evening_line is 15, so a caller must pass the exact
        // selector for a key. Two shapes exist. The mood_* cases (0 to 22 and 27) list only
        // Korean, Portuguese and a default entry. The more, new_playlist, next_from, next_in_queue
        // and both no-lyrics resources list eighteen locale entries plus the default.
        switch (this.classId) {
            // Selector 0 builds mood_focus. Like every mood_* case it lists exactly three items:
            // ko, pt and the unqualified default. An environment in any other language, such as
            // de, therefore finds no matching file and gets the default values text.
            case 0:
                Set<Qualifier> value;
                Set<Qualifier> value2;
                Set<Qualifier> emptySet;
                ResourceItem resourceItem;
                ResourceItem resourceItem2;
                // Each qualifier set holds a single LanguageQualifier with no region, so Korean in
                // any region selects this entry, and Portuguese likewise selects the pt entry on
                // the next line.
                value = SetsKt.setOf(new LanguageQualifier("ko"));
                value2 = SetsKt.setOf(new LanguageQualifier("pt"));
                // The empty qualifier set marks the unconditioned entry, which the resource
                // library falls back to when no qualified entry matches. Without it, environments
                // other than ko and pt would have no item to read for this key.
                emptySet = SetsKt.emptySet();
                // ResourceItem takes the qualifiers, a path inside the packaged composeResources
                // tree, then a byte offset and a byte size in that file. Here the Korean text
                // occupies 26 bytes starting at 7187, ending before 7213. If the strings file
                // changes, both numbers must change with it, or this item reads the wrong bytes.
                resourceItem = new ResourceItem(value, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 7187L, 26L);
                resourceItem2 = new ResourceItem(value2, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 6916L, 26L);
                // The id is "string:" followed by the key, the same pattern in every case. The
                // three items go into one set. The default item is built inline and read from
                // offset 6380 for 26 bytes of the unsuffixed values file.
                return new StringResource("string:mood_focus", "mood_focus", SetsKt.setOf(resourceItem, resourceItem2, new ResourceItem(emptySet, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 6380L, 26L)));
            // Selector 1 builds mood_party with the same three-item layout. Korean is at 8242 and
            // Portuguese at 7899, each 26 bytes, and the default is at 7307.
            case 1:
                Set<Qualifier> value3;
                Set<Qualifier> value4;
                Set<Qualifier> emptySet2;
                ResourceItem resourceItem3;
                ResourceItem resourceItem4;
                // The qualifier objects are created anew for this case rather than shared with
                // selector 0, so changing one case's locales never affects another.
                value3 = SetsKt.setOf(new LanguageQualifier("ko"));
                value4 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet2 = SetsKt.emptySet();
                resourceItem3 = new ResourceItem(value3, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8242L, 26L);
                resourceItem4 = new ResourceItem(value4, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 7899L, 26L);
                return new StringResource("string:mood_party", "mood_party", SetsKt.setOf(resourceItem3, resourceItem4, new ResourceItem(emptySet2, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7307L, 26L)));
            // Selector 2 builds mood_party_line, a separate key from mood_party at selector 1
            // despite the shared prefix. Its entries are larger than the plain mood labels: 79
            // bytes for Korean, 71 for Portuguese and 75 for the default. The Portuguese text
            // therefore runs from 7827 through 7897.
            case 2:
                Set<Qualifier> value5;
                Set<Qualifier> value6;
                Set<Qualifier> emptySet3;
                ResourceItem resourceItem5;
                ResourceItem resourceItem6;
                value5 = SetsKt.setOf(new LanguageQualifier("ko"));
                value6 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet3 = SetsKt.emptySet();
                resourceItem5 = new ResourceItem(value5, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8162L, 79L);
                resourceItem6 = new ResourceItem(value6, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 7827L, 71L);
                return new StringResource("string:mood_party_line", "mood_party_line", SetsKt.setOf(resourceItem5, resourceItem6, new ResourceItem(emptySet3, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7231L, 75L)));
            // Selector 3 builds mood_evening; its line variant is selector 15, not 4. The
            // Portuguese entry is 36 bytes at 6436, and the default is 32 bytes at 5924.
            case 3:
                Set<Qualifier> value7;
                Set<Qualifier> value8;
                Set<Qualifier> emptySet4;
                ResourceItem resourceItem7;
                ResourceItem resourceItem8;
                value7 = SetsKt.setOf(new LanguageQualifier("ko"));
                value8 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet4 = SetsKt.emptySet();
                resourceItem7 = new ResourceItem(value7, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 6707L, 28L);
                resourceItem8 = new ResourceItem(value8, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 6436L, 36L);
                return new StringResource("string:mood_evening", "mood_evening", SetsKt.setOf(resourceItem7, resourceItem8, new ResourceItem(emptySet4, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 5924L, 32L)));
            // Selector 4 builds mood_relax. The Portuguese size differs from the default (30
            // versus 26 bytes), so each locale's offset and size must be read from its own file
            // and cannot be copied from a sibling locale.
            case 4:
                Set<Qualifier> value9;
                Set<Qualifier> value10;
                Set<Qualifier> emptySet5;
                ResourceItem resourceItem9;
                ResourceItem resourceItem10;
                value9 = SetsKt.setOf(new LanguageQualifier("ko"));
                value10 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet5 = SetsKt.emptySet();
                resourceItem9 = new ResourceItem(value9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8361L, 26L);
                resourceItem10 = new ResourceItem(value10, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8002L, 30L);
                return new StringResource("string:mood_relax", "mood_relax", SetsKt.setOf(resourceItem9, resourceItem10, new ResourceItem(emptySet5, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7414L, 26L)));
            // Selector 5 builds mood_relax_line. The Korean entry is 91 bytes at 8269, so the
            // bytes read are 8269 through 8359.
            case 5:
                Set<Qualifier> value11;
                Set<Qualifier> value12;
                Set<Qualifier> emptySet6;
                ResourceItem resourceItem11;
                ResourceItem resourceItem12;
                value11 = SetsKt.setOf(new LanguageQualifier("ko"));
                value12 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet6 = SetsKt.emptySet();
                resourceItem11 = new ResourceItem(value11, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8269L, 91L);
                resourceItem12 = new ResourceItem(value12, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 7926L, 75L);
                return new StringResource("string:mood_relax_line", "mood_relax_line", SetsKt.setOf(resourceItem11, resourceItem12, new ResourceItem(emptySet6, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7334L, 79L)));
            // Selector 6 builds mood_sleep, with 26-byte entries in all three files: 8480 for
            // Korean, 8113 for Portuguese and 7517 for the default.
            case 6:
                Set<Qualifier> value13;
                Set<Qualifier> value14;
                Set<Qualifier> emptySet7;
                ResourceItem resourceItem13;
                ResourceItem resourceItem14;
                value13 = SetsKt.setOf(new LanguageQualifier("ko"));
                value14 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet7 = SetsKt.emptySet();
                resourceItem13 = new ResourceItem(value13, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8480L, 26L);
                resourceItem14 = new ResourceItem(value14, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8113L, 26L);
                return new StringResource("string:mood_sleep", "mood_sleep", SetsKt.setOf(resourceItem13, resourceItem14, new ResourceItem(emptySet7, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7517L, 26L)));
            // Selector 7 builds mood_sleep_line. As with the other *_line keys, only ko, pt and
            // the default exist, so a ja environment shows the default text: 75 bytes at 7441.
            case 7:
                Set<Qualifier> value15;
                Set<Qualifier> value16;
                Set<Qualifier> emptySet8;
                ResourceItem resourceItem15;
                ResourceItem resourceItem16;
                value15 = SetsKt.setOf(new LanguageQualifier("ko"));
                value16 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet8 = SetsKt.emptySet();
                resourceItem15 = new ResourceItem(value15, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8388L, 91L);
                resourceItem16 = new ResourceItem(value16, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8033L, 79L);
                return new StringResource("string:mood_sleep_line", "mood_sleep_line", SetsKt.setOf(resourceItem15, resourceItem16, new ResourceItem(emptySet8, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7441L, 75L)));
            // Selector 8 builds mood_social. Korean is 27 bytes at 8564, Portuguese 35 bytes at
            // 8221, and the default 27 bytes at 7621.
            case 8:
                Set<Qualifier> value17;
                Set<Qualifier> value18;
                Set<Qualifier> emptySet9;
                ResourceItem resourceItem17;
                ResourceItem resourceItem18;
                value17 = SetsKt.setOf(new LanguageQualifier("ko"));
                value18 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet9 = SetsKt.emptySet();
                resourceItem17 = new ResourceItem(value17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8564L, 27L);
                resourceItem18 = new ResourceItem(value18, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8221L, 35L);
                return new StringResource("string:mood_social", "mood_social", SetsKt.setOf(resourceItem17, resourceItem18, new ResourceItem(emptySet9, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7621L, 27L)));
            // Selector 9 builds mood_social_line. The Portuguese entry (80 bytes at 8140) is
            // longer than the Korean one (56 bytes at 8507), another case where sizes differ per
            // locale.
            case 9:
                Set<Qualifier> value19;
                Set<Qualifier> value20;
                Set<Qualifier> emptySet10;
                ResourceItem resourceItem19;
                ResourceItem resourceItem20;
                value19 = SetsKt.setOf(new LanguageQualifier("ko"));
                value20 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet10 = SetsKt.emptySet();
                resourceItem19 = new ResourceItem(value19, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8507L, 56L);
                resourceItem20 = new ResourceItem(value20, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8140L, 80L);
                return new StringResource("string:mood_social_line", "mood_social_line", SetsKt.setOf(resourceItem19, resourceItem20, new ResourceItem(emptySet10, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7544L, 76L)));
            // Selector 10 builds mood_sports. Its line text is selector 12, because selector 11
            // belongs to mood_focus_line; numbering by alphabet would return the wrong resource.
            // Korean and Portuguese are both 31 bytes, and the default is 27.
            case 10:
                Set<Qualifier> value21;
                Set<Qualifier> value22;
                Set<Qualifier> emptySet11;
                ResourceItem resourceItem21;
                ResourceItem resourceItem22;
                value21 = SetsKt.setOf(new LanguageQualifier("ko"));
                value22 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet11 = SetsKt.emptySet();
                resourceItem21 = new ResourceItem(value21, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8669L, 31L);
                resourceItem22 = new ResourceItem(value22, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8338L, 31L);
                return new StringResource("string:mood_sports", "mood_sports", SetsKt.setOf(resourceItem21, resourceItem22, new ResourceItem(emptySet11, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7718L, 27L)));
            // Selector 11 builds mood_focus_line, the line counterpart of selector 0. Its default
            // entry is 75 bytes at 6304, so it ends before 6379 in the same values file that
            // mood_focus reads from 6380.
            case 11:
                Set<Qualifier> value23;
                Set<Qualifier> value24;
                Set<Qualifier> emptySet12;
                ResourceItem resourceItem23;
                ResourceItem resourceItem24;
                value23 = SetsKt.setOf(new LanguageQualifier("ko"));
                value24 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet12 = SetsKt.emptySet();
                resourceItem23 = new ResourceItem(value23, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 7107L, 79L);
                resourceItem24 = new ResourceItem(value24, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 6828L, 87L);
                return new StringResource("string:mood_focus_line", "mood_focus_line", SetsKt.setOf(resourceItem23, resourceItem24, new ResourceItem(emptySet12, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 6304L, 75L)));
            // Selector 12 builds mood_sports_line: Korean 76 bytes at 8592, Portuguese 80 at 8257,
            // default 68 at 7649.
            case 12:
                Set<Qualifier> value25;
                Set<Qualifier> value26;
                Set<Qualifier> emptySet13;
                ResourceItem resourceItem25;
                ResourceItem resourceItem26;
                value25 = SetsKt.setOf(new LanguageQualifier("ko"));
                value26 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet13 = SetsKt.emptySet();
                resourceItem25 = new ResourceItem(value25, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8592L, 76L);
                resourceItem26 = new ResourceItem(value26, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8257L, 80L);
                return new StringResource("string:mood_sports_line", "mood_sports_line", SetsKt.setOf(resourceItem25, resourceItem26, new ResourceItem(emptySet13, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7649L, 68L)));
            // Selector 13 builds mood_summertime. Its entries are 47, 43 and 47 bytes, the largest
            // among the non-line mood labels in this class, so a size copied from a shorter label
            // would cut the text short.
            case 13:
                Set<Qualifier> value27;
                Set<Qualifier> value28;
                Set<Qualifier> emptySet14;
                ResourceItem resourceItem27;
                ResourceItem resourceItem28;
                value27 = SetsKt.setOf(new LanguageQualifier("ko"));
                value28 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet14 = SetsKt.emptySet();
                resourceItem27 = new ResourceItem(value27, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8802L, 47L);
                resourceItem28 = new ResourceItem(value28, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8463L, 43L);
                return new StringResource("string:mood_summertime", "mood_summertime", SetsKt.setOf(resourceItem27, resourceItem28, new ResourceItem(emptySet14, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7819L, 47L)));
            // Selector 14 builds mood_summertime_line. The Korean entry is 100 bytes at 8701, so
            // the bytes read are 8701 through 8800. Portuguese is 92 bytes and the default 72.
            case 14:
                Set<Qualifier> value29;
                Set<Qualifier> value30;
                Set<Qualifier> emptySet15;
                ResourceItem resourceItem29;
                ResourceItem resourceItem30;
                value29 = SetsKt.setOf(new LanguageQualifier("ko"));
                value30 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet15 = SetsKt.emptySet();
                resourceItem29 = new ResourceItem(value29, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8701L, 100L);
                resourceItem30 = new ResourceItem(value30, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8370L, 92L);
                return new StringResource("string:mood_summertime_line", "mood_summertime_line", SetsKt.setOf(resourceItem29, resourceItem30, new ResourceItem(emptySet15, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7746L, 72L)));
            // Selector 15 builds mood_evening_line, paired with mood_evening at selector 3. Both
            // Portuguese items point into the same values-pt file at different offsets: 6362 here
            // and 6436 there.
            case 15:
                Set<Qualifier> value31;
                Set<Qualifier> value32;
                Set<Qualifier> emptySet16;
                ResourceItem resourceItem31;
                ResourceItem resourceItem32;
                value31 = SetsKt.setOf(new LanguageQualifier("ko"));
                value32 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet16 = SetsKt.emptySet();
                resourceItem31 = new ResourceItem(value31, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 6617L, 89L);
                resourceItem32 = new ResourceItem(value32, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 6362L, 73L);
                return new StringResource("string:mood_evening_line", "mood_evening_line", SetsKt.setOf(resourceItem31, resourceItem32, new ResourceItem(emptySet16, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 5850L, 73L)));
            // Selector 16 builds mood_weekend: Korean 28 bytes at 8932, Portuguese 40 at 8581,
            // default 32 at 7941.
            case 16:
                Set<Qualifier> value33;
                Set<Qualifier> value34;
                Set<Qualifier> emptySet17;
                ResourceItem resourceItem33;
                ResourceItem resourceItem34;
                value33 = SetsKt.setOf(new LanguageQualifier("ko"));
                value34 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet17 = SetsKt.emptySet();
                resourceItem33 = new ResourceItem(value33, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8932L, 28L);
                resourceItem34 = new ResourceItem(value34, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8581L, 40L);
                return new StringResource("string:mood_weekend", "mood_weekend", SetsKt.setOf(resourceItem33, resourceItem34, new ResourceItem(emptySet17, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7941L, 32L)));
            // Selector 17 builds mood_weekend_line: Korean 81 bytes at 8850, and Portuguese and
            // default both 73 bytes, at 8507 and 7867.
            case 17:
                Set<Qualifier> value35;
                Set<Qualifier> value36;
                Set<Qualifier> emptySet18;
                ResourceItem resourceItem35;
                ResourceItem resourceItem36;
                value35 = SetsKt.setOf(new LanguageQualifier("ko"));
                value36 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet18 = SetsKt.emptySet();
                resourceItem35 = new ResourceItem(value35, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8850L, 81L);
                resourceItem36 = new ResourceItem(value36, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8507L, 73L);
                return new StringResource("string:mood_weekend_line", "mood_weekend_line", SetsKt.setOf(resourceItem35, resourceItem36, new ResourceItem(emptySet18, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7867L, 73L)));
            // Selector 18 builds mood_wellbeing. Korean is 30 bytes at 9049, while Portuguese and
            // the default are both 34 bytes, at 8702 and 8050.
            case 18:
                Set<Qualifier> value37;
                Set<Qualifier> value38;
                Set<Qualifier> emptySet19;
                ResourceItem resourceItem37;
                ResourceItem resourceItem38;
                value37 = SetsKt.setOf(new LanguageQualifier("ko"));
                value38 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet19 = SetsKt.emptySet();
                resourceItem37 = new ResourceItem(value37, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9049L, 30L);
                resourceItem38 = new ResourceItem(value38, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8702L, 34L);
                return new StringResource("string:mood_wellbeing", "mood_wellbeing", SetsKt.setOf(resourceItem37, resourceItem38, new ResourceItem(emptySet19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8050L, 34L)));
            // Selector 19 builds mood_wellbeing_line: Korean 87 bytes at 8961, Portuguese 79 at
            // 8622, default 75 at 7974.
            case 19:
                Set<Qualifier> value39;
                Set<Qualifier> value40;
                Set<Qualifier> emptySet20;
                ResourceItem resourceItem39;
                ResourceItem resourceItem40;
                value39 = SetsKt.setOf(new LanguageQualifier("ko"));
                value40 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet20 = SetsKt.emptySet();
                resourceItem39 = new ResourceItem(value39, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 8961L, 87L);
                resourceItem40 = new ResourceItem(value40, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8622L, 79L);
                return new StringResource("string:mood_wellbeing_line", "mood_wellbeing_line", SetsKt.setOf(resourceItem39, resourceItem40, new ResourceItem(emptySet20, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 7974L, 75L)));
            // Selector 20 builds mood_work. Korean and the default are 25 bytes each, at 9167 and
            // 8164, and Portuguese is 29 bytes at 8812.
            case 20:
                Set<Qualifier> value41;
                Set<Qualifier> value42;
                Set<Qualifier> emptySet21;
                ResourceItem resourceItem41;
                ResourceItem resourceItem42;
                value41 = SetsKt.setOf(new LanguageQualifier("ko"));
                value42 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet21 = SetsKt.emptySet();
                resourceItem41 = new ResourceItem(value41, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9167L, 25L);
                resourceItem42 = new ResourceItem(value42, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8812L, 29L);
                return new StringResource("string:mood_work", "mood_work", SetsKt.setOf(resourceItem41, resourceItem42, new ResourceItem(emptySet21, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8164L, 25L)));
            // Selector 21 builds mood_work_line. Korean is 86 bytes at 9080, so the Korean read
            // covers 9080 through 9165. Portuguese is 74 bytes and the default 78.
            case 21:
                Set<Qualifier> value43;
                Set<Qualifier> value44;
                Set<Qualifier> emptySet22;
                ResourceItem resourceItem43;
                ResourceItem resourceItem44;
                value43 = SetsKt.setOf(new LanguageQualifier("ko"));
                value44 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet22 = SetsKt.emptySet();
                resourceItem43 = new ResourceItem(value43, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9080L, 86L);
                resourceItem44 = new ResourceItem(value44, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8737L, 74L);
                return new StringResource("string:mood_work_line", "mood_work_line", SetsKt.setOf(resourceItem43, resourceItem44, new ResourceItem(emptySet22, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8085L, 78L)));
            // Selector 22 builds mood_gaming, the last of the contiguous mood_* block, with
            // 27-byte entries in all three files. mood_feel_good comes later, at selector 27,
            // after the four wide cases.
            case 22:
                Set<Qualifier> value45;
                Set<Qualifier> value46;
                Set<Qualifier> emptySet23;
                ResourceItem resourceItem45;
                ResourceItem resourceItem46;
                value45 = SetsKt.setOf(new LanguageQualifier("ko"));
                value46 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet23 = SetsKt.emptySet();
                resourceItem45 = new ResourceItem(value45, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 7291L, 27L);
                resourceItem46 = new ResourceItem(value46, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 7008L, 27L);
                return new StringResource("string:mood_gaming", "mood_gaming", SetsKt.setOf(resourceItem45, resourceItem46, new ResourceItem(emptySet23, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 6468L, 27L)));
            // Selector 23 builds more, the first wide case: fifteen single-language entries, three
            // Chinese entries and the default, nineteen items in all. The declarations only
            // reserve locals; every set and item below is created fresh on each call.
            case 23:
                Set<Qualifier> value47;
                Set<Qualifier> value48;
                Set<Qualifier> value49;
                Set<Qualifier> value50;
                Set<Qualifier> value51;
                Set<Qualifier> value52;
                Set<Qualifier> value53;
                Set<Qualifier> value54;
                Set<Qualifier> value55;
                Set<Qualifier> value56;
                Set<Qualifier> value57;
                Set<Qualifier> value58;
                Set<Qualifier> value59;
                Set<Qualifier> value60;
                Set<Qualifier> value61;
                Set<Qualifier> value62;
                Set<Qualifier> value63;
                Set<Qualifier> value64;
                Set<Qualifier> value65;
                ResourceItem resourceItem47;
                ResourceItem resourceItem48;
                ResourceItem resourceItem49;
                ResourceItem resourceItem50;
                ResourceItem resourceItem51;
                ResourceItem resourceItem52;
                ResourceItem resourceItem53;
                ResourceItem resourceItem54;
                ResourceItem resourceItem55;
                ResourceItem resourceItem56;
                ResourceItem resourceItem57;
                ResourceItem resourceItem58;
                ResourceItem resourceItem59;
                ResourceItem resourceItem60;
                ResourceItem resourceItem61;
                ResourceItem resourceItem62;
                ResourceItem resourceItem63;
                ResourceItem resourceItem64;
                ResourceItem resourceItem65;
                // Each set holds one LanguageQualifier, so any de environment, whatever its
                // region, selects the values-de file. The same holds for each single code down to
                // vi.
                value47 = SetsKt.setOf(new LanguageQualifier("de"));
                value48 = SetsKt.setOf(new LanguageQualifier("es"));
                value49 = SetsKt.setOf(new LanguageQualifier("fr"));
                value50 = SetsKt.setOf(new LanguageQualifier("he"));
                value51 = SetsKt.setOf(new LanguageQualifier("hi"));
                value52 = SetsKt.setOf(new LanguageQualifier("id"));
                value53 = SetsKt.setOf(new LanguageQualifier("it"));
                value54 = SetsKt.setOf(new LanguageQualifier("ja"));
                value55 = SetsKt.setOf(new LanguageQualifier("ko"));
                value56 = SetsKt.setOf(new LanguageQualifier("pl"));
                value57 = SetsKt.setOf(new LanguageQualifier("pt"));
                value58 = SetsKt.setOf(new LanguageQualifier("ru"));
                value59 = SetsKt.setOf(new LanguageQualifier("th"));
                value60 = SetsKt.setOf(new LanguageQualifier("tr"));
                value61 = SetsKt.setOf(new LanguageQualifier("vi"));
                // The Hong Kong and Taiwan entries need two qualifiers, language zh plus a
                // RegionQualifier, so setOf is given an array. A zh environment in region HK
                // matches this set, while zh with a region other than HK or TW is left to the
                // language-only zh entry below.
                value62 = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                value63 = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                // The language-only zh entry catches Chinese environments without an HK or TW
                // region. Without it, those environments would fall through to the unconditioned
                // default.
                value64 = SetsKt.setOf(new LanguageQualifier("zh"));
                // The unqualified set serves any language with no file of its own in this case.
                value65 = SetsKt.emptySet();
                // German entry: 20 bytes at offset 5381 in values-de. Offsets differ per file
                // because each locale's strings file has its own layout.
                resourceItem47 = new ResourceItem(value47, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5381L, 20L);
                resourceItem48 = new ResourceItem(value48, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5337L, 20L);
                resourceItem49 = new ResourceItem(value49, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5461L, 20L);
                resourceItem50 = new ResourceItem(value50, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5945L, 20L);
                resourceItem51 = new ResourceItem(value51, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 8721L, 20L);
                resourceItem52 = new ResourceItem(value52, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5053L, 24L);
                resourceItem53 = new ResourceItem(value53, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5249L, 20L);
                resourceItem54 = new ResourceItem(value54, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5725L, 24L);
                resourceItem55 = new ResourceItem(value55, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9193L, 24L);
                resourceItem56 = new ResourceItem(value56, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5329L, 24L);
                resourceItem57 = new ResourceItem(value57, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8842L, 20L);
                resourceItem58 = new ResourceItem(value58, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7061L, 20L);
                resourceItem59 = new ResourceItem(value59, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 8617L, 48L);
                resourceItem60 = new ResourceItem(value60, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5313L, 28L);
                resourceItem61 = new ResourceItem(value61, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5805L, 20L);
                // The zh-rHK and zh-rTW items both use offset 4793 and size 20, but they read
                // separate files. Only the path separates their bytes, and only the qualifier sets
                // decide which one is chosen.
                resourceItem62 = new ResourceItem(value62, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4793L, 20L);
                resourceItem63 = new ResourceItem(value63, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4793L, 20L);
                resourceItem64 = new ResourceItem(value64, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4789L, 20L);
                // The default entry for more is 20 bytes at 8190 in the unsuffixed values file.
                resourceItem65 = new ResourceItem(value65, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8190L, 20L);
                // All nineteen items go into one set in the listed order. Each differs from the
                // others by qualifier set and path, so none drop out as duplicates.
                return new StringResource("string:more", "more", SetsKt.setOf(new ResourceItem[]{resourceItem47, resourceItem48, resourceItem49, resourceItem50, resourceItem51, resourceItem52, resourceItem53, resourceItem54, resourceItem55, resourceItem56, resourceItem57, resourceItem58, resourceItem59, resourceItem60, resourceItem61, resourceItem62, resourceItem63, resourceItem64, resourceItem65}));
            // Selector 24 builds new_playlist with the same nineteen locales as selector 23; only
            // the offsets and sizes change.
            case 24:
                Set<Qualifier> value68;
                Set<Qualifier> value69;
                Set<Qualifier> value70;
                Set<Qualifier> value71;
                Set<Qualifier> value72;
                Set<Qualifier> value73;
                Set<Qualifier> value74;
                Set<Qualifier> value75;
                Set<Qualifier> value76;
                Set<Qualifier> value77;
                Set<Qualifier> value78;
                Set<Qualifier> value79;
                Set<Qualifier> value80;
                Set<Qualifier> value81;
                Set<Qualifier> value82;
                Set<Qualifier> value83;
                Set<Qualifier> value84;
                Set<Qualifier> value85;
                Set<Qualifier> value86;
                ResourceItem resourceItem69;
                ResourceItem resourceItem70;
                ResourceItem resourceItem71;
                ResourceItem resourceItem72;
                ResourceItem resourceItem73;
                ResourceItem resourceItem74;
                ResourceItem resourceItem75;
                ResourceItem resourceItem76;
                ResourceItem resourceItem77;
                ResourceItem resourceItem78;
                ResourceItem resourceItem79;
                ResourceItem resourceItem80;
                ResourceItem resourceItem81;
                ResourceItem resourceItem82;
                ResourceItem resourceItem83;
                ResourceItem resourceItem84;
                ResourceItem resourceItem85;
                ResourceItem resourceItem86;
                ResourceItem resourceItem87;
                // The locale list repeats selector 23's exactly. Adding a language to one wide
                // case does not add it to the others; each block must be edited separately.
                value68 = SetsKt.setOf(new LanguageQualifier("de"));
                value69 = SetsKt.setOf(new LanguageQualifier("es"));
                value70 = SetsKt.setOf(new LanguageQualifier("fr"));
                value71 = SetsKt.setOf(new LanguageQualifier("he"));
                value72 = SetsKt.setOf(new LanguageQualifier("hi"));
                value73 = SetsKt.setOf(new LanguageQualifier("id"));
                value74 = SetsKt.setOf(new LanguageQualifier("it"));
                value75 = SetsKt.setOf(new LanguageQualifier("ja"));
                value76 = SetsKt.setOf(new LanguageQualifier("ko"));
                value77 = SetsKt.setOf(new LanguageQualifier("pl"));
                value78 = SetsKt.setOf(new LanguageQualifier("pt"));
                value79 = SetsKt.setOf(new LanguageQualifier("ru"));
                value80 = SetsKt.setOf(new LanguageQualifier("th"));
                value81 = SetsKt.setOf(new LanguageQualifier("tr"));
                value82 = SetsKt.setOf(new LanguageQualifier("vi"));
                // The Taiwan set mirrors the Hong Kong one on the line above, zh plus region TW.
                // The two Chinese regional entries stay distinct because their RegionQualifier
                // values differ.
                value83 = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                value84 = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                value85 = SetsKt.setOf(new LanguageQualifier("zh"));
                value86 = SetsKt.emptySet();
                // German text for new_playlist is 40 bytes at 5402, directly after where more's
                // 20-byte German entry at 5381 ends.
                resourceItem69 = new ResourceItem(value68, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5402L, 40L);
                resourceItem70 = new ResourceItem(value69, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5358L, 36L);
                resourceItem71 = new ResourceItem(value70, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5482L, 44L);
                resourceItem72 = new ResourceItem(value71, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5966L, 52L);
                // The Hindi entry is 68 bytes at 8742, larger than most locales here, so sizes
                // cannot be assumed equal across languages.
                resourceItem73 = new ResourceItem(value72, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 8742L, 68L);
                resourceItem74 = new ResourceItem(value73, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5078L, 40L);
                resourceItem75 = new ResourceItem(value74, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5270L, 40L);
                resourceItem76 = new ResourceItem(value75, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5750L, 56L);
                resourceItem77 = new ResourceItem(value76, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9218L, 44L);
                resourceItem78 = new ResourceItem(value77, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5354L, 40L);
                resourceItem79 = new ResourceItem(value78, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8863L, 40L);
                resourceItem80 = new ResourceItem(value79, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7082L, 56L);
                resourceItem81 = new ResourceItem(value80, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 8666L, 76L);
                resourceItem82 = new ResourceItem(value81, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5342L, 48L);
                resourceItem83 = new ResourceItem(value82, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5826L, 52L);
                resourceItem84 = new ResourceItem(value83, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4814L, 44L);
                resourceItem85 = new ResourceItem(value84, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4814L, 44L);
                resourceItem86 = new ResourceItem(value85, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4810L, 44L);
                // The default new_playlist text is 36 bytes at 8211.
                resourceItem87 = new ResourceItem(value86, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8211L, 36L);
                // The same array-to-set pattern as selector 23 yields a nineteen-item
                // StringResource with id string:new_playlist.
                return new StringResource("string:new_playlist", "new_playlist", SetsKt.setOf(new ResourceItem[]{resourceItem69, resourceItem70, resourceItem71, resourceItem72, resourceItem73, resourceItem74, resourceItem75, resourceItem76, resourceItem77, resourceItem78, resourceItem79, resourceItem80, resourceItem81, resourceItem82, resourceItem83, resourceItem84, resourceItem85, resourceItem86, resourceItem87}));
            // Selector 25 builds next_from with the nineteen-locale layout. Sizes vary from 37
            // bytes for Turkish and the default up to 69 for Hindi.
            case 25:
                Set<Qualifier> value88;
                Set<Qualifier> value89;
                Set<Qualifier> value90;
                Set<Qualifier> value91;
                Set<Qualifier> value92;
                Set<Qualifier> value93;
                Set<Qualifier> value94;
                Set<Qualifier> value95;
                Set<Qualifier> value96;
                Set<Qualifier> value97;
                Set<Qualifier> value98;
                Set<Qualifier> value99;
                Set<Qualifier> value100;
                Set<Qualifier> value101;
                Set<Qualifier> value102;
                Set<Qualifier> value103;
                Set<Qualifier> value104;
                Set<Qualifier> value105;
                Set<Qualifier> value106;
                ResourceItem resourceItem94;
                ResourceItem resourceItem95;
                ResourceItem resourceItem96;
                ResourceItem resourceItem97;
                ResourceItem resourceItem98;
                ResourceItem resourceItem99;
                ResourceItem resourceItem100;
                ResourceItem resourceItem101;
                ResourceItem resourceItem102;
                ResourceItem resourceItem103;
                ResourceItem resourceItem104;
                ResourceItem resourceItem105;
                ResourceItem resourceItem106;
                ResourceItem resourceItem107;
                ResourceItem resourceItem108;
                ResourceItem resourceItem109;
                ResourceItem resourceItem110;
                ResourceItem resourceItem111;
                ResourceItem resourceItem112;
                // The same fifteen single-language qualifier sets are rebuilt here, in the same
                // order as the other wide cases.
                value88 = SetsKt.setOf(new LanguageQualifier("de"));
                value89 = SetsKt.setOf(new LanguageQualifier("es"));
                value90 = SetsKt.setOf(new LanguageQualifier("fr"));
                value91 = SetsKt.setOf(new LanguageQualifier("he"));
                value92 = SetsKt.setOf(new LanguageQualifier("hi"));
                value93 = SetsKt.setOf(new LanguageQualifier("id"));
                value94 = SetsKt.setOf(new LanguageQualifier("it"));
                value95 = SetsKt.setOf(new LanguageQualifier("ja"));
                value96 = SetsKt.setOf(new LanguageQualifier("ko"));
                value97 = SetsKt.setOf(new LanguageQualifier("pl"));
                value98 = SetsKt.setOf(new LanguageQualifier("pt"));
                value99 = SetsKt.setOf(new LanguageQualifier("ru"));
                value100 = SetsKt.setOf(new LanguageQualifier("th"));
                value101 = SetsKt.setOf(new LanguageQualifier("tr"));
                value102 = SetsKt.setOf(new LanguageQualifier("vi"));
                // The Hong Kong set again pairs language zh with region HK, keeping it separate
                // from the Taiwan and plain zh entries.
                value103 = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                value104 = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                value105 = SetsKt.setOf(new LanguageQualifier("zh"));
                value106 = SetsKt.emptySet();
                // German next_from is 49 bytes at 5443, so the read covers 5443 through 5491.
                resourceItem94 = new ResourceItem(value88, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5443L, 49L);
                resourceItem95 = new ResourceItem(value89, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5395L, 49L);
                resourceItem96 = new ResourceItem(value90, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5527L, 49L);
                resourceItem97 = new ResourceItem(value91, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6019L, 45L);
                resourceItem98 = new ResourceItem(value92, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 8811L, 69L);
                resourceItem99 = new ResourceItem(value93, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5119L, 45L);
                resourceItem100 = new ResourceItem(value94, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5311L, 41L);
                resourceItem101 = new ResourceItem(value95, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5807L, 45L);
                resourceItem102 = new ResourceItem(value96, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9263L, 45L);
                resourceItem103 = new ResourceItem(value97, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5395L, 41L);
                resourceItem104 = new ResourceItem(value98, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8904L, 41L);
                resourceItem105 = new ResourceItem(value99, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7139L, 45L);
                // The Thai entry is 57 bytes at 8743.
                resourceItem106 = new ResourceItem(value100, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 8743L, 57L);
                resourceItem107 = new ResourceItem(value101, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5391L, 37L);
                resourceItem108 = new ResourceItem(value102, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5879L, 49L);
                resourceItem109 = new ResourceItem(value103, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4859L, 49L);
                resourceItem110 = new ResourceItem(value104, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4859L, 49L);
                resourceItem111 = new ResourceItem(value105, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4855L, 49L);
                // The default next_from entry is 37 bytes at 8248.
                resourceItem112 = new ResourceItem(value106, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8248L, 37L);
                // The id string:next_from and the key next_from match the "string:" plus key
                // pattern used in every case.
                return new StringResource("string:next_from", "next_from", SetsKt.setOf(new ResourceItem[]{resourceItem94, resourceItem95, resourceItem96, resourceItem97, resourceItem98, resourceItem99, resourceItem100, resourceItem101, resourceItem102, resourceItem103, resourceItem104, resourceItem105, resourceItem106, resourceItem107, resourceItem108, resourceItem109, resourceItem110, resourceItem111, resourceItem112}));
            // Selector 26 builds next_in_queue, the last wide case before the switch returns to
            // the three-item mood shape at selector 27.
            case 26:
                Set<Qualifier> value108;
                Set<Qualifier> value109;
                Set<Qualifier> value110;
                Set<Qualifier> value111;
                Set<Qualifier> value112;
                Set<Qualifier> value113;
                Set<Qualifier> value114;
                Set<Qualifier> value115;
                Set<Qualifier> value116;
                Set<Qualifier> value117;
                Set<Qualifier> value118;
                Set<Qualifier> value119;
                Set<Qualifier> value120;
                Set<Qualifier> value121;
                Set<Qualifier> value122;
                Set<Qualifier> value123;
                Set<Qualifier> value124;
                Set<Qualifier> value125;
                Set<Qualifier> value126;
                ResourceItem resourceItem115;
                ResourceItem resourceItem116;
                ResourceItem resourceItem117;
                ResourceItem resourceItem118;
                ResourceItem resourceItem119;
                ResourceItem resourceItem120;
                ResourceItem resourceItem121;
                ResourceItem resourceItem122;
                ResourceItem resourceItem123;
                ResourceItem resourceItem124;
                ResourceItem resourceItem125;
                ResourceItem resourceItem126;
                ResourceItem resourceItem127;
                ResourceItem resourceItem128;
                ResourceItem resourceItem129;
                ResourceItem resourceItem130;
                ResourceItem resourceItem131;
                ResourceItem resourceItem132;
                ResourceItem resourceItem133;
                // Qualifier sets for next_in_queue, identical in language coverage to selectors 23
                // to 25.
                value108 = SetsKt.setOf(new LanguageQualifier("de"));
                value109 = SetsKt.setOf(new LanguageQualifier("es"));
                value110 = SetsKt.setOf(new LanguageQualifier("fr"));
                value111 = SetsKt.setOf(new LanguageQualifier("he"));
                value112 = SetsKt.setOf(new LanguageQualifier("hi"));
                value113 = SetsKt.setOf(new LanguageQualifier("id"));
                value114 = SetsKt.setOf(new LanguageQualifier("it"));
                value115 = SetsKt.setOf(new LanguageQualifier("ja"));
                value116 = SetsKt.setOf(new LanguageQualifier("ko"));
                value117 = SetsKt.setOf(new LanguageQualifier("pl"));
                value118 = SetsKt.setOf(new LanguageQualifier("pt"));
                value119 = SetsKt.setOf(new LanguageQualifier("ru"));
                value120 = SetsKt.setOf(new LanguageQualifier("th"));
                value121 = SetsKt.setOf(new LanguageQualifier("tr"));
                value122 = SetsKt.setOf(new LanguageQualifier("vi"));
                value123 = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                value124 = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                value125 = SetsKt.setOf(new LanguageQualifier("zh"));
                value126 = SetsKt.emptySet();
                // German is 69 bytes at 5493, the same size as the Hindi and Russian entries for
                // this key. Spanish, at 49 bytes, shows that sizes still differ between
                // neighbouring languages.
                resourceItem115 = new ResourceItem(value108, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5493L, 69L);
                resourceItem116 = new ResourceItem(value109, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5445L, 49L);
                resourceItem117 = new ResourceItem(value110, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5577L, 65L);
                resourceItem118 = new ResourceItem(value111, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6065L, 41L);
                resourceItem119 = new ResourceItem(value112, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 8881L, 69L);
                resourceItem120 = new ResourceItem(value113, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5165L, 49L);
                resourceItem121 = new ResourceItem(value114, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5353L, 45L);
                resourceItem122 = new ResourceItem(value115, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5853L, 49L);
                resourceItem123 = new ResourceItem(value116, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9309L, 53L);
                resourceItem124 = new ResourceItem(value117, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5437L, 49L);
                resourceItem125 = new ResourceItem(value118, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8946L, 45L);
                resourceItem126 = new ResourceItem(value119, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7185L, 69L);
                resourceItem127 = new ResourceItem(value120, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 8801L, 61L);
                // The Turkish entry is 33 bytes at 5429, the shortest of the qualified entries for
                // this key.
                resourceItem128 = new ResourceItem(value121, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5429L, 33L);
                resourceItem129 = new ResourceItem(value122, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5929L, 61L);
                resourceItem130 = new ResourceItem(value123, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4909L, 49L);
                resourceItem131 = new ResourceItem(value124, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4909L, 49L);
                resourceItem132 = new ResourceItem(value125, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4905L, 49L);
                // The default next_in_queue text is 41 bytes at 8286.
                resourceItem133 = new ResourceItem(value126, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8286L, 41L);
                // Returns the nineteen-item resource for next_in_queue, built fresh on each
                // invoke.
                return new StringResource("string:next_in_queue", "next_in_queue", SetsKt.setOf(new ResourceItem[]{resourceItem115, resourceItem116, resourceItem117, resourceItem118, resourceItem119, resourceItem120, resourceItem121, resourceItem122, resourceItem123, resourceItem124, resourceItem125, resourceItem126, resourceItem127, resourceItem128, resourceItem129, resourceItem130, resourceItem131, resourceItem132, resourceItem133}));
            // Selector 27 builds mood_feel_good. It uses the three-item mood shape (ko, pt,
            // default) even though it sits after the wide cases, so locale coverage cannot be
            // inferred from the selector number.
            case 27:
                Set<Qualifier> value141;
                Set<Qualifier> value142;
                Set<Qualifier> emptySet28;
                ResourceItem resourceItem145;
                ResourceItem resourceItem146;
                // Only Korean and Portuguese get qualified entries here; every other language
                // takes the default item built in the return statement.
                value141 = SetsKt.setOf(new LanguageQualifier("ko"));
                value142 = SetsKt.setOf(new LanguageQualifier("pt"));
                emptySet28 = SetsKt.emptySet();
                // Korean mood_feel_good is 42 bytes at 6816. Portuguese is 34 bytes at 6553.
                resourceItem145 = new ResourceItem(value141, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 6816L, 42L);
                resourceItem146 = new ResourceItem(value142, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 6553L, 34L);
                // The default item is 34 bytes at 6037 and is built inline, as in the other mood
                // cases.
                return new StringResource("string:mood_feel_good", "mood_feel_good", SetsKt.setOf(resourceItem145, resourceItem146, new ResourceItem(emptySet28, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 6037L, 34L)));
            // Selector 28 is the only case handled outside the switch body.
            case 28:
                // Delegates to noLyricsForTrack and returns its result unchanged, the
                // no_lyrics_for_track resource.
                return noLyricsForTrack();
            // Any other selector, including negatives and values above 28, lands here and yields
            // no_lyrics_found. A wrong selector such as 29 or -1 therefore returns a valid but
            // unintended resource rather than failing.
            default:
                // The locals mirror those of the wide cases; the default branch is itself a full
                // nineteen-locale builder, not a minimal fallback.
                Set<Qualifier> value143;
                Set<Qualifier> value144;
                Set<Qualifier> value145;
                Set<Qualifier> value146;
                Set<Qualifier> value147;
                Set<Qualifier> value148;
                Set<Qualifier> value149;
                Set<Qualifier> value150;
                Set<Qualifier> value151;
                Set<Qualifier> value152;
                Set<Qualifier> value153;
                Set<Qualifier> value154;
                Set<Qualifier> value155;
                Set<Qualifier> value156;
                Set<Qualifier> value157;
                Set<Qualifier> value158;
                Set<Qualifier> value159;
                Set<Qualifier> value160;
                Set<Qualifier> value161;
                ResourceItem resourceItem147;
                ResourceItem resourceItem148;
                ResourceItem resourceItem149;
                ResourceItem resourceItem150;
                ResourceItem resourceItem151;
                ResourceItem resourceItem152;
                ResourceItem resourceItem153;
                ResourceItem resourceItem154;
                ResourceItem resourceItem155;
                ResourceItem resourceItem156;
                ResourceItem resourceItem157;
                ResourceItem resourceItem158;
                ResourceItem resourceItem159;
                ResourceItem resourceItem160;
                ResourceItem resourceItem161;
                ResourceItem resourceItem162;
                ResourceItem resourceItem163;
                ResourceItem resourceItem164;
                ResourceItem resourceItem165;
                // The same eighteen qualified locales plus the default are built for
                // no_lyrics_found, in the usual order from de to vi, then Chinese.
                value143 = SetsKt.setOf(new LanguageQualifier("de"));
                value144 = SetsKt.setOf(new LanguageQualifier("es"));
                value145 = SetsKt.setOf(new LanguageQualifier("fr"));
                value146 = SetsKt.setOf(new LanguageQualifier("he"));
                value147 = SetsKt.setOf(new LanguageQualifier("hi"));
                value148 = SetsKt.setOf(new LanguageQualifier("id"));
                value149 = SetsKt.setOf(new LanguageQualifier("it"));
                value150 = SetsKt.setOf(new LanguageQualifier("ja"));
                value151 = SetsKt.setOf(new LanguageQualifier("ko"));
                value152 = SetsKt.setOf(new LanguageQualifier("pl"));
                value153 = SetsKt.setOf(new LanguageQualifier("pt"));
                value154 = SetsKt.setOf(new LanguageQualifier("ru"));
                value155 = SetsKt.setOf(new LanguageQualifier("th"));
                value156 = SetsKt.setOf(new LanguageQualifier("tr"));
                value157 = SetsKt.setOf(new LanguageQualifier("vi"));
                // The Hong Kong qualifier set again pairs language zh with region HK.
                value158 = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                value159 = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                value160 = SetsKt.setOf(new LanguageQualifier("zh"));
                value161 = SetsKt.emptySet();
                // German no_lyrics_found is 55 bytes at 5635, so the read covers 5635 through
                // 5689.
                resourceItem147 = new ResourceItem(value143, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5635L, 55L);
                resourceItem148 = new ResourceItem(value144, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5567L, 55L);
                resourceItem149 = new ResourceItem(value145, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5707L, 55L);
                resourceItem150 = new ResourceItem(value146, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6183L, 59L);
                // The Hindi entry is 99 bytes at 9107, the largest item for this key.
                resourceItem151 = new ResourceItem(value147, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 9107L, 99L);
                resourceItem152 = new ResourceItem(value148, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5283L, 51L);
                resourceItem153 = new ResourceItem(value149, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5467L, 51L);
                resourceItem154 = new ResourceItem(value150, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5979L, 63L);
                resourceItem155 = new ResourceItem(value151, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9439L, 59L);
                resourceItem156 = new ResourceItem(value152, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5555L, 51L);
                resourceItem157 = new ResourceItem(value153, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9056L, 55L);
                resourceItem158 = new ResourceItem(value154, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7347L, 63L);
                resourceItem159 = new ResourceItem(value155, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9003L, 79L);
                resourceItem160 = new ResourceItem(value156, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5523L, 47L);
                resourceItem161 = new ResourceItem(value157, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6067L, 71L);
                // The Hong Kong and Taiwan items both read 43 bytes at 5015, each from its own
                // file, while the plain zh item starts at 5011.
                resourceItem162 = new ResourceItem(value158, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5015L, 43L);
                resourceItem163 = new ResourceItem(value159, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5015L, 43L);
                resourceItem164 = new ResourceItem(value160, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5011L, 43L);
                // The default no_lyrics_found text is 43 bytes at 8388.
                resourceItem165 = new ResourceItem(value161, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8388L, 43L);
                // Builds the resource with id string:no_lyrics_found from all nineteen items; this
                // is the result for every selector not matched above.
                return new StringResource("string:no_lyrics_found", "no_lyrics_found", SetsKt.setOf(new ResourceItem[]{resourceItem147, resourceItem148, resourceItem149, resourceItem150, resourceItem151, resourceItem152, resourceItem153, resourceItem154, resourceItem155, resourceItem156, resourceItem157, resourceItem158, resourceItem159, resourceItem160, resourceItem161, resourceItem162, resourceItem163, resourceItem164, resourceItem165}));
        }
    }

    /**
     * Builds the no_lyrics_for_track resource and is called only from selector 28 in invoke. It
     * uses the same nineteen-locale layout as the wide cases, and each call creates new qualifier
     * sets, items and a new StringResource.
     */
    private final Object noLyricsForTrack() {
        Set<Qualifier> set;
        Set<Qualifier> set2;
        Set<Qualifier> set3;
        Set<Qualifier> set4;
        Set<Qualifier> set5;
        Set<Qualifier> set6;
        Set<Qualifier> set7;
        Set<Qualifier> set8;
        Set<Qualifier> set9;
        Set<Qualifier> set10;
        Set<Qualifier> set11;
        Set<Qualifier> set12;
        Set<Qualifier> set13;
        Set<Qualifier> set14;
        Set<Qualifier> set15;
        Set<Qualifier> set16;
        Set<Qualifier> set17;
        Set<Qualifier> set18;
        Set<Qualifier> set19;
        ResourceItem resourceItem;
        ResourceItem resourceItem2;
        ResourceItem resourceItem3;
        ResourceItem resourceItem4;
        ResourceItem resourceItem5;
        ResourceItem resourceItem6;
        ResourceItem resourceItem7;
        ResourceItem resourceItem8;
        ResourceItem resourceItem9;
        ResourceItem resourceItem10;
        ResourceItem resourceItem11;
        ResourceItem resourceItem12;
        ResourceItem resourceItem13;
        ResourceItem resourceItem14;
        ResourceItem resourceItem15;
        ResourceItem resourceItem16;
        ResourceItem resourceItem17;
        ResourceItem resourceItem18;
        ResourceItem resourceItem19;
        // The single-language sets follow the same order as in invoke's wide cases, from de
        // through vi.
        set = SetsKt.setOf(new LanguageQualifier("de"));
        set2 = SetsKt.setOf(new LanguageQualifier("es"));
        set3 = SetsKt.setOf(new LanguageQualifier("fr"));
        set4 = SetsKt.setOf(new LanguageQualifier("he"));
        set5 = SetsKt.setOf(new LanguageQualifier("hi"));
        set6 = SetsKt.setOf(new LanguageQualifier("id"));
        set7 = SetsKt.setOf(new LanguageQualifier("it"));
        set8 = SetsKt.setOf(new LanguageQualifier("ja"));
        set9 = SetsKt.setOf(new LanguageQualifier("ko"));
        set10 = SetsKt.setOf(new LanguageQualifier("pl"));
        set11 = SetsKt.setOf(new LanguageQualifier("pt"));
        set12 = SetsKt.setOf(new LanguageQualifier("ru"));
        set13 = SetsKt.setOf(new LanguageQualifier("th"));
        set14 = SetsKt.setOf(new LanguageQualifier("tr"));
        set15 = SetsKt.setOf(new LanguageQualifier("vi"));
        // Hong Kong and Taiwan each need language zh plus a RegionQualifier. Chinese environments
        // in other regions match the language-only set built two lines below.
        set16 = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        set17 = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        set18 = SetsKt.setOf(new LanguageQualifier("zh"));
        // The empty set makes resourceItem19 the fallback for any language not listed above.
        set19 = SetsKt.emptySet();
        // German no_lyrics_for_track is 71 bytes at 5563, so the read covers 5563 through 5633.
        resourceItem = new ResourceItem(set, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5563L, 71L);
        resourceItem2 = new ResourceItem(set2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5495L, 71L);
        resourceItem3 = new ResourceItem(set3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5643L, 63L);
        resourceItem4 = new ResourceItem(set4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6107L, 75L);
        // The Hindi entry is 155 bytes at 8951, the largest size anywhere in this class, so it
        // must not be truncated to a typical size when editing.
        resourceItem5 = new ResourceItem(set5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 8951L, 155L);
        resourceItem6 = new ResourceItem(set6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5215L, 67L);
        resourceItem7 = new ResourceItem(set7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5399L, 67L);
        resourceItem8 = new ResourceItem(set8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5903L, 75L);
        resourceItem9 = new ResourceItem(set9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9363L, 75L);
        resourceItem10 = new ResourceItem(set10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5487L, 67L);
        resourceItem11 = new ResourceItem(set11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 8992L, 63L);
        resourceItem12 = new ResourceItem(set12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7255L, 91L);
        // The Thai entry is 139 bytes at 8863, the second-largest item for this key.
        resourceItem13 = new ResourceItem(set13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 8863L, 139L);
        resourceItem14 = new ResourceItem(set14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5463L, 59L);
        resourceItem15 = new ResourceItem(set15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5991L, 75L);
        // The Hong Kong and Taiwan items share offset 4959 and size 55 in their separate files.
        // The plain zh item reads from 4955.
        resourceItem16 = new ResourceItem(set16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4959L, 55L);
        resourceItem17 = new ResourceItem(set17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4959L, 55L);
        resourceItem18 = new ResourceItem(set18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4955L, 55L);
        // The default no_lyrics_for_track text is 59 bytes at 8328, chosen when no qualified entry
        // matches.
        resourceItem19 = new ResourceItem(set19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8328L, 59L);
        // Collects all nineteen items into one set and returns the StringResource with id
        // string:no_lyrics_for_track, which invoke passes back to its caller.
        return new StringResource("string:no_lyrics_for_track", "no_lyrics_for_track", SetsKt.setOf(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19}));
    }
}
