package com.velvorix.nsk.params.mall;

/**
 * Body of user/postWisdomBeanByType.
 */
public class WisdomBeanRequest {
}
