package app.api

/** The playlist repository as the view-model use cases take it (HiltViewModelModule's ChannelFlowUseCase). */
interface ApiService
