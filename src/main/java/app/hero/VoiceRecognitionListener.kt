/*
 * Passes SpeechRecognizer callbacks into Compose state, and both errors and results clear
 * listening. A permission error sets permissionDenied and calls onFinished with null. Any other
 * error replaces the pending retry job with a RetryPromptTask that shows a prompt for two seconds.
 * A result cancels that prompt, clears it, and passes the first non-blank match to onTextResult.
 * The remaining callbacks do nothing.
 */
package app.hero

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class VoiceRecognitionListener(
    private val listening: MutableState<Boolean>,
    private val permissionDenied: MutableState<Boolean>,
    private val onFinished: MutableState<(String?) -> Unit>,
    private val scope: CoroutineScope,
    private val retryJob: MutableState<Job?>,
    private val onTextResult: MutableState<(String?) -> Unit>,
) : RecognitionListener {

    override fun onBeginningOfSpeech() {

    }

    override fun onBufferReceived(buffer: ByteArray?) {

    }

    override fun onEndOfSpeech() {

    }

    override fun onError(error: Int) {
        listening.value = false
        val currentOnFinished = onFinished
        when (error) {
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> {
                permissionDenied.value = true
                currentOnFinished.value(null)
            }
            else -> {
                val currentRetryJob = retryJob
                // The old job is cancelled first so that only one prompt timer runs; otherwise an
                // earlier task's null could clear a newer prompt early.
                currentRetryJob.value?.cancel()
                currentRetryJob.value = scope.launch {
                    RetryPromptTask(currentOnFinished).run()
                }
            }
        }
    }

    override fun onEvent(i: Int, bundle: Bundle?) {

    }

    override fun onPartialResults(bundle: Bundle?) {

    }

    override fun onReadyForSpeech(bundle: Bundle?) {

    }

    override fun onResults(results: Bundle?) {
        listening.value = false
        // The retry job is cancelled before the prompt is cleared, so a running RetryPromptTask
        // cannot set it again afterwards.
        retryJob.value?.cancel()
        onFinished.value(null)
        val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        val text = matches?.firstOrNull()
        // A missing, empty or blank first match delivers nothing; only the prompt is cleared.
        if (text != null && text.isNotBlank()) {
            onTextResult.value(text)
        }
    }

    override fun onRmsChanged(rmsdB: Float) {

    }
}
