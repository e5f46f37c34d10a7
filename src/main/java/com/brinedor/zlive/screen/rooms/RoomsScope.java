/*
 * An annotation retained at runtime that marks RoomsPresenter and the module's bindings with the
 * rooms scope.
 */
package com.brinedor.zlive.screen.rooms;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RoomsScope {
}
