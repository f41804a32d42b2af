package com.velvorix.nsk.util.request;

/**
 * Outcome of {@link RequestExecutor#execute}. Screens name the two outcomes differently
 * (onValid/onInvalid, onStart/onError, onSuccess/onFailure), so each name passes on to the next:
 * onValid() calls onStart(), which calls onSuccess(); onInvalid(msg) calls onError(msg), which
 * calls onFailure(msg). The executor calls onValid or onInvalid, so whichever name an
 * implementation overrides is reached.
 */
public interface RequestCallback<T> {

    /**
     * Each default only passes on. Overriding onValid bypasses onStart and onSuccess, and
     * overriding onError bypasses onFailure.
     */
    default void onValid() {
        onStart();
    }

    default void onStart() {
        onSuccess();
    }

    default void onSuccess() {
    }

    default void onInvalid(T message) {
        onError(message);
    }

    default void onError(T message) {
        onFailure(message);
    }

    default void onFailure(T message) {
    }
}
