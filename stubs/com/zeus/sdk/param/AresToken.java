// Stand-in for the game SDK's login token; no sign-in service is reached here.
package com.zeus.sdk.param;

public class AresToken {
}
