package click

/** The settings card's outlined button: runs [onClick] only while enabled and a title is set (app/iptv/ui2/SettingsCardContent.kt needs it). */
class ClickWrapper(val enabled: Boolean, val title: String, val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (enabled && title.isNotBlank()) onClick()
    }
}
