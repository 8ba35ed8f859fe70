package com.galvatix.iptv.data.source.remote

/** Error for HTTP 503 responses. */
class ServiceUnavailableException(message: String) : Exception(message)
