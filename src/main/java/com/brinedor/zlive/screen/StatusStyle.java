/*
 * Lists the two status styles, Dark and Light.
 */
package com.brinedor.zlive.screen;

public enum StatusStyle {
    Dark, Light
}
