package com.zensarel.game.jump.pool;

/**
 * Declares no fields or methods.
 */
public class PlaceholderHolder {

}
