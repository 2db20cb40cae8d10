/*
 * Immutable holder of a single device id, fixed at construction.
 */
package com.garvebex.edu.api.views.impl;

public class DeviceRequest {
 private final String deviceId;
	
	/**
	 * Package-private, so only classes in this package can create a request.
	 */
	DeviceRequest(String _deviceId) {
		this.deviceId = _deviceId;
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	
	@Override
	public String toString() {
		return "DeviceRequest [deviceId=" + deviceId + "]";
	}
}
