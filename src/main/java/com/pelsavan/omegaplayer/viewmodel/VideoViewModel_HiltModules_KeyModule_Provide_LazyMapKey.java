package com.pelsavan.omegaplayer.viewmodel;

/**
 * Holds the lazy map key name of the {@link VideoViewModel} key binding.
 */
public final class VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VideoViewModel keepFieldType;

  /**
   * Must equal VideoViewModel's fully qualified name, because the key is matched by name.
   */
  public static String lazyClassKeyName = "com.pelsavan.omegaplayer.viewmodel.VideoViewModel";
}
