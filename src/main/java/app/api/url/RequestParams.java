/*
 * Joins DeviceParams and DeviceParams2 into the one type that CombinedParams implements and
 * GatewayConfig holds.
 */
package app.api.url;

public interface RequestParams extends DeviceParams, DeviceParams2 {}
