package app.gesture

/** The lock overlay's state is the gesture state, under the name LockOverlayLambda uses. */
typealias PlayerOverlayState = GestureState
