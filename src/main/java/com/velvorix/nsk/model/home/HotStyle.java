package com.velvorix.nsk.model.home;

/**
 * One entry of the garden-style list (user/getGardenStyleList). No caller reads a field of it.
 */
public class HotStyle {
}
