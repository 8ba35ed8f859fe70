/*
 * Holds a UiState, an enabled flag, flag bits and a kind, and when invoked renders that state
 * through ComposeUtils.stateContent on the given Composer.
 */
package feed.screen

import app.util.ComposeUtils
import model.UiState
import runtime.ComposeHelpers
import runtime.Composer

/**
 * Lambda that renders the content for the given state.
 */
class ContentLambda(
    private val state: UiState,
    private val enabled: Boolean,
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    /**
     * All three kind branches make the same call, with bit 0 of the stored flags forced on;
     * changed is unused.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (kind == 0) {
            ComposeUtils.stateContent(state, enabled, composer, ComposeHelpers.updateChangedFlags(flags or 1))
        } else if (kind == 1) {
            ComposeUtils.stateContent(state, enabled, composer, ComposeHelpers.updateChangedFlags(flags or 1))
        } else {
            ComposeUtils.stateContent(state, enabled, composer, ComposeHelpers.updateChangedFlags(flags or 1))
        }
    }
}
