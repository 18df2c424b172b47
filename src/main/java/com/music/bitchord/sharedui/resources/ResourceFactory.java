/*
 * Builds Compose Multiplatform resource descriptors on demand. An integer fixed at construction
 * selects which resource each invoke() call returns: one font, one of eight drawables, or one of
 * many localized strings. Fonts and drawables each name one whole file. Each string instead lists
 * one ResourceItem per locale variant, and each item names a byte offset and length inside that
 * locale's compiled strings.commonMain.cvr file. invoke() builds ids 0 to 16 inline, hands ids 17
 * to 28 to private builder methods that repeat the same pattern, and sends every other id to the
 * default branch. No state is kept beyond the id, so every call allocates new qualifier sets,
 * items and resource objects.
 */
package com.music.bitchord.sharedui.resources;

import com.music.bitchord.MainActivityHelpers;

import java.util.Set;

import com.music.bitchord.compat.ArraysKt___ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import com.music.bitchord.compat.RandomKt;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.FontResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements Kotlin's raw Function0 interface, so an instance can be passed wherever a no-argument
 * Kotlin function returning Object is expected. What it produces depends only on classId, and the
 * class holds no other field. Two instances with the same id therefore build their resources from
 * the same literals on every call.
 */
public final class ResourceFactory implements Function0 {
    /**
     * Selects which resource invoke() builds. It is public and final, so it is fixed once the
     * constructor runs. Values 0 to 28 each map to a distinct resource. Any other int, negative
     * values included, reaches the default branch and yields the default_replay_holder string.
     */
    public final int classId;

    /**
     * Stores the selector without checking its range. An id such as 99 or -1 is accepted here and
     * only shows its effect later, when invoke() returns the default_replay_holder string for it.
     */
    public ResourceFactory(int classId) {
        this.classId = classId;
    }

