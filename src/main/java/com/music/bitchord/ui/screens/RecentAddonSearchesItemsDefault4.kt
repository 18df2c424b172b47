/*
 * Renders one row of a lazy list for a given index by switching on classId: a recent-search row
 * built node by node with an icon, the query text and a circular remove button, an app language
 * row, a translation language row, a notice row, or a suggestion row. The constructor's untyped
 * onClick and onRemove are cast differently in each branch, so the caller must pair each classId
 * with values of the matching types. Every branch first folds the item and index into a dirty mask
 * and skips to the group end when nothing is reported changed. Otherwise it caches its click
 * lambdas in the composer's remembered slots before emitting the row.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.compat.ImageKt
import androidx.compose.foundation.layout.Arrangement
import com.music.bitchord.compat.BoxKt
import androidx.compose.foundation.layout.LayoutWeightElement
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.RowKt
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.InlineClassHelperKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import com.music.bitchord.compat.RoundedCornerShapeKt
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.IconKt
import com.music.bitchord.compat.TextKt
import androidx.compose.material3.Typography
import com.music.bitchord.compat.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.compat.BlurKt
import androidx.compose.ui.node.ComposeUiNode

import coil.size.Dimension

import com.music.bitchord.compat.LifecyclesKt

import com.music.bitchord.account.PanelNotice
import com.music.bitchord.data.lyrics.TranslationLanguage
import com.music.bitchord.sharedui.resources.String1_commonMainKt
import com.music.bitchord.ui.components.AppLanguage
import com.music.bitchord.ui.components.AppLanguageDialogKt
import com.music.bitchord.ui.components.CommonKt
import com.music.bitchord.ui.components.TranslationLanguageDialogKt
import com.music.bitchord.ui.components.UpdateAvailableDialogKt

import com.music.bitchord.compat.CloseableKt
import com.music.bitchord.compat.JvmClassMappingKt

import org.jetbrains.compose.resources.StringResource

/**
 * Acts as the item content lambda of a lazy list: the list calls invoke with its item scope, the
 * item index, the composer and the caller's change mask, and items[index] is read and cast to the
 * type the branch expects. The role of each field depends on classId: in branch 1 onClick is the
 * current app language tag, in branch 2 onRemove is a State holding the selected code, and in
 * branch 3 onClick is a State of read notice ids while onRemove is a MutableState.
 */
