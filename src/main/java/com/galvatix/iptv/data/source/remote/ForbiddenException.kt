package com.galvatix.iptv.data.source.remote

/** Error for HTTP 403 responses. */
class ForbiddenException(message: String) : Exception(message)
