package com.garterel.nutanix.RESTClient

import com.garterel.exuno.common.ExUnoException
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.extensions.authentication
import com.github.kittinunf.result.Result
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * Makes authenticated GET requests to the Prism REST API of [host]:[port]. Prism's certificate is
 * self-signed and the connection form has no certificate setting, so any certificate and host name
 * are accepted. Connect and read timeouts are [timeout] seconds each.
 */
class Client(
    private val host: String,
    private val port: String,
    private val username: String,
    private val password: String,
    timeout: Int
) {
    /** A manager of its own, so FuelManager.instance keeps its default TLS checks. */
    private val manager = FuelManager().apply {
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        socketFactory = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), null) }.socketFactory
        hostnameVerifier = HostnameVerifier { _, _ -> true }
        timeoutInMillisecond = timeout * 1000
        timeoutReadInMillisecond = timeout * 1000
    }

    /**
     * Returns the body of a GET of [endpoint], a path starting with "/v1/" that may carry a query.
     *
     * @throws ExUnoException if the request fails or the answer is not 2xx
     */
    fun get(endpoint: String): String =
        request(endpoint).fold({ it }, { throw ExUnoException("GET $endpoint failed: ${failureText(it)}", it) })

    /**
     * Makes the same GET as [get] and returns "success" on a 2xx answer, else
     * "[Failure: Exception : <message>]", the texts NutanixTester compares.
     */
    fun login(endpoint: String): String = request(endpoint).fold({ "success" }, { failureText(it) })

    private fun request(endpoint: String): Result<String, FuelError> =
        manager.get("https://$host:$port/PrismGateway/services/rest$endpoint")
            .authentication().basic(username, password)
            .responseString().third

    private fun failureText(error: FuelError): String {
        val message = error.exception.message
        // The JDK says "Connect timed out"; NutanixTester expects it in lower case.
        return "[Failure: Exception : ${if (message == "Connect timed out") "connect timed out" else message}]"
    }
}
