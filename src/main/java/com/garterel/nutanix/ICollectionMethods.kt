package com.garterel.nutanix

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Fetches Prism REST documents; EventsCollector takes it as a parameter, so a fake can stand in.
 */
interface ICollectionMethods {

    /**
     * Returns the "entities" array of the document at [endTag].
     */
    fun getJSONArray(host: String, port: String, username: String, password: String, endTag: String, timeout: Int): JsonArray

    /**
     * Returns the document at [endTag] as an object.
     */
    fun getJSONObject(host: String, port: String, username: String, password: String, endTag: String, timeout: Int): JsonObject
}
