package ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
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
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, nothing: Int) {
        // Takes count - 1 so this row sits directly before the category rows, which start at
        // count.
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
