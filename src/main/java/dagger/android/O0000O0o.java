/*
 * Declares an empty marker interface with no methods or constants.
 */
package dagger.android;

public interface O0000O0o {
}