class RecentAddonSearchesItemsDefault4(val items: List<Any?>, val onClick: Any?, val onRemove: Any?, val classId: Int) : Function4<LazyItemScopeImpl, Int, ComposerImpl, Int, Unit> {
   @Suppress("UNCHECKED_CAST")
   override operator fun invoke(item: LazyItemScopeImpl, index: Int, `$composer`: ComposerImpl, `$changed`: Int) {
      // classId 0 through 3 pick fixed layouts; any other value, including a negative one, uses
      // the suggestion row in the else branch.
      when (classId) {
         0 -> {
            // The generic parameters are unchecked, so a lambda with the wrong argument type fails
            // only when it is invoked; a value that is not a Function1 at all throws
            // ClassCastException here.
            val onRemoveSearch = onRemove as Function1<String, Unit>;
            val onClickSearch = onClick as Function1<String, Unit>;
            var `$dirty`: Int;
            // If the bits masked by 6 are empty, the caller has not said whether item changed, so
            // the composer compares it and sets 4 for changed or 2 for unchanged; otherwise the
            // caller's bits are kept.
            if ((`$changed` and 6) == 0) {
               `$dirty` = (if (`$composer`.changed(item)) 4 else 2) or `$changed`;
            } else {
               `$dirty` = `$changed`;
            }
            // The same is done for index in the bits masked by 48: 32 marks a changed index and 16
            // an unchanged one.
            if ((`$changed` and 48) == 0) {
               `$dirty` = `$dirty` or (if (`$composer`.changed(index)) 32 else 16);
            }

            // 146 is 2 + 16 + 128, so the masked value equals it only when item and index are both
            // unchanged, bit 128 is set and bit 1 is clear, which makes the first argument false.
            // Example: dirty 146 gives false, while a changed index (32 set, 16 clear) masks to
            // 130 and gives true.
            if (`$composer`.shouldExecute((`$dirty` and 147) != 146, `$dirty` and 1)) {
               // items must hold Strings for this classId; another element type throws
               // ClassCastException, and an index outside items throws IndexOutOfBoundsException.
               val label = items.get(index) as String;
               `$composer`.startReplaceGroup(-1800489094);
               val companion = Modifier.Companion;
               val fillWidth = SizeKt.fillMaxWidth(companion, 1.0F);
               // The click lambda is rebuilt when the callback or the label differs from the last
               // composition, so a row reused for another query gets a lambda built with the new
               // label; otherwise the stored instance is reused and the clickable modifier
               // receives the same lambda.
               val clickChanged = `$composer`.changed(onClickSearch) or `$composer`.changed(label);
               var clickAction = `$composer`.rememberedValue();
               // Empty marks a slot that has never been written, as on first composition.
               if (clickChanged || clickAction === Composer.Companion.Empty) {
                  clickAction = SearchSuggestionClickAction(1, label, onClickSearch);
                  `$composer`.updateRememberedValue(clickAction);
               }
               val clickableRow = ImageKt.`clickable_oSLSa3U$default`(fillWidth, false, null, null,
                  clickAction as Function0<Unit>, 15);
               val paddedRow = OffsetKt.padding_qDBjuR0(clickableRow, CommonKt.PAGE_GUTTER, 6.0F, 8.0F, 6.0F);

               // Row node: history icon, query text and the remove button
               val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Companion.CenterVertically, `$composer`, 48);
               // The key hash, composition locals and materialized modifier are read before the
               // node starts, so they reflect this row's position in the composer.
               val rowKeyHash = `$composer`.compositeKeyHashCode.hashCode();
               val rowLocals = `$composer`.currentCompositionLocalScope();
               val rowModifier = ComposeUiFlags.materializeModifier(`$composer`, paddedRow);
               val constructor = ComposeUiNode.Companion.Constructor;
               // On first composition inserting is true and a new layout node is created; on
               // recomposition the existing node is reused, and the updaters below then apply the
               // policy, locals, key hash and modifier to whichever node is current.
               `$composer`.startReusableNode();
               if (`$composer`.inserting) {
                  `$composer`.createNode(constructor);
               } else {
                  `$composer`.useNode();
               }

               val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy;
               Updater.set_impl(`$composer`, rowPolicy, setMeasurePolicy);
               val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals;
               Updater.set_impl(`$composer`, rowLocals, setLocals);
               val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
               Updater.init_impl(`$composer`, rowKeyHash, setKeyHash);
               val nodeAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion;
               Updater.reconcile_impl(`$composer`, nodeAssertion);
               val setModifier = ComposeUiNode.Companion.SetModifier;
               Updater.set_impl(`$composer`, rowModifier, setModifier);

               val historyIcon = LifecyclesKt.getHistory();
               val localColorScheme = ColorSchemeKt.LocalColorScheme;
               val historyTint = (`$composer`.consume(localColorScheme) as ColorScheme).onSurfaceVariant;
               // A null content description marks this icon as decorative; its tint follows the
               // theme's onSurfaceVariant.
               IconKt.Icon_ww6aTOc(historyIcon, null, SizeKt.size_3ABfNKs(companion, 22.0F), historyTint, `$composer`,
                  432, 0);
               OffsetKt.Spacer(`$composer`, SizeKt.width_3ABfNKs(companion, 16.0F));
               val titleMedium = (`$composer`.consume(TypographyKt.LocalTypography) as Typography).titleMedium;
               val onBackground = (`$composer`.consume(localColorScheme) as ColorScheme).onBackground;
               // The weight is the constant 1.0, so this check never throws.
               if (!(1.0F > 0.0)) {
                  InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
               }
               // Weight 1 with fill true gives the text all the width left after the 22 icon, the
               // 16 spacer and the 40 remove box, so long queries stay inside that space instead
               // of pushing the button out of the row.
               TextKt.Text__4IGK_g(label, LayoutWeightElement(1.0F, true), onBackground, 0L, null, 0L, null,
                  null, 0L, 2, false, 1, 0, null, titleMedium, `$composer`, 0, 3120, 55288);

               // clip comes before clickable, so the click indication is confined to the 40
               // circle.
               val removeBox = BlurKt.clip(SizeKt.size_3ABfNKs(companion, 40.0F),
                  RoundedCornerShapeKt.CircleShape);
               // This second rememberedValue call reads the slot after the click action's, so the
               // two remember blocks must keep this order and both must run on every pass through
               // this branch.
               val removeChanged = `$composer`.changed(onRemoveSearch) or `$composer`.changed(label);
               var removeAction = `$composer`.rememberedValue();
               if (removeChanged || removeAction === Composer.Companion.Empty) {
                  removeAction = SearchSuggestionClickAction(2, label, onRemoveSearch);
                  `$composer`.updateRememberedValue(removeAction);
               }
               val clickableBox = ImageKt.`clickable_oSLSa3U$default`(removeBox, false, null, null,
                  removeAction as Function0<Unit>, 15);

               // Box node holding the close icon
               val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false);
               val boxKeyHash = `$composer`.compositeKeyHashCode.hashCode();
               val boxLocals = `$composer`.currentCompositionLocalScope();
               val boxModifier = ComposeUiFlags.materializeModifier(`$composer`, clickableBox);
               `$composer`.startReusableNode();
               if (`$composer`.inserting) {
                  `$composer`.createNode(constructor);
               } else {
                  `$composer`.useNode();
               }

               Updater.set_impl(`$composer`, boxPolicy, setMeasurePolicy);
               Updater.set_impl(`$composer`, boxLocals, setLocals);
               Updater.init_impl(`$composer`, boxKeyHash, setKeyHash);
               Updater.reconcile_impl(`$composer`, nodeAssertion);
               Updater.set_impl(`$composer`, boxModifier, setModifier);

               // The label is passed as the format argument, so the remove button's content
               // description names the query it removes.
               val removeArgs = arrayOf<Any>(label);
               val closeIcon = Dimension.getClose();
               val removeDescription = JvmClassMappingKt.stringResource(
                  String1_commonMainKt.`recent_search_remove$delegate`.value as StringResource,
                  removeArgs, `$composer`);
               val closeTint = (`$composer`.consume(localColorScheme) as ColorScheme).onSurfaceVariant;
               IconKt.Icon_ww6aTOc(closeIcon, removeDescription, SizeKt.size_3ABfNKs(companion, 18.0F), closeTint, `$composer`,
                  384, 0);
               // Groups close innermost first: the box node, then the row node, then the replace
               // group opened at the start of this branch.
               `$composer`.end(true);
               `$composer`.end(true);
               `$composer`.end(false);
            } else {
               // When skipped, the previously emitted row stays as it is and no lambdas are
               // rebuilt.
               `$composer`.skipToGroupEnd();
            }
         }

