package com.lorvedor.bangbangboss;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  // Fields from default config.
  public static final String APPLICATION_ID = "com.lorvedor.bangbangboss";
  public static final String BASE64_ENCODED_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApoklQodiwJOKoP04wswlUToD9fscK0xSVh1uemg1u9n/A5Wae95GUagJrmNNwrdinWc9+qLjSkMiUGXFpoeNGcHwr7Bx5eI/Pq9yo3QhYaATY5MMpKNPrA4tIgsBlyUJprY8itwFgFzoqNyLTlwOQxZG/Zc+beKENXaxA2gHogwwoRYRa7tBo7pIXSN74jvxUC8ZWRpREhm/s73vWDf5JFG6c4wereR9N0Q3QAq7RgWMwzRv2NdOjxytMuWlcbv+AjhuiYv7rhlOMjwLF8cYq/KwB74Efk8OZN25UJ2MLXoC+r8IMjc4RWCwHO031jpiOtxcyw7RIxGcqBFk3/NOkwIDAQAB";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 44;
  public static final String VERSION_NAME = "1.10.44";
}
