package com.garterel.nutanix.nutanix.com.google.gson;

import com.garterel.nutanix.nutanix.com.google.gson.reflect.TypeToken;

/**
 * Creates type adapters for set of related types. Type adapter factories are
 * most useful when several types share similar structure in their JSON form.
 */
public interface TypeAdapterFactory {

  /**
   * Returns a type adapter for {@code type}, or null if this factory doesn't
   * support {@code type}.
   */
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
