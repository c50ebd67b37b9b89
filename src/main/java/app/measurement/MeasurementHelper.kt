/*
 * Turns two callback-based MeasurementManager calls into suspend functions. Each one suspends
 * through suspendCancellableCoroutine and passes the continuation to a ResumeCallback, together
 * with an executor that runs the callback inline.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import app.callback.ResumeCallback
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementHelper(val mMeasurementManager: MeasurementManager) {

    open suspend fun getApiStatus(): Int =
        suspendCancellableCoroutine { cont ->
            mMeasurementManager.getMeasurementApiStatus(
                // the result is delivered on the calling thread
                Executor { it.run() },
                ResumeCallback(cont)
            )
        }

    open suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
        // The value the callback delivers is discarded, so callers only learn that the call
        // finished; inputEvent may be null.
        suspendCancellableCoroutine<Any> { cont ->
            mMeasurementManager.registerSource(
                attributionSource,
                inputEvent,
                // the result is delivered on the calling thread
                Executor { it.run() },
                ResumeCallback(cont)
            )
        }
    }
}
