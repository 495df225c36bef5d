/*
 * Holds StorageViewModel's class name as a string beside a field of that type.
 */
package com.pelsavan.omegaplayer.viewmodel;

public final class StorageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StorageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.pelsavan.omegaplayer.viewmodel.StorageViewModel";
}
