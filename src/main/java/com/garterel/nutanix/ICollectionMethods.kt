package com.garterel.nutanix

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Fetches Prism REST documents; EventsCollector takes it as a parameter, so a fake can stand in.
 */
interface ICollectionMethods {

    /**
     * Returns the "entities" array of the document at [endpoint].
     */
    fun getJSONArray(host: String, port: String, username: String, password: String, endpoint: String, timeout: Int): JsonArray

    /**
     * Returns the document at [endpoint] as an object.
     */
    fun getJSONObject(host: String, port: String, username: String, password: String, endpoint: String, timeout: Int): JsonObject
}
