// Stand-in for React Native's CatalystInstance: the JavaScript side, as the host hands it in.
package com.facebook.react.bridge;

public interface CatalystInstance {
  <T> T getJSModule(Class<T> jsInterface);
}
