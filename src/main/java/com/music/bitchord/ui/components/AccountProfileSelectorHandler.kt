/*
 * Packs three unrelated one-argument callbacks into one Function1 type, with the variant picked by
 * the classId that each public constructor fixes. Each constructor stores its arguments in the
 * nine untyped fields in its own order, and invoke casts them back in the matching branch, so a
 * constructor's field mapping and its branch's casts must always change together. Branch 0 fills a
 * LazyListScope with a leading item, one header plus profile rows per session, and three trailing
 * items. Branch 1 runs one recomposer frame: frame-time dispatch, recomposition, value insertion,
 * then change application. The last branch seeds drag state and a GlassPillMotion.
 */
package com.music.bitchord.ui.components

import android.os.Trace
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.`MovableContentKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.`Recomposer$runRecomposeAndApplyChanges$2`
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.MutableSnapshot
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.TransparentObserverMutableSnapshot
import androidx.compose.runtime.snapshots.TransparentObserverSnapshot
import androidx.compose.runtime.snapshots.advanceGlobalSnapshot
import androidx.compose.runtime.snapshots.currentSnapshot
import androidx.compose.runtime.snapshots.globalSnapshot
import androidx.compose.runtime.snapshots.lock
import com.google.android.gms.internal.cast.zzy
import com.music.bitchord.`MainActivity$$ExternalSyntheticLambda5`
import com.music.bitchord.`MainActivityKt$$ExternalSyntheticLambda30`
import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.auth.YouTubeProfile
import com.music.bitchord.ui.components.floatingtabbar.GlassPillMotion
import com.music.bitchord.ui.screens.`LibraryScreenKt$$ExternalSyntheticLambda7`
import kotlin.jvm.internal.Ref

/**
 * Shared one-argument callback; [classId] selects the account list content,
 * the recomposer frame callback or the pill drag-start handler.
 */
class AccountProfileSelectorHandler private constructor(
    private val classId: Int,
    private val field0: Any?,
    private val field1: Any?,
    private val field2: Any?,
    private val field3: Any?,
    private val field4: Any?,
    private val field5: Any?,
    private val field6: Any?,
    private val field7: Any?,
    private val field8: Any?,
) : Function1<Any?, Unit> {

    /**
     * Builds the classId 0 variant. Fields are not stored in parameter order: sessions goes to
     * field0, onSelect to field3 and onDismiss to field4, and the casts in branch 0 depend on
     * exactly this layout.
     */
    constructor(
        isSelected: MutableState<Boolean>,
        selectedAccountId: String?,
        selectedProfileId: String?,
        sessions: List<GoogleAccountSession>,
        onDismiss: () -> Unit,
        onAddAccount: () -> Unit,
        onAddProfile: () -> Unit,
        onEdit: (GoogleAccountSession) -> Unit,
        onSelect: (GoogleAccountSession, YouTubeProfile) -> Unit,
    ) : this(
        classId = 0,
        field0 = sessions,
        field1 = selectedAccountId,
        field2 = selectedProfileId,
        field3 = onSelect,
        field4 = onDismiss,
        field5 = onEdit,
        field6 = isSelected,
        field7 = onAddAccount,
        field8 = onAddProfile,
    )

    /**
     * Builds the classId 1 variant. The collections are stored by reference, so branch 1 fills and
     * clears the caller's own instances on every frame. compositionsToRecompose goes to field0 and
     * the recomposer to field1, which differs from the parameter order.
     */
    constructor(
        recomposer: Recomposer,
        applyingList: MutableScatterSet<Any>,
        applyingCompositionsToRecompose: MutableScatterSet<CompositionImpl>,
        compositionsToRecompose: MutableList<CompositionImpl>,
        compositionsToRemove: MutableList<Any?>,
        valuesToInsert: MutableScatterSet<Any>,
        compositionsRemoved: MutableList<CompositionImpl>,
        changeList: MutableScatterSet<Any>,
        invalidScopes: Set<Any>,
    ) : this(
        classId = 1,
        field0 = compositionsToRecompose,
        field1 = recomposer,
        field2 = applyingList,
        field3 = applyingCompositionsToRecompose,
        field4 = compositionsToRemove,
        field5 = changeList,
        field6 = invalidScopes,
        field7 = valuesToInsert,
        field8 = compositionsRemoved,
    )

    /**
     * Builds the classId 2 variant. latestLeftPlacement is stored in field5, ahead of
     * latestSelectedIndex in field6 and floatingPillMotion in field7, to match the casts in the
     * last branch.
     */
    constructor(
        isFlinging: Ref.FloatRef,
        dragging: Ref.BooleanRef,
        dragStartX: Ref.FloatRef,
        dragStartY: Ref.FloatRef,
        startOnDesiredSide: Ref.IntRef,
        floatingPillMotion: GlassPillMotion,
        latestSelectedIndex: MutableState<Float>,
        latestSlotCount: MutableState<Int>,
        latestLeftPlacement: MutableState<Boolean>,
    ) : this(
        classId = 2,
        field0 = isFlinging,
        field1 = dragging,
        field2 = dragStartX,
        field3 = dragStartY,
        field4 = startOnDesiredSide,
        field5 = latestLeftPlacement,
        field6 = latestSelectedIndex,
        field7 = floatingPillMotion,
        field8 = latestSlotCount,
    )

    /**
     * p1 must be a LazyListScope for classId 0 and a boxed Long frame time for classId 1. The last
     * branch ignores p1. Any classId other than 0 or 1 falls into the drag branch, though the
     * constructors only ever set 0, 1 or 2.
     */
    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> {
                val sessions = field0 as List<GoogleAccountSession>
                val selectedAccountId = field1 as String?
                val selectedProfileId = field2 as String?
                val onSelect = field3 as (GoogleAccountSession, YouTubeProfile) -> Unit
                val onDismiss = field4 as () -> Unit
                val onEdit = field5 as (GoogleAccountSession) -> Unit
                val isSelected = field6 as MutableState<Boolean>
                val onAddAccount = field7 as () -> Unit
                val onAddProfile = field8 as () -> Unit
                // If the caller passes anything other than a LazyListScope, this cast throws
                // ClassCastException before any item is added.
                val scope = p1 as LazyListScope

                // This item is added before any session items, so it always sits at the top of the
                // list, even when sessions is empty.
                scope.item(content = `lambda$793978566`)

                // Each session adds one header item and then one item per profile. For example,
                // two sessions with 3 and 1 profiles give 1 + (1+3) + (1+1) + 3 = 10 items,
                // counting the leading and trailing ones.
                for (session in sessions) {
                    scope.item(
                        content = ComposableLambdaImpl(
                            -973141561,
                            true,
                            `MovableContentKt$$ExternalSyntheticLambda0`(session, 6),
                        )
                    )

                    // The count is fixed when the list is built. AccountProfileItemContent reads
                    // session.profiles[index] for each index in 0 until that count. A session with
                    // no profiles still gets its header but adds no profile items.
                    scope.items(
                        count = session.profiles.size,
                        itemContent = ComposableLambdaImpl(
                            913730576,
                            true,
                            AccountProfileItemContent(
                                session,
                                selectedAccountId,
                                selectedProfileId,
                                onSelect,
                                onDismiss,
                                onEdit,
                                isSelected,
                            ),
                        )
                    )
                }

                // Three trailing items follow all sessions in this fixed order, each wrapping one
                // captured value: onAddAccount, then isSelected, then onAddProfile.
                scope.item(
                    content = ComposableLambdaImpl(
                        -1326132689,
                        true,
                        `LibraryScreenKt$$ExternalSyntheticLambda7`(onAddAccount, 1),
                    )
                )
                scope.item(
                    content = ComposableLambdaImpl(
                        -1746251634,
                        true,
                        `MainActivityKt$$ExternalSyntheticLambda30`(isSelected, 3),
                    )
                )
                scope.item(
                    content = ComposableLambdaImpl(
                        2128596717,
                        true,
                        `LibraryScreenKt$$ExternalSyntheticLambda7`(onAddProfile, 2),
                    )
                )
            }

            1 -> {
                val recomposer = field1 as Recomposer
                val applyingList = field2 as MutableScatterSet<Any>
                val applyingCompositionsToRecompose = field3 as MutableScatterSet<CompositionImpl>
                val compositionsToRecompose = field0 as MutableList<CompositionImpl>
                val compositionsToRemove = field4 as MutableList<Any?>
                val valuesToInsert = field7 as MutableScatterSet<Any>
                val compositionsRemoved = field8 as MutableList<CompositionImpl>
                val changeList = field5 as MutableScatterSet<Any>
                val invalidScopes = field6 as Set<Any>
                // The frame time must arrive boxed as a Long. It is captured into the dispatch
                // callback below.
                val frameTimeNanos = p1 as Long

                // The awaiters flag is read under stateLock, and the lock is released before
                // dispatch, so awaiter code runs without holding it.
                val hasAwaiters = synchronized(recomposer.stateLock) {
                    recomposer.hasBroadcastFrameClockAwaitersLocked
                }

                // The animation section runs only when something is waiting on the frame clock.
                // Otherwise the frame goes straight to recomposition.
                if (hasAwaiters) {
                    Trace.beginSection("Recomposer:animation")
                    try {
                        (recomposer.broadcastFrameClock.queue as zzy)
                            .flushAndDispatchAwaiters(`MainActivity$$ExternalSyntheticLambda5`(frameTimeNanos, 3))
                        // Advance the global snapshot only when it holds pending modifications
                        val hasModified = synchronized(lock) {
                            globalSnapshot.modified?.isNotEmpty() == true
                        }
                        if (hasModified) {
                            // Advancing publishes global-snapshot writes made by the dispatched
                            // awaiters, so the recompose pass that follows can see them.
                            advanceGlobalSnapshot()
                        }
                    } finally {
                        Trace.endSection()
                    }
                }

                Trace.beginSection("Recomposer:recompose")
                try {
                    recomposer.recordComposerModifications()
                    synchronized(recomposer.stateLock) {
                        // Under stateLock, every pending invalidation is copied into
                        // compositionsToRecompose and then the recomposer's list is cleared.
                        // Invalidations that arrive later land in an empty list and are picked up
                        // by the compaction further down.
                        val invalidations = recomposer.compositionInvalidations
                        val invalidationsContent = invalidations.content
                        for (i in 0 until invalidations.size) {
                            compositionsToRecompose.add(invalidationsContent[i] as CompositionImpl)
                        }
                        recomposer.compositionInvalidations.clear()
                    }

                    // These two sets are per-frame scratch state and are emptied before the loop
                    // starts filling them.
                    applyingList.clear()
                    applyingCompositionsToRecompose.clear()

                    // Each pass recomposes the queued compositions and then looks for newly
                    // invalidated ones. Only when nothing is left to recompose does it run the
                    // insert phase, and that phase can fill compositionsToRemove again. The loop
                    // ends when both lists are empty.
                    while (compositionsToRecompose.isNotEmpty() || compositionsToRemove.isNotEmpty()) {
                        try {
                            for (i in 0 until compositionsToRecompose.size) {
                                val composition = compositionsToRecompose[i]
                                // A non-null result is collected into compositionsRemoved for the
                                // apply phase. Every attempted composition is added to
                                // applyingCompositionsToRecompose, so later passes in the same
                                // frame skip it.
                                val recomposed = recomposer.performRecompose(composition, applyingList)
                                if (recomposed != null) {
                                    compositionsRemoved.add(recomposed)
                                }
                                applyingCompositionsToRecompose.add(composition)
                            }
                        } catch (error: Throwable) {
                            // On failure the error is reported and all working collections are
                            // reset. The finally block empties the list even if the reset itself
                            // throws, and the return abandons the rest of the frame.
                            try {
                                recomposer.processCompositionError(error, null)
                                `Recomposer$runRecomposeAndApplyChanges$2`.`invokeSuspend$clearRecompositionState`(
                                    recomposer,
                                    compositionsToRecompose,
                                    compositionsToRemove,
                                    compositionsRemoved,
                                    valuesToInsert,
                                    changeList,
                                    applyingList,
                                    applyingCompositionsToRecompose,
                                )
                            } finally {
                                compositionsToRecompose.clear()
                            }
                            return
                        }

                        // The list is cleared only after every queued composition was recomposed
                        // without throwing.
                        compositionsToRecompose.clear()

                        // This follow-up scan runs only if recomposition produced entries in
                        // applyingList or new invalidations arrived meanwhile. When neither
                        // happened, the loop goes straight to the insert check.
                        if (applyingList.isNotEmpty() || recomposer.compositionInvalidations.size != 0) {
                            synchronized(recomposer.stateLock) {
                                val knownCompositions = recomposer.knownCompositionsLocked()
                                for (i in 0 until knownCompositions.size) {
                                    val composition = knownCompositions[i] as CompositionImpl
                                    // A known composition is queued again only if it was not
                                    // already handled this frame and it observes one of
                                    // invalidScopes.
                                    if (!applyingCompositionsToRecompose.contains(composition) &&
                                        composition.observesAnyOf(invalidScopes)
                                    ) {
                                        compositionsToRecompose.add(composition)
                                    }
                                }

                                // Take over pending invalidations and compact the remaining ones in place
                                val invalidations = recomposer.compositionInvalidations
                                val size = invalidations.size
                                var moved = 0
                                // Compaction example: invalidations [A, B, C] with B already
                                // applied this frame. A is moved (moved=1), B shifts to index 0, C
                                // is moved (moved=2). newSize is 3-2=1 and the list becomes [B].
                                // Entries already handled are kept for a later frame.
                                for (i in 0 until size) {
                                    val composition = invalidations.content[i] as CompositionImpl
                                    if (!applyingCompositionsToRecompose.contains(composition) &&
                                        !compositionsToRecompose.contains(composition)
                                    ) {
                                        compositionsToRecompose.add(composition)
                                        moved++
                                    } else if (moved > 0) {
                                        invalidations.content[i - moved] = invalidations.content[i]
                                    }
                                }
                                val newSize = size - moved
                                // The vacated tail slots are nulled so the backing array drops its
                                // references to the moved compositions.
                                invalidations.content.fill(null, newSize, size)
                                invalidations.size = newSize
                            }
                        }

                        // Value insertion runs only once a pass leaves nothing to recompose.
                        // Compositions it touches can invalidate others, which the next loop pass
                        // picks up.
                        if (compositionsToRecompose.isEmpty()) {
                            try {
                                // The helper refills compositionsToRemove from the recomposer, and
                                // the loop repeats until a refill leaves it empty. Every
                                // composition returned by performInsertValues is gathered in
                                // valuesToInsert for late changes.
                                `Recomposer$runRecomposeAndApplyChanges$2`.`invokeSuspend$fillToInsert`(
                                    compositionsToRemove,
                                    recomposer,
                                )
                                while (compositionsToRemove.isNotEmpty()) {
                                    val inserted = recomposer.performInsertValues(compositionsToRemove, applyingList)
                                    for (composition in inserted) {
                                        valuesToInsert.plusAssign(composition)
                                    }
                                    `Recomposer$runRecomposeAndApplyChanges$2`.`invokeSuspend$fillToInsert`(
                                        compositionsToRemove,
                                        recomposer,
                                    )
                                }
                            } catch (error: Throwable) {
                                // An insert failure is reported, the working state is reset and
                                // the frame is abandoned before anything is applied.
                                recomposer.processCompositionError(error, null)
                                `Recomposer$runRecomposeAndApplyChanges$2`.`invokeSuspend$clearRecompositionState`(
                                    recomposer,
                                    compositionsToRecompose,
                                    compositionsToRemove,
                                    compositionsRemoved,
                                    valuesToInsert,
                                    changeList,
                                    applyingList,
                                    applyingCompositionsToRecompose,
                                )
                                return
                            }
                        }
                    }

                    // All change application happens inside a transparent observer snapshot nested
                    // over the current one. The mutable variant is used when the current snapshot
                    // is mutable.
                    val current = currentSnapshot()
                    val snapshot: Snapshot = if (current is MutableSnapshot) {
                        TransparentObserverMutableSnapshot(current, null, null, true, false)
                    } else {
                        TransparentObserverSnapshot(current, null, true, false)
                    }

                    try {
                        // makeCurrent returns the snapshot it replaced. The inner finally restores
                        // it and the outer finally disposes the nested snapshot, so both happen
                        // even when an apply step returns early or throws.
                        val previous = snapshot.makeCurrent()
                        try {
                            // Each recomposed composition is first added to changeList and only
                            // then applied. This way the changesApplied step later reaches it,
                            // including when a later one fails.
                            if (compositionsRemoved.isNotEmpty()) {
                                try {
                                    for (i in 0 until compositionsRemoved.size) {
                                        changeList.add(compositionsRemoved[i])
                                    }
                                    for (i in 0 until compositionsRemoved.size) {
                                        compositionsRemoved[i].applyChanges()
                                    }
                                } catch (error: Throwable) {
                                    try {
                                        recomposer.processCompositionError(error, null)
                                        `Recomposer$runRecomposeAndApplyChanges$2`.`invokeSuspend$clearRecompositionState`(
                                            recomposer,
                                            compositionsToRecompose,
                                            compositionsToRemove,
                                            compositionsRemoved,
                                            valuesToInsert,
                                            changeList,
                                            applyingList,
                                            applyingCompositionsToRecompose,
                                        )
                                    } finally {
                                        compositionsRemoved.clear()
                                    }
                                    return
                                }
                                compositionsRemoved.clear()
                            }

                            // Compositions gathered by the insert phase get their late changes
                            // applied. They are added to changeList first, for the same reason as
                            // above.
                            if (valuesToInsert.isNotEmpty()) {
                                try {
                                    changeList.plusAssign(valuesToInsert)
                                    valuesToInsert.forEach { (it as CompositionImpl).applyLateChanges() }
                                } catch (error: Throwable) {
                                    try {
                                        recomposer.processCompositionError(error, null)
                                        `Recomposer$runRecomposeAndApplyChanges$2`.`invokeSuspend$clearRecompositionState`(
                                            recomposer,
                                            compositionsToRecompose,
                                            compositionsToRemove,
                                            compositionsRemoved,
                                            valuesToInsert,
                                            changeList,
                                            applyingList,
                                            applyingCompositionsToRecompose,
                                        )
                                    } finally {
                                        valuesToInsert.clear()
                                    }
                                    return
                                }
                                valuesToInsert.clear()
                            }

                            // changesApplied runs once for every composition collected by the two
                            // earlier steps, after all of their changes have been applied.
                            if (changeList.isNotEmpty()) {
                                try {
                                    changeList.forEach { (it as CompositionImpl).changesApplied() }
                                } catch (error: Throwable) {
                                    try {
                                        recomposer.processCompositionError(error, null)
                                        `Recomposer$runRecomposeAndApplyChanges$2`.`invokeSuspend$clearRecompositionState`(
                                            recomposer,
                                            compositionsToRecompose,
                                            compositionsToRemove,
                                            compositionsRemoved,
                                            valuesToInsert,
                                            changeList,
                                            applyingList,
                                            applyingCompositionsToRecompose,
                                        )
                                    } finally {
                                        changeList.clear()
                                    }
                                    return
                                }
                                changeList.clear()
                            }
                        } finally {
                            Snapshot.restoreCurrent(previous)
                        }
                    } finally {
                        snapshot.dispose()
                    }

                    // The recomposer's derived state is recomputed under stateLock, after this
                    // frame's changes are applied and the nested snapshot is gone.
                    synchronized(recomposer.stateLock) {
                        recomposer.deriveStateLocked()
                    }

                    // Frame cleanup: objects created during the frame are marked initialized, the
                    // per-frame sets are emptied and compositionsRemoved on the recomposer is
                    // reset to null.
                    currentSnapshot().notifyObjectsInitialized()
                    applyingCompositionsToRecompose.clear()
                    applyingList.clear()
                    recomposer.compositionsRemoved = null
                } finally {
                    Trace.endSection()
                }
            }

            else -> {
                val isFlinging = field0 as Ref.FloatRef
                val dragging = field1 as Ref.BooleanRef
                val dragStartX = field2 as Ref.FloatRef
                val dragStartY = field3 as Ref.FloatRef
                val startOnDesiredSide = field4 as Ref.IntRef
                val latestLeftPlacement = field5 as MutableState<Boolean>
                val latestSelectedIndex = field6 as MutableState<Float>
                val floatingPillMotion = field7 as GlassPillMotion
                val latestSlotCount = field8 as MutableState<Int>

                // isFlinging holds the current latestSelectedIndex value, and the gate below reads
                // it through that reference.
                isFlinging.element = latestSelectedIndex.value

                // A drag starts only when latestSlotCount is not negative and that value is above
                // zero. For example, a value of 0.0F with a slot count of 4 gives no drag.
                val canStartDrag = latestSlotCount.value >= 0 && isFlinging.element > 0.0F

                // dragging is written on every call, so a call that fails the gate also clears any
                // earlier drag flag.
                dragging.element = canStartDrag
                if (canStartDrag) {
                    // The horizontal start is -1.0F when latestLeftPlacement is true and 1.0F
                    // otherwise. The vertical start is always 0.
                    dragStartX.element = if (latestLeftPlacement.value) -1.0F else 1.0F
                    dragStartY.element = 0.0F
                    startOnDesiredSide.element = latestSlotCount.value
                    floatingPillMotion.dragging = true
                    floatingPillMotion.travelActive = false
                    // The pill is shown lifted unless reduceMotion is set. Travel is switched off
                    // and its sign reset so that only the drag drives the pill.
                    floatingPillMotion.lifted = !floatingPillMotion.reduceMotion
                    floatingPillMotion.travelSign = 0.0
                    // Both the follow and target positions snap to the current travel position,
                    // and velocity is zeroed. The drag therefore starts from where the pill rests,
                    // with no leftover motion.
                    val travelPos = floatingPillMotion.travelPos
                    floatingPillMotion.dragFollow = travelPos
                    floatingPillMotion.dragTarget = travelPos
                    floatingPillMotion.travelVel = 0.0
                    floatingPillMotion.isFlat = false
                    // start is called last, after every motion field has been set for the drag.
                    floatingPillMotion.start()
                }
            }
        }
    }
}
