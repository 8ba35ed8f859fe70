package app.gesture

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The player's remote-key state: the menu (its trigger, level and selected row), the digits typed for a channel
 * number, the info and play/pause triggers that show their hints, and the long-press flag of OK.
 */
class GestureState {
    /** Non-zero while the menu is open; each opening takes the next value. */
    val menuTrigger = mutableIntStateOf(0)
    val menuLevel = mutableIntStateOf(0)
    val selectedIndex = mutableIntStateOf(0)
    val infoTrigger = mutableIntStateOf(0)
    val playPauseTrigger = mutableIntStateOf(0)
    /** Advanced on each interaction, so that the controls stay up. */
    val tapTrigger = mutableIntStateOf(0)
    val playingState = mutableStateOf(true)
    val inputState = mutableStateOf("")
    var longPressHandled = false
    /** The touch gestures' hint counters, each zeroed by its task after its delay (BufferClearTask and the like). */
    val tapBuffer = mutableIntStateOf(0)
    val fadeBuffer = mutableIntStateOf(0)
    val shortBuffer = mutableIntStateOf(0)
    val slowBuffer = mutableIntStateOf(0)
    val timedBuffer = mutableIntStateOf(0)
    val flagBuffer = mutableIntStateOf(0)
    val statusBuffer = mutableIntStateOf(0)
    val resetFlag = mutableStateOf(false)
    val enabled = mutableStateOf(true)
    var isGestureActive = false
    /** The level a brightness or volume swipe last set, and its counter, advanced on each change. */
    val indicator = mutableStateOf<Indicator?>(null)
    val indicatorTrigger = mutableIntStateOf(0)
    /** Advanced on each swipe seek; lastSeekTime keeps seeks at least 250 ms apart across gestures. */
    val seekTrigger = mutableIntStateOf(0)
    var lastSeekTime = 0L
    /** The lock overlay's state (StateActionLambda, StatusComposables, LockOverlayLambda need it): taps pending, the controls shown, the lock, the scale step, an unlock asked by a first tap. */
    val tapCount = mutableIntStateOf(0)
    val isActive = mutableStateOf(false)
    val lockState = mutableStateOf(false)
    val scaleIndex = mutableIntStateOf(0)
    val unlockPending = mutableStateOf(false)
    val isLocked: Boolean get() = lockState.value
    /** Playing, as the play/pause indicator of LockOverlayLambda reads it. */
    val isPlaying get() = playingState

    /** A swipe's level (0..1) of brightness or volume. */
    class Indicator(val type: IndicatorType, val level: Float)

    fun showIndicator(type: IndicatorType, level: Float) {
        indicator.value = Indicator(type, level)
        indicatorTrigger.intValue = next(indicatorTrigger.intValue)
    }

    fun isMenuOpen(): Boolean = menuTrigger.intValue != 0

    fun isInSubmenu(): Boolean = isMenuOpen() && menuLevel.intValue > 0

    fun closeMenu() {
        menuLevel.intValue = 0
        menuTrigger.intValue = 0
    }

    fun currentInput(): String = inputState.value

    /** The lock overlay back at rest: no taps pending, no unlock asked, the controls hidden (StateActionLambda needs it). */
    fun reset() {
        tapCount.intValue = 0
        unlockPending.value = false
        isActive.value = false
    }

    /** A tap on the lock hint asks for a second one, which unlocks (LockOverlayLambda needs it). */
    fun onLockedTap() {
        if (unlockPending.value) {
            unlockPending.value = false
            lockState.value = false
        } else {
            unlockPending.value = true
        }
    }

    /** The tap hint shows while the gestures are on and not locked (GestureOverlay needs it). */
    fun canShowTapHint(): Boolean = enabled.value && !isLocked

    fun refresh() {
        tapTrigger.intValue = next(tapTrigger.intValue)
    }

    companion object {
        fun next(value: Int): Int = value + 1

        fun parentLevel(level: Int): Int = level - 1
    }
}
