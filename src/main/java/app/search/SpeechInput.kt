package app.search

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.compose.runtime.MutableState
import app.hero.VoiceRecognitionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Starts Android's speech recognizer (made once, kept in [recognizer]) with a free-form model. Its
 * listener hands the first match to the callback that [intentState] holds, marks a missing
 * permission in [errorState], shows the retry prompt through [onResult] and keeps that prompt's
 * job in [pendingState].
 */
@Suppress("UNCHECKED_CAST")
fun startListening(
    context: Context,
    intentState: MutableState<Any>,
    recognizer: MutableState<SpeechRecognizer?>,
    listening: MutableState<Boolean>,
    errorState: MutableState<Any>,
    onResult: MutableState<(String?) -> Unit>,
    scope: CoroutineScope,
    pendingState: MutableState<Any>,
) {
    val speechRecognizer = recognizer.value ?: SpeechRecognizer.createSpeechRecognizer(context).also { recognizer.value = it }
    speechRecognizer.setRecognitionListener(VoiceRecognitionListener(listening, errorState as MutableState<Boolean>, onResult, scope,
        pendingState as MutableState<Job?>, intentState as MutableState<(String?) -> Unit>))
    speechRecognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))
    listening.value = true
}
