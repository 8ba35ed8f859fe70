package app.iptv.ui2

/** One option of a settings option row: the label its button shows (ButtonLabelContent). */
data class OptionItem(val label: String)
