package com.velvorix.nsk.model.user;

/**
 * Answer of UserRepository.getDetail. No caller reads a field of it.
 */
public class DetailInfo {
}
