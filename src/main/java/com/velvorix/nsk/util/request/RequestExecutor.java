package com.velvorix.nsk.util.request;

public class RequestExecutor {

    /**
     * Checks the request synchronously on the calling thread and reports exactly one outcome:
     * onValid when the request may be sent, otherwise onInvalid with the message for the user.
     */
    public static void execute(Checkable request, RequestCallback<String> callback) {
        // Only a null message counts as valid. Any other return, whatever its text, goes to
        // onInvalid as it is.
        String message = request.check();
        if (message == null) {
            callback.onValid();
        } else {
            callback.onInvalid(message);
        }
    }
}
