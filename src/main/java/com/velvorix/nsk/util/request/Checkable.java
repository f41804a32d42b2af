package com.velvorix.nsk.util.request;

/**
 * A request that can tell, before it is sent, whether its values are acceptable.
 */
public interface Checkable {

    /**
     * @return null when the request may be sent, otherwise the message to show the user
     */
    String check();
}
