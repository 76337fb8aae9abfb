package com.facebook;

/**
 * Stand-in for the Facebook SDK's Graph API response; the answer itself is handed to the callback.
 */
public class GraphResponse {
}
