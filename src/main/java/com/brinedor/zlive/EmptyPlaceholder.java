/*
 * Empty public class; the annotation only silences the IDE's suggestion to narrow its visibility.
 */
package com.brinedor.zlive;

@SuppressWarnings("WeakerAccess")
public class EmptyPlaceholder {
}
