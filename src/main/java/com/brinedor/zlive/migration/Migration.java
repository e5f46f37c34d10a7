/*
 * Contract for a versioned migration step; migrate receives the source and target version numbers.
 */
package com.brinedor.zlive.migration;

public interface Migration {
   int getAddedVersion();

   void setAddedVersion(int addedVersion);

   void migrate(int fromVersion, int toVersion);
}
