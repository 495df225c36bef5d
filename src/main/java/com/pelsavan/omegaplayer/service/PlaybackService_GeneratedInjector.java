/*
 * Its one method receives a PlaybackService whose dependencies are to be injected.
 */
package com.pelsavan.omegaplayer.service;

public interface PlaybackService_GeneratedInjector {
  void injectPlaybackService(PlaybackService playbackService);
}
