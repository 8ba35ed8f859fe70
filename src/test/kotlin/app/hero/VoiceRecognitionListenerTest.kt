/*
 * Drives a VoiceRecognitionListener through Robolectric's shadow SpeechRecognizer and reads back
 * the Compose states and callbacks it was given. startRecognizer attaches a new listener over the
 * test's fields. Results and errors injected through the shadow make the listener write listening,
 * denied and retryJob, and call onFinished and onText, whose lambdas append to prompts and texts.
 * The scope uses Dispatchers.Unconfined, so a coroutine the listener launches runs on the calling
 * thread up to its first suspension, and its effects show right after each trigger.
 */
package app.hero

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoiceRecognitionListenerTest {
    private val listening = mutableStateOf(true)
    private val denied = mutableStateOf(false)
    private val prompts = mutableListOf<String?>()
    private val texts = mutableListOf<String?>()
    private val onFinished: MutableState<(String?) -> Unit> = mutableStateOf({ prompts += it })
    private val onText: MutableState<(String?) -> Unit> = mutableStateOf({ texts += it })
    /**
     * Starts as null; the retry test expects the listener to store its retry prompt's job here.
     */
    private val retryJob = mutableStateOf<Job?>(null)

    private fun startRecognizer(): SpeechRecognizer {
        val recognizer = SpeechRecognizer.createSpeechRecognizer(RuntimeEnvironment.getApplication())
        recognizer.setRecognitionListener(
            VoiceRecognitionListener(listening, denied, onFinished, CoroutineScope(Dispatchers.Unconfined), retryJob, onText)
        )
        recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH))
        // Runs the main looper's pending tasks, so the start has taken effect before a test
        // triggers anything.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return recognizer
    }

    @Test
    fun firstMatchIsDeliveredAndBlankResultsAreDropped() {
        val recognizer = startRecognizer()
        shadowOf(recognizer).triggerOnResults(Bundle().apply {
            // Two candidates, of which only the first should reach onText.
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("news channel", "new channel"))
        })
        assertFalse(listening.value)
        assertEquals(listOf("news channel"), texts)

        shadowOf(recognizer).triggerOnResults(Bundle().apply {
            // A whitespace-only result must add nothing to texts.
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(" "))
        })
        assertEquals(listOf("news channel"), texts)
    }

    @Test
    fun permissionErrorMarksDenialAndOtherErrorsStartOneRetryPrompt() {
        val recognizer = startRecognizer()
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS)
        assertTrue(denied.value)
        // A denial calls onFinished once with null, not with a prompt.
        assertEquals(listOf<String?>(null), prompts)

        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        val first = retryJob.value!!
        assertEquals("Didn't catch that — try again", prompts.last())
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        // A second error cancels the first retry's job, so only one retry prompt is pending at a
        // time.
        assertTrue(first.isCancelled)
        assertFalse(listening.value)
    }
}
