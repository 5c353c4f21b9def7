package com.garterel.exuno;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoTimer;
import com.garterel.exuno.common.ExUnoVersion;
import com.garterel.exuno.definition.ExUnoDefinition;
import com.garterel.exuno.definition.ICollectionResultDefinition;
import com.garterel.exuno.definition.IConnectionInfoDefinition;
import com.garterel.exuno.definition.ITestConnectionResultDefinition;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.logging.ILogger;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ExUnoTestConnectionResult;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ICollectionResult;
import com.garterel.exuno.result.ITestConnectionResult;
import com.garterel.exuno.supportedversion.ITargets;

import java.util.Arrays;

/*
 * Given an IDataCollector, connection info, and logger, the DataProvider exposes the following commands:
 *  -getCollectorType
 *  -getCollectorLabel
 *  -getCollectorDescription
 *  -getCollectorVersion
 *  -getCollectorPublisher
 *  -getInterfaceVersion
 *  -describeSupportedVersions
 *  -getTargetVersions
 *  -describeConnectionInfo
 *  -describeCollectionResult
 *  -describeTestConnectionResult
 *  -validateConnectionInfo
 *  -testConnection
 *  -collect
 *
 * Each command's return value is standard across data collectors.
 *
 * 	getCollectorType                -> String, this is the unique, internal identifier that defines the data collector's type.
 * 	getCollectorLabel               -> String, this is the human readable name for your data collector.
 * 	getCollectorDescription         -> String, this provides descriptive text for your data collector.
 * 	getCollectorVersion             -> String, this is the version number of your data collector.
 * 	getCollectorPublisher           -> String, this is the name of the organization who built the data collector.
 * 	describeConnectionInfo          -> IConnectionInfoDefinition
 * 	describeCollectionResult        -> ICollectionResultDefinition, this provides the details for all of your Result Objects.
 * 	validateConnectionInfo          -> ITestConnectionResult
 * 	testConnection                  -> ITestConnectionResult
 * 	collect                         -> ICollectionResult
 *
 * This class is not thread safe. This class handles making sure the logger and definitions have been set properly.
 * Because of this, only this class should be used to access the IDataCollector.
 */
public class DataProvider {

	/**
	 * Test type for the result built when the collector's testConnection throws.
	 */
	public static String CAN_COMPLETE_CONNECTION_TEST_TYPE = "Can complete connection test.";
	private IDataCollector dataCollector;
	private String targetName;
	private ConnectionInfo connectionInfo;
	/**
	 * Set by setupThreadLocal; records whether this provider put the logger on the thread and so
	 * should take it off. Whether it put the timer there is returned to each call instead, so a
	 * nested call cannot change it for the call around it.
	 */
	private boolean shouldUnsetLogger = false;
	private ILogger logger;
	private boolean diagnoseFailure = true;

	/**
	 * Construct a DataProvider.
	 *
	 * @param targetName description for the target system you are collecting from (for tracking purposes)
	 * @param dataCollector your implemented data collector
	 * @param connectionInfo connection info used by the data collector
	 */
	public DataProvider(String targetName, IDataCollector dataCollector, ConnectionInfo connectionInfo) {
		if (targetName == null || dataCollector == null || connectionInfo == null)
			throw new IllegalArgumentException("Constructor must include a Target Name, IDataCollector, and Connection Info.");
		this.targetName = targetName;
		this.dataCollector = dataCollector;
		// A copy is stored so that later changes to the caller's object do not reach this
		// provider.
		this.connectionInfo = new ConnectionInfo(connectionInfo);
	}

	/**
	 * Construct a data provider with a logger so that the data collectors log messages can be aggregated.
	 *
	 * @param targetName description for the target system you are collecting from (for tracking purposes)
	 * @param dataCollector your implemented data collector
	 * @param connectionInfo connection info used by the data collector
	 * @param logger logger for the logging side of the data collector
	 */
	public DataProvider(String targetName, IDataCollector dataCollector, ConnectionInfo connectionInfo, ILogger logger) {
		this(targetName, dataCollector, connectionInfo);
		setLogger(logger);
	}

	/**
	 * Set the logger.
	 *
	 * @param logger object for the data collectors logger to use, null is acceptable.
	 *
	 * @see ExUnoLogger
	 */
	public void setLogger(ILogger logger) {
		this.logger = logger;
	}

