/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
 * rebuilt here: plain, no network.
 */
package com.facebook.ads;

/**
 * Empty here. The SDK's Ad declares loadAd and destroy.
 */
public interface Ad {
}
