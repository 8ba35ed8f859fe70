package theme

/** The app's colours and shapes, under the package the track picker imports. */
typealias AppColors = app.fonts.AppColors
typealias AppShapes = app.fonts.AppShapes
