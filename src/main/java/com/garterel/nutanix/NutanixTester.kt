package com.garterel.nutanix

import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.definition.ITestConnectionResultDefinition
import com.garterel.exuno.definition.TestConnectionResultDefinition
import com.garterel.exuno.definition.TestResultDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ExUnoTestConnectionResult
import com.garterel.exuno.result.ExUnoTestResult
import com.garterel.exuno.result.ITestConnectionResult
import com.garterel.nutanix.RESTClient.Client

/**
 * Runs a single GET against the containers endpoint to check host, port and credentials together.
 */
class NutanixTester {

    companion object {
        /**
         * A lightweight endpoint used only to prove that login and a request succeed.
         */
        private val GETendpoint = "/v1/containers"

        /**
         * Describes the test connection result
         *
         * @return [ITestConnectionResultDefinition] - test connection result definition
         */
        fun describeTestConnectionResult(): ITestConnectionResultDefinition {
            return TestConnectionResultDefinition()
                    .with(TestResultDefinition("get_request_to_endpoint", "GET Request to Endpoint"))
        }

        /**
         * Creates Test Connection Results for Nutanix
         *
         * @param connectionInfo - [ConnectionInfo] connection info for Nutanix
         * @return [ITestConnectionResult] - result of all tests executed
         */
        fun testConnection(connectionInfo: ConnectionInfo): ITestConnectionResult {
            ExUnoTimer.captureTime("Test Connection")
            // Relies on positional order host, port, username, password.
            val clientParams: List<String> = CollectionMethods.getClientParams(connectionInfo = connectionInfo)
            val host: String = clientParams[0]
            val port: String = clientParams[1]
            val username: String = clientParams[2]
            val password: String = clientParams[3]
            val timeout = NutanixCollector.getTimeOutSeconds(connectionInfo = connectionInfo)

            val client: Client = Client(host = host, port = port, username = username, password = password, timeout = timeout)

            val testResults: ExUnoTestConnectionResult = ExUnoTestConnectionResult()

            // Critical Test
            val getTestResult: ExUnoTestResult = this.credentialsGetTest(client = client, host = host)
            // Added as critical, so a failed GET fails the whole connection test.
            testResults.addCriticalResult(getTestResult)

            ExUnoTimer.logSecondsSince("Test Connection")
            return testResults
        }

        /**
         * Tests the credentials given to NutanixCollector. Returns error messages if
         * the username, password, port, protocol, or the host are incorrect.
         *
         * @param client - [Client] client used to login and make rest request
         * @param host - host name used to recognize a bad host failure
         * @return [ExUnoTestResult] - result of the get request
         */
        fun credentialsGetTest(client : Client, host: String): ExUnoTestResult {
            val testType = "get_request_to_endpoint"
            val testName = "GET Request to Endpoint"
            ExUnoLogger.debug("Executing: $testName")

            val result = client.login(GETendpoint)
            // These strings must match Client.login output exactly, brackets included; any other
            // failure text keeps the generic unsuccessful message.
            val badLoginInfo = "[Failure: Exception : HTTP Exception 401 Unauthorized]"
            val badPort = "[Failure: Exception : connect timed out]"
            val badProtocol = "[Failure: Exception : HTTP Exception 400 Bad Request]"
            // Depends on the host name itself, so the match only works when the failure text
            // carries the host verbatim.
            val badHost = "[Failure: Exception : $host]"
            if(result == "success") {
                val message = "GET request to endpoint [$GETendpoint] successful"
                ExUnoLogger.debug(message)
                return ExUnoTestResult(testType
                        ,testName
                        ,true
                        ,message )

            } else {
                var returnMessage = "GET request to endpoint [$GETendpoint] unsuccessful"
                // No branch matches for unknown failures, leaving the default message set above.
                when (result) {
                    badLoginInfo -> returnMessage ="Unauthorized login. This may be caused by incorrect username/password."
                    badPort -> returnMessage = "GET request to endpoint failed. May be caused by incorrect port."
                    badProtocol -> returnMessage = "May be caused by incorrect protocol."
                    badHost -> returnMessage = "May be caused by incorrect host."
                }

                // The debug log always records the generic text, not the more specific user
                // message.
                ExUnoLogger.debug("GET request to endpoint [$GETendpoint] unsuccessful")
                return ExUnoTestResult(testType
                        ,testName
                        ,false
                        ,returnMessage )
            }
        }
    }
}
