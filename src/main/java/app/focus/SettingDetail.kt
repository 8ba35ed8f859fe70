package app.focus

/** The detail value a setting row shows in place of its switch (app/ui/styles/SettingRowContent.kt needs it). */
class SettingDetail(val text: String)