         1 -> {
            // Here onRemove is the selection callback and onClick the tag of the current app
            // language.
            val onSelect = onRemove as Function0<Unit>;
            var `$dirty`: Int;
            if ((`$changed` and 6) == 0) {
               `$dirty` = (if (`$composer`.changed(item)) 4 else 2) or `$changed`;
            } else {
               `$dirty` = `$changed`;
            }
            if ((`$changed` and 48) == 0) {
               `$dirty` = `$dirty` or (if (`$composer`.changed(index)) 32 else 16);
            }

            if (`$composer`.shouldExecute((`$dirty` and 147) != 146, `$dirty` and 1)) {
               val language = items.get(index) as AppLanguage;
               `$composer`.startReplaceGroup(1471168005);
               UpdateAvailableDialogKt.AlertRule(null, `$composer`, 0, 1);
               // Only the language side is normalized, and equals is case-sensitive, so a match
               // needs onClick to equal the normalized tag exactly.
               val selected = CloseableKt.normalizeAppTag(language.tag).equals(onClick as String);
               // The select action holds the language and callback and is rebuilt when either
               // changes.
               val languageChanged = `$composer`.changed(language) or `$composer`.changed(onSelect);
               var selectAction = `$composer`.rememberedValue();
               if (languageChanged || selectAction === Composer.Companion.Empty) {
                  selectAction = ItemClickAction(language, onSelect, 1);
                  `$composer`.updateRememberedValue(selectAction);
               }

               AppLanguageDialogKt.LanguageRow(language, selected, selectAction as Function0<Unit>, `$composer`, 0);
               `$composer`.end(false);
            } else {
               `$composer`.skipToGroupEnd();
            }
         }

         2 -> {
            // In this branch onClick is the selection callback and onRemove a State whose value is
            // the selected translation code.
            val onSelect = onClick as Function0<Unit>;
            var `$dirty`: Int;
            if ((`$changed` and 6) == 0) {
               `$dirty` = (if (`$composer`.changed(item)) 4 else 2) or `$changed`;
            } else {
               `$dirty` = `$changed`;
            }
            if ((`$changed` and 48) == 0) {
               `$dirty` = `$dirty` or (if (`$composer`.changed(index)) 32 else 16);
            }

            if (`$composer`.shouldExecute((`$dirty` and 147) != 146, `$dirty` and 1)) {
               // Each element is a Pair of a TranslationLanguage and the name shown as the main
               // text.
               val entry = items.get(index) as Pair<*, *>;
               `$composer`.startReplaceGroup(-929340126);
               val language = entry.first as TranslationLanguage;
               val displayName = entry.second as String;
               var secondaryName: String? = null;
               UpdateAvailableDialogKt.AlertRule(null, `$composer`, 0, 1);
               val fallbackName = language.fallbackName;
               val code = language.code;
               // Show the fallback name only when it differs from the display name
               if (!fallbackName.equals(displayName, ignoreCase = true)) {
                  secondaryName = fallbackName;
               }
               // secondaryName is null only when the names matched, and then the language code
               // takes its place.
               if (secondaryName == null) {
                  secondaryName = code;
               }

               // The comparison ignores case, and a null state value does not match a non-null
               // code. Reading the state value here makes rows recompose when the selected code
               // changes.
               val selected = ((onRemove as State<*>).value as String?).equals(code, true);
               // changedInstance compares language by reference, so a new but equal
               // TranslationLanguage object still rebuilds the action.
               val languageChanged = `$composer`.changedInstance(language) or `$composer`.changed(onSelect);
               var selectAction = `$composer`.rememberedValue();
               if (languageChanged || selectAction === Composer.Companion.Empty) {
                  selectAction = ItemClickAction(language, onSelect, 3);
                  `$composer`.updateRememberedValue(selectAction);
               }

               TranslationLanguageDialogKt.LanguageChoiceRow(displayName, secondaryName, selected,
                  selectAction as Function0<Unit>, `$composer`, 0);
               `$composer`.end(false);
            } else {
               `$composer`.skipToGroupEnd();
            }
         }

