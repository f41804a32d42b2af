package com.velvorix.nsk.model.mall;

/**
 * Answer of user/postWisdomBeanByType. No caller reads a field of it.
 */
public class WisdomBeanResult {
}