	/**
	 * Set this option to false if you want the DataProvider to disable automatically testing the connection info when the collect fails.
	 * By default the flag is set to true.
	 *
	 * @param diagnoseFailure flag to set
	 */
	public void setDiagnoseFailure(boolean diagnoseFailure) {
		this.diagnoseFailure = diagnoseFailure;
	}

	/**
	 * Returns the target name for the data provider. This is set from the constructor.
	 *
	 * @return target name
	 */
	public String getTargetName() {
		return targetName;
	}

	/**
	 * Runs the getCollectorType method of the data collector. Accepts no parameters.
	 * 
	 * Returns a String that identifies the type of the data collector.
	 *
	 * @return collector type
	 */
	public String getCollectorType() {
		boolean timerSet = setupThreadLocal();
		try {
			return dataCollector.getCollectorType();
		} finally {
			unsetThreadLocal(timerSet);
		}
	}

	/**
	 * Runs the getCollectorLabel method of the data collector. Accepts no parameters.
	 * 
	 * Returns a String that names the data collector.
	 *
	 * @return collector name
	 */
	public String getCollectorLabel() {
		boolean timerSet = setupThreadLocal();
		try {
			return dataCollector.getCollectorLabel();
		} finally {
			unsetThreadLocal(timerSet);
		}
	}

	/**
	 * Runs the getCollectorDescription method of the data collector. Accepts no parameters.
	 * 
	 * Returns a String that describes the data collector.
	 *
	 * @return collector description
	 */
	public String getCollectorDescription() {
		boolean timerSet = setupThreadLocal();
		try {
			return dataCollector.getCollectorDescription();
		} finally {
			unsetThreadLocal(timerSet);
		}
	}

	/**
	 * Runs the getCollectorVersion method of the data collector. Accepts no parameters.
	 * 
	 * Returns a String that indicates the version of the data collector.
	 *
	 * @return collector version
	 */
	public String getCollectorVersion() {
		boolean timerSet = setupThreadLocal();
		try {
			return dataCollector.getCollectorVersion();
		} finally {
			unsetThreadLocal(timerSet);
		}
	}

	/**
	 * Returns a String that indicates who built the data collector.
	 *
	 * @return collector publisher
	 */
	public String getCollectorPublisher() {
		// Fixed value; it does not come from the data collector.
		return "Blue Medora Inc";
	}

	/**
	 * Returns a String that indicates the version of the ExUno interface.
	 *
	 * @return interface version
	 */
	public String getInterfaceVersion() {
		return ExUnoVersion.getVersion();
	}

	/**
	 * Runs the describeConnectionInfo method of the data collector. Accepts no parameters.
	 *
	 * Returns an IConnectionInfoDefinition that describes the required ConnectionInfoParameters that the data collector expects as input.
	 *
	 * @return connection info definition
	 */
	public IConnectionInfoDefinition describeConnectionInfo() {
		// Called without thread-local setup, so collector logging here goes to whatever logger the
		// thread already has.
		return dataCollector.describeConnectionInfo();
	}

	/**
	 * Runs the validateConnectionInfo method of the data collector.
	 * 
	 * Returns result of ConnectionInfoParameters validation
	 *
	 * @return connection info validation result
	 */
	public ITestConnectionResult validateConnectionInfo() {
		boolean timerSet = setupThreadLocal();
		try {
			ExUnoLogger.debug("Validating Connection Info");
			// Defaults are applied to a copy, so the stored connection info is left as given.
			ConnectionInfo connectionInfoCopy = new ConnectionInfo(connectionInfo);
			ExUnoLogger.debug("Ensuring default values are set, if necessary");
			connectionInfoCopy.applyDefaults(dataCollector.describeConnectionInfo());
			ITestConnectionResult result = dataCollector.validateConnectionInfo(connectionInfoCopy);
			ExUnoLogger.debug("Connection Info Validation Result: ", result);
			return result;
		} catch (Exception ex) {
			// Any exception becomes a failed result instead of propagating, so callers always
			// receive a result object.
			String message = "Unexpected exception while validating connection info: " + ex.getClass() + " - " + ex.getMessage();
			ExUnoLogger.error(message, "\n", Arrays.asList(ex.getStackTrace()));
			return new ExUnoTestConnectionResult(new ExUnoTestResult("Cannot complete connection info validation.", message, ex));
		} finally {
			unsetThreadLocal(timerSet);
		}
	}

