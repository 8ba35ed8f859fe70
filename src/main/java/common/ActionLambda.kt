package common

import androidx.compose.runtime.MutableState
import app.channels.MainViewModel
import app.iptv.ui2.UpdateCheckHandler

/** The playlist URL row's save: the URL is stored and loaded as UpdateCheckHandler case 0 does (app/iptv/ui2/SettingsContentLambda.kt needs it). */
class ActionLambda(val kind: Int, val controller: MainViewModel, val state: MutableState<String>) : () -> Unit {
    override fun invoke() {
        UpdateCheckHandler(0, controller)(state.value)
    }
}
