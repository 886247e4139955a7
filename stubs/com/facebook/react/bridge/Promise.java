// Stand-in for React Native's Promise: hands a method's result back to JavaScript.
package com.facebook.react.bridge;

/**
 * Unlike React Native's Promise, this one has no reject methods, only resolve.
 */
public interface Promise {
  void resolve(Object value);
}