         // Here onClick is a State holding the set of read notice ids and onRemove a MutableState
         // handed to the open action.
         3 -> {
            var `$dirty`: Int;
            if ((`$changed` and 6) == 0) {
               `$dirty` = (if (`$composer`.changed(item)) 4 else 2) or `$changed`;
            } else {
               `$dirty` = `$changed`;
            }
            if ((`$changed` and 48) == 0) {
               `$dirty` = `$dirty` or (if (`$composer`.changed(index)) 32 else 16);
            }

            if (`$composer`.shouldExecute((`$dirty` and 147) != 146, `$dirty` and 1)) {
               val notice = items.get(index) as PanelNotice;
               `$composer`.startReplaceGroup(-364299284);
               // A notice is unread when its id is missing from the set. Example: with read ids
               // {a, b}, notice c is unread and notice a is not.
               val unread = !((onClick as State<*>).value as Set<*>).contains(notice.id);
               // Only the notice decides whether the open action is rebuilt.
               val noticeChanged = `$composer`.changed(notice);
               var openAction = `$composer`.rememberedValue();
               if (noticeChanged || openAction === Composer.Companion.Empty) {
                  openAction = ItemClickAction(notice, onRemove as MutableState<*>, 11);
                  `$composer`.updateRememberedValue(openAction);
               }

               NoticeRow(notice, unread, openAction as Function0<Unit>, `$composer`, 0);
               `$composer`.end(false);
            } else {
               `$composer`.skipToGroupEnd();
            }
         }

         else -> {
            // In the fallback branch onClick is the pick callback and onRemove is passed untyped
            // to the second action.
            val secondaryAction = onRemove;
            val onPick = onClick as Function1<String, Unit>;
            var `$dirty`: Int;
            if ((`$changed` and 6) == 0) {
               `$dirty` = (if (`$composer`.changed(item)) 4 else 2) or `$changed`;
            } else {
               `$dirty` = `$changed`;
            }
            if ((`$changed` and 48) == 0) {
               `$dirty` = `$dirty` or (if (`$composer`.changed(index)) 32 else 16);
            }

            if (`$composer`.shouldExecute((`$dirty` and 147) != 146, `$dirty` and 1)) {
               val label = items.get(index) as String;
               `$composer`.startReplaceGroup(-1225576240);
               // The pick action is cached in one slot and the secondary action in the next, so
               // both remember blocks must run in this order on every execution.
               val pickChanged = `$composer`.changed(onPick) or `$composer`.changed(label);
               var pickAction = `$composer`.rememberedValue();
               if (pickChanged || pickAction === Composer.Companion.Empty) {
                  pickAction = SearchSuggestionClickAction(0, label, onPick);
                  `$composer`.updateRememberedValue(pickAction);
               }

               val pickClick = pickAction as Function0<Unit>;
               val secondaryChanged = `$composer`.changed(secondaryAction) or `$composer`.changed(label);
               var secondaryClick = `$composer`.rememberedValue();
               if (secondaryChanged || secondaryClick === Composer.Companion.Empty) {
                  // Rebuilt when either the secondary callback or the label changes, with the
                  // label bound alongside it.
                  secondaryClick = ItemClickAction(secondaryAction, label, 12);
                  `$composer`.updateRememberedValue(secondaryClick);
               }

               SuggestionRow(label, pickClick, secondaryClick as Function0<Unit>, `$composer`, 48);
               `$composer`.end(false);
            } else {
               `$composer`.skipToGroupEnd();
            }
         }
      }
   }
}
