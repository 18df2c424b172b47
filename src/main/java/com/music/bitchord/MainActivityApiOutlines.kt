/*
 * Static wrappers that each make one platform call: a LoudnessCodecController whose listener runs
 * through a direct executor, on whatever thread delivers the update; a trace tag on a
 * JobInfo.Builder; and setUseBoundsForWidth(false) on a StaticLayout.Builder.
 */
package com.music.bitchord

import android.app.job.JobInfo
import android.media.LoudnessCodecController
import android.text.StaticLayout
import com.google.common.util.concurrent.MoreExecutors

object MainActivityApiOutlines {
    @JvmStatic
    fun createLoudnessCodecController(
        sessionId: Int,
        listener: LoudnessCodecController.OnLoudnessCodecUpdateListener,
    ): LoudnessCodecController =
        LoudnessCodecController.create(sessionId, MoreExecutors.directExecutor(), listener)

    @JvmStatic
    fun tracing(builder: JobInfo.Builder, traceTag: String) {
        builder.setTraceTag(traceTag)
    }

    @JvmStatic
    fun useBoundsForWidth(builder: StaticLayout.Builder) {
        builder.setUseBoundsForWidth(false)
    }
}
