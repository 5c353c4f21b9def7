/*
 * Holds fixed string constants describing a data collector: its type key, version, display label
 * and descriptions.
 */
package com.garterel.nutanix;

class NutanixDataCollectorProperties {

	public static final String DATA_COLLECTOR_TYPE = "nutanix";
	public static final String DATA_COLLECTOR_VERSION = "2.0.3";
	public static final String DATA_COLLECTOR_LABEL = "Nutanix Data Provider";
	public static final String DATA_COLLECTOR_DESCRIPTION = "VMware Data Collector for Nutanix";
	public static final String DATA_COLLECTOR_ENDPOINT_DESCRIPTION = "";
}
