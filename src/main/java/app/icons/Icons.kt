/*
 * Exposes three Material icons as read-only properties, so callers use these names rather than the
 * library paths; the auto-mirrored back arrow flips in right-to-left layouts.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Newspaper
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the navigation rail. */
val arrowBackIcon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
val favoriteBorderIcon: ImageVector get() = Icons.Filled.FavoriteBorder
val newspaperIcon: ImageVector get() = Icons.Filled.Newspaper
