// Stand-in for Core of the vendor's app-protection SDK (com.stealien.appsuitlibrary), which no registry serves. The app only
// keeps fields of this type; nothing of the SDK is called.
package com.stealien.appsuitlibrary;

public class Core {
}
