/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.brinedor.zlive.data.source.douyu;

public interface DouyuApiStore {
}
