package app.focus

/** The click action that the focus-aware buttons and settings rows take. */
typealias FocusAction = () -> Unit
