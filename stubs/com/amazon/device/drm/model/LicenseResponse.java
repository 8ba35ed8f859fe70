/*
 * Stand-in for the Amazon DRM licensing client (com.amazon.device.drm): the licence answer.
 */
package com.amazon.device.drm.model;

public final class LicenseResponse {
    public enum RequestStatus { LICENSED, NOT_LICENSED, EXPIRED, ERROR_VERIFICATION, ERROR_INVALID_LICENSING_KEYS, UNKNOWN_ERROR }

    private final RequestStatus requestStatus;

    public LicenseResponse(RequestStatus requestStatus) {
        this.requestStatus = requestStatus;
    }

    public RequestStatus getRequestStatus() {
        return requestStatus;
    }
}
