package com.garterel.exuno;

import com.garterel.exuno.definition.ICollectionResultDefinition;
import com.garterel.exuno.definition.ITestConnectionResultDefinition;

/**
 * Implemented by data collectors that describe the results they produce.
 */
public interface ISelfDescribingDataCollector extends IDataCollector {
	/**
	 * @return The definition of the resources, metrics, events and relationships that collect produces
	 */
	ICollectionResultDefinition describeCollectionResult();

	/**
	 * @return The definition of the test results that testConnection produces
	 */
	ITestConnectionResultDefinition describeTestConnectionResult();
}
