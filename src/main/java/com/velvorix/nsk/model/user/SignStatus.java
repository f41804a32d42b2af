package com.velvorix.nsk.model.user;

/**
 * Answer of user/getStudentIfSignToday. No caller reads a field of it.
 */
public class SignStatus {
}
