/*
 * Stand-in for the Facebook Audience Network SDK's AdError (com.facebook.ads): loads here always
 * succeed, so none is ever made.
 */
package com.facebook.ads;

/**
 * Empty here. The SDK's AdError carries an error code and message.
 */
public class AdError {
}
