// Stand-in for SimpleAuthReal of the vendor's app-protection SDK (com.stealien.simpleauth), which no registry serves. The app only
// keeps fields of this type; nothing of the SDK is called.
package com.stealien.simpleauth;

public class SimpleAuthReal {
}
