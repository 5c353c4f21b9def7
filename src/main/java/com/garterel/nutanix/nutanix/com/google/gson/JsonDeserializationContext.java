package com.garterel.nutanix.nutanix.com.google.gson;

import java.lang.reflect.Type;

/**
 * Context for deserialization that is passed to a custom deserializer during
 * invocation of its {@link JsonDeserializer#deserialize(JsonElement, Type, JsonDeserializationContext)}
 * method.
 */
public interface JsonDeserializationContext {
  /**
   * Invokes default deserialization on the specified object. It should never
   * lead to an infinite recursion.
   *
   * @param <T> the type of the desired object
   * @param json the parsed {@link JsonElement} tree under which 
   * {@code classOfT} object is to be deserialized
   * @param typeOfT the type of the Object to deserialize to
   * @return The nested JSON object of type T
   * @throws JsonParseException if the parsed {@code json} is malformed
   */
  public <T> T deserialize(JsonElement json, Type typeOfT) throws JsonParseException;
}
