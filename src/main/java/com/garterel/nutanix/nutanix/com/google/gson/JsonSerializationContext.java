package com.garterel.nutanix.nutanix.com.google.gson;

import java.lang.reflect.Type;

/**
 * Context for serialization that is passed to a custom serializer during invocation of its
 * {@link JsonSerializer#serialize(Object, Type, JsonSerializationContext)} method.
 */
public interface JsonSerializationContext {

  /**
   * Invokes default serialization on the specified object using its runtime type.
   * Note: If you pass a parameterized type (i.e. src is of type Foo<Bar> which is a subclass of
   * Foo), then you must use the {@link #serialize(Object, Type)} method instead to preserve the
   * full generic type information.
   *
   * @param src the object that needs to be converted to Json.
   * @return the converted Json data
   */
  public JsonElement serialize(Object src);
  
  /**
   * Invokes default serialization on the specified object passing the specific type information.
   * It should never lead to an infinite recursion.
   *
   * @param src the object that needs to be converted to Json.
   * @param typeOfSrc the actual type (fully genericized version) of the source object.
   * @return the converted Json data
   */
  public JsonElement serialize(Object src, Type typeOfSrc);
}
