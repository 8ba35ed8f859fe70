/*
 * Draws the popular categories row, sending clicks to the navigation target, and tags it with
 * section index count - 1. A count of 5 gives 4 and a count of 0 gives -1. The item scope is not
 * used.
 */
package ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.NavHostLambda
import app.ui.compose.IconsUtil
import app.ui.section.SectionModifier

class PopularCategoriesLambda(
    private val categories: List<Any>,
    private val onCategoryClick: NavHostLambda,
    private val widthDp: Float,
    private val paddingDp: Float,
    private val count: Int,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        IconsUtil.categoryList(
            categories = categories,
            onCategoryClick = onCategoryClick,
            cardWidthDp = widthDp,
            modifier = SectionModifier.indexed(
                value = Modifier.padding(bottom = paddingDp.dp),
                index = count - 1,
            ),
        )
    }
}
