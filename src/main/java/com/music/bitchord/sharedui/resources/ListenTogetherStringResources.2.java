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

// Builds the resource entries for the "jam unnamed" and "manage" listen-together
// strings, with their per-language item locations and sizes.
public final class ListenTogetherStringResources implements Function0 {

  /**
   * Builds the "jam unnamed" string resource: one item per translated locale plus the unqualified
   * default. Each item gives where the text sits in that locale's strings file.
   */
  private final Object createListenTogetherJamUnnamedResource() {
    Set set = MainActivityHelpers.singletonQualifierSet("de");

    // The two numbers are the byte offset and byte length of this string's entry in the German
    // strings file. This item reads bytes 3617 through 3675 (3617 + 59 − 1). They are absolute
    // positions, so any edit that moves or resizes earlier entries in that file makes them wrong,
    // and they must be taken again from the regenerated file.
    ResourceItem de = new ResourceItem(set, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3617L, 59L);

    Set set2 = MainActivityHelpers.singletonQualifierSet("es");

    ResourceItem es = new ResourceItem(set2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3637L, 59L);

    Set set3 = MainActivityHelpers.singletonQualifierSet("fr");

    ResourceItem fr = new ResourceItem(set3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3709L, 55L);

    Set set4 = MainActivityHelpers.singletonQualifierSet("he");

    ResourceItem he = new ResourceItem(set4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4045L, 67L);

    Set set5 = MainActivityHelpers.singletonQualifierSet("hi");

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

    ResourceItem th = new ResourceItem(set13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5841L, 95L);

    Set set14 = MainActivityHelpers.singletonQualifierSet("tr");

    ResourceItem tr = new ResourceItem(set14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3593L, 59L);

    Set set15 = MainActivityHelpers.singletonQualifierSet("vi");

    ResourceItem vi = new ResourceItem(set15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3997L, 59L);

    // Hong Kong Chinese needs both a language and a region qualifier, which languageSet cannot
    // express, so the set is built by hand. The extra region qualifier lets a zh-HK locale match
    // this item more closely than the plain zh item.
    Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{(Qualifier)new LanguageQualifier("zh"), (Qualifier)new RegionQualifier("HK")});

    ResourceItem zh_rHK = new ResourceItem(set16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3277L, 47L);

    // Taiwan Chinese uses the same language-plus-region form as Hong Kong, so a zh-TW locale
    // matches this item more closely than the plain zh item.
    Set set17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{(Qualifier)new LanguageQualifier("zh"), (Qualifier)new RegionQualifier("TW")});

    ResourceItem zh_rTW = new ResourceItem(set17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3277L, 47L);

    Set set18 = MainActivityHelpers.singletonQualifierSet("zh");

    ResourceItem zh = new ResourceItem(set18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3273L, 47L);

    // An item with no qualifiers is the default, used when no language entry matches the current
    // locale. Without it, such locales find no match for this string.
    EmptySet set19 = EmptySet.INSTANCE;

    ResourceItem base = new ResourceItem(set19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3377L, 59L);

    // Each item points at this one key's bytes in a different locale file. Every path differs, so
    // toSet keeps all nineteen items and none collapse as duplicates.
    return new StringResource("string:listen_together_jam_unnamed", ArraysKt___ArraysKt.toSet(new ResourceItem[] { de, es, fr, he, hi, id, it, ja, ko, pl, pt, ru, th, tr, vi, zh_rHK, zh_rTW, zh, base }));
  }

  /**
   * Follows the same layout as the jam-unnamed resource, but with offsets pointing at the "manage"
   * entry. Byte lengths vary by language because the stored text differs, for example 42 bytes in
   * German and 70 in Hindi.
   */
  private final Object createListenTogetherManageResource() {
    Set set = MainActivityHelpers.singletonQualifierSet("de");

    ResourceItem de = new ResourceItem(set, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3721L, 42L);

    Set set2 = MainActivityHelpers.singletonQualifierSet("es");

    ResourceItem es = new ResourceItem(set2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3741L, 46L);

    Set set3 = MainActivityHelpers.singletonQualifierSet("fr");

    ResourceItem fr = new ResourceItem(set3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3809L, 38L);

    Set set4 = MainActivityHelpers.singletonQualifierSet("he");

    ResourceItem he = new ResourceItem(set4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4169L, 46L);

    Set set5 = MainActivityHelpers.singletonQualifierSet("hi");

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

    ResourceItem ru = new ResourceItem(set12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5001L, 58L);

    Set set13 = MainActivityHelpers.singletonQualifierSet("th");

    ResourceItem th = new ResourceItem(set13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5997L, 54L);

    Set set14 = MainActivityHelpers.singletonQualifierSet("tr");

    ResourceItem tr = new ResourceItem(set14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3705L, 38L);

    Set set15 = MainActivityHelpers.singletonQualifierSet("vi");

    ResourceItem vi = new ResourceItem(set15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4101L, 46L);

    Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{(Qualifier)new LanguageQualifier("zh"), (Qualifier)new RegionQualifier("HK")});

    ResourceItem zh_rHK = new ResourceItem(set16, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3373L, 38L);

    Set set17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{(Qualifier)new LanguageQualifier("zh"), (Qualifier)new RegionQualifier("TW")});

    ResourceItem zh_rTW = new ResourceItem(set17, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3373L, 38L);

    Set set18 = MainActivityHelpers.singletonQualifierSet("zh");

    ResourceItem zh = new ResourceItem(set18, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3369L, 38L);

    EmptySet set19 = EmptySet.INSTANCE;

    ResourceItem base = new ResourceItem(set19, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3481L, 38L);

    // The item set must list the same locales as the jam-unnamed resource. A locale left out here
    // would fall back to the unqualified default for this string only.
    return new StringResource("string:listen_together_manage", ArraysKt___ArraysKt.toSet(new ResourceItem[] { de, es, fr, he, hi, id, it, ja, ko, pl, pt, ru, th, tr, vi, zh_rHK, zh_rTW, zh, base }));
  }
}
