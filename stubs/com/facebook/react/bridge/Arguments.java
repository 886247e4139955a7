// Stand-in for React Native's Arguments: its maps are plain Java maps, not native ones.
package com.facebook.react.bridge;

import java.util.HashMap;

public class Arguments {
  public static WritableMap createMap() {
    class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
      @Override
      public void putString(String key, String value) {
        put(key, value);
      }
    }
    return new JavaOnlyMap();
  }
}
