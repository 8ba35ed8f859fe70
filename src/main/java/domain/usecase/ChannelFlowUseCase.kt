package domain.usecase

import app.api.ApiService

/** The playlist repository as the view models read channels from it; [kind] picks the stream. */
class ChannelFlowUseCase(val repository: ApiService, val kind: Int)
