/*
 * Fetches a cluster's domain fault tolerance status over REST and turns every component entry of
 * every domain into a resource. The response is parsed as a JSON array, walked per domain and then
 * per component. Each resource gets component_type and domain_type metrics, plus
 * failures_tolerable when that count can be read. A domain or count that cannot be read is logged
 * and skipped, so the rest still gets collected. A body that is not a JSON array aborts the whole
 * collection with ExUnoException.
 */
package com.garterel.nutanix.collections

import com.garterel.excavator.JsonException
import com.garterel.excavator.cast
import com.garterel.excavator.digElement
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoResource
import com.garterel.kotluno.Timer
import com.garterel.kotluno.debug
import com.garterel.kotluno.logSuppressedException
import com.garterel.nutanix.RESTClient.Client
import com.garterel.nutanix.definitions.FaultToleranceComponentDefinition
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.garterel.reprlib.Repr

fun collectFaultToleranceComponents(
    host: String,
    port: String,
    username: String,
    password: String,
    timeout: Int
): Collection<ExUnoResource> {
    val resources = mutableListOf<ExUnoResource>()
    val client = Client(host, port, username, password, timeout)

    val resourceDefinition = FaultToleranceComponentDefinition.DEFINITION

    val timer = Timer()
    // The returned id must be passed to timer.complete to close this timing span.
    val id = timer.capture("fault tolerance component collection")

    val body = client.get("/v1/cluster/domain_fault_tolerance_status")
    val domains: JsonArray = try {
        Gson().fromJson(body, JsonArray::class.java)
    } catch (error: Exception) {
        throw ExUnoException("Could not parse response as JSON", error)
    }!!
    ExUnoLogger.debug("Found ${Repr.repr(domains.toList(), "domain")}")

    for ((domainNumber, domain) in domains.withIndex()) {
        // The domain's array index, as text, starts every path passed to cast and digElement, so a
        // JsonException can name where in the response it failed.
        val domainLocation = listOf(domainNumber.toString())
        val componentFaultToleranceStatusKey = "componentFaultToleranceStatus"

        // A JsonException while reading domainType or the component map skips the whole domain, so
        // none of its components yield resources.
        val (domainType: String, components: JsonObject) = try {
            val domainObject = domain.cast<JsonObject>(domainLocation)
            val domainTypePath = listOf("domainType")
            val domainType = domainObject.digElement(domainTypePath, domainLocation)
                .cast<String>(domainLocation + domainTypePath)
            val componentsPath = listOf(componentFaultToleranceStatusKey)
            val components = domainObject.digElement(componentsPath, domainLocation)
                .cast<JsonObject>(domainLocation + componentsPath)
            domainType to components
        } catch (error: JsonException) {
            logSuppressedException("Failed to process domain object", error)
            continue
        }

        debug { "Processing domain type ${Repr.repr(domainType)}" }

        for ((componentType, componentData) in components.entrySet()) {
            debug { "Processing component type ${Repr.repr(componentType)}" }
            // For example, domain type A with component key B gives the ID "A B".
            val resourceId = "$domainType $componentType"

            val resourceMetrics = listOf(
                "component_type" to componentType,
                "domain_type" to domainType
            ).map { resourceDefinition.toMetric(it.first, it.second) }

            val resource = resourceDefinition.toResource(resourceId, resourceMetrics)!!

            // This is null when the component is not an object or has no numeric count. The
            // resource is still added, just without this metric.
            val failuresTolerable = try {
                val componentObject = componentData.cast<JsonObject>()
                val location = domainLocation + listOf(componentFaultToleranceStatusKey, componentType)
                val failuresPath = listOf("numberOfFailuresTolerable")
                val element = componentObject.digElement(failuresPath, location)
                element.cast<Number>(location + failuresPath)
            } catch (error: JsonException) {
                logSuppressedException("Failed to parse number of failures tolerable metric", error)
                null
            }

            if (failuresTolerable != null) {
                // The count goes through toString, so an integral Number such as 2 becomes
                // BigInteger 2.
                resource.addMetric(resourceDefinition.toMetric("failures_tolerable", failuresTolerable.toString().toBigInteger()))
            }

            resources += resource
        }
    }

    timer.complete(id)
    return resources
}
