/*
 * Calls the supplier once and routes the result to the callback. A null result goes to onEmpty,
 * and any other result goes to onValue with that value.
 */
package com.velvorix.nsk.util.callback;

public class RequestExecutor
{
    public static <T> void dispatchValue(Supplier<T> supplier, RequestCallback<T> callback)
    {
        T value = supplier.get();
        if (null == value)
        {
            callback.onEmpty();
        } else
        {
            callback.onValue(value);
        }
    }
}
