/*
 * Single-method source of a value, read once per dispatchValue call.
 */
package com.velvorix.nsk.util.callback;

public interface Supplier<T>
{
    T get();
}
