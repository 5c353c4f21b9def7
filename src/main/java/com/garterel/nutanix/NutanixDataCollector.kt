/*
 * Exposes the Nutanix collector to the framework by returning its static descriptions and by
 * handing connection testing and collection to NutanixTester and NutanixCollector.
 */
package com.garterel.nutanix

import com.garterel.exuno.ISelfDescribingDataCollector
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.definition.CollectionResultDefinition
import com.garterel.exuno.definition.IConnectionInfoDefinition
import com.garterel.exuno.definition.ITestConnectionResultDefinition
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ICollectionResult
import com.garterel.exuno.result.ITestConnectionResult

class NutanixDataCollector : ISelfDescribingDataCollector{

    override fun describeCollectionResult(): CollectionResultDefinition {
        return COLLECTION_RESULT_DEFINITION
    }

    override fun describeTestConnectionResult(): ITestConnectionResultDefinition {
        return NutanixTester.describeTestConnectionResult()
    }

    override fun getCollectorType(): String = "nutanix"

    override fun getCollectorDescription(): String  = "VMware Data Collector for Nutanix"

    override fun getCollectorLabel(): String  = "Nutanix Data Provider"

    override fun getCollectorVersion(): String = "2.0.3"

    override fun describeConnectionInfo(): IConnectionInfoDefinition {
        return NutanixConnectionInfoDefinition.getConnectionInfoDefinition()
    }

    /**
     * Checks the raw ConnectionInfo against a newly built definition; unlike the two methods
     * below, it does not apply defaults first.
     */
    override fun validateConnectionInfo(connectionInfo: ConnectionInfo): ITestConnectionResult {
        return describeConnectionInfo().validate(connectionInfo)
    }

    override fun testConnection(connectionInfo: ConnectionInfo): ITestConnectionResult {
        // Defaults are filled in before delegating, so later reads of port and timeout see values
        // such as port 9440 or 15 seconds even when the user left them out.
        connectionInfo.applyDefaults(describeConnectionInfo())
        return NutanixTester.testConnection(connectionInfo)
    }

    @Throws(ExUnoException::class)
    override fun collect(connectionInfo: ConnectionInfo): ICollectionResult {
        // Fills in defaults the same way as testConnection; any ExUnoException from the collector
        // propagates to the caller, as the Throws annotation declares.
        connectionInfo.applyDefaults(describeConnectionInfo())
         return NutanixCollector.collect(connectionInfo)
    }
}
