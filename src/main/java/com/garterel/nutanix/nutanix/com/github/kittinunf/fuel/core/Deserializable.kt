package com.garterel.nutanix.nutanix.com.github.kittinunf.fuel.core

import com.garterel.nutanix.nutanix.com.github.kittinunf.fuel.core.requests.AsyncTaskRequest
import com.garterel.nutanix.nutanix.com.github.kittinunf.result.Result
import com.garterel.nutanix.nutanix.kotlin.Triple

/**
 * Returns a [Request] and handles the [Result] using the handler that is passed in
 *
 */
fun <T : Any, U : Deserializable<T>> Request.response(deserializable: U,
                                                      handler: (Request, Response, Result<T, FuelError>) -> Unit)
        : Request {

    // The handler always receives this request, not the request passed to the inner lambdas. A
    // value is wrapped as Success and an error as Failure.
    response(deserializable,
            { _, response, value -> handler(this, response, com.garterel.nutanix.nutanix.com.github.kittinunf.result.Result.Success(value)) },
            { _, response, error -> handler(this, response, com.garterel.nutanix.nutanix.com.github.kittinunf.result.Result.Failure(error)) })

    return this
}

/**
 * Returns a [Request] and handles the respective responses using the handler that is passed in
 *
 */
fun <T : Any, U : Deserializable<T>> Request.response(deserializable: U,
                                                      handler: Handler<T>)
        : Request {

    // Same as above, but the outcome is split into the handler's success and failure methods
    // instead of one Result.
    response(deserializable,
            { request, response, value -> handler.success(request, response, value) },
            { request, response, error -> handler.failure(request, response, error) })
    return this
}

/**
 * Non-blocking path. It returns as soon as the task is submitted, and the outcome only arrives
 * through callback.
 */
private fun <T : Any, U : Deserializable<T>> Request.response(deserializable: U,
                                                              success: (Request, Response, T) -> Unit,
                                                              failure: (Request, Response, FuelError) -> Unit)
        : Request {
    // Run an async request
    val request = AsyncTaskRequest(taskRequest)

    // Options on what to do when success is called from the underlying network layer
    request.successCallback = { response ->
        // Deserializes and returns the elements
        val deliverable = com.garterel.nutanix.nutanix.com.github.kittinunf.result.Result.of { deserializable.deserialize(response) }
        callback {
            // Deserialization already ran outside callback, so only the delivery of the outcome
            // goes through callback.
            deliverable.fold(
                    { data ->
                        success(this, response, data)
                    },
                    { error ->
                        failure(this, response, FuelError().apply {
                            // Any exception thrown by deserialize is wrapped in a FuelError, so
                            // callers only ever see FuelError on failure.
                            exception = error
                        })
                    }
            )
        }
    }

    // Calls failure in the instance of network failure on the underlying http client
    request.failureCallback = { error, response ->
        callback { failure(this, response, error) }
    }
    // Both callbacks are assigned before submit, so they are in place by the time the task can
    // complete.
    submit(request)
    return this
}

/**
 * Returns a blocking [Triple] with [Request] [Response] and [Result] of the deserialized type
 *
 */
fun <T : Any, U : Deserializable<T>> Request.response(deserializable: U): Triple<Request, Response, com.garterel.nutanix.nutanix.com.github.kittinunf.result.Result<T, FuelError>> {
    return try {
        // Blocks the calling thread until the request finishes.
        val response = this.taskRequest.call()

        val value = deserializable.deserialize(response)
        Triple<Request, Response, Result<T, FuelError>>(this, response, Result.Success(value))
    } catch (error: FuelError) {
        // FuelError carries the response, so the triple still has one on failure. Only FuelError
        // is caught here; any other exception from deserialize propagates to the caller.
        Triple(this, error.response, Result.error(error))
    }
}
