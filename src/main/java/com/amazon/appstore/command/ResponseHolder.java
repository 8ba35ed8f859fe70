package com.amazon.appstore.command;

import java.util.HashMap;

public final class ResponseHolder {
	public final HashMap<String, Object> values = new HashMap<>();

	/**
	 * Stores the response
	 *
	 * @param obj Object to set
	 */
	public final void setResponse(Object obj) {
		// Shares the "RESPONSE" key with getResponse, so putValue with that key replaces the
		// response.
		this.values.put("RESPONSE", obj);
	}

	public final void putValue(String key, Object obj) {
		this.values.put(key, obj);
	}

	/**
	 * Returns the stored response
	 * @return The response
	 */
	public final Object getResponse() {
		// Returns null while no response has been set.
		return values.get("RESPONSE");
	}
}
