/*
 * Acts as a click handler that switches speech input on or off based on the listening state. When
 * listening, it cancels the stored recognizer if there is one, clears listening and calls the
 * current result callback with null. Otherwise it passes all the shared states to startListening,
 * or, without the audio permission, launches the permission request through launcher.
 */
package app.hero

import android.content.Context
import android.speech.SpeechRecognizer
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.search.startListening
import kotlinx.coroutines.CoroutineScope

/**
 * Toggles speech input: cancels an active recognizer, starts listening when the
 * audio permission is granted, and otherwise asks for that permission.
 */
class SpeechToggleAction(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val listening: MutableState<Boolean>,
    private val recognizer: MutableState<SpeechRecognizer?>,
    private val onResult: MutableState<(String?) -> Unit>,
    private val intentState: MutableState<Any>,
    private val errorState: MutableState<Any>,
    private val scope: CoroutineScope,
    private val pendingState: MutableState<Any>,
) : () -> Unit {
    override fun invoke() {
        if (listening.value) {
            val speechRecognizer: SpeechRecognizer? = recognizer.value
            // A null recognizer is skipped, but listening is still cleared and the callback still
            // runs below.
            if (speechRecognizer != null) {
                speechRecognizer.cancel()
            }
            listening.value =
                false
            // The callback is read from onResult at the moment of the call, so whichever callback
            // was stored last receives the null.
            onResult.value(null)
        } else {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0) {
                startListening(
                    context = context,
                    intentState = intentState,
                    recognizer = recognizer,
                    listening = listening,
                    errorState = errorState,
                    onResult = onResult,
                    scope = scope,
                    pendingState = pendingState,
                )
            } else {
                // This only requests the permission, and the launcher's Boolean result goes to
                // whatever callback it was registered with, so listening does not start here.
                launcher.launch("android.permission.RECORD_AUDIO")
            }
        }
    }
}