	/**
	 * Runs the describeSupportedVersions method of the data collector.
	 *
	 * @throws ExUnoException if this DataCollector is not version aware
	 *
	 * @return the supported versions
	 */
	public ITargets describeSupportedVersions() throws ExUnoException {
		// Runs without setupThreadLocal, so the collector sees no logger or timer set by this
		// provider.
		if (dataCollector instanceof IVersionAwareDataCollector) {
			return ((IVersionAwareDataCollector) dataCollector).describeSupportedVersions();
		} else {
			throw new ExUnoException(getCollectorLabel() + " is not a version aware data collector and does not support the 'describeSupportedVersions' method.");
		}
	}

	/**
	 * Runs the getTargetVersions method of the data collector.
	 *
	 * @throws ExUnoException if this DataCollector is not version aware or the target versions cannot be determined
	 *
	 * @return the target versions
	 */
	public ITargets getTargetVersions() throws ExUnoException {
		boolean timerSet = setupThreadLocal();
		try {
			if (!(dataCollector instanceof IVersionAwareDataCollector)) {
				throw new ExUnoException(getCollectorLabel() + " is not a version aware data collector and does not support the 'getTargetVersions' method.");
			} else {
				try {
					// The stored connection info is passed without copying or applying defaults,
					// unlike testConnection and collect.
					return ((IVersionAwareDataCollector) dataCollector).getTargetVersions(connectionInfo);
				} catch (ExUnoException ex) {
					ExUnoLogger.error("Caught an exception while determining target versions: ", ex.getMessage());
					// Only ExUnoException is wrapped here; other runtime exceptions pass through
					// unchanged.
					throw new ExUnoException("Caught an exception while determining target versions: " + ex.getMessage(), ex);
				}
			}
		} finally {
			// Durations are logged before the timer may be unset; moving this after
			// unsetThreadLocal would lose them.
			ExUnoTimer.logDurations();
			unsetThreadLocal(timerSet);
		}
	}

	/**
	 * Runs the describeCollectionResult method of the data collector.
	 *
	 * @throws ExUnoException if this DataCollector is not self describing
	 *
	 * @see ICollectionResultDefinition
	 */
	public ICollectionResultDefinition describeCollectionResult() throws ExUnoException {
		if (dataCollector instanceof ISelfDescribingDataCollector) {
			return ((ISelfDescribingDataCollector) dataCollector).describeCollectionResult();
		} else {
			throw new ExUnoException(getCollectorLabel() + " is not a self describing data collector and does not support the 'describeCollectionResult' method.");
		}
	}

	/**
	 * Runs the describeTestConnectionResult method of the data collector.
	 *
	 * @throws ExUnoException if this DataCollector is not self describing
	 *
	 * @see ITestConnectionResultDefinition
	 */
	public ITestConnectionResultDefinition describeTestConnectionResult() throws ExUnoException {
		if (dataCollector instanceof ISelfDescribingDataCollector) {
			return ((ISelfDescribingDataCollector) dataCollector).describeTestConnectionResult();
		} else {
			throw new ExUnoException(getCollectorLabel() + " is not a self describing data collector and does not support the 'describeTestConnectionResult' method.");
		}
	}

	/**
	 * Runs the testConnection method of the data collector.
	 * 
	 * Returns result of testing connection and ConnectionInfoParameters validation
	 *
	 * @return test connection result
	 */
	public ITestConnectionResult testConnection() {
		boolean timerSet = setupThreadLocal();
		try {
			ExUnoLogger.debug("Testing Connection");
			ConnectionInfo connectionInfoCopy = new ConnectionInfo(connectionInfo);
			ExUnoLogger.debug("Ensuring default values are set, if necessary");
			connectionInfoCopy.applyDefaults(dataCollector.describeConnectionInfo());
			ITestConnectionResult parameterValidationResult = dataCollector.validateConnectionInfo(connectionInfoCopy);
			// Collector testConnection is not called when validation fails; the validation result
			// is returned on its own.
			if (parameterValidationResult.failed()) {
				ExUnoLogger.error("ConnectionInfo failed parameter validation check.");
				ExUnoLogger.error("Parameter Validation Check Results:\n", parameterValidationResult);
				ExUnoLogger.error("\n", dataCollector.describeConnectionInfo());
				return parameterValidationResult;
			}
			try {
				// The returned result starts with the validation results and then adds the
				// collector's own connection results.
				ExUnoTestConnectionResult result = new ExUnoTestConnectionResult(parameterValidationResult);
				result.addAllResults(dataCollector.testConnection(connectionInfoCopy));
				ExUnoLogger.debug("Test Connection Result: ", result);
				return result;
			} catch (Exception ex) {
				String message = "Unexpected exception while testing connection: " + ex.getClass() + " - " + ex.getMessage();
				ExUnoLogger.error(message, ex);
				return new ExUnoTestConnectionResult(new ExUnoTestResult(CAN_COMPLETE_CONNECTION_TEST_TYPE, message, ex));
			}
		} finally {
			ExUnoTimer.logDurations();
			unsetThreadLocal(timerSet);
		}
	}

