/*
 * Receives either a value through onValue or the absence of a value through onEmpty.
 */
package com.velvorix.nsk.util.callback;

public interface RequestCallback<T>
{
    void onValue(T value);

    void onEmpty();
}
