package com.galvatix.iptv.data.source.remote

/** Error for HTTP 401 responses. */
class UnauthorizedException(message: String) : Exception(message)
