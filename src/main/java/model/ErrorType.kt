package model

/** What kind of failure an error screen shows: the server wants pairing again, the server can't be reached, or another (androidx/leanback/transition/IptvUiHelpers.kt needs it). */
enum class ErrorType { UNKNOWN, AUTH_REQUIRED, NETWORK }