    /**
     * Dispatches on classId and returns a newly built resource typed as Object, so a caller must
     * cast to FontResource, DrawableResource or StringResource to match the id it passed. Nothing
     * is cached here. Each call rebuilds every qualifier set and ResourceItem and then the
     * resource itself, which for a string case means nineteen items and nineteen qualifier sets
     * per call.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 8 are single-file assets (one font and eight drawables), 9 to 16 are strings
        // built inline, 17 to 28 call the private create methods, and default covers everything
        // else. Renumbering a case changes what every caller using that id receives, so the
        // numbers act as a contract with whoever constructs these objects.
        switch (this.classId) {
            // The only font in the switch. Its single item carries no qualifiers, so the same TTF
            // file serves every locale and configuration. The -1L offset and size ask the Compose
            // resources reader for the whole file rather than a slice of it.
            case 0:
                // EmptySet.INSTANCE is Kotlin's shared, immutable empty set. As the qualifier set
                // it marks the item as the unqualified variant, which is the only variant this
                // font has.
                Set rawData = EmptySet.INSTANCE;
                // The path starts under composeResources and includes the resource folder name and
                // the font subfolder. Nothing here derives the path, so renaming the file or
                // moving the folder means editing this literal by hand.
                Set items = RandomKt.setOf(new ResourceItem(rawData, "composeResources/com.music.bitchord.sharedui.resources/font/vazirmatn_regular.ttf", -1L, -1L));
                // The id joins the resource kind and the file's base name with a colon,
                // font:vazirmatn_regular. The FontResource receives the one-item set built above.
                return new FontResource("font:vazirmatn_regular", items);
            // A raster drawable stored as WebP, while cases 2 to 8 use XML vector drawables. It is
            // still a single unqualified item, so this set offers no per-density or per-theme
            // variant of the image.
            case 1:
                Set rawData2 = EmptySet.INSTANCE;
                // As with the font, -1L for offset and size reads the entire WebP file. Drawables
                // never share a container file, so they never need a byte range.
                Set items2 = RandomKt.setOf(new ResourceItem(rawData2, "composeResources/com.music.bitchord.sharedui.resources/drawable/turboflix_logo.webp", -1L, -1L));
                // DrawableResource ids use the drawable: prefix followed by the file name without
                // its extension. Keep that form if a case is added, so ids stay consistent across
                // the drawables.
                return new DrawableResource("drawable:turboflix_logo", items2);
            // Vector drawable read as one complete XML file. As with every drawable case, the
            // qualifier set is empty, so a single file serves all locales.
            case 2:
                Set rawData3 = EmptySet.INSTANCE;
                // The extension in the path is .xml, while the id below drops it. Both literals
                // must still name the same file stem, because nothing here checks that they agree.
                Set items3 = RandomKt.setOf(new ResourceItem(rawData3, "composeResources/com.music.bitchord.sharedui.resources/drawable/ic_google_g.xml", -1L, -1L));
                return new DrawableResource("drawable:ic_google_g", items3);
            // Another unqualified vector drawable, built the same way as case 2. A new drawable
            // variant, such as a dark-theme file, would mean adding an item with its own
            // qualifiers to this set, not a new case.
            case 3:
                Set rawData4 = EmptySet.INSTANCE;
                Set items4 = RandomKt.setOf(new ResourceItem(rawData4, "composeResources/com.music.bitchord.sharedui.resources/drawable/ic_logo.xml", -1L, -1L));
                return new DrawableResource("drawable:ic_logo", items4);
            // Vector drawable, again one whole-file item with -1L for both offset and size.
            case 4:
                Set rawData5 = EmptySet.INSTANCE;
                Set items5 = RandomKt.setOf(new ResourceItem(rawData5, "composeResources/com.music.bitchord.sharedui.resources/drawable/ic_lossless.xml", -1L, -1L));
                return new DrawableResource("drawable:ic_lossless", items5);
            // Cases 5 and 6 build two separate drawables, ic_output_buds and ic_output_speaker.
            // Each is its own resource with its own id, not two variants of one resource.
            case 5:
                Set rawData6 = EmptySet.INSTANCE;
                Set items6 = RandomKt.setOf(new ResourceItem(rawData6, "composeResources/com.music.bitchord.sharedui.resources/drawable/ic_output_buds.xml", -1L, -1L));
                return new DrawableResource("drawable:ic_output_buds", items6);
            // Second of the two output drawables, built the same way as case 5 but with its own
            // path and id.
            case 6:
                Set rawData7 = EmptySet.INSTANCE;
                Set items7 = RandomKt.setOf(new ResourceItem(rawData7, "composeResources/com.music.bitchord.sharedui.resources/drawable/ic_output_speaker.xml", -1L, -1L));
                return new DrawableResource("drawable:ic_output_speaker", items7);
            // Cases 7 and 8 are ic_player_next and ic_player_pause. Like every case from 0 to 8,
            // each returns exactly one resource with one unqualified item.
            case 7:
                Set rawData8 = EmptySet.INSTANCE;
                Set items8 = RandomKt.setOf(new ResourceItem(rawData8, "composeResources/com.music.bitchord.sharedui.resources/drawable/ic_player_next.xml", -1L, -1L));
                return new DrawableResource("drawable:ic_player_next", items8);
            // Last of the single-file cases. From case 9 on, every branch returns a StringResource
            // made of many locale slices instead of one file.
            case 8:
                Set rawData9 = EmptySet.INSTANCE;
                Set items9 = RandomKt.setOf(new ResourceItem(rawData9, "composeResources/com.music.bitchord.sharedui.resources/drawable/ic_player_pause.xml", -1L, -1L));
                return new DrawableResource("drawable:ic_player_pause", items9);
            // First string case. Each string has nineteen variants: fifteen with a single language
            // tag, two with Chinese plus a Hong Kong or Taiwan region, one plain Chinese, and one
            // unqualified default. Every variant points into the strings.commonMain.cvr file of
            // its own values folder at a fixed offset and length. Editing any of those files
            // shifts the bytes, so these numbers must be regenerated along with it.
            case 9:
                // The German variant reads 55 bytes starting at byte 796, which covers bytes 796
                // through 850. In the same German file, albums (case 11) starts at 852, one byte
                // past the end of this span.
                Set rawData10 = MainActivityHelpers.singletonQualifierSet("de");
                // The pair 796L and 55L is an offset and a byte count into the German .cvr file,
                // not a line number or an index. A reader slices exactly those bytes, so a wrong
                // value returns part of a neighbouring entry.
                ResourceItem resourceItem = new ResourceItem(rawData10, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 796L, 55L);
                Set rawData11 = MainActivityHelpers.singletonQualifierSet("es");
                ResourceItem resourceItem2 = new ResourceItem(rawData11, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 820L, 47L);
                Set rawData12 = MainActivityHelpers.singletonQualifierSet("fr");
                ResourceItem resourceItem3 = new ResourceItem(rawData12, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 844L, 55L);
                Set rawData13 = MainActivityHelpers.singletonQualifierSet("he");
                ResourceItem resourceItem4 = new ResourceItem(rawData13, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 972L, 63L);
                Set rawData14 = MainActivityHelpers.singletonQualifierSet("hi");
                // Hindi sits at 1824 and runs 99 bytes, against 796 and 55 for German. Each locale
                // file has its own layout, so an offset can't be copied from one language to
                // another, even for the same key.
                ResourceItem resourceItem5 = new ResourceItem(rawData14, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 1824L, 99L);
                Set rawData15 = MainActivityHelpers.singletonQualifierSet("id");
                ResourceItem resourceItem6 = new ResourceItem(rawData15, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 736L, 51L);
                Set rawData16 = MainActivityHelpers.singletonQualifierSet("it");
                ResourceItem resourceItem7 = new ResourceItem(rawData16, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 820L, 55L);
                Set rawData17 = MainActivityHelpers.singletonQualifierSet("ja");
                ResourceItem resourceItem8 = new ResourceItem(rawData17, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 948L, 59L);
                Set rawData18 = MainActivityHelpers.singletonQualifierSet("ko");
                ResourceItem resourceItem9 = new ResourceItem(rawData18, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 944L, 55L);
                Set rawData19 = MainActivityHelpers.singletonQualifierSet("pl");
                ResourceItem resourceItem10 = new ResourceItem(rawData19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 756L, 47L);
                Set rawData20 = MainActivityHelpers.singletonQualifierSet("pt");
                ResourceItem resourceItem11 = new ResourceItem(rawData20, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 844L, 51L);
                Set rawData21 = MainActivityHelpers.singletonQualifierSet("ru");
                ResourceItem resourceItem12 = new ResourceItem(rawData21, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1180L, 71L);
                Set rawData22 = MainActivityHelpers.singletonQualifierSet("th");
                // Thai is also long at 91 bytes. Byte lengths follow the encoded text, so scripts
                // outside Latin often need more bytes for the same label.
                ResourceItem resourceItem13 = new ResourceItem(rawData22, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 1836L, 91L);
                Set rawData23 = MainActivityHelpers.singletonQualifierSet("tr");
                ResourceItem resourceItem14 = new ResourceItem(rawData23, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 776L, 51L);
                Set rawData24 = MainActivityHelpers.singletonQualifierSet("vi");
                ResourceItem resourceItem15 = new ResourceItem(rawData24, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1004L, 59L);
                // Region-specific Chinese needs two qualifiers, a LanguageQualifier and a
                // RegionQualifier, joined into one set. The -rHK suffix on the folder matches the
                // HK region code.
                Set rawData25 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                // Hong Kong and Taiwan (next item) share the span 696/51 here, and in every other
                // string case in this class their offset and size are equal too. They are still
                // separate files, so each path must be updated if either file changes.
                ResourceItem resourceItem16 = new ResourceItem(rawData25, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 696L, 51L);
                Set rawData26 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                ResourceItem resourceItem17 = new ResourceItem(rawData26, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 696L, 51L);
                // Plain Chinese uses only the language tag. Here its span equals the regional
                // ones, 696 with 51 bytes, but that is not a rule: for cancel the plain file
                // starts at 1644 while both regional files start at 1648.
                Set rawData27 = MainActivityHelpers.singletonQualifierSet("zh");
                ResourceItem resourceItem18 = new ResourceItem(rawData27, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 696L, 51L);
                // The unqualified variant reads from the base values folder. With no qualifiers,
                // it is the entry left to match when the current locale fits none of the listed
                // tags.
                Set rawData28 = EmptySet.INSTANCE;
                // In the default file this span is 736 plus 43, so it ends at byte 778. albums
                // begins at 780 in that file, again one byte after the previous span ends.
                ResourceItem resourceItem19 = new ResourceItem(rawData28, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 736L, 43L);
                // Gathers all nineteen variants into the set passed to StringResource. Lookup
                // chooses among them by their qualifiers, so their position in the array has no
                // effect on which one is read.
                Set items10 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19});
                // The id carries the string: prefix and the key is the bare name that follows it.
                // Both literals must name the same entry.
                return new StringResource("string:add_to_playlist", "add_to_playlist", items10);
            // cancel uses the same nineteen-variant layout as case 9. Its German span, 1820 with
            // 26 bytes, ends at 1845, and card_plays_format in case 12 starts at 1847 in that
            // file.
            case 10:
                Set rawData29 = MainActivityHelpers.singletonQualifierSet("de");
                // German, 26 bytes from 1820. Most variants of this key are between 22 and 34
                // bytes long, while Hindi needs 50.
                ResourceItem resourceItem20 = new ResourceItem(rawData29, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1820L, 26L);
                Set rawData30 = MainActivityHelpers.singletonQualifierSet("es");
                ResourceItem resourceItem21 = new ResourceItem(rawData30, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1868L, 26L);
                Set rawData31 = MainActivityHelpers.singletonQualifierSet("fr");
                ResourceItem resourceItem22 = new ResourceItem(rawData31, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1904L, 26L);
                Set rawData32 = MainActivityHelpers.singletonQualifierSet("he");
                ResourceItem resourceItem23 = new ResourceItem(rawData32, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2092L, 30L);
                Set rawData33 = MainActivityHelpers.singletonQualifierSet("hi");
                // Hindi starts at 3376, far past the other languages' offsets for this key,
                // because earlier entries in that file take more bytes each.
                ResourceItem resourceItem24 = new ResourceItem(rawData33, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3376L, 50L);
                Set rawData34 = MainActivityHelpers.singletonQualifierSet("id");
                ResourceItem resourceItem25 = new ResourceItem(rawData34, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1704L, 22L);
                Set rawData35 = MainActivityHelpers.singletonQualifierSet("it");
                ResourceItem resourceItem26 = new ResourceItem(rawData35, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1832L, 26L);
                Set rawData36 = MainActivityHelpers.singletonQualifierSet("ja");
                ResourceItem resourceItem27 = new ResourceItem(rawData36, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1988L, 34L);
                Set rawData37 = MainActivityHelpers.singletonQualifierSet("ko");
                ResourceItem resourceItem28 = new ResourceItem(rawData37, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2028L, 22L);
                Set rawData38 = MainActivityHelpers.singletonQualifierSet("pl");
                ResourceItem resourceItem29 = new ResourceItem(rawData38, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1824L, 22L);
                Set rawData39 = MainActivityHelpers.singletonQualifierSet("pt");
                ResourceItem resourceItem30 = new ResourceItem(rawData39, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2005L, 26L);
                Set rawData40 = MainActivityHelpers.singletonQualifierSet("ru");
                ResourceItem resourceItem31 = new ResourceItem(rawData40, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 2692L, 30L);
                Set rawData41 = MainActivityHelpers.singletonQualifierSet("th");
                ResourceItem resourceItem32 = new ResourceItem(rawData41, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3336L, 38L);
                Set rawData42 = MainActivityHelpers.singletonQualifierSet("tr");
                ResourceItem resourceItem33 = new ResourceItem(rawData42, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1800L, 22L);
                Set rawData43 = MainActivityHelpers.singletonQualifierSet("vi");
                ResourceItem resourceItem34 = new ResourceItem(rawData43, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2156L, 22L);
                Set rawData44 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                // Hong Kong at 1648/22, matching Taiwan below.
                ResourceItem resourceItem35 = new ResourceItem(rawData44, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1648L, 22L);
                Set rawData45 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                ResourceItem resourceItem36 = new ResourceItem(rawData45, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1648L, 22L);
                Set rawData46 = MainActivityHelpers.singletonQualifierSet("zh");
                // Plain Chinese starts at 1644, four bytes before the regional files' 1648, even
                // though all three lengths are 22. The zh files differ in layout, so their offsets
                // have to be kept separately.
                ResourceItem resourceItem37 = new ResourceItem(rawData46, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1644L, 22L);
                Set rawData47 = EmptySet.INSTANCE;
                // Default file: 1721 plus 22 ends at byte 1742, and card_plays_format's default
                // span begins at 1744.
                ResourceItem resourceItem38 = new ResourceItem(rawData47, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1721L, 22L);
                // Same nineteen-item set as every string case. The tag order is fixed: fifteen
                // single-language tags, then zh-HK, zh-TW, zh, then the default.
                Set items11 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem20, resourceItem21, resourceItem22, resourceItem23, resourceItem24, resourceItem25, resourceItem26, resourceItem27, resourceItem28, resourceItem29, resourceItem30, resourceItem31, resourceItem32, resourceItem33, resourceItem34, resourceItem35, resourceItem36, resourceItem37, resourceItem38});
                // The key cancel follows the string: prefix of its id.
                return new StringResource("string:cancel", "cancel", items11);
            // albums: the German span 852/22 ends at 873, and analysis_complete, built for case
            // 23, starts at 875 in the German file.
            case 11:
                Set rawData48 = MainActivityHelpers.singletonQualifierSet("de");
                // Spanish shows the same one-byte spacing: add_to_playlist ends at 866 (820 + 47 -
                // 1), and this span begins at 868.
                ResourceItem resourceItem39 = new ResourceItem(rawData48, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 852L, 22L);
                Set rawData49 = MainActivityHelpers.singletonQualifierSet("es");
                ResourceItem resourceItem40 = new ResourceItem(rawData49, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 868L, 26L);
                Set rawData50 = MainActivityHelpers.singletonQualifierSet("fr");
                ResourceItem resourceItem41 = new ResourceItem(rawData50, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 900L, 22L);
                Set rawData51 = MainActivityHelpers.singletonQualifierSet("he");
                ResourceItem resourceItem42 = new ResourceItem(rawData51, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1036L, 34L);
                Set rawData52 = MainActivityHelpers.singletonQualifierSet("hi");
                // Hindi, 34 bytes from 1924. In this case Hindi and Hebrew need the same length.
                ResourceItem resourceItem43 = new ResourceItem(rawData52, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 1924L, 34L);
                Set rawData53 = MainActivityHelpers.singletonQualifierSet("id");
                ResourceItem resourceItem44 = new ResourceItem(rawData53, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 788L, 22L);
                Set rawData54 = MainActivityHelpers.singletonQualifierSet("it");
                ResourceItem resourceItem45 = new ResourceItem(rawData54, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 876L, 22L);
                Set rawData55 = MainActivityHelpers.singletonQualifierSet("ja");
                ResourceItem resourceItem46 = new ResourceItem(rawData55, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1008L, 30L);
                Set rawData56 = MainActivityHelpers.singletonQualifierSet("ko");
                ResourceItem resourceItem47 = new ResourceItem(rawData56, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1000L, 22L);
                Set rawData57 = MainActivityHelpers.singletonQualifierSet("pl");
                ResourceItem resourceItem48 = new ResourceItem(rawData57, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 804L, 22L);
                Set rawData58 = MainActivityHelpers.singletonQualifierSet("pt");
                ResourceItem resourceItem49 = new ResourceItem(rawData58, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 896L, 26L);
                Set rawData59 = MainActivityHelpers.singletonQualifierSet("ru");
                ResourceItem resourceItem50 = new ResourceItem(rawData59, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1252L, 34L);
                Set rawData60 = MainActivityHelpers.singletonQualifierSet("th");
                ResourceItem resourceItem51 = new ResourceItem(rawData60, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 1928L, 42L);
                Set rawData61 = MainActivityHelpers.singletonQualifierSet("tr");
                ResourceItem resourceItem52 = new ResourceItem(rawData61, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 828L, 26L);
                Set rawData62 = MainActivityHelpers.singletonQualifierSet("vi");
                ResourceItem resourceItem53 = new ResourceItem(rawData62, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1064L, 22L);
                Set rawData63 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                // The regional Chinese spans at 748/22 match plain Chinese at 748/22 in this case,
                // as they did for add_to_playlist but not for cancel.
                ResourceItem resourceItem54 = new ResourceItem(rawData63, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 748L, 22L);
                Set rawData64 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                ResourceItem resourceItem55 = new ResourceItem(rawData64, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 748L, 22L);
                Set rawData65 = MainActivityHelpers.singletonQualifierSet("zh");
                ResourceItem resourceItem56 = new ResourceItem(rawData65, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 748L, 22L);
                Set rawData66 = EmptySet.INSTANCE;
                // The default album label starts at 780, directly after add_to_playlist's default
                // span, which ends at 778.
                ResourceItem resourceItem57 = new ResourceItem(rawData66, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 780L, 22L);
                Set items12 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem39, resourceItem40, resourceItem41, resourceItem42, resourceItem43, resourceItem44, resourceItem45, resourceItem46, resourceItem47, resourceItem48, resourceItem49, resourceItem50, resourceItem51, resourceItem52, resourceItem53, resourceItem54, resourceItem55, resourceItem56, resourceItem57});
                // Returns the albums string. Its nineteen items are all created fresh on this
                // call, like every string case here.
                return new StringResource("string:albums", "albums", items12);
            // card_plays_format: German 1847 plus 49 ends at 1895, one byte before
            // card_songs_format starts at 1897.
            case 12:
                Set rawData67 = MainActivityHelpers.singletonQualifierSet("de");
                ResourceItem resourceItem58 = new ResourceItem(rawData67, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1847L, 49L);
                Set rawData68 = MainActivityHelpers.singletonQualifierSet("es");
                ResourceItem resourceItem59 = new ResourceItem(rawData68, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1895L, 53L);
                Set rawData69 = MainActivityHelpers.singletonQualifierSet("fr");
                ResourceItem resourceItem60 = new ResourceItem(rawData69, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1931L, 45L);
                Set rawData70 = MainActivityHelpers.singletonQualifierSet("he");
                ResourceItem resourceItem61 = new ResourceItem(rawData70, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2123L, 49L);
                Set rawData71 = MainActivityHelpers.singletonQualifierSet("hi");
                // Hindi needs 77 bytes, while the Indonesian and Turkish variants of the same key
                // fit in 41. Per-language lengths are independent of each other.
                ResourceItem resourceItem62 = new ResourceItem(rawData71, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3427L, 77L);
                Set rawData72 = MainActivityHelpers.singletonQualifierSet("id");
                ResourceItem resourceItem63 = new ResourceItem(rawData72, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1727L, 41L);
                Set rawData73 = MainActivityHelpers.singletonQualifierSet("it");
                ResourceItem resourceItem64 = new ResourceItem(rawData73, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1859L, 49L);
                Set rawData74 = MainActivityHelpers.singletonQualifierSet("ja");
                ResourceItem resourceItem65 = new ResourceItem(rawData74, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2023L, 45L);
                Set rawData75 = MainActivityHelpers.singletonQualifierSet("ko");
                ResourceItem resourceItem66 = new ResourceItem(rawData75, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2051L, 45L);
                Set rawData76 = MainActivityHelpers.singletonQualifierSet("pl");
                ResourceItem resourceItem67 = new ResourceItem(rawData76, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1847L, 45L);
                Set rawData77 = MainActivityHelpers.singletonQualifierSet("pt");
                ResourceItem resourceItem68 = new ResourceItem(rawData77, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2032L, 49L);
                Set rawData78 = MainActivityHelpers.singletonQualifierSet("ru");
                ResourceItem resourceItem69 = new ResourceItem(rawData78, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 2723L, 69L);
                Set rawData79 = MainActivityHelpers.singletonQualifierSet("th");
                ResourceItem resourceItem70 = new ResourceItem(rawData79, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3375L, 41L);
                Set rawData80 = MainActivityHelpers.singletonQualifierSet("tr");
                ResourceItem resourceItem71 = new ResourceItem(rawData80, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1823L, 41L);
                Set rawData81 = MainActivityHelpers.singletonQualifierSet("vi");
                ResourceItem resourceItem72 = new ResourceItem(rawData81, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2179L, 49L);
                Set rawData82 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                ResourceItem resourceItem73 = new ResourceItem(rawData82, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1671L, 45L);
                Set rawData83 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                ResourceItem resourceItem74 = new ResourceItem(rawData83, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1671L, 45L);
                Set rawData84 = MainActivityHelpers.singletonQualifierSet("zh");
                // Plain Chinese at 1667 again sits four bytes before the regional 1671, with the
                // same 45-byte length.
                ResourceItem resourceItem75 = new ResourceItem(rawData84, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1667L, 45L);
                Set rawData85 = EmptySet.INSTANCE;
                // Default 1744 plus 41 ends at 1784. card_songs_format's default span starts at
                // 1786.
                ResourceItem resourceItem76 = new ResourceItem(rawData85, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1744L, 41L);
                Set items13 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem58, resourceItem59, resourceItem60, resourceItem61, resourceItem62, resourceItem63, resourceItem64, resourceItem65, resourceItem66, resourceItem67, resourceItem68, resourceItem69, resourceItem70, resourceItem71, resourceItem72, resourceItem73, resourceItem74, resourceItem75, resourceItem76});
                // The id and key both name card_plays_format, the text after the string: prefix.
                return new StringResource("string:card_plays_format", "card_plays_format", items13);
            // card_songs_format: German 1897 plus 41 ends at 1937, and card_views_format starts at
            // 1939.
            case 13:
                Set rawData86 = MainActivityHelpers.singletonQualifierSet("de");
                ResourceItem resourceItem77 = new ResourceItem(rawData86, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1897L, 41L);
                Set rawData87 = MainActivityHelpers.singletonQualifierSet("es");
                ResourceItem resourceItem78 = new ResourceItem(rawData87, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1949L, 45L);
                Set rawData88 = MainActivityHelpers.singletonQualifierSet("fr");
                ResourceItem resourceItem79 = new ResourceItem(rawData88, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1977L, 45L);
                Set rawData89 = MainActivityHelpers.singletonQualifierSet("he");
                ResourceItem resourceItem80 = new ResourceItem(rawData89, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2173L, 45L);
                Set rawData90 = MainActivityHelpers.singletonQualifierSet("hi");
                // Hindi at 3505 with 49 bytes. Russian is 49 bytes as well, though it starts at
                // 2793 in its own file.
                ResourceItem resourceItem81 = new ResourceItem(rawData90, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3505L, 49L);
                Set rawData91 = MainActivityHelpers.singletonQualifierSet("id");
                ResourceItem resourceItem82 = new ResourceItem(rawData91, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1769L, 37L);
                Set rawData92 = MainActivityHelpers.singletonQualifierSet("it");
                ResourceItem resourceItem83 = new ResourceItem(rawData92, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1909L, 41L);
                Set rawData93 = MainActivityHelpers.singletonQualifierSet("ja");
                ResourceItem resourceItem84 = new ResourceItem(rawData93, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2069L, 37L);
                Set rawData94 = MainActivityHelpers.singletonQualifierSet("ko");
                ResourceItem resourceItem85 = new ResourceItem(rawData94, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2097L, 45L);
                Set rawData95 = MainActivityHelpers.singletonQualifierSet("pl");
                ResourceItem resourceItem86 = new ResourceItem(rawData95, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1893L, 45L);
                Set rawData96 = MainActivityHelpers.singletonQualifierSet("pt");
                ResourceItem resourceItem87 = new ResourceItem(rawData96, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2082L, 45L);
                Set rawData97 = MainActivityHelpers.singletonQualifierSet("ru");
                ResourceItem resourceItem88 = new ResourceItem(rawData97, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 2793L, 49L);
                Set rawData98 = MainActivityHelpers.singletonQualifierSet("th");
                ResourceItem resourceItem89 = new ResourceItem(rawData98, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3417L, 41L);
                Set rawData99 = MainActivityHelpers.singletonQualifierSet("tr");
                ResourceItem resourceItem90 = new ResourceItem(rawData99, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1865L, 41L);
                Set rawData100 = MainActivityHelpers.singletonQualifierSet("vi");
                ResourceItem resourceItem91 = new ResourceItem(rawData100, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2229L, 45L);
                Set rawData101 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                ResourceItem resourceItem92 = new ResourceItem(rawData101, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1717L, 45L);
                Set rawData102 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                ResourceItem resourceItem93 = new ResourceItem(rawData102, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1717L, 45L);
                Set rawData103 = MainActivityHelpers.singletonQualifierSet("zh");
                // Plain Chinese at 1713, four before the regional 1717, all 45 bytes long.
                ResourceItem resourceItem94 = new ResourceItem(rawData103, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1713L, 45L);
                Set rawData104 = EmptySet.INSTANCE;
                // Default 1786 plus 41 ends at 1826. The next default span, card_views_format,
                // begins at 1828.
                ResourceItem resourceItem95 = new ResourceItem(rawData104, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1786L, 41L);
                Set items14 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem77, resourceItem78, resourceItem79, resourceItem80, resourceItem81, resourceItem82, resourceItem83, resourceItem84, resourceItem85, resourceItem86, resourceItem87, resourceItem88, resourceItem89, resourceItem90, resourceItem91, resourceItem92, resourceItem93, resourceItem94, resourceItem95});
                // Builds the card_songs_format string from the nineteen items above.
                return new StringResource("string:card_songs_format", "card_songs_format", items14);
            // card_views_format: German 1939 plus 41 ends at 1979, and cast_casting starts at
            // 1981.
            case 14:
                Set rawData105 = MainActivityHelpers.singletonQualifierSet("de");
                ResourceItem resourceItem96 = new ResourceItem(rawData105, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1939L, 41L);
                Set rawData106 = MainActivityHelpers.singletonQualifierSet("es");
                ResourceItem resourceItem97 = new ResourceItem(rawData106, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1995L, 41L);
                Set rawData107 = MainActivityHelpers.singletonQualifierSet("fr");
                ResourceItem resourceItem98 = new ResourceItem(rawData107, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2023L, 37L);
                Set rawData108 = MainActivityHelpers.singletonQualifierSet("he");
                ResourceItem resourceItem99 = new ResourceItem(rawData108, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2219L, 45L);
                Set rawData109 = MainActivityHelpers.singletonQualifierSet("hi");
                // Hindi is 77 bytes and Indonesian 45, so lengths again vary widely by language
                // for a single key.
                ResourceItem resourceItem100 = new ResourceItem(rawData109, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3555L, 77L);
                Set rawData110 = MainActivityHelpers.singletonQualifierSet("id");
                ResourceItem resourceItem101 = new ResourceItem(rawData110, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1807L, 45L);
                Set rawData111 = MainActivityHelpers.singletonQualifierSet("it");
                ResourceItem resourceItem102 = new ResourceItem(rawData111, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1951L, 53L);
                Set rawData112 = MainActivityHelpers.singletonQualifierSet("ja");
                ResourceItem resourceItem103 = new ResourceItem(rawData112, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2107L, 45L);
                Set rawData113 = MainActivityHelpers.singletonQualifierSet("ko");
                ResourceItem resourceItem104 = new ResourceItem(rawData113, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2143L, 45L);
                Set rawData114 = MainActivityHelpers.singletonQualifierSet("pl");
                ResourceItem resourceItem105 = new ResourceItem(rawData114, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1939L, 49L);
                Set rawData115 = MainActivityHelpers.singletonQualifierSet("pt");
                ResourceItem resourceItem106 = new ResourceItem(rawData115, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2128L, 53L);
                Set rawData116 = MainActivityHelpers.singletonQualifierSet("ru");
                ResourceItem resourceItem107 = new ResourceItem(rawData116, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 2843L, 61L);
                Set rawData117 = MainActivityHelpers.singletonQualifierSet("th");
                ResourceItem resourceItem108 = new ResourceItem(rawData117, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3459L, 41L);
                Set rawData118 = MainActivityHelpers.singletonQualifierSet("tr");
                ResourceItem resourceItem109 = new ResourceItem(rawData118, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1907L, 53L);
                Set rawData119 = MainActivityHelpers.singletonQualifierSet("vi");
                ResourceItem resourceItem110 = new ResourceItem(rawData119, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2275L, 49L);
                Set rawData120 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                ResourceItem resourceItem111 = new ResourceItem(rawData120, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1763L, 45L);
                Set rawData121 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                ResourceItem resourceItem112 = new ResourceItem(rawData121, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1763L, 45L);
                Set rawData122 = MainActivityHelpers.singletonQualifierSet("zh");
                ResourceItem resourceItem113 = new ResourceItem(rawData122, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1759L, 45L);
                Set rawData123 = EmptySet.INSTANCE;
                // Default 1828 plus 41 ends at 1868. cast_casting's default span starts at 1870.
                ResourceItem resourceItem114 = new ResourceItem(rawData123, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1828L, 41L);
                Set items15 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem96, resourceItem97, resourceItem98, resourceItem99, resourceItem100, resourceItem101, resourceItem102, resourceItem103, resourceItem104, resourceItem105, resourceItem106, resourceItem107, resourceItem108, resourceItem109, resourceItem110, resourceItem111, resourceItem112, resourceItem113, resourceItem114});
                // Returns card_views_format. Its items and sets are built afresh, like every other
                // case.
                return new StringResource("string:card_views_format", "card_views_format", items15);
            // cast: every variant is 20 bytes except Korean at 24. German 2132 plus 20 ends at
            // 2151, and channel_count starts at 2153.
            case 15:
                Set rawData124 = MainActivityHelpers.singletonQualifierSet("de");
                ResourceItem resourceItem115 = new ResourceItem(rawData124, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2132L, 20L);
                Set rawData125 = MainActivityHelpers.singletonQualifierSet("es");
                ResourceItem resourceItem116 = new ResourceItem(rawData125, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2188L, 20L);
                Set rawData126 = MainActivityHelpers.singletonQualifierSet("fr");
                ResourceItem resourceItem117 = new ResourceItem(rawData126, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2212L, 20L);
                Set rawData127 = MainActivityHelpers.singletonQualifierSet("he");
                ResourceItem resourceItem118 = new ResourceItem(rawData127, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2416L, 20L);
                Set rawData128 = MainActivityHelpers.singletonQualifierSet("hi");
                ResourceItem resourceItem119 = new ResourceItem(rawData128, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3784L, 20L);
                Set rawData129 = MainActivityHelpers.singletonQualifierSet("id");
                ResourceItem resourceItem120 = new ResourceItem(rawData129, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2004L, 20L);
                Set rawData130 = MainActivityHelpers.singletonQualifierSet("it");
                ResourceItem resourceItem121 = new ResourceItem(rawData130, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2156L, 20L);
                Set rawData131 = MainActivityHelpers.singletonQualifierSet("ja");
                ResourceItem resourceItem122 = new ResourceItem(rawData131, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2304L, 20L);
                Set rawData132 = MainActivityHelpers.singletonQualifierSet("ko");
                // Korean is the only variant of this key longer than 20 bytes. Every span is
                // measured separately, so a length that matches elsewhere can't be assumed here.
                ResourceItem resourceItem123 = new ResourceItem(rawData132, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2348L, 24L);
                Set rawData133 = MainActivityHelpers.singletonQualifierSet("pl");
                ResourceItem resourceItem124 = new ResourceItem(rawData133, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2140L, 20L);
                Set rawData134 = MainActivityHelpers.singletonQualifierSet("pt");
                ResourceItem resourceItem125 = new ResourceItem(rawData134, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2333L, 20L);
                Set rawData135 = MainActivityHelpers.singletonQualifierSet("ru");
                ResourceItem resourceItem126 = new ResourceItem(rawData135, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3056L, 20L);
                Set rawData136 = MainActivityHelpers.singletonQualifierSet("th");
                ResourceItem resourceItem127 = new ResourceItem(rawData136, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3652L, 20L);
                Set rawData137 = MainActivityHelpers.singletonQualifierSet("tr");
                ResourceItem resourceItem128 = new ResourceItem(rawData137, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2112L, 20L);
                Set rawData138 = MainActivityHelpers.singletonQualifierSet("vi");
                ResourceItem resourceItem129 = new ResourceItem(rawData138, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2476L, 20L);
                Set rawData139 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                ResourceItem resourceItem130 = new ResourceItem(rawData139, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1960L, 20L);
                Set rawData140 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                ResourceItem resourceItem131 = new ResourceItem(rawData140, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1960L, 20L);
                Set rawData141 = MainActivityHelpers.singletonQualifierSet("zh");
                // Plain Chinese at 1956 sits four before the regional 1960.
                ResourceItem resourceItem132 = new ResourceItem(rawData141, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1956L, 20L);
                Set rawData142 = EmptySet.INSTANCE;
                // Default 2021 plus 20 ends at 2040. channel_count's default span begins at 2042.
                ResourceItem resourceItem133 = new ResourceItem(rawData142, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2021L, 20L);
                Set items16 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem115, resourceItem116, resourceItem117, resourceItem118, resourceItem119, resourceItem120, resourceItem121, resourceItem122, resourceItem123, resourceItem124, resourceItem125, resourceItem126, resourceItem127, resourceItem128, resourceItem129, resourceItem130, resourceItem131, resourceItem132, resourceItem133});
                // Returns the cast string, with key cast after the string: prefix.
                return new StringResource("string:cast", "cast", items16);
            // cast_casting: every variant is 32 bytes except Korean at 40. German 1981 plus 32
            // ends at 2012, and cast_connecting starts at 2014.
            case 16:
                Set rawData143 = MainActivityHelpers.singletonQualifierSet("de");
                ResourceItem resourceItem134 = new ResourceItem(rawData143, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1981L, 32L);
                Set rawData144 = MainActivityHelpers.singletonQualifierSet("es");
                ResourceItem resourceItem135 = new ResourceItem(rawData144, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2037L, 32L);
                Set rawData145 = MainActivityHelpers.singletonQualifierSet("fr");
                ResourceItem resourceItem136 = new ResourceItem(rawData145, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2061L, 32L);
                Set rawData146 = MainActivityHelpers.singletonQualifierSet("he");
                ResourceItem resourceItem137 = new ResourceItem(rawData146, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2265L, 32L);
                Set rawData147 = MainActivityHelpers.singletonQualifierSet("hi");
                ResourceItem resourceItem138 = new ResourceItem(rawData147, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3633L, 32L);
                Set rawData148 = MainActivityHelpers.singletonQualifierSet("id");
                ResourceItem resourceItem139 = new ResourceItem(rawData148, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1853L, 32L);
                Set rawData149 = MainActivityHelpers.singletonQualifierSet("it");
                ResourceItem resourceItem140 = new ResourceItem(rawData149, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2005L, 32L);
                Set rawData150 = MainActivityHelpers.singletonQualifierSet("ja");
                ResourceItem resourceItem141 = new ResourceItem(rawData150, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2153L, 32L);
                Set rawData151 = MainActivityHelpers.singletonQualifierSet("ko");
                // Korean, 40 bytes from 2189. It is the one length that differs from the 32 used
                // by the other variants of this key.
                ResourceItem resourceItem142 = new ResourceItem(rawData151, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2189L, 40L);
                Set rawData152 = MainActivityHelpers.singletonQualifierSet("pl");
                ResourceItem resourceItem143 = new ResourceItem(rawData152, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1989L, 32L);
                Set rawData153 = MainActivityHelpers.singletonQualifierSet("pt");
                ResourceItem resourceItem144 = new ResourceItem(rawData153, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2182L, 32L);
                Set rawData154 = MainActivityHelpers.singletonQualifierSet("ru");
                ResourceItem resourceItem145 = new ResourceItem(rawData154, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 2905L, 32L);
                Set rawData155 = MainActivityHelpers.singletonQualifierSet("th");
                ResourceItem resourceItem146 = new ResourceItem(rawData155, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3501L, 32L);
                Set rawData156 = MainActivityHelpers.singletonQualifierSet("tr");
                ResourceItem resourceItem147 = new ResourceItem(rawData156, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1961L, 32L);
                Set rawData157 = MainActivityHelpers.singletonQualifierSet("vi");
                ResourceItem resourceItem148 = new ResourceItem(rawData157, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2325L, 32L);
                Set rawData158 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                ResourceItem resourceItem149 = new ResourceItem(rawData158, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1809L, 32L);
                Set rawData159 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                ResourceItem resourceItem150 = new ResourceItem(rawData159, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1809L, 32L);
                Set rawData160 = MainActivityHelpers.singletonQualifierSet("zh");
                ResourceItem resourceItem151 = new ResourceItem(rawData160, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1805L, 32L);
                Set rawData161 = EmptySet.INSTANCE;
                // Default 1870 plus 32 ends at 1901. cast_connecting's default span starts at
                // 1903.
                ResourceItem resourceItem152 = new ResourceItem(rawData161, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1870L, 32L);
                Set items17 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem134, resourceItem135, resourceItem136, resourceItem137, resourceItem138, resourceItem139, resourceItem140, resourceItem141, resourceItem142, resourceItem143, resourceItem144, resourceItem145, resourceItem146, resourceItem147, resourceItem148, resourceItem149, resourceItem150, resourceItem151, resourceItem152});
                // Returns cast_casting. This is the last string built inline; later ids go through
                // helper methods.
                return new StringResource("string:cast_casting", "cast_casting", items17);
            // From here the switch delegates. Each create method builds the same nineteen-item
            // structure and returns it as Object, which the switch passes straight back. Case 17
            // yields cast_connecting.
            case 17:
                return createCastConnectingString();
            // Case 18 yields cast_row_subtitle from its builder.
            case 18:
                return createCastRowSubtitleString();
            // Case 19 yields channel_count.
            case 19:
                return createChannelCountString();
            // Case 20 yields automix_not_supported_video. The builders appear below in a different
            // order from their case numbers, so find a builder by its name, not its position.
            case 20:
                return createAutomixNotSupportedVideoString();
            // Case 21 yields choose_lyrics_provider.
            case 21:
                return createChooseLyricsProviderString();
            // Case 22 yields clear.
            case 22:
                return createClearString();
            // Case 23 yields analysis_complete. Its German span begins right after albums (case
            // 11) in the German file.
            case 23:
                return createAnalysisCompleteString();
            // Case 24 yields clear_search.
            case 24:
                return createClearSearchString();
            // Case 25 yields close.
            case 25:
                return createCloseString();
            // Case 26 yields close_lyrics.
            case 26:
                return createCloseLyricsString();
            // Case 27 yields data_saver.
            case 27:
                return createDataSaverString();
            // Case 28 is the highest explicit id. Its builder returns decrease_lyrics_offset.
            case 28:
                return createDecreaseLyricsOffsetString();
            // Catches every id other than 0 through 28 and builds default_replay_holder inline. An
            // unexpected id returns a string resource and raises no error, so a caller that casts
            // the result to FontResource or DrawableResource gets a ClassCastException at that
            // cast.
            default:
                Set rawData162 = MainActivityHelpers.singletonQualifierSet("de");
                // German 2498 with 61 bytes begins one byte after decrease_lyrics_offset's German
                // span, 2435 plus 62, ends at 2496.
                ResourceItem resourceItem153 = new ResourceItem(rawData162, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2498L, 61L);
                Set rawData163 = MainActivityHelpers.singletonQualifierSet("es");
                ResourceItem resourceItem154 = new ResourceItem(rawData163, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2538L, 65L);
                Set rawData164 = MainActivityHelpers.singletonQualifierSet("fr");
                ResourceItem resourceItem155 = new ResourceItem(rawData164, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2582L, 61L);
                Set rawData165 = MainActivityHelpers.singletonQualifierSet("he");
                ResourceItem resourceItem156 = new ResourceItem(rawData165, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2810L, 65L);
                Set rawData166 = MainActivityHelpers.singletonQualifierSet("hi");
                // Hindi at 4294 with 77 bytes is the highest offset used anywhere in this class.
                ResourceItem resourceItem157 = new ResourceItem(rawData166, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4294L, 77L);
                Set rawData167 = MainActivityHelpers.singletonQualifierSet("id");
                ResourceItem resourceItem158 = new ResourceItem(rawData167, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2342L, 65L);
                Set rawData168 = MainActivityHelpers.singletonQualifierSet("it");
                ResourceItem resourceItem159 = new ResourceItem(rawData168, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2510L, 65L);
                Set rawData169 = MainActivityHelpers.singletonQualifierSet("ja");
                ResourceItem resourceItem160 = new ResourceItem(rawData169, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2658L, 65L);
                Set rawData170 = MainActivityHelpers.singletonQualifierSet("ko");
                ResourceItem resourceItem161 = new ResourceItem(rawData170, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2718L, 65L);
                Set rawData171 = MainActivityHelpers.singletonQualifierSet("pl");
                ResourceItem resourceItem162 = new ResourceItem(rawData171, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2506L, 65L);
                Set rawData172 = MainActivityHelpers.singletonQualifierSet("pt");
                ResourceItem resourceItem163 = new ResourceItem(rawData172, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2683L, 61L);
                Set rawData173 = MainActivityHelpers.singletonQualifierSet("ru");
                ResourceItem resourceItem164 = new ResourceItem(rawData173, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3506L, 77L);
                Set rawData174 = MainActivityHelpers.singletonQualifierSet("th");
                // Thai at 4146 also needs 77 bytes, the same length as Hindi and Russian for this
                // key.
                ResourceItem resourceItem165 = new ResourceItem(rawData174, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4146L, 77L);
                Set rawData175 = MainActivityHelpers.singletonQualifierSet("tr");
                ResourceItem resourceItem166 = new ResourceItem(rawData175, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2474L, 65L);
                Set rawData176 = MainActivityHelpers.singletonQualifierSet("vi");
                ResourceItem resourceItem167 = new ResourceItem(rawData176, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2846L, 69L);
                Set rawData177 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
                ResourceItem resourceItem168 = new ResourceItem(rawData177, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2290L, 61L);
                Set rawData178 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
                ResourceItem resourceItem169 = new ResourceItem(rawData178, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2290L, 61L);
                Set rawData179 = MainActivityHelpers.singletonQualifierSet("zh");
                // Plain Chinese at 2286 sits four before the regional 2290, with the same 61-byte
                // length.
                ResourceItem resourceItem170 = new ResourceItem(rawData179, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2286L, 61L);
                Set rawData180 = EmptySet.INSTANCE;
                // Default 2355 with 61 bytes starts one byte past decrease_lyrics_offset's default
                // span, 2292 plus 62, which ends at 2353.
                ResourceItem resourceItem171 = new ResourceItem(rawData180, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2355L, 61L);
                Set items18 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem153, resourceItem154, resourceItem155, resourceItem156, resourceItem157, resourceItem158, resourceItem159, resourceItem160, resourceItem161, resourceItem162, resourceItem163, resourceItem164, resourceItem165, resourceItem166, resourceItem167, resourceItem168, resourceItem169, resourceItem170, resourceItem171});
                // Returns default_replay_holder, whether the id was invalid or simply unlisted.
                return new StringResource("string:default_replay_holder", "default_replay_holder", items18);
        }
    }

    /**
     * Builds cast_connecting for case 17. Every variant is 43 bytes long, so only the offsets
     * differ between locales. For German the span is 2014 to 2056, and cast_row_subtitle begins at
     * 2058 in the same file.
     */
    private final Object createCastConnectingString() {
        Set rawData = MainActivityHelpers.singletonQualifierSet("de");
        // The German item's offset 2014 follows cast_casting's German span, which ends at 2012.
        ResourceItem resourceItem = new ResourceItem(rawData, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2014L, 43L);
        Set rawData2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(rawData2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2070L, 43L);
        Set rawData3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(rawData3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2094L, 43L);
        Set rawData4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(rawData4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2298L, 43L);
        Set rawData5 = MainActivityHelpers.singletonQualifierSet("hi");
        // Hindi at 3666, still 43 bytes. Even a uniform length gives no common offset, because
        // each file's earlier entries differ in size.
        ResourceItem resourceItem5 = new ResourceItem(rawData5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3666L, 43L);
        Set rawData6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(rawData6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1886L, 43L);
        Set rawData7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(rawData7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2038L, 43L);
        Set rawData8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(rawData8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2186L, 43L);
        Set rawData9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(rawData9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2230L, 43L);
        Set rawData10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(rawData10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2022L, 43L);
        Set rawData11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(rawData11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2215L, 43L);
        Set rawData12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(rawData12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 2938L, 43L);
        Set rawData13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(rawData13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3534L, 43L);
        Set rawData14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(rawData14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1994L, 43L);
        Set rawData15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(rawData15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2358L, 43L);
        // zh plus HK as two qualifiers in one set, the same form as in the inline cases.
        Set rawData16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Hong Kong and Taiwan both use 1842/43, and plain Chinese uses 1838, four bytes earlier.
        ResourceItem resourceItem16 = new ResourceItem(rawData16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1842L, 43L);
        Set rawData17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(rawData17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1842L, 43L);
        Set rawData18 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem18 = new ResourceItem(rawData18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1838L, 43L);
        // The empty qualifier set marks the default variant for this key.
        Set rawData19 = EmptySet.INSTANCE;
        // Default 1903 plus 43 ends at 1945. cast_row_subtitle's default span starts at 1947.
        ResourceItem resourceItem19 = new ResourceItem(rawData19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1903L, 43L);
        // The nineteen items, in the same tag order used by every string in this class.
        Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19});
        // The private method returns Object so its result can go straight out of invoke() without
        // a cast.
        return new StringResource("string:cast_connecting", "cast_connecting", items);
    }

    /**
     * Builds cast_row_subtitle for case 18. Every variant is 73 bytes long. German runs 2058 to
     * 2130, and cast starts at 2132, one byte after.
     */
    private final Object createCastRowSubtitleString() {
        Set rawData = MainActivityHelpers.singletonQualifierSet("de");
        // German, 73 bytes from 2058, starting just past cast_connecting's German span, which ends
        // at 2056.
        ResourceItem resourceItem = new ResourceItem(rawData, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2058L, 73L);
        Set rawData2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(rawData2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2114L, 73L);
        Set rawData3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(rawData3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2138L, 73L);
        Set rawData4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(rawData4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2342L, 73L);
        Set rawData5 = MainActivityHelpers.singletonQualifierSet("hi");
        // Hindi at 3710. Hindi offsets in this key, as in the others, are well above most other
        // languages, because its earlier entries take more bytes.
        ResourceItem resourceItem5 = new ResourceItem(rawData5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3710L, 73L);
        Set rawData6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(rawData6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1930L, 73L);
        Set rawData7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(rawData7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2082L, 73L);
        Set rawData8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(rawData8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2230L, 73L);
        Set rawData9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(rawData9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2274L, 73L);
        Set rawData10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(rawData10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2066L, 73L);
        Set rawData11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(rawData11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2259L, 73L);
        Set rawData12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(rawData12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 2982L, 73L);
        Set rawData13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(rawData13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3578L, 73L);
        Set rawData14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(rawData14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2038L, 73L);
        Set rawData15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(rawData15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2402L, 73L);
        // Regional Chinese at 1886, four bytes after plain Chinese at 1882.
        Set rawData16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem resourceItem16 = new ResourceItem(rawData16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1886L, 73L);
        Set rawData17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(rawData17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1886L, 73L);
        Set rawData18 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem18 = new ResourceItem(rawData18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1882L, 73L);
        // The unqualified default for cast_row_subtitle.
        Set rawData19 = EmptySet.INSTANCE;
        // Default 1947 plus 73 ends at 2019, and cast's default span starts at 2021.
        ResourceItem resourceItem19 = new ResourceItem(rawData19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1947L, 73L);
        Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19});
        // id string:cast_row_subtitle, key cast_row_subtitle.
        return new StringResource("string:cast_row_subtitle", "cast_row_subtitle", items);
    }

    /**
     * Builds channel_count for case 19. Lengths here range from 29 bytes (Japanese) to 45 (Hebrew
     * and Thai). German 2153 plus 33 ends at 2185, and choose_lyrics_provider starts at 2187.
     */
    private final Object createChannelCountString() {
        Set rawData = MainActivityHelpers.singletonQualifierSet("de");
        // German, 33 bytes from 2153, directly after cast's German span, which ends at 2151.
        ResourceItem resourceItem = new ResourceItem(rawData, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2153L, 33L);
        Set rawData2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(rawData2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2209L, 37L);
        Set rawData3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(rawData3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2233L, 37L);
        Set rawData4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(rawData4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2437L, 45L);
        Set rawData5 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem5 = new ResourceItem(rawData5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3805L, 33L);
        Set rawData6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(rawData6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2025L, 37L);
        Set rawData7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(rawData7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2177L, 37L);
        Set rawData8 = MainActivityHelpers.singletonQualifierSet("ja");
        // Japanese is 29 bytes, the shortest variant of this key.
        ResourceItem resourceItem8 = new ResourceItem(rawData8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2325L, 29L);
        Set rawData9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(rawData9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2373L, 37L);
        Set rawData10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(rawData10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2161L, 33L);
        Set rawData11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(rawData11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2354L, 37L);
        Set rawData12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(rawData12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3077L, 37L);
        Set rawData13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(rawData13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3673L, 45L);
        Set rawData14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(rawData14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2133L, 37L);
        Set rawData15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(rawData15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2497L, 37L);
        // Hong Kong at 1981 with 37 bytes, the same as Taiwan.
        Set rawData16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem resourceItem16 = new ResourceItem(rawData16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1981L, 37L);
        Set rawData17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(rawData17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1981L, 37L);
        // Plain Chinese at 1977, four before the regional files.
        Set rawData18 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem18 = new ResourceItem(rawData18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1977L, 37L);
        Set rawData19 = EmptySet.INSTANCE;
        // Default 2042 plus 33 ends at 2074. choose_lyrics_provider's default span begins at 2076.
        ResourceItem resourceItem19 = new ResourceItem(rawData19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2042L, 33L);
        Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19});
        // Returns channel_count.
        return new StringResource("string:channel_count", "channel_count", items);
    }

    /**
     * Builds automix_not_supported_video for case 20. Its lengths are the largest among the
     * strings here, up to 159 bytes for Hindi, so a mistyped length would pull in or cut off a
     * large piece of the text.
     */
    private final Object createAutomixNotSupportedVideoString() {
        Set rawData = MainActivityHelpers.singletonQualifierSet("de");
        // German, 99 bytes from 1285.
        ResourceItem resourceItem = new ResourceItem(rawData, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1285L, 99L);
        Set rawData2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(rawData2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1293L, 115L);
        Set rawData3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(rawData3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1329L, 103L);
        Set rawData4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(rawData4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1461L, 99L);
        Set rawData5 = MainActivityHelpers.singletonQualifierSet("hi");
        // Hindi, 159 bytes, the longest single span in this class.
        ResourceItem resourceItem5 = new ResourceItem(rawData5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 2537L, 159L);
        Set rawData6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(rawData6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1209L, 87L);
        Set rawData7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(rawData7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1313L, 91L);
        Set rawData8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(rawData8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1461L, 119L);
        Set rawData9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(rawData9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1457L, 119L);
        Set rawData10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(rawData10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1237L, 99L);
        Set rawData11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(rawData11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1317L, 115L);
        Set rawData12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(rawData12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1821L, 131L);
        Set rawData13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(rawData13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 2557L, 135L);
        Set rawData14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(rawData14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1277L, 95L);
        Set rawData15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(rawData15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1525L, 127L);
        Set rawData16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Hong Kong at 1181 with 79 bytes, matching Taiwan.
        ResourceItem resourceItem16 = new ResourceItem(rawData16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1181L, 79L);
        Set rawData17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(rawData17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1181L, 79L);
        Set rawData18 = MainActivityHelpers.singletonQualifierSet("zh");
        // Plain Chinese at 1177 with 79 bytes.
        ResourceItem resourceItem18 = new ResourceItem(rawData18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1177L, 79L);
        Set rawData19 = EmptySet.INSTANCE;
        // The default also starts at 1181 but runs 83 bytes, while the Hong Kong entry runs 79
        // from the same offset. Equal offsets in different files say nothing about equal lengths.
        ResourceItem resourceItem19 = new ResourceItem(rawData19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1181L, 83L);
        Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19});
        // id and key both name automix_not_supported_video.
        return new StringResource("string:automix_not_supported_video", "automix_not_supported_video", items);
    }

    /**
     * Builds choose_lyrics_provider for case 21. German 2187 plus 66 ends at 2252, and
     * clear_search starts at 2254.
     */
    private final Object createChooseLyricsProviderString() {
        Set rawData = MainActivityHelpers.singletonQualifierSet("de");
        // German, 66 bytes from 2187, right after channel_count's German span, which ends at 2185.
        ResourceItem resourceItem = new ResourceItem(rawData, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2187L, 66L);
        Set rawData2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(rawData2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2247L, 66L);
        Set rawData3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(rawData3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2271L, 70L);
        Set rawData4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(rawData4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2483L, 70L);
        Set rawData5 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem5 = new ResourceItem(rawData5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3839L, 110L);
        Set rawData6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(rawData6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2063L, 58L);
        Set rawData7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(rawData7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2215L, 66L);
        Set rawData8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(rawData8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2355L, 66L);
        Set rawData9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(rawData9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2411L, 62L);
        Set rawData10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(rawData10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2195L, 66L);
        Set rawData11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(rawData11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2392L, 66L);
        Set rawData12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(rawData12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3115L, 94L);
        Set rawData13 = MainActivityHelpers.singletonQualifierSet("th");
        // Thai, 134 bytes, the longest variant of this key.
        ResourceItem resourceItem13 = new ResourceItem(rawData13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3719L, 134L);
        Set rawData14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(rawData14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2171L, 70L);
        Set rawData15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(rawData15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2535L, 70L);
        Set rawData16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Hong Kong at 2019 with 54 bytes, the same as Taiwan.
        ResourceItem resourceItem16 = new ResourceItem(rawData16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2019L, 54L);
        Set rawData17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(rawData17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2019L, 54L);
        Set rawData18 = MainActivityHelpers.singletonQualifierSet("zh");
        // Plain Chinese at 2015, four before the regional entries.
        ResourceItem resourceItem18 = new ResourceItem(rawData18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2015L, 54L);
        Set rawData19 = EmptySet.INSTANCE;
        // Default 2076 plus 62 ends at 2137. clear_search's default span starts at 2139.
        ResourceItem resourceItem19 = new ResourceItem(rawData19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2076L, 62L);
        Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19});
        // Returns choose_lyrics_provider.
        return new StringResource("string:choose_lyrics_provider", "choose_lyrics_provider", items);
    }

    /**
     * Builds clear for case 22. German 2295 plus 25 ends at 2319, and close_lyrics starts at 2321.
     */
    private final Object createClearString() {
        Set rawData = MainActivityHelpers.singletonQualifierSet("de");
        // German, 25 bytes from 2295, following clear_search's German span, which ends at 2293.
        ResourceItem resourceItem = new ResourceItem(rawData, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2295L, 25L);
        Set rawData2 = MainActivityHelpers.singletonQualifierSet("es");
        // Spanish starts at 2359. clear_search's Spanish span ends at 2357, so the one-byte
        // spacing also holds in that file.
        ResourceItem resourceItem2 = new ResourceItem(rawData2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2359L, 21L);
        Set rawData3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(rawData3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2391L, 25L);
        Set rawData4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(rawData4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2603L, 29L);
        Set rawData5 = MainActivityHelpers.singletonQualifierSet("hi");
        // Hindi, 49 bytes from 4019.
        ResourceItem resourceItem5 = new ResourceItem(rawData5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4019L, 49L);
        Set rawData6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(rawData6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2163L, 21L);
        Set rawData7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(rawData7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2327L, 25L);
        Set rawData8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(rawData8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2467L, 21L);
        Set rawData9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(rawData9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2519L, 25L);
        Set rawData10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(rawData10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2315L, 25L);
        Set rawData11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(rawData11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2500L, 21L);
        Set rawData12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(rawData12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3267L, 37L);
        Set rawData13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(rawData13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3923L, 29L);
        Set rawData14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(rawData14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2287L, 25L);
        Set rawData15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(rawData15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2651L, 21L);
        // Hong Kong at 2111 with 21 bytes, matching Taiwan.
        Set rawData16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem resourceItem16 = new ResourceItem(rawData16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2111L, 21L);
        Set rawData17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(rawData17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2111L, 21L);
        // Plain Chinese at 2107, four bytes earlier.
        Set rawData18 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem18 = new ResourceItem(rawData18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2107L, 21L);
        Set rawData19 = EmptySet.INSTANCE;
        // Default 2176 plus 21 ends at 2196. close_lyrics's default span begins at 2198.
        ResourceItem resourceItem19 = new ResourceItem(rawData19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2176L, 21L);
        Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19});
        // Returns clear.
        return new StringResource("string:clear", "clear", items);
    }

    /**
     * Builds analysis_complete for case 23. German 875 plus 41 ends at 915, and this German span
     * itself starts right after albums, whose German span ends at 873.
     */
    private final Object createAnalysisCompleteString() {
        Set rawData = MainActivityHelpers.singletonQualifierSet("de");
        // German, 41 bytes from 875.
        ResourceItem resourceItem = new ResourceItem(rawData, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 875L, 41L);
        Set rawData2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(rawData2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 895L, 37L);
        Set rawData3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(rawData3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 923L, 37L);
        Set rawData4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(rawData4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1071L, 37L);
        Set rawData5 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem5 = new ResourceItem(rawData5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 1959L, 61L);
        Set rawData6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(rawData6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 811L, 41L);
        Set rawData7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(rawData7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 899L, 41L);
        Set rawData8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(rawData8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1039L, 41L);
        Set rawData9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(rawData9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1023L, 37L);
        Set rawData10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(rawData10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 827L, 45L);
        Set rawData11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(rawData11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 923L, 37L);
        Set rawData12 = MainActivityHelpers.singletonQualifierSet("ru");
        // Russian, 65 bytes from 1287.
        ResourceItem resourceItem12 = new ResourceItem(rawData12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1287L, 65L);
        Set rawData13 = MainActivityHelpers.singletonQualifierSet("th");
        // Thai, 77 bytes, the longest variant of this key.
        ResourceItem resourceItem13 = new ResourceItem(rawData13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 1971L, 77L);
        Set rawData14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(rawData14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 855L, 45L);
        Set rawData15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(rawData15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1087L, 49L);
        Set rawData16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Hong Kong, Taiwan and plain Chinese all use 771/37 for this key, one of the cases where
        // the three zh spans coincide.
        ResourceItem resourceItem16 = new ResourceItem(rawData16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 771L, 37L);
        Set rawData17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(rawData17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 771L, 37L);
        Set rawData18 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem18 = new ResourceItem(rawData18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 771L, 37L);
        Set rawData19 = EmptySet.INSTANCE;
        // Default at 803 with 37 bytes. albums's default span, 780 plus 22, ends at 801.
        ResourceItem resourceItem19 = new ResourceItem(rawData19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 803L, 37L);
        Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19});
        // Returns analysis_complete.
        return new StringResource("string:analysis_complete", "analysis_complete", items);
    }

    /**
     * Builds clear_search for case 24. German 2254 plus 40 ends at 2293, and clear starts at 2295.
     */
    private final Object createClearSearchString() {
        Set rawData = MainActivityHelpers.singletonQualifierSet("de");
        // German, 40 bytes from 2254, following choose_lyrics_provider's German span, which ends
        // at 2252.
        ResourceItem resourceItem = new ResourceItem(rawData, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2254L, 40L);
        Set rawData2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(rawData2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2314L, 44L);
        Set rawData3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(rawData3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2342L, 48L);
        Set rawData4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(rawData4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2554L, 48L);
        Set rawData5 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem5 = new ResourceItem(rawData5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3950L, 68L);
        Set rawData6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(rawData6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2122L, 40L);
        Set rawData7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(rawData7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2282L, 44L);
        Set rawData8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(rawData8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2422L, 44L);
        Set rawData9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(rawData9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2474L, 44L);
        Set rawData10 = MainActivityHelpers.singletonQualifierSet("pl");
        // Polish, 52 bytes, the longest variant of this key apart from Hindi and Thai at 68.
        ResourceItem resourceItem10 = new ResourceItem(rawData10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2262L, 52L);
        Set rawData11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(rawData11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2459L, 40L);
        Set rawData12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(rawData12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3210L, 56L);
        Set rawData13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(rawData13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3854L, 68L);
        Set rawData14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(rawData14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2242L, 44L);
        Set rawData15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(rawData15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2606L, 44L);
        Set rawData16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Hong Kong at 2074 with 36 bytes, matching Taiwan.
        ResourceItem resourceItem16 = new ResourceItem(rawData16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2074L, 36L);
        Set rawData17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(rawData17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2074L, 36L);
        Set rawData18 = MainActivityHelpers.singletonQualifierSet("zh");
        // Plain Chinese at 2070, four before the regional entries.
        ResourceItem resourceItem18 = new ResourceItem(rawData18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2070L, 36L);
        Set rawData19 = EmptySet.INSTANCE;
        // Default 2139 plus 36 ends at 2174. clear's default span starts at 2176.
        ResourceItem resourceItem19 = new ResourceItem(rawData19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2139L, 36L);
        Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19});
        // Returns clear_search.
        return new StringResource("string:clear_search", "clear_search", items);
    }

    /**
     * Builds close for case 25. German 2370 plus 29 ends at 2398, and data_saver starts at 2400.
     */
    private final Object createCloseString() {
        Set rawData = MainActivityHelpers.singletonQualifierSet("de");
        // German, 29 bytes from 2370, after close_lyrics's German span, which ends at 2368.
        ResourceItem resourceItem = new ResourceItem(rawData, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2370L, 29L);
        Set rawData2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(rawData2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2418L, 21L);
        Set rawData3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(rawData3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2462L, 21L);
        Set rawData4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(rawData4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2682L, 29L);
        Set rawData5 = MainActivityHelpers.singletonQualifierSet("hi");
        // Hindi, 45 bytes from 4150.
        ResourceItem resourceItem5 = new ResourceItem(rawData5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4150L, 45L);
        Set rawData6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(rawData6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2222L, 21L);
        Set rawData7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(rawData7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2390L, 21L);
        Set rawData8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(rawData8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2534L, 25L);
        Set rawData9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(rawData9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2586L, 21L);
        Set rawData10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(rawData10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2382L, 25L);
        Set rawData11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(rawData11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2563L, 21L);
        Set rawData12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(rawData12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3374L, 33L);
        Set rawData13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(rawData13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4022L, 25L);
        Set rawData14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(rawData14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2354L, 21L);
        Set rawData15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(rawData15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2726L, 21L);
        // Hong Kong at 2170 with 21 bytes, matching Taiwan.
        Set rawData16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem resourceItem16 = new ResourceItem(rawData16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2170L, 21L);
        Set rawData17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(rawData17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2170L, 21L);
        // Plain Chinese at 2166, four bytes earlier.
        Set rawData18 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem18 = new ResourceItem(rawData18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2166L, 21L);
        Set rawData19 = EmptySet.INSTANCE;
        // Default 2235 plus 21 ends at 2255. data_saver's default span begins at 2257.
        ResourceItem resourceItem19 = new ResourceItem(rawData19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2235L, 21L);
        Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19});
        // Returns close.
        return new StringResource("string:close", "close", items);
    }

    /**
     * Builds close_lyrics for case 26. German 2321 plus 48 ends at 2368, and close starts at 2370.
     */
    private final Object createCloseLyricsString() {
        Set rawData = MainActivityHelpers.singletonQualifierSet("de");
        // German, 48 bytes from 2321, directly after clear's German span, which ends at 2319.
        ResourceItem resourceItem = new ResourceItem(rawData, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2321L, 48L);
        Set rawData2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(rawData2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2381L, 36L);
        Set rawData3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(rawData3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2417L, 44L);
        Set rawData4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(rawData4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2633L, 48L);
        Set rawData5 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem5 = new ResourceItem(rawData5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4069L, 80L);
        Set rawData6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(rawData6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2185L, 36L);
        Set rawData7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(rawData7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2353L, 36L);
        Set rawData8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(rawData8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2489L, 44L);
        Set rawData9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(rawData9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2545L, 40L);
        Set rawData10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(rawData10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2341L, 40L);
        Set rawData11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(rawData11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2522L, 40L);
        Set rawData12 = MainActivityHelpers.singletonQualifierSet("ru");
        // Russian and Thai both need 68 bytes, against 36 to 52 for most other languages.
        ResourceItem resourceItem12 = new ResourceItem(rawData12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3305L, 68L);
        Set rawData13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(rawData13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3953L, 68L);
        Set rawData14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(rawData14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2313L, 40L);
        Set rawData15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(rawData15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2673L, 52L);
        Set rawData16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Hong Kong at 2133 with 36 bytes, matching Taiwan.
        ResourceItem resourceItem16 = new ResourceItem(rawData16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2133L, 36L);
        Set rawData17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(rawData17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2133L, 36L);
        Set rawData18 = MainActivityHelpers.singletonQualifierSet("zh");
        // Plain Chinese at 2129, four before the regional files.
        ResourceItem resourceItem18 = new ResourceItem(rawData18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2129L, 36L);
        Set rawData19 = EmptySet.INSTANCE;
        // Default 2198 plus 36 ends at 2233. close's default span starts at 2235.
        ResourceItem resourceItem19 = new ResourceItem(rawData19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2198L, 36L);
        Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19});
        // Returns close_lyrics.
        return new StringResource("string:close_lyrics", "close_lyrics", items);
    }

    /**
     * Builds data_saver for case 27. Every variant is 34 bytes except Korean at 42. German 2400
     * plus 34 ends at 2433, and decrease_lyrics_offset starts at 2435.
     */
    private final Object createDataSaverString() {
        Set rawData = MainActivityHelpers.singletonQualifierSet("de");
        // German, 34 bytes from 2400, after close's German span, which ends at 2398.
        ResourceItem resourceItem = new ResourceItem(rawData, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2400L, 34L);
        Set rawData2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(rawData2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2440L, 34L);
        Set rawData3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(rawData3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2484L, 34L);
        Set rawData4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(rawData4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2712L, 34L);
        Set rawData5 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem5 = new ResourceItem(rawData5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4196L, 34L);
        Set rawData6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(rawData6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2244L, 34L);
        Set rawData7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(rawData7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2412L, 34L);
        Set rawData8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(rawData8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2560L, 34L);
        Set rawData9 = MainActivityHelpers.singletonQualifierSet("ko");
        // Korean, 42 bytes, the only length of this key that isn't 34.
        ResourceItem resourceItem9 = new ResourceItem(rawData9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2608L, 42L);
        Set rawData10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(rawData10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2408L, 34L);
        Set rawData11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(rawData11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2585L, 34L);
        Set rawData12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(rawData12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3408L, 34L);
        Set rawData13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(rawData13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4048L, 34L);
        Set rawData14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(rawData14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2376L, 34L);
        Set rawData15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(rawData15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2748L, 34L);
        // Hong Kong at 2192, matching Taiwan.
        Set rawData16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem resourceItem16 = new ResourceItem(rawData16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2192L, 34L);
        Set rawData17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(rawData17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2192L, 34L);
        // Plain Chinese at 2188, four bytes earlier.
        Set rawData18 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem18 = new ResourceItem(rawData18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2188L, 34L);
        Set rawData19 = EmptySet.INSTANCE;
        // Default 2257 plus 34 ends at 2290. decrease_lyrics_offset's default span starts at 2292.
        ResourceItem resourceItem19 = new ResourceItem(rawData19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2257L, 34L);
        Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19});
        // Returns data_saver.
        return new StringResource("string:data_saver", "data_saver", items);
    }

    /**
     * Builds decrease_lyrics_offset for case 28, the highest explicit id. Every variant is 62
     * bytes except Korean at 66. German 2435 plus 62 ends at 2496, and default_replay_holder in
     * the default branch starts at 2498.
     */
    private final Object createDecreaseLyricsOffsetString() {
        Set rawData = MainActivityHelpers.singletonQualifierSet("de");
        // German, 62 bytes from 2435, right after data_saver's German span, which ends at 2433.
        ResourceItem resourceItem = new ResourceItem(rawData, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2435L, 62L);
        Set rawData2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(rawData2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2475L, 62L);
        Set rawData3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(rawData3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 2519L, 62L);
        Set rawData4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(rawData4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 2747L, 62L);
        Set rawData5 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem5 = new ResourceItem(rawData5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4231L, 62L);
        Set rawData6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(rawData6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2279L, 62L);
        Set rawData7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(rawData7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2447L, 62L);
        Set rawData8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(rawData8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 2595L, 62L);
        Set rawData9 = MainActivityHelpers.singletonQualifierSet("ko");
        // Korean, 66 bytes, the one length here that isn't 62.
        ResourceItem resourceItem9 = new ResourceItem(rawData9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 2651L, 66L);
        Set rawData10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(rawData10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2443L, 62L);
        Set rawData11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(rawData11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 2620L, 62L);
        Set rawData12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(rawData12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 3443L, 62L);
        Set rawData13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(rawData13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4083L, 62L);
        Set rawData14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(rawData14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2411L, 62L);
        Set rawData15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(rawData15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 2783L, 62L);
        Set rawData16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Hong Kong at 2227, the same as Taiwan.
        ResourceItem resourceItem16 = new ResourceItem(rawData16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2227L, 62L);
        Set rawData17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(rawData17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2227L, 62L);
        Set rawData18 = MainActivityHelpers.singletonQualifierSet("zh");
        // Plain Chinese at 2223, four before the regional entries.
        ResourceItem resourceItem18 = new ResourceItem(rawData18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2223L, 62L);
        Set rawData19 = EmptySet.INSTANCE;
        // Default 2292 plus 62 ends at 2353. default_replay_holder's default span starts at 2355.
        ResourceItem resourceItem19 = new ResourceItem(rawData19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2292L, 62L);
        // The last nineteen-item set. Like every other here, it is built new on each call and
        // handed straight to StringResource.
        Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19});
        // Returns decrease_lyrics_offset, with key decrease_lyrics_offset after the string:
        // prefix.
        return new StringResource("string:decrease_lyrics_offset", "decrease_lyrics_offset", items);
    }
}
