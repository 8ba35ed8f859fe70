/*
 * Combines favorite categories, favorite channel ids and hidden channel ids, re-emitting whenever
 * any of them changes, and hands each pair to ChannelsCollector.
 */
package app.channels

import kotlinx.coroutines.flow.combine

class FavoriteCategoriesCollector(private val viewModel: ChannelsViewModel) {
    suspend operator fun invoke() {
        // Favorite and hidden ids are merged into one set, and category names are deduplicated.
        combine(
            viewModel.settingsDao.getFavoriteCategories(),
            viewModel.favoritesRepository.getFavoriteIds(),
            viewModel.searchDao.getHiddenChannelIds()
        ) { favoriteCategories, favoriteChannelIds, hiddenChannelIdList ->
            Pair(favoriteCategories.map { it.categoryName }.toSet(), favoriteChannelIds.union(hiddenChannelIdList))
        }.collect(ChannelsCollector(viewModel))
    }
}
