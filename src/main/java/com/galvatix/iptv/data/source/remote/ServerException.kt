package com.galvatix.iptv.data.source.remote

/** Error for HTTP 500 responses. */
class ServerException(message: String) : Exception(message)