	/**
	 * Runs the collect method of the data collector.
	 * 
	 * Returns collection result which contains the data collected from the target.
	 *
	 * @return collection result
	 * @throws ExUnoException if the connection info is invalid or collection fails
	 */
	public ICollectionResult collect() throws ExUnoException {
		boolean timerSet = setupThreadLocal();
		try {
			ExUnoLogger.debug("Collecting Data");
			// The collector gets a copy with defaults applied, so the stored connectionInfo never
			// changes between calls.
			ConnectionInfo connectionInfoCopy = new ConnectionInfo(connectionInfo);
			ExUnoLogger.debug("Ensuring default values are set, if necessary");
			connectionInfoCopy.applyDefaults(dataCollector.describeConnectionInfo());
			ITestConnectionResult parameterValidationResult = dataCollector.validateConnectionInfo(connectionInfoCopy);
			// Validation failure is thrown here instead of returned, and no diagnostic test runs
			// for it.
			if (parameterValidationResult.failed()) {
				String message = "ConnectionInfo failed parameter validation check.";
				ExUnoLogger.error(message);
				ExUnoLogger.error("Parameter Validation Check Results:\n", parameterValidationResult);
				ExUnoLogger.error("\n", dataCollector.describeConnectionInfo());
				throw new ExUnoException(message);
			}
			try {
				ICollectionResult result = dataCollector.collect(connectionInfoCopy);
				ExUnoLogger.debug("Collection Result:\n", result);
				return result;
			} catch (Throwable ex) {
				ExUnoLogger.error("Caught an exception while collecting: ", ex.getMessage());
				if (diagnoseFailure) {
					ExUnoLogger.error("Diagnosing connection problem");
					// The nested testConnection call runs setupThreadLocal and unsetThreadLocal
					// again; it sees the timer already set by this call and leaves it.
					ITestConnectionResult diagnosticResult = testConnection();
					ExUnoLogger.error("Diagnostic Result:\n", diagnosticResult);
				}
				throw new ExUnoException("Caught an exception while collecting: " + ex.getMessage(), ex);
			}
		} finally {
			ExUnoTimer.logDurations();
			unsetThreadLocal(timerSet);
		}
	}

	/**
	 * The logger is set per call only when one was given; otherwise ExUnoLogger keeps whatever
	 * this thread already had.
	 *
	 * @return true if this call initialised the thread's timer and so must unset it
	 */
	private boolean setupThreadLocal() {
		shouldUnsetLogger = logger != null;
		if (shouldUnsetLogger) {
			ExUnoLogger.set(logger);
		}
		// The timer is only initialised when the thread has none, so a caller's timer is left in
		// place and not unset later.
		boolean shouldUnsetTimer = !ExUnoTimer.isSet();
		if (shouldUnsetTimer) {
			ExUnoTimer.init();
		}
		// Both definitions are read and set on every call, so collectors that describe themselves
		// must return them cheaply.
		if (dataCollector instanceof ISelfDescribingDataCollector) {
			ExUnoDefinition.set(((ISelfDescribingDataCollector) dataCollector).describeCollectionResult());
			ExUnoDefinition.set(((ISelfDescribingDataCollector) dataCollector).describeTestConnectionResult());
		}
		return shouldUnsetTimer;
	}

	/**
	 * Unsets the timer if this call's setupThreadLocal initialised it, and the logger if set.
	 */
	private void unsetThreadLocal(boolean shouldUnsetTimer) {
		if (shouldUnsetTimer)
			ExUnoTimer.unset();
		if (shouldUnsetLogger)
			ExUnoLogger.unset();
	}
}
