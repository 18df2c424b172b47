/*
 * Holds four untyped captured values plus an Int, and when invoked as a (ComposerImpl, Int)
 * function it replays one of several composable calls. Each secondary constructor packs one call's
 * arguments into the first, second, third and fourth slots and fixes classId. invoke switches on
 * classId, casts the slots back in the order that call expects, and passes the composer on with
 * adjusted change flags. Constructor and branch must agree on slot order: a type mismatch surfaces
 * only as a ClassCastException at invoke time, and two slots of the same type would simply arrive
 * swapped.
 */
package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.data.LocalGroup
import com.music.bitchord.ui.onboarding.ConnectPage
import com.music.bitchord.ui.onboarding.NamePage
import com.music.bitchord.ui.screens.ArtistGridCard
import com.music.bitchord.ui.screens.GroupLabels
import com.music.bitchord.ui.theme.ArtworkPalette
import dev.chrisbanes.haze.HazeState

// Shared restart lambda for several composables; classId selects the call and how the captured values map onto it.
class CommonContentLambda(
    private val first: Any?,
    private val third: Any?,
    private val second: Any?,
    private val fourth: Any?,
    private val changedFlags: Int,
    private val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * Packs NamePage's arguments with the column scope in third and the name in first, matching
     * the casts in branch 3.
     */
    constructor(
        scope: ColumnScopeInstance,
        name: String,
        onNameChange: (String) -> Unit,
        onContinue: () -> Unit,
        changedFlags: Int,
    ) : this(
        
        first = name,
        
        third = scope,
        
        second = onNameChange,
        
        fourth = onContinue,
        
        changedFlags = changedFlags,
        
        classId = 3,
    )

    /**
     * Packs ConnectPage's callbacks so that onSearchDevice sits in fourth, onNext in third and
     * onSkip in second; branch 4 reads them back in that order.
     */
    constructor(
        scope: ColumnScopeInstance,
        onSearchDevice: () -> Unit,
        onNext: () -> Unit,
        onSkip: () -> Unit,
        changedFlags: Int,
    ) : this(
        
        first = scope,
        
        third = onNext,
        
        second = onSkip,
        
        fourth = onSearchDevice,
        
        changedFlags = changedFlags,
        
        classId = 4,
    )

    /**
     * Packs ArtistGridCard's arguments with onClick in fourth and onLongClick in second; classId 6
     * is served by the else branch of invoke.
     */
    constructor(
        group: LocalGroup,
        coverPalette: ArtworkPalette?,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        changedFlags: Int,
    ) : this(
        
        first = group,
        
        third = coverPalette,
        
        second = onLongClick,
        
        fourth = onClick,
        
        changedFlags = changedFlags,
        
        classId = 6,
    )

    /**
     * Only defaultFlags is kept, stored in changedFlags; the changed argument is dropped, and
     * branch 0 passes updateChangedFlags(1) as MessageState's change mask.
     */
    constructor(
        title: String,
        modifier: Modifier?,
        message: String?,
        onAction: (() -> Unit)?,
        changed: Int,
        defaultFlags: Int,
    ) : this(
        
        first = title,
        
        third = message,
        
        second = modifier,
        
        fourth = onAction,
        
        changedFlags = defaultFlags,
        
        classId = 0,
    )

    /**
     * selectedIndex is stored in the changedFlags slot, so for classId 2 that field holds an
     * index, not flags; branch 2 supplies its own fixed mask.
     */
    constructor(
        tabs: List<ModulePage>,
        selectedIndex: Int,
        onTabSelect: (Int) -> Unit,
        hazeState: HazeState,
        modifier: Modifier,
        changed: Int,
    ) : this(
        
        first = tabs,
        
        third = onTabSelect,
        
        second = modifier,
        
        fourth = hazeState,
        
        changedFlags = selectedIndex,
        
        classId = 2,
    )

    /**
     * No branch reads the changed argument; each call's mask comes from the stored changedFlags or
     * from a fixed constant.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // The secondary constructors here produce only ids 0, 2, 3, 4 and 6; ids 1 and 5 come only
        // through the primary constructor, and any id outside 0 to 5 falls to the ArtistGridCard
        // branch.
        when (classId) {
            0 -> {
                MessageState(
                    first as String,
                    second as Modifier?,
                    third as String?,
                    fourth as (() -> Unit)?,
                    composer,
                    updateChangedFlags(1),
                    changedFlags,
                )
            }

            // first must be a ComposableLambdaImpl; third, second and fourth are passed to it as
            // its three arguments, in that order.
            1 -> {
                (first as ComposableLambdaImpl).invoke(
                    third,
                    second,
                    fourth,
                    composer,
                    updateChangedFlags(changedFlags) or 1,
                )
            }

            2 -> {
                FloatingBottomBar(
                    first as List<ModulePage>,
                    changedFlags,
                    third as (Int) -> Unit,
                    fourth as HazeState,
                    second as Modifier,
                    composer,
                    updateChangedFlags(3073),
                )
            }

            // Setting bit 0 of the stored mask marks the restarted call as forced, so NamePage
            // runs its body instead of skipping.
            3 -> {
                (third as ColumnScopeInstance).NamePage(
                    first as String,
                    second as (String) -> Unit,
                    fourth as () -> Unit,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }

            // Reads the callbacks back in ConnectPage's parameter order: fourth, third, second.
            4 -> {
                (first as ColumnScopeInstance).ConnectPage(
                    fourth as () -> Unit,
                    third as () -> Unit,
                    second as () -> Unit,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }

            // GroupLabels takes its palette from second and a nullable LayoutWeightElement from
            // fourth.
            5 -> {
                GroupLabels(
                    first as String,
                    third as String?,
                    second as ArtworkPalette?,
                    fourth as LayoutWeightElement?,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }

            else -> {
                // Reached for classId 6 and for any other unmatched id.
                ArtistGridCard(
                    first as LocalGroup,
                    third as ArtworkPalette?,
                    fourth as () -> Unit,
                    second as () -> Unit,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }
        }
    }
}
