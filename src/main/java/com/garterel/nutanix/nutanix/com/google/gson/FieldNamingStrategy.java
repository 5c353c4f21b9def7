package com.garterel.nutanix.nutanix.com.google.gson;

import java.lang.reflect.Field;

/**
 * A mechanism for providing custom field naming in Gson. This allows the
 * client code to translate field names into a particular convention. Useful
 * for deserializing classes that have field names that are not formatted
 * the same way as JSON/Javascript field names.
 */
public interface FieldNamingStrategy {
  /**
   * @param f the field object that we are translating
   * @return the translated name of the field
   */
  public String translateName(Field f);
}
