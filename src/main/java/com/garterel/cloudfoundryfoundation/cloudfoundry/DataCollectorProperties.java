package com.garterel.cloudfoundryfoundation.cloudfoundry;

/**
 * Information about the Data Collector.
 */
class DataCollectorProperties {

	/**
	 * Identifier of the data collector.
	 */
	public static final String DATA_COLLECTOR_TYPE = "cloudfoundryfoundation.cloudfoundry";
	
	/**
	 * Data collector version number.
	 */ 
	public static final String DATA_COLLECTOR_VERSION = "4.2.9";
	
	/**
	 * Label of the data collector.
	 */ 
	public static final String DATA_COLLECTOR_LABEL = "Cloud Foundry Foundation Cloud Foundry Data Provider";
	
	/**
	 * Description of the data collector.
	 */ 
	public static final String DATA_COLLECTOR_DESCRIPTION = "VMware Data Collector for Cloud Foundry Foundation " +
			"Cloud Foundry";

	/**
	 * Additional description for the data collector endpoint.
	 */
	public static final String DATA_COLLECTOR_ENDPOINT_DESCRIPTION = "";

}
