package app.iptv

import androidx.compose.runtime.DisposableEffectResult
import com.galvatix.iptv.ComposeMainActivity

/** The end of a kind's effect (ChannelLambda needs kind 1): kind 1, the picture-in-picture effect, turns pipEnabled off again; the other kinds leave nothing to undo. */
class DisposableResult(private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 1) ComposeMainActivity.pipEnabled = false
    }
}
