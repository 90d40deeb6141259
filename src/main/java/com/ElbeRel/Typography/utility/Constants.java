/*
 * Shared compile-time values: an app display name and two integer image sizes.
 */
package com.ElbeRel.Typography.utility;

public interface Constants {
    String APP_NAME = "Sweet Selfie";
    int IMAGE_SIZE = 1000;
    int CAPTURED_IMAGE_SIZE = 2000;
}
