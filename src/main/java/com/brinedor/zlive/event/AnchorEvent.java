/*
 * Event enum with exactly two values, Follow and UnFollow.
 */
package com.brinedor.zlive.event;

public enum AnchorEvent {
    Follow, UnFollow
}
