/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), a video
 * service that can't be had here.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    INTERNAL_ERROR
}
