package app.datasource

/** The names DI (SwitchingProvider) uses for the local data sources of app.database.tasks. */
typealias ChannelLocalDataSource = app.database.tasks.ChannelLocalDataSource
typealias PlaylistLocalDataSource = app.database.tasks.ChannelLocalDataSource
typealias FavoritesLocalDataSource = app.database.tasks.IptvLocalDataSource
