package com.music.bitchord.data.sources.module

import com.dokar.quickjs.QuickJs
import com.dokar.quickjs.binding.FunctionBinding
import com.dokar.quickjs.binding.define
import com.music.bitchord.data.TrackLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonPrimitive

/**
 * Runs modules: one QuickJS engine per module id, holding the module's code. A module exposes its
 * functions on `globalThis.__spine`; [callExport] calls one with arguments given as JavaScript
 * source and answers its result as JSON text.
 */
object QuickJsExecutor {

    /** Guards [pools]. */
    val engineLock = Any()

    /** The engine of each loaded module, with the lock its calls take turns on. */
    val pools = HashMap<String, Pair<QuickJs, Mutex>>()

    /** Loads [code] into a fresh engine for [moduleId]; [baseUrl] is where its bundle came from. */
    suspend fun loadModule(moduleId: String, code: String, baseUrl: String): Result<Unit> = runCatching {
        val engine = QuickJs.create(Dispatchers.IO)
        try {
            engine.define("console") {
                function("log", ConsoleFunction(0))
                function("error", ConsoleFunction(1))
                function("warn", ConsoleFunction(2))
                function("info", ConsoleFunction(3))
            }
            engine.evaluate<Any?>("globalThis.__spineBaseUrl = ${JsonPrimitive(baseUrl)};")
            engine.evaluate<Any?>(code, "$moduleId.js")
            check(engine.evaluate<Boolean>("typeof globalThis.__spine === 'object'")) {
                "module $moduleId exports no __spine object"
            }
        } catch (e: Throwable) {
            engine.close()
            throw e
        }
        val old = synchronized(engineLock) { pools.put(moduleId, engine to Mutex()) }
        old?.let { (oldEngine, oldLock) -> oldLock.withLock { oldEngine.close() } }
    }

    /** Calls `__spine.[functionName]` of [moduleId] with [args] (JavaScript source) and answers its result as JSON. */
    suspend fun callExport(moduleId: String, functionName: String, args: List<String>): Result<String> = runCatching {
        val (engine, lock) = synchronized(engineLock) { pools[moduleId] } ?: error("module $moduleId is not loaded")
        lock.withLock {
            engine.evaluate<String>(
                // Top-level await: an async export's promise is settled before its result is read.
                "JSON.stringify(await globalThis.__spine[${JsonPrimitive(functionName)}](${args.joinToString(",")}))"
            )
        }
    }
}

/** A module's console: [kind] 0 log, 1 error, 2 warn, 3 info, written to the app's track log. */
class ConsoleFunction(private val kind: Int) : FunctionBinding<Any?> {
    override fun invoke(args: Array<Any?>): Any? {
        val text = args.joinToString(" ") { it.toString() }
        when (kind) {
            1 -> TrackLog.e("module: $text")
            2 -> TrackLog.w("BitChord", "module: $text")
            else -> TrackLog.d("BitChord", "module: $text")
        }
        return null
    }
}
