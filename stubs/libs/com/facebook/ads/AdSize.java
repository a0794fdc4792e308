/*
 * Stand-in for the Facebook Audience Network SDK's AdSize (com.facebook.ads).
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50
}
