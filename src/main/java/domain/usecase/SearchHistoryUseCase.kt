package domain.usecase

import app.channels.load.SearchRepository

/** The search history as the search view model and its helpers reach it. */
class SearchHistoryUseCase(val repository: SearchRepository)
