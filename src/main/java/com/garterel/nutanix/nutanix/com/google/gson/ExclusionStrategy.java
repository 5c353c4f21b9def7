package com.garterel.nutanix.nutanix.com.google.gson;

/**
 * Strategy that allows for some fields to be excluded either based on its name
 * or {@link Class} instance that represents its field type.
 */
public interface ExclusionStrategy {

  /**
   * @param f the field to inspect
   * @return {@code true} to skip the field in the deserialized result; otherwise {@code false}
   */
  public boolean shouldSkipField(FieldAttributes f);

  /**
   * @param clazz the class to inspect
   * @return {@code true} to skip serialization or deserialization of {@code clazz};
   * otherwise {@code false}
   */
  public boolean shouldSkipClass(Class<?> clazz);
}
