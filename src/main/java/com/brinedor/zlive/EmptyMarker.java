/*
 * Empty public class with no fields, methods or behavior of its own.
 */
package com.brinedor.zlive;

public class EmptyMarker {
}
