package com.velvorix.nsk.util.callback;

/**
 * Result of one asynchronous call. Errors are reported through onError; an implementation may
 * override either onError or onFailure, the default onError passes the error on to onFailure.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    default void onError(String code, Throwable e) {
        onFailure(code, e);
    }

    /**
     * Does nothing by default, so a callback that overrides neither method drops errors.
     */
    default void onFailure(String code, Throwable e) {
    }
}
