package app.theme

/** The app's colours, under the package the channel panel imports. */
typealias AppColors = app.fonts.AppColors
