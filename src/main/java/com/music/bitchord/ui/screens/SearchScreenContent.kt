@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Builds two composable slots from one class: a recent-search row with artwork, title, subtitle
 * and a remove button, and a join-party sheet. Each top-level factory packs its arguments into the
 * shared untyped fields in a fixed order and sets classId. The invoke method then picks a branch
 * by that id and casts the fields back. The field order each factory uses must match the casts in
 * its branch.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.music.bitchord.data.model.SearchHistoryEntity
import com.music.bitchord.sharedui.resources.Res
import com.music.bitchord.sharedui.resources.recent_search_remove
import com.music.bitchord.ui.components.PAGE_GUTTER
import com.music.bitchord.ui.components.SearchPlayingBars
import com.music.bitchord.ui.components.longPressMenuClickable
import com.music.bitchord.ui.components.thumbnailBorder
import org.jetbrains.compose.resources.stringResource
import java.util.Locale

// Composable slot for a recent-search row.
private fun recentSearchSlot(
    onOpen: () -> Unit,
    onLongPress: () -> Unit,
    onRemove: () -> Unit,
    entity: SearchHistoryEntity,
    showArtist: Boolean,
    playingThis: Boolean,
): @Composable () -> Unit =
    SearchScreenContent(onOpen, onLongPress, onRemove, entity, showArtist, playingThis, 0)

// Composable slot for the join-party sheet content.
private fun joinPartySheetContent(
    joinCode: String,
    onJoinCodeChange: (String) -> Unit,
    joining: Boolean,
    error: Boolean,
    errorMessage: String,
    onJoin: () -> Unit,
): @Composable () -> Unit =
    SearchScreenContent(onJoin, joinCode, onJoinCodeChange, errorMessage, joining, error, 1)

/**
 * The private constructor means instances come only from the two factories in this file, so their
 * argument order is the only contract the casts rely on.
 */
private class SearchScreenContent private constructor(
    private val onAction: () -> Unit,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val flagA: Boolean,
    private val flagB: Boolean,
    private val classId: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // classId 0 draws the recent-search row, and any other value draws the join-party sheet.
        when (classId) {
            0 -> {
                val onOpen = onAction
                // recentSearchSlot passes onLongPress, onRemove and the entity as first, second
                // and third, and the casts below depend on exactly that order.
                val onLongPress = first as () -> Unit
                val onRemove = second as () -> Unit
                val entity = third as SearchHistoryEntity
                val showArtist = flagA
                val playingThis = flagB
                val scheme = MaterialTheme.colorScheme
                val typography = MaterialTheme.typography
                // A tap on the row calls onOpen and a long press calls onLongPress;
                // longPressMenuClickable is given the same start gutter and 8.dp end as the inner
                // padding.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(scheme.background)
                            .longPressMenuClickable(onOpen, onLongPress, PaddingValues(start = PAGE_GUTTER, end = 8.dp))
                            .padding(start = PAGE_GUTTER, end = 8.dp, top = 6.dp, bottom = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Artwork with the playing bars centred on top.
                    Box(Modifier.size(52.dp)) {
                        // The rounded clip and surfaceVariant background leave a tinted tile
                        // behind the image area, visible wherever the artwork does not cover it.
                        AsyncImage(
                            model = entity.artworkUrl,
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .size(52.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .thumbnailBorder(RoundedCornerShape(8.dp))
                                    .background(scheme.surfaceVariant),
                        )
                        // The bars appear only when this entry is playing and showArtist is true;
                        // if either flag is false, only the artwork shows.
                        if (playingThis && showArtist) {
                            SearchPlayingBars(Modifier.align(Alignment.Center))
                        }
                    }
                    Spacer(Modifier.width(14.dp))
                    // weight(1f) gives the text column the space left after the artwork, the
                    // spacer and the 40.dp remove button, so long titles ellipsize instead of
                    // pushing the button off the row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = entity.title,
                            style = typography.titleMedium,
                            color = scheme.onBackground,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Spacer(Modifier.height(2.dp))
                        Text(
                            text =
                                entity.subtitle.ifBlank {
                                    // A blank subtitle falls back to the entity type's enum name
                                    // in sentence case, so a constant named PLAYLIST becomes
                                    // playlist and then Playlist; Locale.ROOT keeps this mapping
                                    // the same in every device language.
                                    entity.entityType.name.lowercase(Locale.ROOT)
                                        .replaceFirstChar { char -> char.uppercase(Locale.ROOT) }
                                },
                            style = typography.bodyMedium,
                            color = scheme.onSurfaceVariant,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    // A separate 40.dp circular target around the 18.dp icon calls onRemove for
                    // this entry rather than opening it.
                    Box(
                        modifier =
                            Modifier
                                .size(40.dp)
                                .clip(CircleShape)
                                .clickable(onClick = onRemove),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The entry title is formatted into the recent_search_remove string, so
                        // the description names the search being removed.
                        Icon(
                            imageVector = Icons.Rounded.Close,
                            contentDescription =
                                stringResource(
                                    Res.string.recent_search_remove,
                                    entity.title,
                                ),
                            tint = scheme.onSurfaceVariant,
                            modifier = Modifier.size(18.dp),
                        )
                    }
                }
                return
            }

            else -> {
                // joinPartySheetContent passes joinCode, onJoinCodeChange and errorMessage as
                // first, second and third, and joining and error as flagA and flagB, so
                // errorMessage sits in third even though it comes after the flags in the factory's
                // parameters.
                val joinCode = first as String
                val onJoinCodeChange = second as (String) -> Unit
                val joining = flagA
                val error = flagB
                val errorMessage = third as String
                // Here onAction carries onJoin, which the factory passes first.
                JoinPartySheet(
                    joinCode = joinCode,
                    onJoinCodeChange = onJoinCodeChange,
                    joining = joining,
                    error = error,
                    errorMessage = errorMessage,
                    onJoin = onAction,
                )
                return
            }
        }
    }
}
