package domain.usecase

import app.channels.load.IptvRepository

/** The favourites repository as the view models call it. */
class RepositoryCallUseCase(val repository: IptvRepository)
