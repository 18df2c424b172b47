/*
 * Tracks one active playback context (its songs, version and continuation token) and lets its song
 * list grow page by page through at most one continuation request at a time. register and restore
 * replace the active context and raise a shared version counter. beginContinuation issues a
 * request stamped with that version and token and marks the context LOADING. complete then either
 * appends the page or blocks the context, while abandon returns it to AVAILABLE. One lock guards
 * all state, and a request applies only while every field still matches the active context.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.model.Song
import java.util.Collections

internal class ContextRegistry(listener: (ContextSnapshot) -> Unit) {
    private val lock = Any()
    /**
     * Insertion order of the linked map is the order in which listeners are notified.
     */
    private val growthListeners = linkedMapOf<Long, (ContextSnapshot) -> Unit>()
    private var nextListenerId = 0L
    /**
     * Shared by register, restore and complete, so each new or grown context gets a version above
     * every earlier one, and older requests stop matching.
     */
    private var nextVersion = 0L
    private var nextRequestId = 0L
    /**
     * Null until register or restore runs; while null, beginContinuation returns null, abandon
     * does nothing and complete returns STALE_REQUEST with a null snapshot.
     */
    private var active: MutableContext? = null

    init {
        // The constructor listener becomes the first growth listener, under id 0.
        growthListeners[nextListenerId++] = listener
    }

    fun complete(request: ContinuationRequest, page: ContinuationPage): ContinuationResult {
        var grownSnapshot: ContextSnapshot? = null
        val result = synchronized(lock) {
            val context = active
            if (context != null && context.matches(request)) {
                // A blank token counts as no token, which ends the context as EXHAUSTED below.
                val continuationToken = page.continuationToken?.takeIf { it.isNotBlank() }
                val addedSongs = newSongs(page.songs, context.songs)
                // The checks run in order, for example an empty page is NO_PROGRESS before
                // anything else is tested, and a non-empty page with no addedSongs is
                // DUPLICATE_PAGE even if its token is new.
                val diagnostic = when {
                    addedSongs.isEmpty() && page.songs.isEmpty() -> ContinuationDiagnostic.NO_PROGRESS
                    addedSongs.isEmpty() -> ContinuationDiagnostic.DUPLICATE_PAGE
                    continuationToken != null && continuationToken in context.seenContinuationTokens ->
                        ContinuationDiagnostic.REPEATED_CONTINUATION
                    else -> null
                }
                // A rejected page leaves songs, token and version unchanged and sets BLOCKED,
                // which beginContinuation never accepts, so the context stops growing until
                // register or restore replaces it.
                if (diagnostic != null) {
                    context.request = null
                    context.continuationState = ContinuationState.BLOCKED
                    context.diagnostic = diagnostic
                    ContinuationResult(
                        ContinuationResultStatus.REJECTED_NO_PROGRESS,
                        context.snapshot(),
                        diagnostic = diagnostic,
                    )
                } else {
                    context.request = null
                    // Added songs follow the existing ones: existing [a, b] plus added [c]
                    // gives [a, b, c].
                    context.songs = immutableSongs(context.songs + addedSongs)
                    context.continuationToken = continuationToken
                    // Without a next token the context is EXHAUSTED; otherwise the token is
                    // remembered so a later page pointing back to it is rejected as
                    // REPEATED_CONTINUATION.
                    context.continuationState = if (continuationToken == null) {
                        ContinuationState.EXHAUSTED
                    } else {
                        context.seenContinuationTokens.add(continuationToken)
                        ContinuationState.AVAILABLE
                    }
                    // Growth raises the version, so any request issued against the previous
                    // version now fails matches.
                    nextVersion += 1L
                    context.version = nextVersion
                    context.diagnostic = null
                    val snapshot = context.snapshot()
                    grownSnapshot = snapshot
                    ContinuationResult(
                        ContinuationResultStatus.COMPLETED,
                        snapshot,
                        immutableSongs(addedSongs),
                    )
                }
            } else {
                // Reached when nothing is active or the request no longer matches, for example
                // after another register, or when this page was already applied.
                ContinuationResult(ContinuationResultStatus.STALE_REQUEST, context?.snapshot())
            }
        }
        // Growth listeners are notified outside the lock, on a copy taken under it.
        grownSnapshot?.let { snapshot ->
            val listeners = synchronized(lock) { growthListeners.values.toList() }
            // Every listener gets the same snapshot, in registration order.
            listeners.forEach { it(snapshot) }
        }
        return result
    }

    fun register(
        contextToken: String,
        sourceKey: String,
        browseId: String?,
        songs: List<Song>,
        continuationToken: String?,
    ): ContextSnapshot = synchronized(lock) {
        // Uses the same blank-to-null rule as complete; a context registered without a token
        // starts EXHAUSTED and never issues a request.
        val normalizedToken = continuationToken?.takeIf { it.isNotBlank() }
        nextVersion += 1L
        val context = MutableContext(
            contextToken = contextToken,
            sourceKey = sourceKey,
            browseId = browseId,
            songs = immutableSongs(songs),
            version = nextVersion,
            continuationToken = normalizedToken,
            continuationState = if (normalizedToken == null) {
                ContinuationState.EXHAUSTED
            } else {
                ContinuationState.AVAILABLE
            },
            diagnostic = null,
            seenContinuationTokens = normalizedToken?.let { mutableSetOf(it) } ?: mutableSetOf(),
        )
        // The previous context and its in-flight request are dropped; that request's later
        // complete returns STALE_REQUEST and its abandon does nothing.
        active = context
        context.snapshot()
    }

    /**
     * Rebuilds the active context from a persisted snapshot. Any in-flight continuation request is
     * not restored.
     */
    fun restore(snapshot: ContextSnapshot): ContextSnapshot {
        // Validation runs before the lock is taken, so a bad snapshot throws
        // IllegalArgumentException and leaves the active context as it was.
        require(snapshot.contextToken.isNotBlank()) { "contextToken must not be blank" }
        require(snapshot.sourceKey.isNotBlank()) { "sourceKey must not be blank" }
        val entryKeys = HashSet<Any?>(snapshot.songs.size)
        snapshot.songs.forEach { song ->
            require(song.videoId.isNotBlank()) {
                "restored songs must not contain blank video ids"
            }
            // Uniqueness is checked on contextEntryKey, and the first repeat throws.
            require(entryKeys.add(song.contextEntryKey())) {
                "restored songs must not contain duplicate video ids"
            }
        }
        val normalizedSongs = Collections.unmodifiableList(snapshot.songs.toList())
        val normalizedToken = snapshot.continuationToken?.takeIf(String::isNotBlank)
        // AVAILABLE and LOADING must have a token to continue from, while EXHAUSTED and BLOCKED
        // accept a snapshot with or without one.
        when (snapshot.continuationState) {
            ContinuationState.AVAILABLE,
            ContinuationState.LOADING,
            -> require(normalizedToken != null) {
                "${snapshot.continuationState} snapshots require a continuation token"
            }
            ContinuationState.EXHAUSTED,
            ContinuationState.BLOCKED,
            -> Unit
        }
        // The extra slot leaves room for the current token, which is added after the listed ones.
        val seenTokens = LinkedHashSet<String>(snapshot.seenContinuationTokens.size + 1)
        snapshot.seenContinuationTokens.forEach { token ->
            require(token.isNotBlank()) {
                "seen continuation tokens must not be blank"
            }
            require(seenTokens.add(token)) {
                "seen continuation tokens must be unique"
            }
        }
        // The current token joins the seen set even when the snapshot list left it out, and set
        // semantics make a repeat harmless.
        normalizedToken?.let(seenTokens::add)
        return synchronized(lock) {
            val continuationState = when (snapshot.continuationState) {
                // With no request restored, LOADING could never clear, because beginContinuation
                // needs AVAILABLE and abandon needs a matching request.
                ContinuationState.LOADING -> ContinuationState.AVAILABLE
                else -> snapshot.continuationState
            }
            nextVersion += 1L
            val context = MutableContext(
                contextToken = snapshot.contextToken,
                sourceKey = snapshot.sourceKey,
                browseId = snapshot.browseId,
                songs = normalizedSongs,
                version = nextVersion,
                continuationToken = normalizedToken,
                continuationState = continuationState,
                diagnostic = snapshot.diagnostic,
                seenContinuationTokens = seenTokens,
            )
            active = context
            context.snapshot()
        }
    }

    fun snapshot(): ContextSnapshot? = synchronized(lock) { active?.snapshot() }

    /**
     * Issues the one continuation request for [contextToken] while its context can still grow,
     * marking it LOADING; null when another context is active, one is already in flight or there is
     * no continuation left.
     */
    fun beginContinuation(contextToken: String): ContinuationRequest? = synchronized(lock) {
        val context = active ?: return null
        val token = context.continuationToken
        // Only AVAILABLE passes, so LOADING, EXHAUSTED and BLOCKED contexts all return null here.
        if (context.contextToken != contextToken || context.request != null || token == null ||
            context.continuationState != ContinuationState.AVAILABLE
        ) return null
        // Ids rise across every context of this registry, so a new request never equals an earlier
        // one.
        nextRequestId += 1L
        val request = ContinuationRequest(
            nextRequestId, context.contextToken, context.sourceKey, context.browseId, context.version, token,
        )
        context.request = request
        context.continuationState = ContinuationState.LOADING
        request
    }

    /** A request that failed to load: its context may be asked again. */
    fun abandon(request: ContinuationRequest) = synchronized(lock) {
        val context = active ?: return
        // Data-class equality compares all fields, so a stale or already completed request leaves
        // the context unchanged.
        if (context.request == request) {
            context.request = null
            context.continuationState = ContinuationState.AVAILABLE
        }
    }

    /**
     * Mutable state of the active context, read and written only under the registry lock.
     */
    private data class MutableContext(
        val contextToken: String,
        val sourceKey: String,
        val browseId: String?,
        var songs: List<Song>,
        var version: Long,
        var continuationToken: String?,
        var continuationState: ContinuationState,
        var diagnostic: ContinuationDiagnostic?,
        val seenContinuationTokens: MutableSet<String>,
    ) {
        /**
         * Declared in the body, so it stays out of the data class's equals, hashCode and copy.
         */
        var request: ContinuationRequest? = null

        /**
         * Seen tokens are copied with toList so callers do not hold the live set.
         */
        fun snapshot(): ContextSnapshot = ContextSnapshot(
            contextToken = contextToken,
            sourceKey = sourceKey,
            browseId = browseId,
            songs = songs,
            version = version,
            continuationToken = continuationToken,
            continuationState = continuationState,
            diagnostic = diagnostic,
            seenContinuationTokens = seenContinuationTokens.toList(),
            activeContinuationRequestId = request?.requestId,
            activeContinuationToken = request?.continuationToken,
        )

        /**
         * All five fields must be equal, and because version changes on every register, restore
         * and growth, a request only fits the exact state it was issued from.
         */
        fun matches(request: ContinuationRequest): Boolean =
            this.contextToken == request.contextToken && this.sourceKey == request.sourceKey &&
                this.browseId == request.browseId && this.version == request.version &&
                this.continuationToken == request.continuationToken
    }
}
