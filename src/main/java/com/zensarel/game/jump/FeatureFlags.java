/*
 * Holds a single compile-time boolean switch, which JumpActivity copies into its own static field.
 */
package com.zensarel.game.jump;

public final class FeatureFlags {
    public static final boolean enabled = true;
}
