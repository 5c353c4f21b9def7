package com.garterel.exuno;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.definition.IConnectionInfoDefinition;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ICollectionResult;
import com.garterel.exuno.result.ITestConnectionResult;

/**
 * Implemented by every data collector. The host program drives it through a {@link DataProvider}.
 */
public interface IDataCollector {
	/**
	 * @return The identifier of the data collector
	 */
	String getCollectorType();

	/**
	 * @return The display name of the data collector
	 */
	String getCollectorLabel();

	/**
	 * @return The description of the data collector
	 */
	String getCollectorDescription();

	/**
	 * @return The version of the data collector
	 */
	String getCollectorVersion();

	/**
	 * Describes the connection form of the data collector.
	 *
	 * @return The definition of the parameters the data collector takes
	 */
	IConnectionInfoDefinition describeConnectionInfo();

	/**
	 * Checks the given connection info against the connection form.
	 *
	 * @param connectionInfo The connection info to check
	 * @return The results of the checks
	 */
	ITestConnectionResult validateConnectionInfo(ConnectionInfo connectionInfo);

	/**
	 * Tests whether the target can be reached with the given connection info.
	 *
	 * @param connectionInfo The connection info of the target
	 * @return The results of the tests
	 */
	ITestConnectionResult testConnection(ConnectionInfo connectionInfo);

	/**
	 * Collects the resources, metrics, relationships and events of the target.
	 *
	 * @param connectionInfo The connection info of the target
	 * @return What was collected
	 * @throws ExUnoException if the collection fails
	 */
	ICollectionResult collect(ConnectionInfo connectionInfo) throws ExUnoException;
}
