package com.garterel.nutanix.nutanix.com.github.kittinunf.fuel.core

import java.io.IOException

/**
 * Implement to be used for performing [Request]s
 */
interface Client {

    /**
     * Execute a [Request] and return the [Response]
     *
     * @param request The [Request]
     * @returns [Response]
     */
    @Throws(IOException::class)
    fun executeRequest(request: Request): Response

}
