// Stand-in for React Native's WritableMap: a payload sent to JavaScript.
package com.facebook.react.bridge;

public interface WritableMap {
  /**
   * Only putString exists; React Native's WritableMap also has putInt, putBoolean, putDouble,
   * putNull, putMap and putArray.
   */
  void putString(String key, String value);
}
