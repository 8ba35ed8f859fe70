/*
 * Stand-in for the Amazon DRM licensing client (com.amazon.device.drm): the answer callback.
 */
package com.amazon.device.drm;

import com.amazon.device.drm.model.LicenseResponse;

public interface LicensingListener {
    void onLicenseCommandResponse(LicenseResponse response);
}
