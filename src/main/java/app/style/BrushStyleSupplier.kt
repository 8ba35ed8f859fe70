/*
 * Returns the style's alpha when kind is 0, and the whole style for any other kind.
 */
package app.style

class BrushStyleSupplier(
    private val style: BrushStyleSource,
    private val kind: Int,
) : () -> Any {
    override fun invoke() =
        when (kind) {
            0 -> style.alpha
            else -> style
        }
}
