/*
 * Wraps an ONNX Runtime session and the thread count recorded for it, both volatile so reads
 * outside the lock see the latest values; release closes any open session under the lock and then
 * resets both fields.
 */
package com.music.bitchord.playback.smart;

import ai.onnxruntime.OrtSession;

import okio.Okio;

public final class VocalTracker {

   public final Object lock = new Object();
   public final TrackAnalyzer$$ExternalSyntheticLambda2 modelPath;
   public final AudioDecoder$$ExternalSyntheticLambda2 inferenceThreads;
   public volatile int sessionThreads;
   public volatile OrtSession session;

   public VocalTracker(TrackAnalyzer$$ExternalSyntheticLambda2 modelPath,
         AudioDecoder$$ExternalSyntheticLambda2 inferenceThreads) {
      this.modelPath = modelPath;
      this.inferenceThreads = inferenceThreads;
   }

   public final void release() {
      // Holding the lock keeps the close and the field resets together as one step.
      synchronized (this.lock) {
         OrtSession session = this.session;
         if (session != null) {
            try {
               session.close();
            } catch (Throwable e) {
               // A failure from close is caught, so the reset below still runs.
               Okio.createFailure(e);
            }
         }

         // Both fields are cleared even when there was no session or close threw.
         this.session = null;
         this.sessionThreads = 0;
      }
   }
}
