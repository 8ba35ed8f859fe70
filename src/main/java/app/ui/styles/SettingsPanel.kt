/*
 * Declares the settings screen's panels and the bundle of callbacks those panels invoke. Every
 * callback defaults to a no-op, so a caller wires only the actions it handles.
 */
package app.ui.styles

/** The settings screen's panels, in the order renderEntry shows them (app/ui/styles/SettingsContent.kt needs it). */
enum class SettingsPanel(val label: String) {
    /**
     * Declaration order fixes each entry's ordinal and the order of values(), so moving an entry
     * changes that order.
     */
    Connection("Connection"),
    Display("Display"),
    Info("Info"),
    Storage("Storage"),
    About("About"),
}

/** The settings panels' actions (app/ui/styles/SettingsContent.kt needs them). */
class SettingsCallbacks(
    val onSignInCloud: () -> Unit = {},
    val onRescanCloud: () -> Unit = {},
    val onSignOutCloud: () -> Unit = {},
    val onThemeModeChange: () -> Unit = {},
    val onBackgroundEffectChange: () -> Unit = {},
    val onAlbumListStyleChange: () -> Unit = {},
    val onTrackListLayoutChange: () -> Unit = {},
    val onGaplessPlaybackChange: (Boolean) -> Unit = {},
    val onCrossfadeChange: (Boolean) -> Unit = {},
    val onReplayGainChange: (Boolean) -> Unit = {},
    val onSkipSilenceChange: (Boolean) -> Unit = {},
    val onResumeOnStartChange: (Boolean) -> Unit = {},
    val onHeadsetControlsChange: (Boolean) -> Unit = {},
    val onKeepScreenOnChange: (Boolean) -> Unit = {},
    val onClearStorage: () -> Unit = {},
    val onCheckForUpdates: () -> Unit = {},
    val onInstallUpdate: () -> Unit = {},
)
