package com.garterel.nutanix.nutanix.com.google.gson;

import java.lang.reflect.Type;

/**
 * Use this interface to create an instance of a class for Gson deserialization.  A type
 * adapter or a type hierarchy adapter must be created to use an instance creator.
 *
 * @param <T> the type of object that will be created by this implementation.
 */
public interface InstanceCreator<T> {

  /**
   * Gson invokes this call-back method during deserialization when it encounters a field of the
   * specified type.
   *
   * @param type the parameterized T represented as a {@code Type}.
   * @return a default object instance of type T.
   */
  public T createInstance(Type type);
}
