package app.fonts

/** The player's button and gradient colours (StatusComposables needs them). */
object FontColors {
    val buttonText = AppColors.textPrimary
    val gradientMiddle = AppColors.scrim
}
